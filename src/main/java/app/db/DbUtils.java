package app.db;

import androidx.annotation.NonNull;

import org.greenrobot.greendao.Property;

/**
 * Static entry points over the DaoManager singleton. daoClazz selects which registered DAO handles
 * the call.
 */
public final class DbUtils {

    /**
     * 保存实体
     *
     * @param daoClazz 实体的核心代码类
     * @param entity  实体
     * @return 保存位置
     */
    @SuppressWarnings({"unchecked"})
    public static long saveEntity(@NonNull Class<?> daoClazz, Object entity) {
        // Returns -1 for a null entity, otherwise the result of insertOrReplace.
        return DaoManager.getInstance().saveEntity(daoClazz, entity);
    }

    /**
     * 唯一结果查询
     *
     * @param daoClazz 实体的核心代码类
     * @param property  查询字段
     * @param value     查询值
     */
    @SuppressWarnings({"unchecked"})
    public static Object findUnique(@NonNull Class<?> daoClazz, Property property, Object value) {
        // Returns null when property is null or no row matches.
        return DaoManager.getInstance().findUnique(daoClazz, property, value);
    }

    /**
     * 删除实体
     *
     * @param daoClazz 实体的核心代码类
     * @param entity  实体
     */
    public static void deleteEntity(@NonNull Class<?> daoClazz, Object entity) {
        DaoManager.getInstance().deleteEntity(daoClazz, entity);
    }

}
