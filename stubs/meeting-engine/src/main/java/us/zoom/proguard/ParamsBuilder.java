/* Stand-in (web-view bridge): the JS handler and lifecycle a safe web view works with. */
package us.zoom.proguard;

import androidx.lifecycle.LifecycleOwner;

public class ParamsBuilder {
    private JsHandler handler;
    private LifecycleOwner lifecycleOwner;

    public static ParamsBuilder create() { return new ParamsBuilder(); }

    public ParamsBuilder withHandler(JsHandler handler) { this.handler = handler; return this; }

    public ParamsBuilder withLifecycle(LifecycleOwner owner) { this.lifecycleOwner = owner; return this; }

    public Params build() { return new Params(handler, lifecycleOwner); }

    public static class Params {
        public final JsHandler handler;
        public final LifecycleOwner lifecycleOwner;

        Params(JsHandler handler, LifecycleOwner lifecycleOwner) {
            this.handler = handler;
            this.lifecycleOwner = lifecycleOwner;
        }
    }
}
