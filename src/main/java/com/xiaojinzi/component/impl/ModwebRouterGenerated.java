/*
 * Fills the route table for the "modweb" host with two web activity routes, neither with
 * interceptors. Each is keyed by the configured default scheme followed by ://modweb/ and the
 * path.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dalterex.web.core.webview.CommonWebActivity;
import com.dalterex.web.ui.WebActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: com.xiaojinzi.component.impl.ModwebRouterGenerated
 * 路由 路由表生成的辅助实现类
 */
@ComponentGeneratedAnno
@RouterGeneratedAnno
@Keep
public final class ModwebRouterGenerated extends ModuleRouterImpl {

  
   @Override
  public void initMap() {
    super.initMap();
    // Same default scheme as the other generated route tables, so keys differ only by host and
    // path.
    String s = Component.getConfig().getDefaultScheme();
    RouterBean routerBean0 = new RouterBean();
    routerBean0.setDesc("");
    routerBean0.setTargetClass(WebActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList0 = new ArrayList<>(0);
      routerBean0.setPageInterceptors(pageInterceptorBeanList0);
    }
    // app_web opens WebActivity, while app_common_web below opens CommonWebActivity.
    routerBeanMap.put(s + "://modweb/app_web", routerBean0);
    RouterBean routerBean1 = new RouterBean();
    routerBean1.setDesc("");
    routerBean1.setTargetClass(CommonWebActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList1 = new ArrayList<>(0);
      routerBean1.setPageInterceptors(pageInterceptorBeanList1);
    }
    routerBeanMap.put(s + "://modweb/app_common_web", routerBean1);
  }

  /**
   * Matches the modweb segment in both keys.
   */
  @Override
  public String getHost() {
    return "modweb";
  }
    
}
