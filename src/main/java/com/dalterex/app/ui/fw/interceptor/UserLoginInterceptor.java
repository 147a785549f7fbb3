/*
 * Guards routes registered under NAME. proceed returns true to let the route open, or opens the
 * sign-in route and returns false to stop the original.
 */
package com.dalterex.app.ui.fw.interceptor;

import android.content.Context;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.PageInterceptor;

import account.AccountClient;

/**
 * The "user_login" page interceptor: a screen that needs a signed-in user opens only for one;
 * anyone else gets the sign-in screen in its place.
 */
public class UserLoginInterceptor implements PageInterceptor {

    /**
     * The key the application class registers this interceptor under.
     */
    public static final String NAME = "user_login";

    @Override
    public boolean proceed(final Context context, final String url) {
        if (AccountClient.getInstance().isSignedIn()) {
            return true;
        }
        Component.open(context, Component.getConfig().getDefaultScheme() + "://app/user_login");
        return false;
    }
}
