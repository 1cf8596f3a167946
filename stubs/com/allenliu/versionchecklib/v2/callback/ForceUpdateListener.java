// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.callback.ForceUpdateListener): a forced update was refused.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
