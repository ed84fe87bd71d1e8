/*
 * Editable debug row that loads and shows an ad for the entered position string. onChangeValue
 * builds an AdWorker for a SceneAdRequest on the application context and starts loading. When the
 * ad loads, the listener shows it on the stored activity. Load and show failures appear as short
 * toasts on that activity.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class AdShowDebug$2 extends DebugModelItemEditFac$DebugModelItemEdit.ISettingEditAdapter {
    /**
     * Activity used both to show the loaded ad and as the context for failure toasts.
     */
    final Activity activity;

    AdShowDebug this$0;

    AdShowDebug$2(AdShowDebug adShowDebug, Activity activity) {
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
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        try {
            // A one-element array lets the anonymous listener reach the worker, which is only
            // assigned after the listener is built; onAdLoaded reads adWorker[0] later, once it is
            // set.
            final AdWorker[] adWorker = new AdWorker[1];
            adWorker[0] = new AdWorker(Utils.getApp(), new SceneAdRequest(str), null, new AdListenerAdapter() {
                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(AdShowDebug$2.this.activity, StringDecoder.decode(""), 0).show();
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Showing inside onAdLoaded means show is called only after loading has
                    // finished.
                    adWorker[0].show(AdShowDebug$2.this.activity);
                }

                @Override
                public void onAdFailed(String str2) {
                    super.onAdFailed(str2);
                    // The failure message passed to the callback is appended to the toast text.
                    Toast.makeText(AdShowDebug$2.this.activity, StringDecoder.decode("") + str2, 0).show();
                }
            });
            // Returning true only means loading started; the outcome arrives later through the
            // listener.
            adWorker[0].load();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }
}
