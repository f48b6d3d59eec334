/*
 * Implements Logger on Android's Log class, mapping info, debug, trace and error to Log.i, Log.d,
 * Log.w and Log.e.
 */
package app.logging

import android.util.Log

/**
 * @describe Android平台's Logger.
 */
class LogcatLogger : Logger {
    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun trace(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun error(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
