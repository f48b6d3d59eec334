/*
 * Loads the native library when the class initializes and exposes one native method.
 */
package cn.talbenia.eqxiu.lib.common.util;

public class JniUtils {

    static {
        System.loadLibrary("eqxiu_native_lib");
    }

    public static native String getSignKey();

}
