/* Stand-in for the app's own native library, eqxiu_native_lib, which the first commit does not hold:
 * cn.talbenia.eqxiu.lib.common.util.JniUtils.getSignKey() gives the request signer (app.net.HeaderInterceptor)
 * its key. The vendor's key can't be had; this one hands out an empty key, and the back-end stand-in checks no
 * Device-Sig. The build compiles it with gcc for the tests' JVM. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_cn_talbenia_eqxiu_lib_common_util_JniUtils_getSignKey(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, "");
}
