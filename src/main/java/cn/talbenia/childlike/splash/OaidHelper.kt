/*
 * Obtains the device's OAID through MdidSdkHelper and stores it as the app's device id. The native
 * library is loaded in the object initializer before any SDK call. After that, init installs a
 * certificate read from an asset and starts the SDK, whose callback saves the id. Every failure is
 * logged and swallowed, so an unsupported device simply leaves no id stored.
 */
package cn.talbenia.childlike.splash

import android.content.Context
import android.util.Log
import app.util.Logger
import app.util.PreferenceUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.InputStreamReader

object OaidHelper {
    /**
     * Set only by a successful InitCert result, so a failed install is retried on the next init
     * call.
     */
    private var certInitialized = false

    init {
        try {
            System.loadLibrary("msaoaidsec");
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * Returns the asset's text with each line ending in a newline, or an empty string if opening
     * or reading throws.
     */
    private fun readAsset(context: Context, assetFileName: String): String {
        val ret = try {
            BufferedReader(InputStreamReader(context.assets.open(assetFileName))).use {
                val builder = StringBuilder()
                while (true) {
                    val line = it.readLine() ?: break
                    builder.append(line)
                    builder.append('\n')
                }
                builder.toString()
            }
        } catch (e: Exception) {
            ""
        }
        return ret

    }

    private fun initOaid(context: Context) {
        try {
            if(!certInitialized) {
                certInitialized = MdidSdkHelper.InitCert(
                    context,
                    readAsset(context, "cn.talbenia.childlike.cert.pem")
                )
            }
            val resultcode = MdidSdkHelper.InitSdk(context, true) { supplier -> onOaidResult(context, supplier) }
            Log.d("AppOaid-resultCode=", resultcode.toString())
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * The callback handed to InitSdk: a null or unsupported supplier stores nothing; otherwise the
     * id goes to preferences under device_id and to the crash reporter.
     */
    private fun onOaidResult(context: Context, supplier: IdSupplier?) {
        try {
            if (supplier != null) {
                if (supplier.isSupported) {
                    val id = supplier.oaid
                    PreferenceUtils.putString("device_id", id)
                    CrashReport.setDeviceId(context, id)
                    Log.d("AppOaid-id=", id)
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun init(context: Context) {
        initOaid(context)
    }
}
