/* Stand-in for the Baidu Mobads ad SDK (not served): the view of the content (news feed) module, which the project's content
 * plugin (not there yet) makes. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class CpuAdView extends FrameLayout {

    public CpuAdView(Context context) {
        super(context);
    }
}
