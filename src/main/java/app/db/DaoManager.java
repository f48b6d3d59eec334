/*
 * Opens the app database once through a lazily created singleton and offers save, unique lookup
 * and delete on greenDAO DAOs chosen by entity class. Each operation opens a fresh session from
 * the shared master and asks it for the DAO registered for the given class. Identity caching
 * therefore lasts only for that one call.
 */
package app.db;

import android.database.SQLException;

import androidx.annotation.NonNull;

import app.util.Logger;
import app.util.ViewUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO管理类
*/
class DaoManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DaoManager instance;

    /**
     * Replaced by every openDao call, so it only holds the session of the latest operation.
     */
    private static EqxiuDaoSession session;
    private static EqxiuDaoMaster master;

    private DaoManager() {
        try {
            // getWritableDb creates the tables on first open; when the schema version rises,
            // DevOpenHelper drops and recreates them.
            DatabaseOpenHelper helper = new EqxiuDaoMaster.DevOpenHelper(ViewUtils.getContext(), "eqxiu.db", null);
            master = new EqxiuDaoMaster(helper.getWritableDb());
        } catch (SQLException e) {
            Logger.error(e);
        }
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取DAO
     *
     * @param daoClazz DAO核心代码所处的实体类
     */
    @SuppressWarnings({"unchecked"})
    private AbstractDao openDao(Class<?> daoClazz) {
        // The class must be an entity class registered with the session, such as JsonBean, for
        // getDao to find a DAO.
        session = master.newSession();
        return session.getDao(daoClazz);
    }

    /**
     * 保存实体
     *
     * @param daoClazz DAO核心代码所处的实体类
     * @param entity  实体
     * @return 保存位置
     */
    public long saveEntity(@NonNull Class<?> daoClazz, Object entity) {
        if (entity == null) {
            return -1;
        }
        // insertOrReplace returns the row id of the stored entity; a null entity returns -1
        // without touching the database.
        return openDao(daoClazz).insertOrReplace(entity);
    }

    /**
     * 唯一结果查询
     *
     * @param daoClazz 实体的核心代码类
     * @param property  查询字段
     * @param value     查询值
     */
    public Object findUnique(@NonNull Class<?> daoClazz, Property property, Object value) {
        if (property == null) {
            return null;
        }
        QueryBuilder<?> qb = openDao(daoClazz).queryBuilder();
        qb.where(property.eq(value));
        // unique returns null when no row matches the property value.
        return qb.build().unique();
    }

    /**
     * 删除实体
     *
     * @param daoClazz DAO核心代码所处的实体类
     * @param entity  实体
     */
    public void deleteEntity(@NonNull Class<?> daoClazz, Object entity) {
        if (entity == null) {
            return;
        }
        openDao(daoClazz).deleteByKey(entity);
    }
}
