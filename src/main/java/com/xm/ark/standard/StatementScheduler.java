/*
 * Delays the statement banner by 500 ms on the main thread, so a permission answer that comes
 * quickly can cancel it before it appears. scheduleShow and cancelScheduled share message code 1
 * and the pendingText field. Cancelling also posts a PermissionEvent that closes a banner already
 * on screen.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.SdkBootstrap;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 权限申请化提示调度类
 */
public class StatementScheduler {

    private Handler handler;

    private String pendingText;

    public StatementScheduler() {
        handler = new StatementHandler(Looper.getMainLooper());
    }

    /**
     * 延时500ms后展示申请时指定文案
     * @param text 要显示的文案
     */
    public void scheduleShow(String text) {
        // Clears any earlier pending launch and closes a shown banner, so only the latest call
        // leads to a launch.
        cancelScheduled();
        pendingText = text;
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 500);
    }

    public void cancelScheduled() {
        handler.removeMessages(1);
        EventBus.getDefault().postSticky(new PermissionStatementActivity.PermissionEvent());
    }

    private class StatementHandler extends Handler {

        StatementHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                Context context = SdkBootstrap.getApplication();
                Intent intent = new Intent();
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                // pendingText is read when the message fires, so the text from the most recent
                // scheduleShow is the one shown.
                intent.putExtra(PermissionStatementActivity.EXTRA_TEXT, pendingText);
                context.startActivity(intent);
            }
        }
    }
}
