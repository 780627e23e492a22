/*
 * Holds two callback interfaces: one reports a permission result, and the other returns a choice
 * as two strings.
 */
package com.elritra.huamucloud;

public class Constans {

    /**
     * 权限申请结果回调
     */
    public interface OnPermissionCallBack {
        void onGranted();

        void onDenyed();
    }

    /**
     * 选择结果回调，两个key的含义由弹窗决定
     */
    public interface Choose2Result {
        void ChooseData(String key1, String key2);
    }
}
