/*
 * Empty marker type that the requesters implement and execute returns.
 */
package com.obraren.tool.network.core;

public interface RequestExecutor {
}
