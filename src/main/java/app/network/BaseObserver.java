package app.network;

import app.util.ToastUtil;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observer;
import retrofit2.HttpException;

/**
 * Observer for backend calls. Each reply goes to onSuccess, which passes it on to onResponse, so
 * a subclass overrides whichever of the two it uses. A failed call (no connection, an HTTP error
 * such as 401 for a missing or expired token) is shown to the user as a toast, with the server's msg
 * when it answered one; onComplete does not run after it.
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
        // An HTTP error whose body is the app's usual {code, msg} answer shows that msg.
        String msg = null;
        if (e instanceof HttpException) {
            try {
                msg = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ResponseBean.class).getMsg();
            } catch (Exception notTheAppsAnswer) {
                // not JSON, or no body: the status alone is shown
            }
        }
        ToastUtil.showError(msg != null ? msg : "网络出错：" + e.getMessage());
    }
}
