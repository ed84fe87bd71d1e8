/* Stand-in for the Baidu Mobads ad SDK (not served): the request parameters of its content module. */
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {

    private CPUWebAdRequestParam() {
    }

    public static class Builder {

        public Builder setCustomUserId(String id) {
            return this;
        }

        public Builder setSubChannelId(String id) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
