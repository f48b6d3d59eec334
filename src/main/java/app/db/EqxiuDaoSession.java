/*
 * Builds a session that holds its own JsonBeanDao. It uses a clone of the master's config so that
 * the identity scope set here stays private to this session.
 */
package app.db;

import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class EqxiuDaoSession extends AbstractDaoSession {

    private final DaoConfig jsonBeanDaoConfig;

    private final JsonBeanDao jsonBeanDao;

    public EqxiuDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        jsonBeanDaoConfig = daoConfigMap.get(JsonBeanDao.class).clone();
        jsonBeanDaoConfig.initIdentityScope(type);

        jsonBeanDao = new JsonBeanDao(jsonBeanDaoConfig, this);

        // Keys the DAO by entity class, which is what a later getDao(JsonBean.class) looks up.
        registerDao(JsonBean.class, jsonBeanDao);
    }

}
