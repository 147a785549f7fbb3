/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

/** A module's services: registered in onCreate, unregistered in onDestroy. */
public abstract class ModuleServiceImpl {

    protected Application application;

    public void onCreate(final Application application) {
        this.application = application;
    }

    public void onDestroy() {
        application = null;
    }

    public abstract String getHost();
}
