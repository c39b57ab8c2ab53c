/*
 * Forwards each application lifecycle callback to the KaiserAppMgr singleton once its base class
 * has handled it, so the manager can build and notify the configured SDK application objects.
 */
package com.rennolia.single.base;

import android.content.Context;
import android.content.res.Configuration;

import com.rennolia.single.mgr.KaiserAppMgr;
import com.unicom.shield.UnicomApplicationWrapper;

public class KaiserApplication extends UnicomApplicationWrapper {
    @Override
    public void onCreate() {
        super.onCreate();
        KaiserAppMgr.getInstance().onCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so this is normally the call that first
        // makes the manager load its SDK list.
        KaiserAppMgr.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        KaiserAppMgr.getInstance().onTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KaiserAppMgr.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        KaiserAppMgr.getInstance().onLowMemory(this);
    }
}
