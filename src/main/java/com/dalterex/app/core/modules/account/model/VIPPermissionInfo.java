package com.dalterex.app.core.modules.account.model;

import java.util.List;

/**
 * The VIP functions the account is entitled to, as the account service gives them.
 */
public class VIPPermissionInfo {

    /** Codes of the granted functions (see Func). */
    public List<Integer> func;

    /** 1 denies every VIP function. */
    public int alarm;
}
