/*
 * Sends JSON requests through a BaseNetController request builder and turns the outcome into an
 * ApiResult for the caller's callback. request builds the body with creatParameter and resolves
 * the URL through the controller. A successful JSON response is parsed with Gson into the caller's
 * BaseModel subclass. On error, a QuavafenServerError still yields a model carrying the server's
 * error code, while every other failure yields ApiResult.failure().
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.ResultConsumer;

/**
 * <p>
 *  请求工具，其中post请求为空实现
 * </p>
 */

public class RequestUtil {

    /**
     * Always returns a non-null object. It is empty when no filler is given. If the filler throws,
     * whatever it put before the exception is kept and sent as the body.
     */
    private static JSONObject creatParameter(@Nullable ResultConsumer<JSONObject> paramsFiller) {
        JSONObject jsonObject = new JSONObject();
        if (paramsFiller == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return jsonObject;
        }
        try {
            paramsFiller.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return jsonObject;
    }

    /**
     * tClass needs a no-argument constructor that newInstance can reach, or server errors fall
     * back to a plain failure.
     */
    public static <T extends BaseModel> void request(
            BaseNetController controller,
            Object tag,
            int method,
            String url,
            Class<T> tClass,
            @Nullable ResultConsumer<JSONObject> paramsFiller,
            @NonNull ResultConsumer<ApiResult<T>> callback) {

        controller.requestBuilder().Url(controller.getUrl(url))
                .Json(creatParameter(paramsFiller))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // 构建Gson，用于后续解析
                            T t = new GsonBuilder().create().fromJson(response.toString(), tClass);
                            t.setSuccess(true);
                            callback.accept(ApiResult.success(tClass.cast(t)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ApiResult.failure());
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A server error still produces ApiResult.success, but with a fresh model whose
                // success flag is false and whose code comes from the error. Callers must check
                // the model as well as the ApiResult to tell a server rejection from a transport
                // or parsing failure.
                if (error instanceof QuavafenServerError) {
                    try {
                        QuavafenServerError serverError = (QuavafenServerError) error;
                        // If the model cannot be created reflectively, the exception is printed
                        // and control falls through to the generic failure below.
                        T t = tClass.newInstance();
                        t.setCode(serverError.getErrorCode());
                        t.setSuccess(false);
                        callback.accept(ApiResult.success(tClass.cast(t)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for every non-server error and for a server error whose model could not
                // be created.
                callback.accept(ApiResult.failure());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }).Method(method).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static <T> void post(Object tag, String url, Class<T> tClass, ResultConsumer<JSONObject> paramsFiller,
                                ResultConsumer<ApiResult<T>> callback) {
        for (int i = 0; i < 10; i++) {

        }
    }

}
