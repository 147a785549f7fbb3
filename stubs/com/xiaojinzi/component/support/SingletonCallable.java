/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component.support;

import java.util.concurrent.Callable;

/** Makes its object once, on the first call, and gives that one after. */
public abstract class SingletonCallable<T> implements Callable<T> {

    private T instance;

    public abstract T getRaw();

    @Override
    public synchronized T call() {
        if (instance == null) {
            instance = getRaw();
        }
        return instance;
    }
}
