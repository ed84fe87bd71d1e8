/*
 * ResultConsumer that sets the given TextView to the oppo_start_1 string resource, taken from
 * PermissionOppoA10AutoStartGuideActivity and parsed as HTML in legacy mode.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class OppoStartTextConsumer implements ResultConsumer {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    public OppoStartTextConsumer(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        TextView textView = (TextView) o;
        // Unlike the Hos text consumers, this leaves the view's visibility unchanged, so the text
        // shows only if the view is already visible.
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.oppo_start_1),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
