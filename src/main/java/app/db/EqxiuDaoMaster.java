/*
 * Defines schema version 5 with one table, created and dropped through JsonBeanDao, and opens
 * sessions over a given database. The master registers JsonBeanDao's config when it is built, and
 * each session clones that config with its own identity scope. OpenHelper creates the tables when
 * the database file is new. DevOpenHelper handles an upgrade by dropping every table and
 * recreating it, so stored rows are lost.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class EqxiuDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it makes an existing database go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        JsonBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        JsonBeanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a newly created database.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table absent from the old schema does not abort the upgrade
            // before onCreate recreates everything.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public EqxiuDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(JsonBeanDao.class);
    }

    @Override
    public EqxiuDaoSession newSession() {
        // Session identity scope means entities loaded through one session are cached only within
        // that session.
        return new EqxiuDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public EqxiuDaoSession newSession(IdentityScopeType type) {
        return new EqxiuDaoSession(db, type, daoConfigMap);
    }

}
