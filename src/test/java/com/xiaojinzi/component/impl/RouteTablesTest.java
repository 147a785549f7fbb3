/*
 * Robolectric tests of the router set up at app start: every URL in the generated app and modweb
 * route tables must open its target activity, user_info depends on sign-in, unknown URLs find
 * nothing, and services stay singletons until their module is unregistered. open asserts that
 * Component.open succeeds and returns the activity intent it started, read from the application's
 * shadow. Sign-in state lives in the AccountClient singleton, so signOut resets it after every
 * test.
 */
package com.xiaojinzi.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalterex.app.R;
import com.dalterex.app.device.bt.search.BtSearchActivity;
import com.dalterex.app.ui.activity.CameraGuideActivity;
import com.dalterex.app.ui.activity.UserInfoActivity;
import com.dalterex.app.ui.activity.UserLoginActivity;
import com.dalterex.web.core.webview.CommonWebActivity;
import com.dalterex.web.ui.WebActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import account.AccountClient;
import services.DeviceAbilityService;
import services.JSBridgeService;

/** The route and service tables as the app's start registered them. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * URLs are built from the router_scheme string resource, so the tests follow whatever scheme
     * the build defines.
     */
    private final String scheme = app.getString(R.string.router_scheme);

    private Intent open(final String url) {
        // Passes the URL as the assertion message so a failing route is named in the report.
        assertTrue(url, Component.open(app, url));
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void signOut() {
        AccountClient.getInstance().setSignedInForTest(false);
    }

    @Test
    public void everyRouteOpensItsActivity() {
        // Signed in first, since otherwise the user_info route opens the sign-in screen instead
        // and fails the class check.
        AccountClient.getInstance().setSignedInForTest(true);
        // initMap fills routerBeanMap, and each key is opened and must start its bean's target
        // class; 18 is the total number of keys across both tables, so adding or removing a route
        // changes it.
        final List<ModuleRouterImpl> tables = List.of(new AppRouterGenerated(), new ModwebRouterGenerated());
        int routes = 0;
        for (final ModuleRouterImpl table : tables) {
            table.initMap();
            for (final String url : table.routerBeanMap.keySet()) {
                final Intent intent = open(url);
                assertEquals(url, table.routerBeanMap.get(url).getTargetClass().getName(),
                        intent.getComponent().getClassName());
                routes++;
            }
        }
        assertEquals(18, routes);
        // A query string doesn't affect matching: device_guide?from=main still reaches
        // CameraGuideActivity.
        assertEquals(CameraGuideActivity.class.getName(),
                open(scheme + "://app/device_guide?from=main").getComponent().getClassName());
        assertEquals(BtSearchActivity.class.getName(), open(scheme + "://app/bt_search").getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), open(scheme + "://modweb/app_web").getComponent().getClassName());
        assertEquals(CommonWebActivity.class.getName(),
                open(scheme + "://modweb/app_common_web").getComponent().getClassName());
    }

    @Test
    public void userInfoOpensTheSignInScreenUntilSomeoneSignsIn() {
        final String userInfo = scheme + "://app/user_info";
        // Signed out, the route reports failure yet still starts the sign-in activity, and nothing
        // else is queued after it.
        assertFalse(Component.open(app, userInfo));
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        AccountClient.getInstance().setSignedInForTest(true);
        assertEquals(UserInfoActivity.class.getName(), open(userInfo).getComponent().getClassName());
    }

    @Test
    public void unknownUrlFindsNothing() {
        // findRoute returns null for an unknown path, an unknown host and an unknown scheme alike;
        // open then returns false and starts no activity.
        assertNull(Component.findRoute(scheme + "://app/nowhere"));
        assertNull(Component.findRoute(scheme + "://shop/main"));
        assertNull(Component.findRoute("other://app/main"));
        assertFalse(Component.open(app, scheme + "://app/nowhere"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void servicesAreSingletonsUntilDestroyed() {
        // Repeated gets return the same instance; unregistering the app module removes both
        // services, so both are registered under it.
        final DeviceAbilityService ability = ServiceManager.get(DeviceAbilityService.class);
        assertNotNull(ability);
        assertSame(ability, ServiceManager.get(DeviceAbilityService.class));
        final JSBridgeService bridge = ServiceManager.get(JSBridgeService.class);
        assertNotNull(bridge);
        assertSame(bridge, ServiceManager.get(JSBridgeService.class));

        Component.unregisterService("app");
        assertNull(ServiceManager.get(DeviceAbilityService.class));
        assertNull(ServiceManager.get(JSBridgeService.class));
    }
}
