package math.progression

/**
 * Adds a suppressed exception to a cause through Throwable.addSuppressed when the platform has it
 * (found by reflection); otherwise the suppressed exception is dropped.
 */
internal open class ThrowableBase {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (ignored: Exception) {
        }
    }
}
