/*
 * Registers two service implementations for the "app" module when it is created and removes them
 * when it is destroyed. DeviceAbilityService is backed by AppDeviceAbilityServicesImp and
 * JSBridgeService by SuiChePaiJSBridgeService.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.app.ui.custom.suichepai.services.SuiChePaiJSBridgeService;
import com.dalterex.app.ui.fw.services.AppDeviceAbilityServicesImp;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import services.DeviceAbilityService;
import services.JSBridgeService;

/**
 * Class: com.xiaojinzi.component.impl.service.AppServiceGenerated
 * Module 服务 生成的辅助实现类
 */
@ComponentGeneratedAnno
@ServiceGeneratedAnno
@Keep
final public class AppServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Each implementation is constructed inside getRaw, not here, so registration itself
        // creates no instance.
        ServiceManager.register(DeviceAbilityService.class, new SingletonCallable<AppDeviceAbilityServicesImp>() {
            @Override
            public AppDeviceAbilityServicesImp getRaw() {
                return new AppDeviceAbilityServicesImp();
            }
        });
        ServiceManager.register(JSBridgeService.class, new SingletonCallable<SuiChePaiJSBridgeService>() {
            @Override
            public SuiChePaiJSBridgeService getRaw() {
                return new SuiChePaiJSBridgeService();
            }
        });
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      // Unregisters the same two interfaces that onCreate registered, keyed by interface class.
      ServiceManager.unregister(DeviceAbilityService.class);
      ServiceManager.unregister(JSBridgeService.class);
    }

    /**
     * Same host as the app route table.
     */
    @Override
    public String getHost() {
        return "app";
    }
}
