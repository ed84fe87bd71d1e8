/*
 * Base for content network controllers whose lifetime ends with the hosting activity. If the
 * context resolves to a ComponentActivity, the constructor observes that activity's lifecycle.
 * ON_DESTROY then calls destroy, which unregisters the observer before the parent cleanup runs.
 * Subclasses build requests with createRequest and attach parsers with send.
 */
package com.xm.ark.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.content.base.utils.ContextCompat;

import org.json.JSONObject;

import unnamed.ResponseParser;

public abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {

    private Lifecycle lifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ContextCompat.getActivity(context);
        if (activity instanceof ComponentActivity) {
            lifecycle = ((ComponentActivity) activity).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public RequestBuilder createRequest() {
        return RequestBuilder.create(mContext);
    }

    @Override
    @CallSuper
    public void destroy() {
        // The lifecycle is null when no ComponentActivity was found or after an earlier destroy.
        // In that case removal is skipped, but the parent cleanup still runs.
        if(lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
        super.destroy();
    }

    public  <T> void send(ContentRequest<T> request, ResponseParser<T, JSONObject> handler) {
        request.setResponseParser(handler);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }

}
