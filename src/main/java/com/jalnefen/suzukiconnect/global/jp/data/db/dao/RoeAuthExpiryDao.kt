/*
 * Room queries on roeAuthTable, keyed by contractId: a conflict-ignoring insert, updates, deletes
 * and reads, plus an upsert that runs insert and then a fallback update in one transaction.
 */
package com.jalnefen.suzukiconnect.global.jp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity

@Dao
interface RoeAuthExpiryDao {
    /**
     * With IGNORE, inserting a contractId that already exists leaves the stored row as it was and
     * returns -1 instead of the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(roeAuth: RoeAuthExpiryEntity): Long

    @Query("UPDATE roeAuthTable SET expiryDate = :expiryDate, isChecked = :isChecked WHERE contractId = :contractId")
    fun updateRoeAuthTable(contractId: Int, expiryDate: String?,isChecked: Boolean)

    // Inserts the row, or updates the existing one when the insert was ignored
    @Transaction
    suspend fun upsert(roeAuth: RoeAuthExpiryEntity) {
        val id: Long = insert(roeAuth)
        // A result of -1 means the key was already there, so its fields are overwritten; for
        // example, upserting contractId 5 twice inserts it first, then updates it.
        if (id == -1L) {
            updateRoeAuthTable(roeAuth.contractId,roeAuth.expiryDate, roeAuth.isChecked)
        }
    }
    @Query("DELETE FROM roeAuthTable WHERE contractId = :contractId")
    suspend fun deleteById(contractId: Int)

    /**
     * Returns all rows in ascending contractId order, or an empty list when the table is empty.
     */
    @Query("SELECT * FROM roeAuthTable ORDER BY contractId")
    suspend fun getRoeAuthData(): List<RoeAuthExpiryEntity>

    /**
     * Returns null when no row has this contractId.
     */
    @Query("SELECT * FROM roeAuthTable where contractId = :contractId")
    suspend fun getRoeAuthExpiryData(contractId: Int): RoeAuthExpiryEntity?

    @Query("update  roeAuthTable set isChecked =:isChecked WHERE contractId = :contractId")
    suspend fun updateRoeAuthIsCheckedStatus(isChecked: Boolean,contractId: Int)


    @Query("DELETE FROM roeAuthTable")
    suspend fun deleteAll()
}
