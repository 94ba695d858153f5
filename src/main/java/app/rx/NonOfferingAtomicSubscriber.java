package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import queue.QueueSubscription;

public abstract class NonOfferingAtomicSubscriber<T> extends AtomicInteger implements QueueSubscription, reactive.Subscription {

    private static final long serialVersionUID = -6671519529404341862L;

    /**
     * offer always throws, so values must never be pushed through the queue interface.
     */
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
