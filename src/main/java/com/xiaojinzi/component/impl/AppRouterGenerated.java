package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dalterex.app.device.bt.search.BtSearchActivity;
import com.dalterex.app.ui.activity.AlbumSimpleActivity;
import com.dalterex.app.ui.activity.AppAboutActivity;
import com.dalterex.app.ui.activity.AppFeedbackOptionActivity;
import com.dalterex.app.ui.activity.AppMessageActivity;
import com.dalterex.app.ui.activity.AppPolicyActivity;
import com.dalterex.app.ui.activity.AppSettingActivity;
import com.dalterex.app.ui.activity.CameraGuideActivity;
import com.dalterex.app.ui.activity.CameraListActivity;
import com.dalterex.app.ui.activity.CameraPreviewActivity;
import com.dalterex.app.ui.activity.LocalAlbumActivity;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.app.ui.activity.NewUserIntroActivity;
import com.dalterex.app.ui.activity.UserInfoActivity;
import com.dalterex.app.ui.activity.UserLoginActivity;
import com.dalterex.app.ui.activity.UserVerifyActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: com.xiaojinzi.component.impl.AppRouterGenerated
 * 路由 路由表生成的辅助实现类
 */
@ComponentGeneratedAnno
@RouterGeneratedAnno
@Keep
final public class AppRouterGenerated extends ModuleRouterImpl {

  
   /**
    * The parent's initMap runs before any route is added, then one entry per route goes into
    * routerBeanMap.
    */
   @Override
  public void initMap() {
    super.initMap();
    String s = Component.getConfig().getDefaultScheme();
    RouterBean routerBean0 = new RouterBean();
    routerBean0.setDesc("");
    routerBean0.setTargetClass(CameraGuideActivity.class);
// The label only scopes the list variable to this block; nothing breaks out of it.
route:{
      // Capacity zero, since this route has no interceptors.
      List<PageInterceptorBean> pageInterceptorBeanList0 = new ArrayList<>(0);
      routerBean0.setPageInterceptors(pageInterceptorBeanList0);
    }
    routerBeanMap.put(s + "://app/device_guide", routerBean0);
    RouterBean routerBean1 = new RouterBean();
    routerBean1.setDesc("");
    routerBean1.setTargetClass(AppSettingActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList1 = new ArrayList<>(0);
      routerBean1.setPageInterceptors(pageInterceptorBeanList1);
    }
    // Keys must stay distinct, since a second put with the same key would replace the earlier
    // RouterBean.
    routerBeanMap.put(s + "://app/app_setting", routerBean1);
    RouterBean routerBean2 = new RouterBean();
    routerBean2.setDesc("");
    routerBean2.setTargetClass(BtSearchActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList2 = new ArrayList<>(0);
      routerBean2.setPageInterceptors(pageInterceptorBeanList2);
    }
    routerBeanMap.put(s + "://app/bt_search", routerBean2);
    RouterBean routerBean3 = new RouterBean();
    routerBean3.setDesc("");
    routerBean3.setTargetClass(UserVerifyActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList3 = new ArrayList<>(0);
      routerBean3.setPageInterceptors(pageInterceptorBeanList3);
    }
    routerBeanMap.put(s + "://app/user_verify", routerBean3);
    RouterBean routerBean4 = new RouterBean();
    routerBean4.setDesc("");
    routerBean4.setTargetClass(AlbumSimpleActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList4 = new ArrayList<>(0);
      routerBean4.setPageInterceptors(pageInterceptorBeanList4);
    }
    // The path select_album opens AlbumSimpleActivity; paths and class names do not always match,
    // so routes are found by key.
    routerBeanMap.put(s + "://app/select_album", routerBean4);
    RouterBean routerBean5 = new RouterBean();
    routerBean5.setDesc("");
    routerBean5.setTargetClass(MainActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList5 = new ArrayList<>(0);
      routerBean5.setPageInterceptors(pageInterceptorBeanList5);
    }
    routerBeanMap.put(s + "://app/main", routerBean5);
    RouterBean routerBean6 = new RouterBean();
    routerBean6.setDesc("");
    routerBean6.setTargetClass(CameraListActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList6 = new ArrayList<>(0);
      routerBean6.setPageInterceptors(pageInterceptorBeanList6);
    }
    // device_list opens CameraListActivity, just as device_guide and device_preview open the
    // camera guide and preview activities.
    routerBeanMap.put(s + "://app/device_list", routerBean6);
    RouterBean routerBean7 = new RouterBean();
    routerBean7.setDesc("");
    routerBean7.setTargetClass(CameraPreviewActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList7 = new ArrayList<>(0);
      routerBean7.setPageInterceptors(pageInterceptorBeanList7);
    }
    routerBeanMap.put(s + "://app/device_preview", routerBean7);
    RouterBean routerBean8 = new RouterBean();
    routerBean8.setDesc("");
    routerBean8.setTargetClass(UserInfoActivity.class);
route:{
      // Capacity one matches the single interceptor added below.
      List<PageInterceptorBean> pageInterceptorBeanList8 = new ArrayList<>(1);
      // The interceptor entry is built from 0 and the name user_login, which is also the path of
      // the login route registered next.
      pageInterceptorBeanList8.add(new PageInterceptorBean(0, "user_login"));
      routerBean8.setPageInterceptors(pageInterceptorBeanList8);
    }
    routerBeanMap.put(s + "://app/user_info", routerBean8);
    RouterBean routerBean9 = new RouterBean();
    routerBean9.setDesc("");
    routerBean9.setTargetClass(UserLoginActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList9 = new ArrayList<>(0);
      routerBean9.setPageInterceptors(pageInterceptorBeanList9);
    }
    // The login page itself has no interceptors.
    routerBeanMap.put(s + "://app/user_login", routerBean9);
    RouterBean routerBean10 = new RouterBean();
    routerBean10.setDesc("");
    routerBean10.setTargetClass(LocalAlbumActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList10 = new ArrayList<>(0);
      routerBean10.setPageInterceptors(pageInterceptorBeanList10);
    }
    routerBeanMap.put(s + "://app/local_album", routerBean10);
    RouterBean routerBean11 = new RouterBean();
    routerBean11.setDesc("");
    routerBean11.setTargetClass(NewUserIntroActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList11 = new ArrayList<>(0);
      routerBean11.setPageInterceptors(pageInterceptorBeanList11);
    }
    routerBeanMap.put(s + "://app/new_user", routerBean11);
    RouterBean routerBean12 = new RouterBean();
    routerBean12.setDesc("");
    routerBean12.setTargetClass(AppMessageActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList12 = new ArrayList<>(0);
      routerBean12.setPageInterceptors(pageInterceptorBeanList12);
    }
    routerBeanMap.put(s + "://app/app_message", routerBean12);
    RouterBean routerBean13 = new RouterBean();
    routerBean13.setDesc("");
    routerBean13.setTargetClass(AppAboutActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList13 = new ArrayList<>(0);
      routerBean13.setPageInterceptors(pageInterceptorBeanList13);
    }
    routerBeanMap.put(s + "://app/app_about", routerBean13);
    RouterBean routerBean14 = new RouterBean();
    routerBean14.setDesc("");
    routerBean14.setTargetClass(AppFeedbackOptionActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList14 = new ArrayList<>(0);
      routerBean14.setPageInterceptors(pageInterceptorBeanList14);
    }
    // The feedback path opens the feedback option activity, whose class name differs from the
    // path.
    routerBeanMap.put(s + "://app/app_feedback", routerBean14);
    RouterBean routerBean15 = new RouterBean();
    routerBean15.setDesc("");
    routerBean15.setTargetClass(AppPolicyActivity.class);
route:{
      List<PageInterceptorBean> pageInterceptorBeanList15 = new ArrayList<>(0);
      routerBean15.setPageInterceptors(pageInterceptorBeanList15);
    }
    // Last entry; sixteen routes in all, numbered 0 to 15.
    routerBeanMap.put(s + "://app/app_policy", routerBean15);
  }

  /**
   * Must match the host segment "app" used in every key above.
   */
  @Override
  public String getHost() {
    return "app";
  }
    
}
