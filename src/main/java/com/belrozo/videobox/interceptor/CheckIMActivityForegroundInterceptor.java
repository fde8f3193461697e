/*
 * Route interceptor that, for the chat-in-IM path only, chooses one of two flag sets depending on
 * whether the frontmost activity is an IMActivity, and then always lets the request continue.
 */
package com.belrozo.videobox.interceptor;

import com.belrozo.videobox.IMActivity;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.uicommon.activity.ZMActivity;

public class CheckIMActivityForegroundInterceptor implements ICustomInterceptor {
   public CheckIMActivityForegroundInterceptor() {
   }

   @Override
   public void proceed(Fiche fiche, InterceptorCallback callback) {
      ZMActivity activity = ZMActivity.getFrontActivity();
      // Requests for any other path pass on with their flags unchanged.
      if ("/videobox/activity/mmChatInIM".equals(fiche.getPath())) {
         if (activity instanceof IMActivity) {
            fiche.withFlags(536903680);
         } else {
            fiche.withFlags(537001984);
         }
      }

      callback.onContinued(fiche);
   }
}
