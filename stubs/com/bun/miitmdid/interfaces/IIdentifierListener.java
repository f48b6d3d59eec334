// Stand-in for the MSA device-id SDK's result callback (com.bun.miitmdid.interfaces).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
