/*
 * Route interceptor that reroutes whiteboard page requests coming from a deep link when there is
 * no front activity or the front activity is not active. Such a request is rebuilt against the
 * integration route with the same extras, a router marker and launch flags, and is navigated from
 * the application context. All other requests continue unchanged.
 */
package com.belrozo.videobox.interceptor;

import android.content.Context;
import android.os.Bundle;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.Router;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.uicommon.activity.ZMActivity;

public class IntegrationFrontActivityInterceptor implements ICustomInterceptor {
   public IntegrationFrontActivityInterceptor() {
   }

   @Override
   public void proceed(Fiche fiche, InterceptorCallback callback) {
      ZMActivity activity = ZMActivity.getFrontActivity();
      fiche.getPath();
      Bundle data = fiche.getExtras();
      boolean isFromDeeplink = data.getBoolean("is_from_common_deep_link");
      String uiVal = data.getString("bridgeCore/fragmentPath");
      if (ExportablePageEnum.WHITEBOARD.getUiVal().equals(uiVal)) {
         // Example: a deep-link whiteboard request while an active activity is in front skips this
         // block and reaches onContinued below.
         if (isFromDeeplink && (activity == null || !activity.isActive())) {
            Context application = ZmBaseApplication.getAppContext();
            // Navigation needs a context, so when none is available the chain is failed instead of
            // continued.
            if (application == null) {
               callback.onFailed(new RuntimeException("Application is not existing."));
               return;
            }

            // The rebuilt request replaces the original one, and the callback is not called after
            // it.
            Router.build("/vodeobox/activity/integration").withExtras(data).withBoolean("is_from_zmrouter", true).withFlags(268435456).navigation(application);
            return;
         }
      }

      callback.onContinued(fiche);
   }
}
