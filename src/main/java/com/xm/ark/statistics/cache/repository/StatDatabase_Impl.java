/*
 * Room's concrete StatDatabase: it builds the SQLite open helper, creates and checks the one
 * table, and lazily creates the DAO. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates tables on a new file, drops them on destructive migration, and compares the live schema
 * against the expected Stat table. onOpen stores the opened database and starts the invalidation
 * tracker before registered callbacks run. The DAO is built on first request and then reused for
 * the life of this database object.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatDatabase_Impl extends StatDatabase {
    /**
     * Written once under the lock in getStatDao; volatile so readers outside the lock see the
     * finished object.
     */
    private volatile StatDao statDao;

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so a call from the main thread is rejected before
        // anything is touched.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction so it is committed only if it completes;
            // endTransaction in finally releases the transaction even when execSQL throws.
            super.beginTransaction();
            _db.execSQL(StringDecoder.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a query is run and its cursor closed at once, and the
            // last statement runs only when no enclosing transaction is still open on this
            // connection.
            _db.query(StringDecoder.decode("")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            for (int i = 0, degree = 2; i < 1 * degree + 2 * degree; i++) {
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and the tracker watches only
        // the table name passed last.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        InvalidationTracker tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tracker;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the version declared on StatDatabase. The two strings after
        // the delegate are the identity hash and legacy hash that RoomOpenHelper compares with the
        // ones stored in the database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Called by RoomOpenHelper on a newly created database file; the four statements
                // run in the order shown.
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));

                for (int i = 0, repeat = 6; i < -2 * repeat + 4 + 3 * repeat; i++) {
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The table is dropped first and only then are registered callbacks told of the
                // destructive migration, so they see the emptied database.
                _db.execSQL(StringDecoder.decode(""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
                if (0 > Math.floorDiv(3 * 4, 10)) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be assigned before internalInitInvalidationTracker and the
                // registered onOpen callbacks run, since they work through the open connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }

                for (int i2 = 0, modulus = 4; i2 < modulus * 5 - 9 * modulus + 12; i2++) {
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected TableInfo holds seven columns, as many as Stat has fields. The
                // not-null primary key comes first, then three nullable and three not-null
                // columns, the same pattern as Stat's int id, three String fields and three
                // primitive fields.
                final HashMap<String, TableInfo.Column> _columnsTableStatEvent = new HashMap<String, TableInfo.Column>(7);
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableStatEvent = new HashSet<TableInfo.ForeignKey>(0);
                // One unique index is expected, matching the unique session_id index declared on
                // Stat.
                final HashSet<TableInfo.Index> _indicesTableStatEvent = new HashSet<TableInfo.Index>(1);
                _indicesTableStatEvent.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode("")
                )));
                final TableInfo _infoTableStatEvent = new TableInfo(StringDecoder.decode(""), _columnsTableStatEvent, _foreignKeysTableStatEvent, _indicesTableStatEvent);
                // The real table layout is read from the open database; any difference in columns,
                // foreign keys or indices from the expected layout fails validation.
                final TableInfo _existingTableStatEvent = TableInfo.read(_db, StringDecoder.decode(""));
                if (!_infoTableStatEvent.equals(_existingTableStatEvent)) {
                    // The failure message joins the expected and found TableInfo, so the mismatch
                    // shows in the error RoomOpenHelper raises.
                    RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTableStatEvent + StringDecoder.decode("") + _existingTableStatEvent);
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return validationResult;
                }
                RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(true, null);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return validationResult;
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        // The file name comes from the configuration, that is, the name StatDatabaseProvider
        // passed to Room.databaseBuilder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The configured factory supplies the concrete helper; the callback above is what ties the
        // delegate into it.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return _helper;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so the list is empty.
        List<Migration> _autoMigrationList = Arrays.asList();
        if (0 > Math.floorDiv(3 * 4, 10)) {
            System.out.println("no, I am going to eat launch");
        }

        return _autoMigrationList;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return _autoMigrationSpecsSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The type converters StatDao requires are whatever StatDaoImpl.emptyClasses() returns.
        _typeConvertersMap.put(StatDao.class, StatDaoImpl.emptyClasses());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return _typeConvertersMap;
    }

    @Override
    public StatDao getStatDao() {
        // The fast path returns the cached DAO without locking. Otherwise the lock on this
        // database is taken and the field rechecked, so two threads arriving together still create
        // only one StatDaoImpl.
        if (statDao != null) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return statDao;
        } else {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return statDao;
            }
        }
    }
}
