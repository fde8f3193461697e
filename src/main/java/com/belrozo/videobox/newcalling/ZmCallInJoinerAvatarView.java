/*
 * Compound view that shows a call participant's avatar. It inflates its own layout and keeps a
 * reference to the inner avatar view. On initJoinerAvatar it builds display parameters from the
 * participant's name. It adds a local image path only when the participant has a URL and the
 * messenger resolves that URL to a non-empty path. Otherwise the avatar is shown from the name
 * alone.
 */
package com.belrozo.videobox.newcalling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.proguard.StringBuilderUtils;
import us.zoom.proguard.StringConcatUtils;
import us.zoom.proguard.ZmLogger;
import us.zoom.proguard.ZmStringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZmCallInJoinerAvatarView extends RelativeLayout {
   private static final String LOG_TAG = "ZmCallInJoinerAvatarView";
   private AvatarView avatarView;
   /**
    * Overwritten from the participant on every initJoinerAvatar call that finds the avatar view.
    */
   private String avatarUrl;
   private String avatarName;

   public ZmCallInJoinerAvatarView(Context context) {
      super(context);
      this.initView(context, null);
   }

   public ZmCallInJoinerAvatarView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      // Attaches the inflated layout to this view, so the avatar lookup below must come after
      // inflation.
      View.inflate(this.getContext(), R.layout.callin_joiner_avatar, this);
      this.avatarView = (AvatarView) this.findViewById(R.id.imgJoinerAvatar);
   }

   public void initJoinerAvatar(PTAppProtos.callActionParticipant contact) {
      // Does nothing when the layout supplied no avatar view.
      if (this.avatarView != null) {
         AvatarView.ParamsBuilder avatarParams = new AvatarView.ParamsBuilder(0, true);
         this.avatarName = contact.getName();
         long snsType = contact.getSnsType();
         this.avatarUrl = contact.getAvatarUrl();
         ZmLogger.log("ZmCallInJoinerAvatarView",
            StringBuilderUtils.create(",initJoinerAvatar avatarName==")
               .append(this.avatarName)
               .append(",snsType==")
               .append(snsType)
               .append(",avatarUrl==")
               .append(this.avatarUrl)
               .toString());
         String name = this.avatarName;
         // The same name is passed for both parameters.
         avatarParams.setName(name, name);
         // Path lookup needs both a non-empty URL and a messenger. If either is missing, or the
         // resolved path is empty, the parameters stay name-only.
         if (!ZmStringUtils.isEmptyOrNull(this.avatarUrl)) {
            ZoomMessenger messenger = CmmSIPCallManager.getZoomMessenger();
            if (messenger != null) {
               // The lookup uses both the URL and the participant's sns type read above.
               String avatarPath = messenger.getGenConfParticipantAvatarPathByUrl(this.avatarUrl, snsType);
               if (!ZmStringUtils.isEmptyOrNull(avatarPath)) {
                  ZmLogger.log("ZmCallInJoinerAvatarView", StringConcatUtils.concat(",initJoinerAvatar path==", avatarPath));
                  avatarParams.setPath(avatarPath);
               }
            }
         }

         // Set before show so that the avatar is rendered with this corner setting.
         this.avatarView.setCornerRadiusRatio(0.32F);
         this.avatarView.show(avatarParams);
      }
   }
}
