package com.obraren.stepaward.push;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

import unnamed.PushServiceClient;

/**
 * Hands the push services' registration ids on to the backend.
 */
public final class PushHelper {

    private static volatile PushHelper instance;

    private final Context context;

    private PushHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper(context);
                }
            }
        }
        return instance;
    }

    /** Posts the registration id that the push service of the given type gave. */
    public void handleRegId(int type, String regId) {
        PushServiceClient.getInstance(context).postPushId(type, regId, new IResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }
}
