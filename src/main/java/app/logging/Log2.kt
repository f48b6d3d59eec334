/*
 * Forwards tagged log calls to the logger held by Logs, but only after checking Logs.isEnabled.
 * When logging is off or no logger is set, each call does nothing.
 */
package app.logging

import app.logging.Logs.INSTANCE as Logs

/**
 *   @describe 日志2
 */
object Log2 {
    fun debug(tag: String, msg: String) {
        if (!Logs.isEnabled) return
        Logs.logger?.debug(tag, msg)
    }

    fun error(tag: String, msg: String, error: Throwable) {
        if (!Logs.isEnabled) return
        Logs.logger?.error(tag, msg, error)
    }

    fun error(tag: String, msg: String) {
        if (!Logs.isEnabled) return
        Logs.logger?.error(tag, msg, null)
    }

    fun error(tag: String, error: Throwable) {
        if (!Logs.isEnabled) return
        // The throwable's message becomes the log text, and that message may be null.
        Logs.logger?.error(tag, error.message, error)
    }

    fun info(tag: String, msg: String) {
        if (!Logs.isEnabled) return
        Logs.logger?.info(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!Logs.isEnabled) return
        // Warnings go to the logger's trace level, which LogcatLogger writes with Log.w.
        Logs.logger?.trace(tag, msg)
    }
}
