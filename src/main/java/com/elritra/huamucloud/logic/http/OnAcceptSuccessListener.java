/*
 * Callback that receives only a response's data payload, typed as Object.
 */
package com.elritra.huamucloud.logic.http;

public interface OnAcceptSuccessListener {
    void onResAccept(Object data);
}
