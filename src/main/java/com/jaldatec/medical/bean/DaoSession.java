/*
 * Holds the single UserInforDao of one session, built from the DaoMaster's config with the
 * requested identity scope and registered so the session's generic calls on UserInfor route to it.
 */
package com.jaldatec.medical.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final UserInforDao userInforDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone gives this session its own identity scope instead of sharing cached entities
        // with other sessions made from the same map.
        DaoConfig userInforDaoConfig = daoConfigMap.get(UserInforDao.class).clone();
        userInforDaoConfig.initIdentityScope(type);
        userInforDao = new UserInforDao(userInforDaoConfig, this);
        registerDao(UserInfor.class, userInforDao);
    }

    public UserInforDao getUserInforDao() {
        return userInforDao;
    }
}
