// Stand-in for the Tencent COS SDK's transfer configuration (com.tencent.cos.xml.transfer).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
