/*
 * Route interceptor that holds a request back until the application and its mainboard are ready.
 * If there is no application instance, it initializes the application and redirects to the
 * launcher route. If a mainboard exists but is not initialized, it also redirects. A missing
 * mainboard fails the chain. Only an initialized mainboard lets the original request continue.
 */
package com.belrozo.videobox.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.Router;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.proguard.InterceptorCallback;

public class CustomLauncherInterceptor implements ICustomInterceptor {
   public CustomLauncherInterceptor() {
   }

   /**
    * Builds a launcher request that carries an IMActivity action string and the original extras,
    * which are nested under a separate key.
    */
   private void gotoLauncherActivity(Context context, Bundle bundle) {
      Router.build("/videobox/activity/launcher").withString("actionForIMActivity", IMActivity.ACTION_SHOW_UNREAD_MESSAGE_MM)
         .withBundle("extrasForIMActivity", bundle).withFlags(67108864).navigation(context);
   }

   @Override
   public void proceed(Fiche fiche, InterceptorCallback callback) {
      if (VideoBoxApplication.getInstance() == null) {
         VideoBoxApplication.initialize(fiche.getContext().getApplicationContext(), false, 0);
         // The callback is not called on either redirect branch, so the original request ends at
         // this interceptor.
         this.gotoLauncherActivity(fiche.getContext(), fiche.getExtras());
      } else {
         Mainboard mb = ZmMainBoardMgr.getMainboard();
         if (mb == null) {
            // Without a mainboard the request can neither continue nor redirect, so the chain is
            // failed with an error.
            callback.onFailed(new RuntimeException("mainboard is null."));
         } else if (!mb.isInitialized()) {
            this.gotoLauncherActivity(fiche.getContext(), fiche.getExtras());
         } else {
            callback.onContinued(fiche);
         }
      }
   }
}
