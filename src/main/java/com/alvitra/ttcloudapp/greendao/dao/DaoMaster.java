/*
 * Defines the app's SQLite schema at version 1 and hands out DaoSession objects over it. The
 * constructor registers the two DAO classes, and newSession passes their configs on to each
 * session. createAllTables and dropAllTables build and remove both the USER and search_history
 * tables, the latter through SearchHistoryDao's own statements. The nested helpers open the
 * database file: OpenHelper creates the tables on first open, and DevOpenHelper rebuilds them on
 * every version change, which discards all stored rows.
 */
package com.alvitra.ttcloudapp.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database (schema version 1): creates its tables and opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master base class and the open helper; raising it makes
     * DatabaseOpenHelper call onUpgrade, which under DevOpenHelper wipes both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables USER and search_history. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing; onCreate passes false because the file is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing comments give each column's index, which must match the order in which the
        // USER DAO binds and reads columns, so columns can only be added at matching positions;
        // NOT NULL columns must get a value on every insert.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"NAME\" TEXT," + // 2: name
                "\"USER_NAME\" TEXT," + // 3: user_name
                "\"NICK_NAME\" TEXT," + // 4: nick_name
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"ROLE_NAME\" TEXT," + // 6: role_name
                "\"AGE\" INTEGER NOT NULL ," + // 7: age
                "\"ACCOUNT\" TEXT," + // 8: account
                "\"ADDRESS\" TEXT," + // 9: address
                "\"ATTACHMENT\" TEXT," + // 10: attachment
                "\"BIRTHDAY\" TEXT," + // 11: birthday
                "\"CODE\" TEXT," + // 12: code
                "\"CREATE_DEPT\" INTEGER NOT NULL ," + // 13: createDept
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"CREATE_USER\" INTEGER NOT NULL ," + // 15: createUser
                "\"DEPT_ID\" TEXT," + // 16: deptId
                "\"DINGDING\" TEXT," + // 17: dingding
                "\"EDUCATION\" TEXT," + // 18: education
                "\"EMAIL\" TEXT," + // 19: email
                "\"ENROL_TIME\" TEXT," + // 20: enrolTime
                "\"GRADUATE_TIME\" TEXT," + // 21: graduateTime
                "\"GRADUATED_FROM\" TEXT," + // 22: graduatedFrom
                "\"ID_PHOTO\" TEXT," + // 23: idPhoto
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 24: isDeleted
                "\"IS_DISABLE\" INTEGER NOT NULL ," + // 25: isDisable
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 26: isRecommend
                "\"JOB_TITLE\" TEXT," + // 27: jobTitle
                "\"NOW_STATUS\" INTEGER NOT NULL ," + // 28: nowStatus
                "\"PASSWORD\" TEXT," + // 29: password
                "\"PHONE\" TEXT," + // 30: phone
                "\"POST_ID\" TEXT," + // 31: postId
                "\"PROFESSION\" TEXT," + // 32: profession
                "\"REAL_NAME\" TEXT," + // 33: realName
                "\"RECOMMEND_IMAGE\" TEXT," + // 34: recommendImage
                "\"RESUME\" TEXT," + // 35: resume
                "\"ROLE_ID\" TEXT," + // 36: roleId
                "\"SEX\" INTEGER NOT NULL ," + // 37: sex
                "\"SEX_NAME\" TEXT," + // 38: sexName
                "\"SORT\" INTEGER NOT NULL ," + // 39: sort
                "\"STATUS\" INTEGER NOT NULL ," + // 40: status
                "\"TENANT_ID\" TEXT," + // 41: tenantId
                "\"UNIT_ID\" TEXT," + // 42: unitId
                "\"UPDATE_TIME\" TEXT," + // 43: updateTime
                "\"UPDATE_USER\" INTEGER NOT NULL ," + // 44: updateUser
                "\"URGENT_PERSON\" TEXT," + // 45: urgentPerson
                "\"URGENT_PHONE\" TEXT," + // 46: urgentPhone
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 47: user_type
                "\"WECHAT\" TEXT);"); // 48: wechat
        // Uses the same ifNotExists choice, so one call sets up both tables.
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops the tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
        SearchHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds one DaoConfig per class in daoConfigMap; DaoSession looks both up by
        // class and cannot build a DAO for a class left out here.
        registerDaoClass(UserDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default scope is IdentityScopeType.Session: within one session, loading the same key
        // gives back the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope; IdentityScopeType.None, for example, makes each load build a
        // new object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version given here is compared with the one stored in the file to choose between
            // onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE TABLE is enough because no table exists yet in a new file.
            createAllTables(db, false);
        }
    }

    /**
     * Opens the database, dropping and recreating all tables when the schema version changes.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so the drop succeeds even for a table that was never created; every
            // row of both tables is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
