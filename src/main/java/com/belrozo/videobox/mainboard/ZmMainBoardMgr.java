/*
 * Lazily provides a single process-wide SDK mainboard, plus helpers that reach the mainboard's SDK
 * module through it. Under a class-level lock, getMainboard registers the mainboard dependency
 * once, on its first call with an application present, before it creates the mainboard. Every
 * other method goes through getSdkMainBoard. These methods do nothing or return false when there
 * is no mainboard or no module of the expected type.
 */
package com.belrozo.videobox.mainboard;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.ISdkMainBoard;
import us.zoom.proguard.MainboardDependencyRegistry;

public class ZmMainBoardMgr {
   /**
    * Created on the first getMainboard call that finds an application, then returned on every
    * later call.
    */
   private static Mainboard instanceSDKMainboard = null;

   /**
    * Guards the one-time dependency registration and is set only after register returns.
    */
   private static boolean isInitialized = false;

   private static Mainboard instanceConfMainboard = null;

   private static Mainboard instancePTMainboard = null;

   public static void createConfAppForSdk(String appContext) {
      ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
      if (sdkMainBoard != null) {
         sdkMainBoard.createConfAppForSdk(appContext);
      }
   }

   public static Mainboard getMainboard() {
      synchronized(ZmMainBoardMgr.class) {
         // Without an application instance nothing is registered or created, and callers receive
         // null.
         if (VideoBoxApplication.getNonNullSelfInstance() == null) {
            return null;
         }

         // Registration always runs before the first Mainboard is constructed.
         if (!isInitialized) {
            MainboardDependencyRegistry.INSTANCE.register(VideoBoxApplication.getNonNullSelfInstance().getBizDependentProvider().getMainboardDependency());
            isInitialized = true;
         }

         if (instanceSDKMainboard == null) {
            instanceSDKMainboard = new Mainboard(ZmMainboardType.zSdkApp);
         }

         return instanceSDKMainboard;
      }
   }

   public static ZmSdkMainBoard getSdkMainBoard() {
      Mainboard mainboard = getMainboard();
      if (mainboard == null) {
         return null;
      } else {
         ISdkMainBoard sdkMainBoard = mainboard.getSdkMainBoard();
         // A module of any other type yields null, the same result as a missing mainboard.
         return sdkMainBoard instanceof ZmSdkMainBoard ? (ZmSdkMainBoard)sdkMainBoard : null;
      }
   }

   public static boolean isSDKConfAppCreated() {
      ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
      return sdkMainBoard != null ? sdkMainBoard.isSDKConfAppCreated() : false;
   }

   public static boolean isSDKInitialized() {
      ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
      // True only when the module exists, is initialized and has its conference app created, all
      // three at once.
      return sdkMainBoard != null && sdkMainBoard.isInitialized() && sdkMainBoard.isSDKConfAppCreated();
   }

   public static void termConfAppForSDK() {
      ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
      if (sdkMainBoard != null) {
         sdkMainBoard.termConfAppForSDK();
      }
   }
}
