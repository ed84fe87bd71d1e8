package com.obraren.tool.network.response;

/**
 * Callback of a request of the network layer: the data of a successful response, or the error
 * code and message of a failed one.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
