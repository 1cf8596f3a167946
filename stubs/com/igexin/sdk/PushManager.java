// Stand-in for Getui push (com.igexin.sdk.PushManager): no push service; the on/off switch is kept in preferences.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final String PREFS = "getui_push";
    private static final String KEY_ON = "push_turned_on";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isPushTurnedOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ON, true);
    }

    /**
     * Only stores the flag; the Getui SDK would also restart its push service.
     */
    public void turnOnPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ON, false).apply();
    }
}
