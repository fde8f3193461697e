/* Stand-in (router): an interceptor a route passes through. */
package us.zoom.bridge.template;

import us.zoom.bridge.core.Fiche;
import us.zoom.proguard.InterceptorCallback;

public interface ICustomInterceptor {
    void proceed(Fiche fiche, InterceptorCallback callback);
}
