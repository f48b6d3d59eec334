/*
 * Hook that is called with a start id when a service starts running.
 */
package startup;

/**
 * Service开始运行的监听
 */

public interface Starter {
    void start(int startId);
}
