package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a web page's title-bar buttons into the bar's menu container; a tap runs the button's script in the page.
 */
public class ActionBarButtonController {

    private final Context context;
    private final List<View> buttonViews = new ArrayList<>();

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList list, ViewGroup container, WebView webView) {
        removeButtons();
        if (list == null || list.getButtonList() == null || container == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : list.getButtonList()) {
            View view;
            if (!TextUtils.isEmpty(button.getIcon())) {
                ImageView imageView = new ImageView(context);
                Glide.with(context).load(button.getIcon()).into(imageView);
                view = imageView;
            } else {
                TextView textView = new TextView(context);
                textView.setText(button.getText());
                textView.setGravity(Gravity.CENTER);
                view = textView;
            }
            final String callback = button.getCallback();
            view.setOnClickListener(v -> {
                if (webView != null && !TextUtils.isEmpty(callback)) {
                    webView.evaluateJavascript(callback, null);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            buttonViews.add(view);
        }
    }

    private void removeButtons() {
        for (View view : buttonViews) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        buttonViews.clear();
    }

    public void destroy() {
        removeButtons();
    }
}
