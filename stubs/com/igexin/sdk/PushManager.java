/*
 * Stand-in for the push service's SDK, an outside service that is not rebuilt here: it sends and
 * receives nothing, and only keeps what the app told it (the alias, and whether push is on).
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String alias;
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        pushOn = true;
        return true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isPushOn() {
        return pushOn;
    }
}
