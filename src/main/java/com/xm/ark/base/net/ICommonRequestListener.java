package com.xm.ark.base.net;

/**
 * 网络请求的结果回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
