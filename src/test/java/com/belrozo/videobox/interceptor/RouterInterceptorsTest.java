/*
 * Exercises the three route interceptors and ZmMainBoardMgr. Interceptors are registered on paths
 * with Router.addInterceptor and reached through Router.build(...).navigation, or called directly
 * through proceed with an InterceptorCallback that records each outcome as a string. The second
 * test depends on the order of its steps. The whiteboard redirect fails before the application
 * shell exists, the cold launcher route then creates the shell, and the later redirect and
 * mainboard checks rely on it. Started intents are read back from the Robolectric shadows of the
 * activity or application.
 */
package com.belrozo.videobox.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.Router;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.uicommon.activity.ZMActivity;

/** The three router interceptors, installed on routes as the router's loader would, and the mainboard. */
@RunWith(RobolectricTestRunner.class)
public class RouterInterceptorsTest {
    /**
     * Chat route path that both tests register interceptors on.
     */
    private static final String CHAT = "/videobox/activity/mmChatInIM";

    /**
     * Started intents carry the target route as the path of their data Uri.
     */
    private static String routeOf(Intent intent) { return intent.getData().getPath(); }

    @Test
    public void chatRouteFlagsFollowTheFrontActivity() {
        // The same interceptor type is also put on a second route, to show that the flags it sets
        // depend on the route.
        Router.addInterceptor(CHAT, new CheckIMActivityForegroundInterceptor());
        Router.addInterceptor("/videobox/activity/other", new CheckIMActivityForegroundInterceptor());
        try (ActivityController<IMActivity> im = Robolectric.buildActivity(IMActivity.class).setup()) {
            Router.build(CHAT).navigation(im.get());
            assertEquals(0x20008000, shadowOf(im.get()).getNextStartedActivity().getFlags());
        }
        try (ActivityController<ZMActivity> other = Robolectric.buildActivity(ZMActivity.class).setup()) {
            Router.build(CHAT).navigation(other.get());
            assertEquals(0x20020000, shadowOf(other.get()).getNextStartedActivity().getFlags());
            // On the other route, the explicit zero flags come back unchanged.
            Router.build("/videobox/activity/other").withFlags(0).navigation(other.get());
            assertEquals(0, shadowOf(other.get()).getNextStartedActivity().getFlags());
        }
    }

    @Test
    public void launcherAndIntegrationRedirects() {
        Application app = ApplicationProvider.getApplicationContext();
        Bundle deepLink = new Bundle();
        deepLink.putString("bridgeCore/fragmentPath", ExportablePageEnum.WHITEBOARD.getUiVal());
        deepLink.putBoolean("is_from_common_deep_link", true);
        List<String> calls = new ArrayList<>();
        InterceptorCallback record = new InterceptorCallback() {
            @Override public void onContinued(Fiche fiche) { calls.add("continued " + fiche.getPath()); }
            @Override public void onFailed(Throwable error) { calls.add("failed " + error.getMessage()); }
        };

        // No application shell yet: the whiteboard redirect fails, and the mainboard is missing.
        new IntegrationFrontActivityInterceptor().proceed(Router.build("/wb").withExtras(deepLink), record);
        // Before the shell exists, proceed calls onFailed with this message, and no mainboard has
        // been made.
        assertEquals("failed Application is not existing.", calls.remove(0));
        assertNull(ZmMainBoardMgr.getMainboard());

        // Cold start: the launcher interceptor sets the shell up and reroutes to the launcher.
        Router.addInterceptor(CHAT, new CustomLauncherInterceptor());
        Bundle extras = new Bundle();
        extras.putString("sessionId", "s1");
        // Navigating from the application context triggers the launcher interceptor's cold-start
        // path.
        Router.build(CHAT).withExtras(extras).navigation(app);
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals("/videobox/activity/launcher", routeOf(launcher));
        assertEquals(IMActivity.ACTION_SHOW_UNREAD_MESSAGE_MM, launcher.getStringExtra("actionForIMActivity"));
        assertEquals("s1", launcher.getBundleExtra("extrasForIMActivity").getString("sessionId"));
        // The launcher intent carries the chat action and the original extras under its own keys,
        // and is started with clear-top and new-task flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, launcher.getFlags());
        // Only the launcher is started. The chat route itself is not.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(VideoBoxApplication.getInstance());

        // Warm: the route goes on; one mainboard, its SDK board initialised only with a conference app.
        new CustomLauncherInterceptor().proceed(Router.build(CHAT), record);
        assertEquals("continued " + CHAT, calls.remove(0));
        // getMainboard returns the same instance on each call.
        assertSame(ZmMainBoardMgr.getMainboard(), ZmMainBoardMgr.getMainboard());
        assertFalse(ZmMainBoardMgr.isSDKInitialized());
        // The SDK board counts as initialised only after a conference app is created, and
        // termConfAppForSDK clears the created flag.
        ZmMainBoardMgr.createConfAppForSdk("ctx");
        assertTrue(ZmMainBoardMgr.isSDKInitialized());
        ZmMainBoardMgr.termConfAppForSDK();
        assertFalse(ZmMainBoardMgr.isSDKConfAppCreated());

        // With the shell, a whiteboard deep link and no active front activity: redirected, chain stops.
        Router.addInterceptor("/wb", new IntegrationFrontActivityInterceptor());
        // The whiteboard deep link with no active front activity is redirected to the integration
        // route. The redirect is marked as coming from the router, and the fragment path is copied
        // over.
        Router.build("/wb").withExtras(deepLink).navigation(app);
        Intent integration = shadowOf(app).getNextStartedActivity();
        assertEquals("/vodeobox/activity/integration", routeOf(integration));
        assertTrue(integration.getBooleanExtra("is_from_zmrouter", false));
        assertEquals(ExportablePageEnum.WHITEBOARD.getUiVal(), integration.getStringExtra("bridgeCore/fragmentPath"));
        // No second start shows that the original route stopped after the redirect.
        assertNull(shadowOf(app).getNextStartedActivity());

        // An active front activity, or no deep link, lets the route go on.
        try (ActivityController<ZMActivity> front = Robolectric.buildActivity(ZMActivity.class).setup()) {
            // An active ZMActivity lets the route continue. This adds the first "continued /wb".
            new IntegrationFrontActivityInterceptor().proceed(Router.build("/wb").withExtras(deepLink), record);
        }
        deepLink.putBoolean("is_from_common_deep_link", false);
        // With the deep-link flag false, the route continues even with no front activity. This
        // adds the second entry.
        new IntegrationFrontActivityInterceptor().proceed(Router.build("/wb").withExtras(deepLink), record);
        assertEquals(List.of("continued /wb", "continued /wb"), calls);
    }
}
