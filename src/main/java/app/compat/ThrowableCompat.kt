/*
 * Records a suppressed exception through the platform Throwable.addSuppressed when the Android SDK
 * level is 19 or higher, and through the ThrowableBase implementation otherwise.
 */
package app.compat

import math.progression.ThrowableBase

internal open class ThrowableCompat : ThrowableBase() {
    // Reads Build.VERSION.SDK_INT reflectively; null when it is unavailable or not positive
    private object BuildVersion {
        @JvmField
        val SDK_INT: Int? =
            try {
                val sdk = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
                (sdk as? Int)?.takeIf { it > 0 }
            } catch (ignored: Throwable) {
                null
            }
    }

    private fun isSdkAtLeast(version: Int): Boolean {
        // A null level counts as new enough, so off Android, or when the field cannot be read, the
        // platform method is used; level 18 takes the base path.
        return BuildVersion.SDK_INT == null || BuildVersion.SDK_INT >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
