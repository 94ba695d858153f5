/*
 * Calls getCartList through CacheRetrofitClient against a Backend started before each test and
 * stopped after it, once after a login and once without one. The request runs on RxSchedulers.io
 * and reports on the main thread, so each test idles until the observer or a toast shows that the
 * call finished.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.bean.ShopListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.rx.RxSchedulers;
import backend.Backend;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/** App calls through CacheRetrofitClient to the backend replacement: the saved token goes along. */
@RunWith(RobolectricTestRunner.class)
public class CacheRetrofitClientTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Records the cart response and completion so the tests can inspect them; onSubscribe keeps
     * nothing.
     */
    private static final class CartObserver extends BaseObserver<ShopListResponse> {
        ShopListResponse result;
        boolean done;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(ShopListResponse response) {
            result = response;
        }

        @Override
        public void onComplete() {
            done = true;
        }
    }

    private static CartObserver loadCart() {
        CartObserver observer = new CartObserver();
        CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class)
                .getCartList().subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    @Test
    public void theSavedTokenIsSentWithEveryCall() {
        // Logging in first gives the cart call a token the backend accepts.
        TestSupport.login("student", "123456");
        CartObserver observer = loadCart();
        // done is set in onComplete, so the wait ends only once the call has finished.
        TestSupport.idleUntil(() -> observer.done);
        assertTrue(observer.result.getSuccess());
    }

    @Test
    public void aRefusedCallReachesTheUserThroughTheErrorPath() {
        // No login here, so the call goes out without a token.
        CartObserver observer = loadCart();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // the backend answers 401 with its {code, msg}, and the msg is shown
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // onSuccess never ran, so result stays null.
        assertEquals(null, observer.result);
    }
}
