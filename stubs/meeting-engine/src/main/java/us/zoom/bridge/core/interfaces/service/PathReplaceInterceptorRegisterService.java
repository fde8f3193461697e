/* Stand-in (router): a module's path replacers, collected by the router. */
package us.zoom.bridge.core.interfaces.service;

import java.util.Map;
import us.zoom.proguard.PathReplacer;

public interface PathReplaceInterceptorRegisterService {
    void registerPathReplaceInterceptor(Map<String, PathReplacer> map);
}
