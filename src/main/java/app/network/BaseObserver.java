package app.network;

import app.util.ToastUtil;
import io.reactivex.rxjava3.core.Observer;

/**
 * Observer for backend calls. Each reply goes to onSuccess, which passes it on to onResponse, so
 * a subclass overrides whichever of the two it uses. A failed call (no connection, an HTTP error
 * such as 401 for a missing or expired token) is shown to the user as a toast; onComplete does not
 * run after it.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResponse(t);
    }

    public void onResponse(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showError("网络出错：" + e.getMessage());
    }
}
