/* Stand-in for the Kuaishou ad SDK (not served): the ad data that the project reads by reflection. */
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList;
}
