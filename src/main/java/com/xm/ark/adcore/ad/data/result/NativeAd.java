/*
 * Base wrapper for a native ad object of type T: subclasses supply the display fields and the view
 * binding, while this class owns the listener, a main-looper Handler and the registration flow.
 * registerView with one view binds at once and schedules a follow-up runnable after 200 ms.
 * registerView with a list cancels anything pending on that Handler and binds at most once per
 * instance. Click, show and show-failure events are wrapped in runnables and passed to
 * ThreadUtils.runInUIThread.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {

    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");
    /**
     * Set by the first list-based registerView and never reset, so later list registrations are
     * skipped.
     */
    private boolean hasCallRegisterNew;
    protected IAdListener mAdListener;
    protected T mNativeAdObj;
    protected List<String> mImageUrlList;
    protected Handler handler;

    protected INativeAdRender render;

    public NativeAd(T nativeAdObj, @Nullable IAdListener adListener) {
        mNativeAdObj = nativeAdObj;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed registration runnable runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    public abstract View getAdvancedView();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getBtnText();

    @DrawableRes
    public abstract int getAdTag();

    public abstract String getIconUrl();

    public abstract boolean isIsApp();

    public abstract List<String> getImageUrlList();

    public abstract void unRegisterView();

    /**
     * Optional metadata defaults to null; adapters override only what their ad object provides, as
     * CsjNativeAd does for the discount tag.
     */
    public String getAdTagUrl() {
        return null;
    }

    public String getAdDiscountTag() {
        return null;
    }

    public String getDownloadUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    protected ViewGroup getAdTagVG(ViewGroup container) {
        return null;
    }

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(new NativeAdClickRunnable(this), false);
    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(new NativeAdShowRunnable(this), false);
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new NativeAdShowFailedRunnable(this, errorInfo), false);
    }

    public void registerView(@NonNull ViewGroup container, @NonNull View clickView) {
            doRegister(container, clickView);
        // Posted after doRegister; a list-based registerView within the 200 ms removes it again.
        handler.postDelayed(new NativeAdRegisterRunnable(this, clickView, container), 200);
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView){}

    public void registerView(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        // Clears every pending callback on this instance's Handler, including the delayed runnable
        // from the single-view registerView.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(container, clickViews);
        } else {
            StringDecoder.decode("");
        }
    }

        protected void doRegister(@NonNull ViewGroup container, @NonNull final List<View> clickViews){}

    public void setAdListener(IAdListener adListener) {
        mAdListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    /**
     * A JSONException stops filling and the partly built object is returned; with org.json, a null
     * getter result leaves its key out rather than storing null.
     */
    public JSONObject toJSONData() {
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(""), getTitle());
            o.put(StringDecoder.decode(""), getDescription());
            o.put(StringDecoder.decode(""), getIconUrl());
            o.put(StringDecoder.decode(""), getImageUrlList());
            o.put(StringDecoder.decode(""), getBtnText());
        } catch (JSONException e) {
        }
        return o;
    }
}
