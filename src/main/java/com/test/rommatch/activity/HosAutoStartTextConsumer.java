/*
 * ResultConsumer that sets the given TextView to the hos_start_2_2 string resource parsed as HTML
 * and makes it visible; unlike the formatting variant, it passes no argument to the resource.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class HosAutoStartTextConsumer implements ResultConsumer {
    public final HosAutoStartGuideActivity activity;

    public HosAutoStartTextConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        TextView textView = (TextView) o;
        // The resource string is parsed as HTML in legacy mode, so tags in it are rendered instead
        // of being shown as raw text.
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_2_2),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setVisibility(View.VISIBLE);
    }
}
