/* Stand-in for the Kuaishou ad SDK (not served): a loaded native ad. */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsNativeAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsNativeAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
