// Stand-in for the MSA device-id SDK's id supplier (com.bun.miitmdid.interfaces).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
