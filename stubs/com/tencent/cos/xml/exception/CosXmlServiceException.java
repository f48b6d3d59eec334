// Stand-in for the Tencent COS SDK's server-side error (com.tencent.cos.xml.exception); the local store never raises it.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
}
