package org.selvero.jmessageapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.selvero.jmessageapp.db.dao.PayamDao;
import org.selvero.jmessageapp.db.dao.PayamDao_Impl;

/**
 * The PayamDatabase that Room.databaseBuilder instantiates by name: schema version 1 with the one
 * table Payam. It creates that table on a new file, checks an existing file against it, and hands
 * out one PayamDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PayamDatabase_Impl extends PayamDatabase {
  public volatile PayamDao _payamDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version, 1, is what the file's user_version must be; the two hashes below
    // are what room_master_table may hold for this schema (the current one, then the legacy one).
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs when the file has no version yet (user_version 0). The hash row written here is what
        // every later open compares with this schema's hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Payam` (`payamID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ydate` INTEGER, `title` TEXT, `content` TEXT, `clear_content` TEXT, `name` TEXT, `bdate` TEXT, `gdate` TEXT, `lang` TEXT, `recipient` TEXT, `pdate` TEXT, `favourite` INTEGER, `deleted` INTEGER, `last_update` INTEGER, `has_unknown_date` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a5af596aefe1230bcb9c40d20dc3a83')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used by destructive migration only; the callbacks hear of it after the drop.
        db.execSQL("DROP TABLE IF EXISTS `Payam`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database must be set, and the invalidation tracker's triggers installed, before
        // any DAO query or LiveData runs against it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Runs after a migration and on a prebuilt file: one whose version is still 0, or one with
        // no room_master_table. The table found must have these 15 columns with the same type
        // affinity, NOT NULL flag and primary key position; column order does not count.
        final HashMap<String, TableInfo.Column> _columnsPayam = new HashMap<String, TableInfo.Column>(15);
        _columnsPayam.put("payamID", new TableInfo.Column("payamID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("ydate", new TableInfo.Column("ydate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("clear_content", new TableInfo.Column("clear_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("bdate", new TableInfo.Column("bdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("gdate", new TableInfo.Column("gdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("pdate", new TableInfo.Column("pdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("favourite", new TableInfo.Column("favourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("last_update", new TableInfo.Column("last_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayam.put("has_unknown_date", new TableInfo.Column("has_unknown_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayam = new TableInfo("Payam", _columnsPayam, _foreignKeysPayam, _indicesPayam);
        final TableInfo _existingPayam = TableInfo.read(db, "Payam");
        if (!_infoPayam.equals(_existingPayam)) {
          return new RoomOpenHelper.ValidationResult(false, "Payam(org.selvero.jmessageapp.db.model.Payam).\n"
                  + " Expected:\n" + _infoPayam + "\n"
                  + " Found:\n" + _existingPayam);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3a5af596aefe1230bcb9c40d20dc3a83", "776224f89ad38b025ffb1a59c984f426");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views: only writes to Payam itself invalidate the LiveData
    // queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Payam");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The delete is one transaction; the checkpoint and VACUUM after it
    // hand the freed pages back, VACUUM only when no outer transaction is open.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Payam`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // PayamDao_Impl calls DateConverter's static methods, so no converter instance is required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PayamDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Version 1 has nothing to migrate from.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PayamDao payamDao() {
    // Double-checked: the volatile field is read without the lock once set, and the lock makes
    // sure only one PayamDao_Impl is ever built.
    if (_payamDao != null) {
      return _payamDao;
    } else {
      synchronized(this) {
        if(_payamDao == null) {
          _payamDao = new PayamDao_Impl(this);
        }
        return _payamDao;
      }
    }
  }
}
