/*
 * Reads and writes the roeAuthTable rows, each holding a contract id, an optional expiry date
 * string and a checked flag stored as 1 or 0. The update and delete statements go through write,
 * which takes a statement cached in a SharedSQLiteStatement, binds its values, runs it in a
 * transaction and hands it back. Reads acquire a pooled RoomSQLiteQuery, turn each cursor row into
 * an entity with read and release the query. Every method but updateRoeAuthTable takes a
 * Continuation and suspends: upsert runs inside RoomDatabaseKt.withTransaction, and the rest hand
 * a Callable to CoroutinesRoom.execute.
 */
package com.jalnefen.suzukiconnect.global.jp.data.db.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's generated implementation of RoeAuthExpiryDao, written out by hand as the annotation
 * processor would write it: each query of the interface with its values bound as parameters; the
 * suspending ones run on Room's executors (room-ktx).
 */
public final class RoeAuthExpiryDao_Impl implements RoeAuthExpiryDao {
    private final RoomDatabase __db;
    /**
     * Its INSERT OR IGNORE skips a row that conflicts with a table constraint instead of replacing
     * the stored one, so the stored date and flag stay as they were.
     */
    private final EntityInsertionAdapter<RoeAuthExpiryEntity> __insertionAdapterOfRoeAuthExpiryEntity;
    /**
     * Each shared statement compiles its SQL once and hands back the same compiled statement while
     * no other call holds it; write acquires and releases them.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateRoeAuthTable;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRoeAuthIsCheckedStatus;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RoeAuthExpiryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoeAuthExpiryEntity = new EntityInsertionAdapter<RoeAuthExpiryEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `roeAuthTable` (`contractId`,`expiryDate`,`isChecked`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RoeAuthExpiryEntity entity) {
                // The indexes follow the column list in createQuery: contractId 1, expiryDate 2,
                // isChecked 3. True is stored as 1 and false as 0, and read turns these back into
                // a boolean.
                statement.bindLong(1, entity.getContractId());
                if (entity.getExpiryDate() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getExpiryDate());
                statement.bindLong(3, entity.isChecked() ? 1 : 0);
            }
        };
        // Parameters run expiryDate, isChecked, contractId, the order updateRoeAuthTable binds
        // them in.
        this.__preparedStmtOfUpdateRoeAuthTable = statement(__db, "UPDATE roeAuthTable SET expiryDate = ?, isChecked = ? WHERE contractId = ?");
        this.__preparedStmtOfDeleteById = statement(__db, "DELETE FROM roeAuthTable WHERE contractId = ?");
        // Here isChecked comes first and contractId second, matching the method's own parameter
        // order.
        this.__preparedStmtOfUpdateRoeAuthIsCheckedStatus = statement(__db, "update  roeAuthTable set isChecked =? WHERE contractId = ?");
        this.__preparedStmtOfDeleteAll = statement(__db, "DELETE FROM roeAuthTable");
    }

    private static SharedSQLiteStatement statement(RoomDatabase db, String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    /** Runs a shared statement in a transaction with its values bound by [bind]; returns the rows it changed. */
    private int write(SharedSQLiteStatement shared, java.util.function.Consumer<SupportSQLiteStatement> bind) {
        SupportSQLiteStatement stmt = shared.acquire();
        bind.accept(stmt);
        try {
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows changed; a contractId with no row
                // gives 0, not an error, so updating or deleting a missing record passes without
                // notice.
                int changed = stmt.executeUpdateDelete();
                // Marking success before endTransaction is what commits; if executeUpdateDelete
                // throws, this line is skipped and endTransaction rolls the change back.
                __db.setTransactionSuccessful();
                return changed;
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the statement back even when the update throws,
            // so the next call can reuse it.
            shared.release(stmt);
        }
    }

    @Override
    public Object insert(RoeAuthExpiryEntity roeAuth, Continuation<? super Long> $completion) {
        // The true flag marks the block as transactional for CoroutinesRoom.execute; the explicit
        // begin and end below still wrap the insert.
        return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
            __db.beginTransaction();
            try {
                // The new row's id comes back, or -1 when INSERT OR IGNORE skipped the row.
                long id = __insertionAdapterOfRoeAuthExpiryEntity.insertAndReturnId(roeAuth);
                __db.setTransactionSuccessful();
                return id;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public void updateRoeAuthTable(int contractId, String expiryDate, boolean isChecked) {
        // This method blocks the calling thread; Room checks here that it is not called from
        // inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        write(__preparedStmtOfUpdateRoeAuthTable, stmt -> {
            if (expiryDate == null) stmt.bindNull(1);
            else stmt.bindString(1, expiryDate);
            stmt.bindLong(2, isChecked ? 1 : 0);
            stmt.bindLong(3, contractId);
        });
    }

    @Override
    public Object upsert(RoeAuthExpiryEntity roeAuth, Continuation<? super Unit> $completion) {
        // The interface's default upsert body runs inside withTransaction, so every DAO call it
        // makes commits together or rolls back together.
        return RoomDatabaseKt.withTransaction(__db, cont -> RoeAuthExpiryDao.DefaultImpls.upsert(this, roeAuth, cont), $completion);
    }

    @Override
    public Object deleteById(int contractId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            write(__preparedStmtOfDeleteById, stmt -> stmt.bindLong(1, contractId));
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object getRoeAuthData(Continuation<? super List<RoeAuthExpiryEntity>> $completion) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM roeAuthTable ORDER BY contractId", 0);
        // The false flag runs the query outside a transaction; the cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), (Callable<List<RoeAuthExpiryEntity>>) () -> {
            List<RoeAuthExpiryEntity> result = new ArrayList<>();
            // Rows arrive ordered by contractId, and an empty table gives an empty list.
            try (Cursor cursor = DBUtil.query(__db, statement, false, null)) {
                while (cursor.moveToNext()) result.add(read(cursor));
            } finally {
                // The query is acquired once per call, so it is released once here, even when
                // reading a row throws.
                statement.release();
            }
            return result;
        }, $completion);
    }

    @Override
    public Object getRoeAuthExpiryData(int contractId, Continuation<? super RoeAuthExpiryEntity> $completion) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM roeAuthTable where contractId = ?", 1);
        statement.bindLong(1, contractId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), (Callable<RoeAuthExpiryEntity>) () -> {
            try (Cursor cursor = DBUtil.query(__db, statement, false, null)) {
                // Only the first row is read; no matching row gives null.
                return cursor.moveToFirst() ? read(cursor) : null;
            } finally {
                statement.release();
            }
        }, $completion);
    }

    @Override
    public Object updateRoeAuthIsCheckedStatus(boolean isChecked, int contractId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            write(__preparedStmtOfUpdateRoeAuthIsCheckedStatus, stmt -> {
                stmt.bindLong(1, isChecked ? 1 : 0);
                stmt.bindLong(2, contractId);
            });
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            // DELETE with no WHERE clause clears every row, so the binder has nothing to bind.
            write(__preparedStmtOfDeleteAll, stmt -> { });
            return Unit.INSTANCE;
        }, $completion);
    }

    /**
     * Column indexes are looked up by name for each row, and getColumnIndexOrThrow throws if a
     * column is missing. A NULL expiry date stays null, and any isChecked value other than 0 reads
     * as true.
     */
    private static RoeAuthExpiryEntity read(Cursor cursor) {
        int expiry = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
        return new RoeAuthExpiryEntity(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "contractId")),
                cursor.isNull(expiry) ? null : cursor.getString(expiry),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isChecked")) != 0);
    }
}
