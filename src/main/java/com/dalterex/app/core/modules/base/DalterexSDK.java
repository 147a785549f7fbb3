/*
 * Holds process-wide state set by init: the mode, the application context and one module per
 * class, which services fetch with getModule.
 */
package com.dalterex.app.core.modules.base;

import android.content.Context;

import com.dalterex.app.core.AppMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's core: the build's mode, its context and the modules the start registers.
 */
public final class DalterexSDK {

    public static AppMode appMode;
    public static Context context;

    private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    private DalterexSDK() {
    }

    /** Sets the SDK going for the given mode and registers each module under its own class. */
    public static void init(final Context appContext, final AppMode mode, final Object... modules) {
        // The application context is kept, so a passed activity is never held.
        context = appContext.getApplicationContext();
        appMode = mode;
        MODULES.clear();
        for (final Object module : modules) {
            // Modules are keyed by their exact runtime class. A later module of the same class
            // replaces the earlier one, and asking by a superclass or interface finds nothing.
            MODULES.put(module.getClass(), module);
        }
    }

    /** The registered module of that class, or null when none is. */
    public static <T> T getModule(final Class<T> moduleClass) {
        return moduleClass.cast(MODULES.get(moduleClass));
    }
}
