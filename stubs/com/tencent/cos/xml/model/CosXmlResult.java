// Stand-in for the Tencent COS SDK's result (com.tencent.cos.xml.model).
package com.tencent.cos.xml.model;

public class CosXmlResult {

    /** Where the stored object can be read. */
    public String accessUrl;
}
