/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component;

public final class Config {

    private final String defaultScheme;

    public Config(final String defaultScheme) {
        this.defaultScheme = defaultScheme;
    }

    public String getDefaultScheme() {
        return defaultScheme;
    }
}
