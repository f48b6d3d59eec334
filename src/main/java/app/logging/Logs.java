/*
 * Holds a static logger, a LogcatLogger by default, and an enabled flag that starts false, both
 * read through the single INSTANCE.
 */
package app.logging;

public final class Logs {

    public static final Logs INSTANCE = new Logs();

    private static boolean enabled;
    private static Logger logger = new LogcatLogger();

    private Logs() {
    }

    public final Logger getLogger() {
        return logger;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
