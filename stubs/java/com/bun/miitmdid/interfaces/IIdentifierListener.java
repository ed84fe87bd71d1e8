/* Stand-in for the MSA OAID device-id SDK (not served): receives the id supplier. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
