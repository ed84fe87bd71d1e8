/* Stand-in for the MSA OAID device-id SDK (not served): supplies the OAID. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
