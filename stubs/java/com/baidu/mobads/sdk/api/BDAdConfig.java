/* Stand-in for the Baidu Mobads ad SDK (not served): the init settings; init keeps track of the resumed activity, on which
 * ads that are shown without one appear. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.StandIn;

public class BDAdConfig {

    private final Context context;

    BDAdConfig(Context context) {
        this.context = context;
    }

    public void init() {
        StandIn.trackActivities(context);
    }

    public static class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context);
        }
    }
}
