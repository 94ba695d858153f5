package app.util;

import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.OauthToken;

import app.entity.UserEntity;
import app.prefs.SpUtils;

/**
 * Storage of the signed-in session.
 */
public class CommonUtils {

    /**
     * Stores a sign-in: the access token under "Blade-Auth" (sent with the requests) and "token",
     * the user id under "userId", and the user as the only row of the user table (keyed by the
     * numeric user id).
     */
    public static void saveUserSession(OauthToken token) {
        SpUtils.getInstance().preferences.edit()
                .putString("Blade-Auth", token.getAccess_token())
                .putString("token", token.getAccess_token())
                .putString("userId", token.getUser_id())
                .apply();

        UserEntity user = new UserEntity();
        // The row is keyed by the server's user id, which callers send back as "id".
        user.id = Long.valueOf(token.getUser_id());
        user.user_id = token.getUser_id();
        user.name = token.getName();
        user.user_name = token.getUser_name();
        user.nick_name = token.getNick_name();
        user.avatar = token.getAvatar();
        user.role_name = token.getRole_name();
        user.account = token.getAccount();
        user.phone = token.getPhone();
        user.realName = token.getReal_name();
        user.roleId = token.getRole_id();
        user.deptId = token.getDept_id();
        user.tenantId = token.getTenant_id();
        if (token.getUser_type() != null) {
            user.user_type = token.getUser_type();
        }
        TTApplication.daoSession.userEntityDao.deleteAll();
        TTApplication.daoSession.userEntityDao.insert(user);
    }
}
