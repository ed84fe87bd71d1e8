/*
 * Editable debug row that opens FeedTestDialogActivity for the entered position string. The string
 * travels as an intent extra, which the activity reads back in onCreate to build its own ad
 * request.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class AdShowDebug$3 extends DebugModelItemEditFac$DebugModelItemEdit.ISettingEditAdapter {
    /**
     * Activity used to start the dialog, so the new screen opens in the same task as the debug
     * page.
     */
    final Activity activity;

    AdShowDebug this$0;

    AdShowDebug$3(AdShowDebug adShowDebug, Activity activity) {
        this.activity = activity;
    }

    @Override
    public String showTitle() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    public String defaultValue() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        try {
            Activity activity = this.activity;
            int resultCode = FeedTestDialogActivity.resultCode;
            // The extra key here and the key FeedTestDialogActivity passes to getStringExtra must
            // stay the same, or the dialog receives null.
            activity.startActivity(new Intent(this.activity, FeedTestDialogActivity.class).putExtra(StringDecoder.decode(""), str));
            for (int i = 0; i < 10; i++) {
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }
}
