/*
 * Stand-in (app shell): an activity hosting one fragment given by class name and arguments. show()
 * starts it for a result when the request code is above 0.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import us.zoom.uicommon.activity.ZMActivity;

public class SimpleActivity extends ZMActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "fragmentClass";
    public static final String EXTRA_FRAGMENT_ARGS = "fragmentArgs";

    public static void show(ZMActivity from, String fragmentClass, Bundle args, int requestCode, boolean anim) {
        show(from, fragmentClass, args, requestCode, 0, anim, 0);
    }

    public static void show(Fragment from, String fragmentClass, Bundle args, int requestCode, boolean anim) {
        show(from, fragmentClass, args, requestCode, 0, anim, 0);
    }

    public static void show(ZMActivity from, String fragmentClass, Bundle args, int requestCode, int animType, boolean anim, int flags) {
        Intent intent = intent(from, fragmentClass, args, flags);
        if (requestCode > 0) from.startActivityForResult(intent, requestCode);
        else from.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public static void show(Fragment from, String fragmentClass, Bundle args, int requestCode, int animType, boolean anim, int flags) {
        Intent intent = intent(from.requireContext(), fragmentClass, args, flags);
        if (requestCode > 0) from.startActivityForResult(intent, requestCode);
        else from.startActivity(intent);
    }

    private static Intent intent(Context context, String fragmentClass, Bundle args, int flags) {
        return new Intent(context, SimpleActivity.class).addFlags(flags).putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass)
                .putExtra(EXTRA_FRAGMENT_ARGS, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (savedInstanceState == null && name != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment, name).commitNow();
        }
    }
}
