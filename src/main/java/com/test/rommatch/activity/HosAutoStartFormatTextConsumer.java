/*
 * ResultConsumer that loads the hos_start_2_1 string resource with the stored text substituted
 * into it, parses the result as HTML, puts it in the given TextView and makes that view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class HosAutoStartFormatTextConsumer implements ResultConsumer {
    public final HosAutoStartGuideActivity activity;
    public final String text;

    public HosAutoStartFormatTextConsumer(HosAutoStartGuideActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void accept(Object o) {
        TextView textView = (TextView) o;
        // getString fills the format placeholders before the HTML is parsed, so any markup inside
        // text is rendered as well; legacy mode separates block elements with blank lines.
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_2_1, text),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setVisibility(View.VISIBLE);
    }
}
