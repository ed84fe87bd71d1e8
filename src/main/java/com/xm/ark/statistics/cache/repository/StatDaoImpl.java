/*
 * Stores Stat rows through Room and reads them back; every SQL string is produced at run time by
 * StringDecoder.decode. The constructor builds one insertion adapter and two shared statements
 * over the same RoomDatabase, which insert, clear and resetUploadEnabled reuse. markUploaded and
 * markUploadEnabled instead compile a new statement on each call, sized to the list they receive.
 * Each write sits between beginTransaction and endTransaction and commits only once
 * setTransactionSuccessful has run. Each read closes its cursor and releases its pooled query on
 * both the normal and the exception path.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StatDaoImpl implements StatDao {
    /**
     * The database every statement, cursor and transaction in this class goes through; shared by
     * all methods.
     */
    private final RoomDatabase __db;

    /**
     * Holds one compiled insert statement that is reused across calls to insert.
     */
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

    /**
     * Shared statement used only by clear; acquire and release must always come in pairs so the
     * compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Shared statement used only by resetUploadEnabled, with the same acquire/release pairing as
     * the clear statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetUploadEnabled;

    public StatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            public String createQuery() {
                // The insert SQL comes from StringDecoder.decode; bind below assumes its parameter
                // order.
                final String _query = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Stat value) {
                // Slots 1 to 7 follow the Stat fields in order (id, sessionId, eventName, content,
                // statCacheTime, uploadEnable, uploadSuccess), so they must line up with the
                // placeholders in the decoded insert SQL.
                statement.bindLong(1, value.id);
                // A null string field is bound as SQL NULL, because bindString is not given null
                // here.
                if (value.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                statement.bindLong(5, value.statCacheTime);
                final int _tmp;
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false;
                // loadPendingStats reads any nonzero value back as true.
                _tmp = value.uploadEnable ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.uploadSuccess ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return _query;
            }
        };
        this.__preparedStmtOfResetUploadEnabled = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return _query;
            }
        };
    }

    @Override
    public void insert(Stat stat) {
        // Room's guard that stops this blocking call from running inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the row back.
            __insertionAdapterOfStat.insert(stat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            for (int i = 0; i < 10; i++) {}
        }
    }

    @Override
    public int countNotUploaded() {
        StringDecoder.decode("");
        // The statement takes no arguments (acquire size 0), so the decoded SQL must have no
        // placeholders.
        final String _sql = StringDecoder.decode("");
        int _result = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // No copy of the cursor is made and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first column of the first row is read; an empty result leaves the count at
            // 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
        } catch (Throwable e) {
            // Cleanup is repeated here and after the try, so the cursor and the pooled query are
            // freed whether or not reading fails.
            _cursor.close();
            _statement.release();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        _cursor.close();
        _statement.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return _result;
    }

    @Override
    public List<Stat> loadPendingStats() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<Stat> _result;
        try {
            // getColumnIndexOrThrow fails fast if the decoded query's result is missing any of the
            // seven expected columns, before any row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // The list is presized to the row count; an empty result returns an empty list, not
            // null.
            _result = new ArrayList<Stat>(_cursor.getCount());
            // moveToNext from the initial position visits every row once, starting at the first.
            while(_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.sessionId = null;
                } else {
                    _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.eventName = null;
                } else {
                    _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
                // Any nonzero stored value becomes true, for example 1 or 2 map to true and 0 maps
                // to false.
                _item.uploadEnable = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _item.uploadSuccess = _tmp_1 != 0;
                _result.add(_item);
            }
        } catch (Throwable e) {
            _cursor.close();
            _statement.release();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        _cursor.close();
        _statement.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return _result;
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction so that both exit paths below can hand it back with
        // release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // The number of affected rows is ignored; callers get no count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            // Ending without setTransactionSuccessful rolls back the update before the error is
            // rethrown.
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfClear.release(_stmt);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void markUploaded(List<String> sessionIds) {
        __db.assertNotSuspendingTransaction();
        // Builds the SQL as decoded prefix, then one placeholder per id, then decoded suffix; for
        // three ids, appendPlaceholders adds "?,?,?". An empty list adds no placeholders.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count depends on the list size, so a
        // shared statement cannot be reused.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameters are 1-based; for ["a", null, "b"] slot 1 gets "a", slot 2 gets NULL
        // and slot 3 gets "b".
        int _argIndex = 1;
        for (String _item : sessionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // The compiled statement is not closed here on either path.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        __db.endTransaction();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void markUploadEnabled(List<String> sessionIds) {
        __db.assertNotSuspendingTransaction();
        // Same construction as markUploaded: decoded prefix, one placeholder per id, decoded
        // suffix, with each id bound in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : sessionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // Runs inside a transaction so a failure leaves no partial update; the exception is
            // rethrown after endTransaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw e;
        }
        __db.endTransaction();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void resetUploadEnabled() {
        __db.assertNotSuspendingTransaction();
        // Reuses the shared compiled statement and releases it on both the success and failure
        // paths.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploadEnabled.acquire();
        __db.beginTransaction();
        try {
            // Takes no bound arguments, so it affects whatever rows the decoded SQL selects,
            // independent of any caller input.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfResetUploadEnabled.release(_stmt);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfResetUploadEnabled.release(_stmt);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Tells Room this DAO needs no type converters; the list is always empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        final List<Class<?>> _converters = Collections.emptyList();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return _converters;
    }
}
