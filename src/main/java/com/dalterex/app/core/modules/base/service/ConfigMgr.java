/*
 * Exposes one app-wide AppInfo in a static field; it starts as a new instance, and the start
 * replaces it with another.
 */
package com.dalterex.app.core.modules.base.service;

import com.dalterex.app.core.modules.base.model.AppInfo;

import java.util.Locale;

/**
 * Holds the app's configuration.
 */
public final class ConfigMgr {

    public static AppInfo appInfo = new AppInfo();

    private ConfigMgr() {
    }

    /** The system's default locale. */
    public static Locale getSysDftLocal() {
        return Locale.getDefault();
    }
}
