/*
 * Keeps the latest agreement reply in the static TTApplication.agreement field.
 */
package v4;

import app.network.BaseObserver;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.AgreementResBean;

import io.reactivex.rxjava3.disposables.Disposable;
public class AgreementObserver extends BaseObserver<AgreementResBean> {
    public AgreementObserver(LoginActivity loginActivity) {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(AgreementResBean item) {
        // Any other code leaves whatever agreement was stored before, which may be none.
        if(item.getCode() == 200){
            TTApplication.agreement = item;
        }
    }

    @Override
    public void onComplete() {

    }
}
