/*
 * Receives an OAuth token from a LiveData stream, saves it as the user session, then broadcasts a
 * successful wechat login event on the "login_tag" bus channel.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import app.util.CommonUtils;

public final class LoginTokenObserver implements Observer {

    /**
     * Shared single instance; the class holds no state.
     */
    public static final LoginTokenObserver INSTANCE = new LoginTokenObserver();

    @Override
    public final void onChanged(Object t) {
        OauthToken oauth = (OauthToken) t;
        // Saved before the post, so listeners of the event find the session already stored.
        CommonUtils.saveUserSession(oauth);
        LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
    }

}
