/*
 * Checks that a login stores the session in the preferences and in the local database, and that
 * search history rows can be matched, limited and cleared. A second login replaces the first
 * user's row and token instead of adding to them. Each test starts its own Backend through
 * TestSupport and stops it afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.greendao.dao.SearchHistoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.entity.SearchHistory;
import app.entity.UserEntity;
import app.prefs.SpUtils;
import backend.Backend;

/** The local session and search history, stored in ttCloud.db and the preferences. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void savedSessionIsReadBackAndALaterLoginReplacesIt() {
        OauthToken student = TestSupport.login("student", "123456");
        // The token is expected under the Blade-Auth key. The empty default makes a missing token
        // fail the comparison instead of throwing.
        assertEquals(student.getAccess_token(), SpUtils.getInstance().preferences.getString("Blade-Auth", ""));
        UserEntity user = TTApplication.daoSession.userEntityDao.queryBuilder().unique();
        assertEquals("13800000001", user.phone);
        // The entity keeps the id as a number while the token carries it as a string, so the two
        // are compared through String.valueOf.
        assertEquals(student.getUser_id(), String.valueOf(user.id));

        OauthToken teacher = TestSupport.login("teacher", "123456");
        // A count of 1 shows that the second login replaced the stored user row rather than adding
        // another one.
        assertEquals(1, TTApplication.daoSession.userEntityDao.count());
        assertEquals("13800000002", TTApplication.daoSession.userEntityDao.queryBuilder().unique().phone);
        assertEquals(teacher.getAccess_token(), SpUtils.getInstance().preferences.getString("Blade-Auth", ""));
        // The session lives in a database file named ttCloud.db under the application's database
        // path.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("ttCloud.db").exists());
    }

    @Test
    public void searchHistoryIsFoundByContentAndCleared() {
        SearchHistoryDao dao = TTApplication.daoSession.searchHistoryDao;
        for (String word : new String[]{"电工", "安全", "焊接"}) {
            SearchHistory history = new SearchHistory();
            history.content = word;
            dao.insert(history);
        }
        // eq is an exact match on content: "安全" finds its one row, while its one-character prefix
        // "安" finds none.
        assertEquals(1, dao.queryBuilder().where(SearchHistoryDao.Properties.Content.eq("安全")).list().size());
        assertEquals(0, dao.queryBuilder().where(SearchHistoryDao.Properties.Content.eq("安")).list().size());
        // Three rows were inserted, so limit(2) shows the cap is applied.
        assertEquals(2, dao.queryBuilder().limit(2).list().size());
        dao.deleteAll();
        assertEquals(0, dao.count());
    }
}
