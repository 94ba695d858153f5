/*
 * Builds the USER and search_history DAOs for one session, each from its own copy of the master's
 * config, and registers them by entity class so the session's generic calls reach the right DAO.
 */
package com.alvitra.ttcloudapp.greendao.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.entity.SearchHistory;
import app.entity.UserEntity;

/**
 * One session on the database, holding one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    public final UserDao userEntityDao;
    public final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone gives this session its own identity scope, so cached entities are not shared
        // with other sessions; get yields null for a class DaoMaster did not register, and clone
        // then fails.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        DaoConfig searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        userEntityDao = new UserDao(userDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        registerDao(UserEntity.class, userEntityDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
}
