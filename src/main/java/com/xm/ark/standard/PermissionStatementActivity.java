/*
 * Shows the permission statement as a full-width banner pinned to the top of the screen, with its
 * text taken from the EXTRA_TEXT intent extra. The window flags let touches pass through it. The
 * activity finishes itself on an outside touch or when a PermissionEvent arrives through the event
 * bus, which StatementScheduler posts whenever a pending statement is cancelled.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {

    /**
     * 传递文案
     */
    public static final String EXTRA_TEXT = StringDecoder.decode("");

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE is reported because FLAG_WATCH_OUTSIDE_TOUCH is added in onCreate; the
        // event is still dispatched after finish is called.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        WindowManager.LayoutParams wLayoutParams = getWindow().getAttributes();
        wLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wLayoutParams);

        setContentView(R.layout.sceneadsdk_permission_statement);

        String text = getIntent().getStringExtra(EXTRA_TEXT);

        // Null or empty text keeps the layout's default wording, which is what the empty text
        // passed from checkPermission produces.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(R.id.text)).setText(text);
        }

        // Registered here and unregistered in onDestroy. onPermissionEvent is not marked sticky,
        // so a close event posted before this registration is not replayed to it.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Empty marker event; its type alone routes it to onPermissionEvent.
     */
    public static class PermissionEvent extends BaseEvent {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
