// Stand-in for walle (com.meituan.android.walle, not served here): the channel read from the APK's
// signing block. The project reads the block itself (ChannelReader); only the channel is asked for.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
