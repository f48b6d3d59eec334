/*
 * Logging contract with trace, debug, info and error levels, each taking a tag; error also takes a
 * Throwable.
 */
package app.logging;

public interface Logger {

    void trace(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg, Throwable error);

    void info(String tag, String msg);

}
