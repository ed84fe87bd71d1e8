/*
 * Resolves a promotion id to a link and opens it. getLink rejects bad ids, then checks an
 * in-memory cache keyed by id, and otherwise asks PromoteNetController for the link, caching
 * whatever string the response holds. deliverLink turns that string into success or failure on the
 * callback. jumpLink builds on getLink: it wraps a found link and hands it to DeepLinkLauncher, or
 * shows a short toast when none is found.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推广APP
 */
public class PromoteManager {
    private PromoteNetController netController;
    /**
     * Holds the raw response value per id, empty values included, so they are not requested again;
     * network errors are never stored, so those ids are retried on the next call.
     */
    private Map<Integer, String> linkCache = new HashMap<>();
    private Context appContext;

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        // jumpLink uses this application context for launching and toasts, and it outlives any
        // activity passed in.
        appContext = context.getApplicationContext();
    }

    private static volatile PromoteManager instance;

    /**
     * Double-checked locking on the volatile field creates one instance; the context from the
     * first call is kept and later contexts are ignored.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    private void deliverLink(String link, IPromoteCallback promoteCallback) {
        // A link counts only when it is non-empty and differs from a decoded reference string;
        // anything else reports failure with a null link.
        if (!TextUtils.isEmpty(link) && !link.equals(StringDecoder.decode(""))) {
            promoteCallback.getLinkResult(true, link);
        } else {
            promoteCallback.getLinkResult(false, null);
        }

    }

    public void getLink(final int promoteId, final IPromoteCallback promoteCallback) {
        // Ids of zero or below fail at once, without a cache lookup or network call.
        if (promoteId <= 0) {
            promoteCallback.getLinkResult(false, null);
            return;
        }
        // containsKey rather than a null check, so cached empty values also return straight away,
        // as a failure.
        if (linkCache.containsKey(promoteId)) {
            String linkCacheString = linkCache.get(promoteId);
            deliverLink(linkCacheString, promoteCallback);
            return;
        }
        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives an empty string when the key is absent, so a missing field is
                // cached and then reported as failure by deliverLink.
                String link = response.optString(StringDecoder.decode(""));
                linkCache.put(promoteId, link);
                deliverLink(link, promoteCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                promoteCallback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(final int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean success, String content) {
                if (success) {
                    // The returned content is placed between two decoded fragments to form the
                    // launch target.
                    String link = StringDecoder.decode("") + content + StringDecoder.decode("");
                    DeepLinkLauncher.handleLaunch(appContext, link);
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
