/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component.impl.service;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/** The services by interface, each made by the callable registered for it. */
public final class ServiceManager {

    private static final Map<Class<?>, Callable<?>> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void register(final Class<T> serviceClass, final Callable<? extends T> callable) {
        SERVICES.put(serviceClass, callable);
    }

    public static void unregister(final Class<?> serviceClass) {
        SERVICES.remove(serviceClass);
    }

    /** The implementation of the interface, or null when none is registered. */
    public static <T> T get(final Class<T> serviceClass) {
        final Callable<?> callable = SERVICES.get(serviceClass);
        if (callable == null) {
            return null;
        }
        try {
            return serviceClass.cast(callable.call());
        } catch (Exception e) {
            throw new IllegalStateException("service " + serviceClass.getName() + " can't be made", e);
        }
    }
}
