/*
 * Base for RxJava fused queue subscriptions that inherit AtomicInteger as shared state; offer is
 * final and always throws, so subclasses cannot accept offered items.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.operators.QueueSubscription;
import org.reactivestreams.Subscription;

public abstract class NonOfferingAtomicSubscriber<T> extends AtomicInteger implements QueueSubscription<T>, Subscription {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
