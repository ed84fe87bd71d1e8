/* Stand-in for the GDT (Tencent) ad SDK (not served): the data for the server-side reward check (there is no such server here). */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    ServerSideVerificationOptions() {
    }

    public static class Builder {

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
