/*
 * Callback that receives a whole rres response rather than just its data.
 */
package com.elritra.huamucloud.logic.http;

public interface OnAcceptErrorListener {
    void onResAccept(rres res);
}
