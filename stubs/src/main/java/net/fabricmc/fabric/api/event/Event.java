// Stand-in for Fabric API's Event: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * A callback list: {@link #register} adds a listener, {@link #invoker()} calls every listener in
 * registration order (how results combine is up to the invoker the event was made with).
 */
public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** Makes an event whose invoker is built over the live listener list. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    /**
     * Unlike Fabric's Event, no phase-ordered registration exists here.
     */
    public void register(T listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        listeners.add(listener);
    }

    /** Calls every registered listener. */
    public T invoker() {
        return invoker;
    }
}
