/*
 * Runs once per process before any screen. The camera service is made first so the same instance
 * is both registered as a module and restored, and the router is set up last.
 */
package com.dalterex.app;

import android.app.Application;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.model.AppInfo;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.core.modules.edog.service.EdgoBzServices;
import com.dalterex.app.ui.fw.interceptor.UserLoginInterceptor;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.impl.AppRouterGenerated;
import com.xiaojinzi.component.impl.ModwebRouterGenerated;
import com.xiaojinzi.component.impl.service.AppServiceGenerated;

/**
 * The app's start: the SDK with the build's mode and its modules, the app's info, then the
 * router with its page interceptor, route tables and services.
 */
public class DalterexApplication extends Application {

    /** The mode this app is built for. */
    public static final AppMode APP_MODE = AppMode.Viidure;

    @Override
    public void onCreate() {
        super.onCreate();
        final CameraService cameraService = new CameraService();
        DalterexSDK.init(this, APP_MODE, cameraService, new EdgoBzServices());
        // restore reads preferences through the SDK's context, so it must come after init.
        cameraService.restore();
        // A fresh AppInfo replaces the default one before the overseas flag from resources is set
        // on it.
        ConfigMgr.appInfo = new AppInfo();
        ConfigMgr.appInfo.overseas = getResources().getBoolean(R.bool.app_overseas);

        // The scheme given here is the default scheme that MainActivity and the login interceptor
        // build their links from.
        Component.init(this, new Config(getString(R.string.router_scheme)));
        Component.registerInterceptor(UserLoginInterceptor.NAME, new UserLoginInterceptor());
        Component.registerRouter(new AppRouterGenerated());
        Component.registerRouter(new ModwebRouterGenerated());
        Component.registerService(new AppServiceGenerated());
    }
}
