package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * The title bar of the SDK's pages: a back button, a title, a text menu and a container for menu buttons.
 */
public class CommonActionBar extends FrameLayout {

    private final ImageView backButton;
    private final TextView title;
    private final TextView menu;
    private final ViewGroup menuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_web_common_action_bar, this, true);
        backButton = findViewById(R.id.sdk_web_action_bar_back);
        title = findViewById(R.id.sdk_web_action_bar_title);
        menu = findViewById(R.id.sdk_web_action_bar_menu);
        menuContainer = findViewById(R.id.sdk_web_action_bar_menu_container);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ViewGroup getMenuContainer() {
        return menuContainer;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
