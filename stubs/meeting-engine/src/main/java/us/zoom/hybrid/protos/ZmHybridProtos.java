/* Stand-in (engine messages): the hybrid layer's messages, as plain immutable values with builders. */
package us.zoom.hybrid.protos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ZmHybridProtos {
    private ZmHybridProtos() { }

    public static final class HttpsHeaders {
        private final Map<String, String> headers;

        private HttpsHeaders(Map<String, String> headers) { this.headers = Collections.unmodifiableMap(headers); }

        public Map<String, String> getHeadersMap() { return headers; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Map<String, String> headers = new LinkedHashMap<>();

            /**
             * A null key or value is stored here; a generated protobuf builder's put method throws
             * NullPointerException on either.
             */
            public Builder putHeaders(String key, String value) { headers.put(key, value); return this; }

            public HttpsHeaders build() { return new HttpsHeaders(new LinkedHashMap<>(headers)); }
        }
    }

    public static final class NavigateParam {
        private final String url;
        private final HttpsHeaders headers;

        /**
         * Protobuf messages are made only through builders, and their getters give an empty string
         * or a default instance instead of null; this public constructor keeps a null url or
         * headers and returns it as is.
         */
        public NavigateParam(String url, HttpsHeaders headers) {
            this.url = url;
            this.headers = headers;
        }

        public String getUrl() { return url; }
        public HttpsHeaders getHeaders() { return headers; }
    }

    public static final class NavigateParamWithDomains {
        private final String url;
        private final HttpsHeaders headers;
        private final List<String> domains;
        private final boolean isAllowDomains;

        public NavigateParamWithDomains(String url, HttpsHeaders headers, List<String> domains, boolean isAllowDomains) {
            this.url = url;
            this.headers = headers;
            this.domains = Collections.unmodifiableList(new ArrayList<>(domains));
            this.isAllowDomains = isAllowDomains;
        }

        public String getUrl() { return url; }
        public HttpsHeaders getHeaders() { return headers; }
        public List<String> getDomainsList() { return domains; }
        public boolean getIsAllowDomains() { return isAllowDomains; }
    }

    public static final class LocalPathInfo {
        private final String filePath;
        private final String indexFile;
        private final String localDomain;
        private final String homePath;
        private final boolean replaceOld;
        private final boolean isZip;
        private final boolean isAllowDomains;
        private final List<String> domains;

        public LocalPathInfo(String filePath, String indexFile, String localDomain, String homePath, boolean replaceOld,
                             boolean isZip, boolean isAllowDomains, List<String> domains) {
            this.filePath = filePath;
            this.indexFile = indexFile;
            this.localDomain = localDomain;
            this.homePath = homePath;
            this.replaceOld = replaceOld;
            this.isZip = isZip;
            this.isAllowDomains = isAllowDomains;
            this.domains = Collections.unmodifiableList(new ArrayList<>(domains));
        }

        public String getFilePath() { return filePath; }
        public String getIndexFile() { return indexFile; }
        public String getLocalDomain() { return localDomain; }
        public String getHomePath() { return homePath; }
        public boolean getReplaceOld() { return replaceOld; }
        public boolean getIsZip() { return isZip; }
        public boolean getIsAllowDomains() { return isAllowDomains; }
        public List<String> getDomainsList() { return domains; }
    }

    public static final class UnifyWebViewInitPara {
        private final int appType;
        private final String instName;
        private final String homeUrl;
        private final String userAgentSuffix;
        private final List<String> allowDomains;

        private UnifyWebViewInitPara(Builder b) {
            appType = b.appType;
            instName = b.instName;
            homeUrl = b.homeUrl;
            userAgentSuffix = b.userAgentSuffix;
            allowDomains = Collections.unmodifiableList(new ArrayList<>(b.allowDomains));
        }

        public int getUnifyWebViewAppType() { return appType; }
        public String getInstName() { return instName; }
        public String getHomeUrl() { return homeUrl; }
        public String getUserAgentSuffix() { return userAgentSuffix; }
        public List<String> getAllowDomainListList() { return allowDomains; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private int appType;
            private String instName = "";
            private String homeUrl = "";
            private String userAgentSuffix = "";
            private final List<String> allowDomains = new ArrayList<>();

            public int getUnifyWebViewAppType() { return appType; }
            public Builder setUnifyWebViewAppType(int value) { appType = value; return this; }
            public String getInstName() { return instName; }
            /**
             * These setters accept null and pass it on to the message; a generated protobuf setter
             * throws NullPointerException instead.
             */
            public Builder setInstName(String value) { instName = value; return this; }
            public String getHomeUrl() { return homeUrl; }
            public Builder setHomeUrl(String value) { homeUrl = value; return this; }
            public String getUserAgentSuffix() { return userAgentSuffix; }
            public Builder setUserAgentSuffix(String value) { userAgentSuffix = value; return this; }
            /**
             * A null element is added here; protobuf builders throw NullPointerException on a null
             * element in an addAll call.
             */
            public Builder addAllAllowDomainList(Iterable<String> values) {
                for (String v : values) allowDomains.add(v);
                return this;
            }

            public UnifyWebViewInitPara build() { return new UnifyWebViewInitPara(this); }
        }
    }
}
