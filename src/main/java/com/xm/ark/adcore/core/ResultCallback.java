/*
 * Single-method callback that hands one value of type T back to its caller.
 */
package com.xm.ark.adcore.core;

public interface ResultCallback<T> {
    void onResult(T result);
}
