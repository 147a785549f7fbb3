/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component.bean;

/** A page interceptor of a route, named, with its priority. */
public class PageInterceptorBean {

    private final int priority;
    private final String stringInterceptor;

    public PageInterceptorBean(final int priority, final String stringInterceptor) {
        this.priority = priority;
        this.stringInterceptor = stringInterceptor;
    }

    public int getPriority() {
        return priority;
    }

    public String getStringInterceptor() {
        return stringInterceptor;
    }
}
