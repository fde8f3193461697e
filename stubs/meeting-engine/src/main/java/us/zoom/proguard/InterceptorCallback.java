/* Stand-in (router): how an interceptor hands a route on or stops it. */
package us.zoom.proguard;

import us.zoom.bridge.core.Fiche;

public interface InterceptorCallback {
    void onContinued(Fiche fiche);
    void onFailed(Throwable error);
}
