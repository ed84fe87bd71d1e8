package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import unnamed.ResultConsumer;

/**
 * ResultConsumer that sets the stored text on the TextView it receives and makes the view visible.
 */
public final class StartHintTextConsumer implements ResultConsumer {
    public final String text;

    public StartHintTextConsumer(String text) {
        this.text = text;
    }

    @Override
    public final void accept(Object o) {
        TextView textView = (TextView) o;
        // The stored text is set as given, with no HTML parsing, unlike the Hos consumers.
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }
}
