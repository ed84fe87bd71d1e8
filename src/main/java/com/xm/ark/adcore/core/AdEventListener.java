/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.xm.ark.adcore.core;

public interface AdEventListener {
}
