package app.rx;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The scheduler that network calls subscribe on, read as a field.
 */
public final class RxSchedulers {
    public static final Scheduler io = Schedulers.io();

    private RxSchedulers() {
    }
}
