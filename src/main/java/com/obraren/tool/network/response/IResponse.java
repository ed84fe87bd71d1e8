package com.obraren.tool.network.response;

/**
 * Callback of one network request.
 */
public interface IResponse<T> {
    void onSuccess(T response);

    void onFailure(String errorCode, String errorMsg);
}
