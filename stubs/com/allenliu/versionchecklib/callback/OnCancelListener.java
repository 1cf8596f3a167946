// Stand-in for CheckVersionLib (com.allenliu.versionchecklib.callback.OnCancelListener): the user dismissed the update.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
