/*
 * Owns the SDK application objects named in the kaiser config and passes each Application
 * lifecycle callback on to them. Whichever callback arrives first runs initApp, which reads the
 * config through KaiserParamMgr and creates one object per entry by reflection; later callbacks
 * reuse that list. Every forwarding method calls initApp first, so the order in which Android
 * delivers the callbacks doesn't matter.
 */
package com.rennolia.single.mgr;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rennolia.single.base.ApplicationBase;
import com.rennolia.single.param.SdkParamServer;
import com.rennolia.single.utils.KsLog;
import com.rennolia.single.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import joyme.support.multidex.JMDex;

public class KaiserAppMgr {
    private static KaiserAppMgr instance = null;
    private List<ApplicationBase<?>> appList = null;
    private boolean inited = false;

    /**
     * Created on the first call and shared by all later callers.
     */
    public static KaiserAppMgr getInstance() {
        if (instance == null) {
            instance = new KaiserAppMgr();
        }
        return instance;
    }

    public void initApp(Application app) {
        if (!this.inited) {
            KaiserParamMgr.getInstance().initKaiserJson(app);
            List<SdkParamServer> list = KaiserParamMgr.getInstance().getSdkParamList();
            List<ApplicationBase<?>> baseList = new ArrayList<>();
            for (SdkParamServer item : list) {
                // Entries without an application class name are skipped and add nothing to the
                // list.
                if (!StringUtils.isEmpty(item.getSdkParam().getSdkAppliClass())) {
                    try {
                        Class<?> cla = Class.forName(item.getSdkParam().getSdkAppliClass());
                        // newInstance needs a public no-argument constructor; a missing class, a
                        // failed cast or a constructor that throws is logged, that entry is
                        // dropped, and the remaining entries continue.
                        ApplicationBase<?> baseInst = (ApplicationBase<?>) cla.newInstance();
                        baseInst.setParam(item.getOrgStr());
                        baseList.add(baseInst);
                        KsLog.d(item.getSdkParam().getSdkAppliClass() + " succ");
                    } catch (Exception e) {
                        e.printStackTrace();
                        KsLog.d(item.getSdkParam().getSdkAppliClass() + " error");
                    }
                }
            }
            this.appList = baseList;
            // Set even when some entries failed, so the list is fixed after the first attempt and
            // a failed class is never retried.
            this.inited = true;
        }
    }

    public void onCreate(Application app) {
        initApp(app);
        // Objects are notified in the order getSdkParamList returned them; with an empty list this
        // does nothing.
        for (ApplicationBase<?> item : this.appList) {
            item.onCreate(app);
        }
    }

    public void attachBaseContext(Application app, Context base) {
        // JMDex.init runs before the SDK application classes are loaded, so that classes in a
        // secondary dex file are found. A failure here is logged and the callbacks still proceed.
        try {
            JMDex.init(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initApp(app);
        for (ApplicationBase<?> item : this.appList) {
            item.attachBaseContext(app, base);
        }
    }

    public void onTerminate(Application app) {
        initApp(app);
        for (ApplicationBase<?> item : this.appList) {
            item.onTerminate(app);
        }
    }

    public void onConfigurationChanged(Application app, Configuration newConfig) {
        initApp(app);
        for (ApplicationBase<?> item : this.appList) {
            item.onConfigurationChanged(app, newConfig);
        }
    }

    public void onLowMemory(Application app) {
        initApp(app);
        for (ApplicationBase<?> item : this.appList) {
            item.onLowMemory(app);
        }
    }
}
