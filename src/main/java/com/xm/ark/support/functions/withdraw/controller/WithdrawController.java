/*
 * Runs one withdraw request for the current SDK user and reports its progress on the default
 * EventBus. A single lazily created instance wraps a WithdrawNetController. withdraw() posts a
 * WithdrawEvent with code 1 and sends the request. On success it posts code 2 with the parsed
 * WithdrawBean; on failure it runs the shared network-error handling and posts code 3.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {

    private WithdrawNetController netController;
    private Context appContext;

    /**
     * Only the application context is kept, so this long-lived instance does not hold on to an
     * activity passed in.
     */
    private WithdrawController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
        	synchronized (WithdrawNetController.class) {
				//多线程情况下, 同一时间只能有一个线程获取此锁.
				//所以只能由一个线程进入被同步的代码块, 另外一个线程等待这里执行完.然后才能进去
				//在那个线程看来 instance==null是不会成立的, 因此不会重复进行实例化
				//但是有可能编译器会搞鬼,比如把指针赋值到instance后,再去初始化它
				//这样另外一个线程判断instance不为空, 则会拿到半初始化的实例
				//有两种方案处理,
				//1,让instance不重排序
				//2,在进入第二条if的时候,再判断实例是不是空.
				if (instance == null) {
					instance = new WithdrawController(context);
				}
			}
        }
        return instance;
    }

    private static volatile WithdrawController instance;

    public void withdraw() {
        String openId = SdkBootstrap.getUserIdentify();
        // Code 1 is posted before the request goes out, so subscribers see it even when the
        // request fails.
        WithdrawEvent withdrawEvent = new WithdrawEvent(1);
        EventBus.getDefault().post(withdrawEvent);
        Response.Listener<JSONObject> successListener =
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // fastjson maps the response's JSON text onto WithdrawBean; a non-empty
                        // message is also shown as a short toast.
                        WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);
                        EventBus.getDefault().post(new WithdrawEvent(2, bean));
                        if (!TextUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.makeText(appContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        Response.ErrorListener errorListener =
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetErrorHandler.handleNetError(appContext, error);
                        EventBus.getDefault().post(new WithdrawEvent(3));
                    }
                };
        // If building the request throws inside withDraw, neither listener runs, so no event 2 or
        // 3 follows event 1.
        netController.withDraw(openId, successListener, errorListener);
    }
}
