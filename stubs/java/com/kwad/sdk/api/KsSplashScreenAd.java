/* Stand-in for the Kuaishou ad SDK (not served): a loaded splash ad. */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsSplashScreenAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
