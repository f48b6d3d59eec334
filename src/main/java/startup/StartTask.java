package startup;

import service.ServiceDelegate;

/**
 * One start request of a service, handed to its delegate.
 */
public class StartTask {

    private final ServiceDelegate delegate;

    public StartTask(ServiceDelegate delegate) {
        this.delegate = delegate;
    }

    public void run(int startId) {
        if (delegate != null) {
            delegate.onStart(startId);
        }
    }
}
