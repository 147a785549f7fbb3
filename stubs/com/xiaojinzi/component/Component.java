/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.ModuleRouterImpl;
import com.xiaojinzi.component.impl.service.ModuleServiceImpl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The router: its config, the route tables and service modules registered by host, the page
 * interceptors registered by name, and the lookup and opening of a URL's screen.
 */
public final class Component {

    private static Config config;
    private static Application application;
    private static final Map<String, ModuleRouterImpl> ROUTERS = new ConcurrentHashMap<>();
    private static final Map<String, ModuleServiceImpl> SERVICES = new ConcurrentHashMap<>();
    private static final Map<String, PageInterceptor> INTERCEPTORS = new ConcurrentHashMap<>();

    private Component() {
    }

    public static void init(final Application app, final Config routerConfig) {
        application = app;
        config = routerConfig;
        ROUTERS.clear();
        SERVICES.clear();
        INTERCEPTORS.clear();
    }

    public static Config getConfig() {
        return config;
    }

    /** Fills the table's map and registers it under its host. */
    public static void registerRouter(final ModuleRouterImpl router) {
        router.initMap();
        ROUTERS.put(router.getHost(), router);
    }

    /** Creates the module's services and registers it under its host. */
    public static void registerService(final ModuleServiceImpl module) {
        module.onCreate(application);
        SERVICES.put(module.getHost(), module);
    }

    /** Destroys the services of the module registered under that host. */
    public static void unregisterService(final String host) {
        final ModuleServiceImpl module = SERVICES.remove(host);
        if (module != null) {
            module.onDestroy();
        }
    }

    /** Registers the page interceptor that routes name. */
    public static void registerInterceptor(final String name, final PageInterceptor interceptor) {
        INTERCEPTORS.put(name, interceptor);
    }

    /** The route of a URL <scheme>://<host>/<path>, query and fragment aside; null if none. */
    public static RouterBean findRoute(final String url) {
        final Uri uri = Uri.parse(url);
        final ModuleRouterImpl router = uri.getHost() == null ? null : ROUTERS.get(uri.getHost());
        if (router == null) {
            return null;
        }
        return router.routerBeanMap.get(uri.getScheme() + "://" + uri.getHost() + uri.getPath());
    }

    /**
     * Runs the page interceptors of the URL's route, highest priority first, then starts its
     * screen; false when no route has that URL or an interceptor stopped it.
     */
    public static boolean open(final Context context, final String url) {
        final RouterBean routerBean = findRoute(url);
        if (routerBean == null) {
            return false;
        }
        final List<PageInterceptorBean> beans = new ArrayList<>(routerBean.getPageInterceptors());
        beans.sort(Comparator.comparingInt(PageInterceptorBean::getPriority).reversed());
        for (final PageInterceptorBean bean : beans) {
            if (!INTERCEPTORS.get(bean.getStringInterceptor()).proceed(context, url)) {
                return false;
            }
        }
        final Intent intent = new Intent(context, routerBean.getTargetClass()).setData(Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
