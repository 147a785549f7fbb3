/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component;

import android.content.Context;

/** A page interceptor, registered by name, that a route runs before its screen opens. */
public interface PageInterceptor {

    /** True lets the route's screen open; false stops it (the interceptor may open another). */
    boolean proceed(Context context, String url);
}
