package service;

/**
 * The work a service does for each start request.
 */
public interface ServiceDelegate {

    void onStart(int startId);
}
