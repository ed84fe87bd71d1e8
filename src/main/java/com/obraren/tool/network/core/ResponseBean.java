package com.obraren.tool.network.core;

/**
 * A response of the app's server, as the network layer parses it: the payload is {@link #data}.
 */
public class ResponseBean<T> {

    public T data;
}
