/*
 * Runs a launching activity that starts in a new task without animation, and its behavior is
 * driven by the intent action. ACTION_SHOW_PREPARE keeps it open on a preparing layout.
 * ACTION_LAUNCH_BL_ACTIVITY starts the activity class passed in the extras and then closes it. Any
 * other action closes it. The first intent is handled in onResume and later ones in onNewIntent. A
 * serializable callback, read in onCreate, is told when the user backs out.
 */
package us.zoom.uicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import java.io.Serializable

import us.zoom.proguard.ActivityStartHelper
import us.zoom.proguard.LogUtil
import us.zoom.videomeetings.R

/**
 * This activity is responsible for the LAUNCHING flow of business line.
 */
class ZMBLLaunchingActivity : ZMActivity() {
    /**
     * Must be Serializable because it travels inside the intent's extra bundle.
     */
    interface ILaunchingCallback : Serializable {
        /**
         * Abort launching
         */
        fun onAbortLaunching()
    }

    companion object {
        private const val TAG = "ZMBLLaunchingActivity"

        const val ACTION_LAUNCH_BL_ACTIVITY =
                "action_launch_bl_activity"

        const val ACTION_SHOW_PREPARE =
                "action_show_prepare"

        private const val KEY_CALLBACK = "key_callback"

        private const val KEY_ACTIVITY_CLASS = "key_activity_class"

        private const val ARG_EXTRA = "us.zoom.uicommon.activity.arg_extra"

        /**
         * The callback and class go into a nested bundle under ARG_EXTRA. Null values are stored
         * as null, and the safe casts on the reading side turn them back into null.
         */
        fun launch(
                context: Context,
                action: String,
                callback: ILaunchingCallback? = null,
                activityClass: Class<out Activity>? = null
        ) {
            LogUtil.log(TAG, "requestDoingAction called, action=$action")
            val intent = Intent(context, ZMBLLaunchingActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application context,
            // start this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.action = action

            val bundle = Bundle()
            bundle.putSerializable(KEY_CALLBACK, callback)
            bundle.putSerializable(KEY_ACTIVITY_CLASS, activityClass)
            intent.putExtra(ARG_EXTRA, bundle)

            ActivityStartHelper.startActivity(context, intent)
        }
    }

    /**
     * Read only once, in onCreate, from the starting intent. onNewIntent does not refresh it, so a
     * callback sent with a later intent is not picked up.
     */
    private var callback: ILaunchingCallback? = null

    /**
     * True if we need finish the current activity when activity resumed.
     */
    private var finishOnResume = false

    /**
     * Whether the launching intent has been handled.
     */
    private var launchingIntentHandled = false

    override fun finish() {
        super.finish()
        // Called after super.finish() so the exit runs without animation, matching
        // FLAG_ACTIVITY_NO_ANIMATION on entry.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        LogUtil.log(TAG, "onBackPressed called")

        // With a null callback, back simply finishes.
        callback?.onAbortLaunching()

        finish()
    }

    /**
     * @param intent the new intent
     * @return true if this activity should be dismissed, false otherwise
     */
    private fun handleAction(intent: Intent?): Boolean {
        // A null intent or an unknown action falls to the else branch and returns true, meaning
        // dismiss.
        when (intent?.action) {
            ACTION_SHOW_PREPARE -> {
                return handleShowPrepare()
            }

            ACTION_LAUNCH_BL_ACTIVITY -> {
                return handleLaunchBLUI(intent)
            }

            else -> {
                return true
            }
        }
    }

    /**
     * @param intent the new intent
     * @return true if this activity should be dismissed, false otherwise
     */
    private fun handleLaunchBLUI(intent: Intent?): Boolean {
        LogUtil.log(TAG, "handleLaunchBLUI called")
        val args = intent?.getBundleExtra(ARG_EXTRA)
        // Yields null if the class extra is missing or is not a Class.
        val clazz = args?.getSerializable(KEY_ACTIVITY_CLASS) as? Class<*>
        ActivityStartHelper.startActivity(this, Intent(this, clazz))
        return true
    }

    /**
     * @return true if this activity should be dismissed, false otherwise
     */
    private fun handleShowPrepare(): Boolean {
        LogUtil.log(TAG, "handleShowPrepare called")
        // This is the only place a layout is set, so the other actions never inflate any UI.
        setContentView(R.layout.zm_activity_business_line_launching)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disableFinishActivityByGesture(true)

        val bundle = intent?.getBundleExtra(ARG_EXTRA)
        callback = bundle?.getSerializable(KEY_CALLBACK) as? ILaunchingCallback
    }

    override fun onNewIntent(intent: Intent?) {
        LogUtil.log(TAG, "onNewIntent called")
        super.onNewIntent(intent)

        // If isActive() is true it finishes at once. Otherwise the flag defers finishing to
        // onResume. For example, a SHOW_PREPARE screen later sent LAUNCH_BL_ACTIVITY starts the
        // target and then closes.
        if (handleAction(intent)) {
            if (isActive()) {
                LogUtil.log(TAG, "onNewIntent called, finish direactly")
                finish()
            } else {
                LogUtil.log(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            }
        }
    }

    override fun onResume() {
        LogUtil.log(TAG, "onResume called")
        super.onResume()

        // Handles the starting intent only on the first resume. Returning later, for instance from
        // the launched activity, does not rerun its action.
        if (!launchingIntentHandled) {
            if (handleAction(intent)) finishOnResume = true
            launchingIntentHandled = true
        }

        if (finishOnResume) {
            LogUtil.log(TAG, "onResume called, finishOnResume")
            finish()
            // Reset after finishing so the flag does not carry over to a later resume.
            finishOnResume = false
        }
    }
}
