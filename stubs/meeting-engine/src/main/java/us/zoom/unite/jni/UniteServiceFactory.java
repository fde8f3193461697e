/* Stand-in (engine): creates unite services, each with its own service id, hybrid handler and callback. */
package us.zoom.unite.jni;

import java.util.UUID;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.proguard.ZappCommonViewModel;

public class UniteServiceFactory {
    private static final UniteServiceFactory INSTANCE = new UniteServiceFactory();

    public static UniteServiceFactory _Instance() { return INSTANCE; }

    public UniteService createService() { return new UniteService(); }

    public static class UniteService {
        private final String serviceId = UUID.randomUUID().toString();
        private final HybridHandler hybridHandler = new HybridHandler();
        private final InstCallback instCallback = new InstCallback();

        public String getServiceId() { return serviceId; }
        public HybridHandler getHybridHandler() { return hybridHandler; }
        public InstCallback getInstCallback() { return instCallback; }
    }

    public static class HybridHandler {
        private ZappCommonViewModel viewModel;
        private ZmHybridProtos.UnifyWebViewInitPara initPara;

        public void init(ZappCommonViewModel viewModel) { this.viewModel = viewModel; }
        public void combine(ZmHybridProtos.UnifyWebViewInitPara para) { this.initPara = para; }
    }

    public static class InstCallback {
        private boolean created;

        public void onInstCreated(boolean success) { created = success; }
    }
}
