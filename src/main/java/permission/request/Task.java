/*
 * Declares a single no-argument callback, execute(), that returns nothing.
 */
package permission.request;

public interface Task {
    /**
     * Execute.
     */
    void execute();
}
