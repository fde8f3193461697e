/* Stand-in (router): a route request: its path, extras and intent flags, and where it is navigated from. */
package us.zoom.bridge.core;

import android.content.Context;
import android.os.Bundle;

public class Fiche {
    private final String path;
    private final Bundle extras = new Bundle();
    private Context context;
    private int flags;

    Fiche(String path) { this.path = path; }

    public String getPath() { return path; }
    public Bundle getExtras() { return extras; }
    public Context getContext() { return context; }
    public int getFlags() { return flags; }

    public Fiche withFlags(int flags) { this.flags = flags; return this; }
    public Fiche withString(String key, String value) { extras.putString(key, value); return this; }
    public Fiche withBoolean(String key, boolean value) { extras.putBoolean(key, value); return this; }
    public Fiche withBundle(String key, Bundle value) { extras.putBundle(key, value); return this; }
    public Fiche withExtras(Bundle value) { if (value != null) extras.putAll(value); return this; }

    public void navigation(Context context) {
        this.context = context;
        Router.navigate(this);
    }
}
