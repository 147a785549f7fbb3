package com.dalterex.app.core.modules.netdev.fw;

/**
 * VIP functions, by the code the account service lists them under.
 */
public enum Func {
    VIP_AR(1);

    public final int code;

    Func(final int code) {
        this.code = code;
    }
}
