/* Stand-in (phone engine): calls related to a call or conference, and whether merge-and-hold may run. */
package com.belrozo.videobox.sip.server.conference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import us.zoom.proguard.MergeCallBean;
import us.zoom.proguard.RelatedCallInfo;

public class ConferenceCallManager {
    private static final ConferenceCallManager INSTANCE = new ConferenceCallManager();
    private final Map<String, List<String>> relatedLineCallIds = new HashMap<>();

    public static ConferenceCallManager getInstance() { return INSTANCE; }

    public List<String> getRelatedLineCallIds(RelatedCallInfo info) { return relatedLineCallIds.get(info.getId()); }

    /** Merge-and-hold needs both sides to be distinct calls. */
    public boolean isMergeAndHoldAllowed(MergeCallBean bean) { return !bean.getId().equals(bean.getLineCallId()); }
}
