package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Cling's control point (org.fourthline.cling.controlpoint.ControlPointImpl). There
 * is no network to search, so search() finds nothing beyond the devices already in the registry.
 * An action runs at once on the calling thread, and its callback hears the device's answer.
 */
public class ControlPointImpl implements ControlPoint {

    private final Registry registry;

    public ControlPointImpl(Registry registry) {
        this.registry = registry;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public void search() {
    }

    @Override
    public Future<?> execute(ActionCallback callback) {
        FutureTask<Void> task = new FutureTask<>(callback, null);
        task.run();
        return task;
    }
}
