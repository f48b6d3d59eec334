/*
 * On every start call, runs a fresh StartTask built from the stored delegate with that start id.
 */
package startup;

import service.ServiceDelegate;

/**
 * Service开始回调
 */
public class ServiceStarter implements Starter {
    private ServiceDelegate delegate;

    public ServiceStarter(ServiceDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void start(int startId) {
        new StartTask(delegate).run(startId);
    }
}
