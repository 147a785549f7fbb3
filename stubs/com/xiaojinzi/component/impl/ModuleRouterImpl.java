/*
 * Stand-in for the component router library, which no registry here serves: a small working
 * router written from the generated tables that call it.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

/** A module's route table: URL to route, filled by initMap. */
public abstract class ModuleRouterImpl {

    public final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    public void initMap() {
        routerBeanMap.clear();
    }

    public abstract String getHost();
}
