/*
 * Stand-in (router): builds route requests and navigates them. A route runs through the interceptors
 * registered for its path, in order; each continues it or stops it. A route that passes them all
 * starts its activity: an intent for "zmrouter://route<path>" with the route's extras and flags.
 */
package us.zoom.bridge.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.proguard.InterceptorCallback;

public class Router {
    private static final Map<String, List<ICustomInterceptor>> INTERCEPTORS = new HashMap<>();

    public static Fiche build(String path) { return new Fiche(path); }

    /** How the router's loader installs an interceptor for a route path. */
    public static synchronized void addInterceptor(String path, ICustomInterceptor interceptor) {
        List<ICustomInterceptor> list = INTERCEPTORS.get(path);
        if (list == null) INTERCEPTORS.put(path, list = new ArrayList<>());
        list.add(interceptor);
    }

    static void navigate(Fiche fiche) {
        List<ICustomInterceptor> chain;
        synchronized (Router.class) {
            chain = new ArrayList<>(INTERCEPTORS.getOrDefault(fiche.getPath(), new ArrayList<>()));
        }
        proceed(chain, 0, fiche);
    }

    private static void proceed(List<ICustomInterceptor> chain, int index, Fiche fiche) {
        if (index == chain.size()) {
            start(fiche);
            return;
        }
        chain.get(index).proceed(fiche, new InterceptorCallback() {
            @Override
            public void onContinued(Fiche next) { proceed(chain, index + 1, next); }

            @Override
            public void onFailed(Throwable error) { Log.w("Router", "route " + fiche.getPath() + " stopped", error); }
        });
    }

    private static void start(Fiche fiche) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zmrouter://route" + fiche.getPath()));
        intent.putExtras(fiche.getExtras());
        intent.setFlags(fiche.getFlags());
        if (!(fiche.getContext() instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fiche.getContext().startActivity(intent);
    }
}
