// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.AllenVersionChecker): entry point of the update flow.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** An update whose version is already known: just show it and download on confirm. */
    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }
}
