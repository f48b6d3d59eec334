// Stand-in for the Tencent COS SDK's request (com.tencent.cos.xml.model); the callbacks carry it and the code reads nothing from it.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
