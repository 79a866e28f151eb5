/*
 * Wraps the expiry DAO for callers that hold BigInteger contract ids, turning each id into an Int
 * before the query and skipping the query when the id is null. Every method uses the lateinit DAO,
 * so the instance must first be built through the two-argument constructor with a non-null dao.
 */
package com.jalnefen.suzukiconnect.global.jp.data.db.repository

import com.jalnefen.suzukiconnect.global.jp.data.db.SConnectDatabase
import com.jalnefen.suzukiconnect.global.jp.data.db.dao.RoeAuthExpiryDao
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity
import java.math.BigInteger

class RoeAuthExpiryRepository {
    private var appDatabase: SConnectDatabase? = null
    private lateinit var roeAuthExpiryDao: RoeAuthExpiryDao

    constructor() {

    }

    constructor(
        database: SConnectDatabase?,
        dao: RoeAuthExpiryDao?
    ) {

        if (database != null) {
            appDatabase = database
        }
        if (dao != null) {
            roeAuthExpiryDao = dao
        }
    }

    suspend fun saveRoeAuthDataToRoom(
        serial: String?,
        contractId: BigInteger?,
        isChecked: Boolean
    ) {
        // Calls insert, not upsert, so a row that already exists for this id is left unchanged;
        // serial is stored as the expiry date, and BigInteger.toInt keeps only the low 32 bits.
        contractId?.let {
            roeAuthExpiryDao.insert(
                RoeAuthExpiryEntity(
                    it.toInt(),
                    serial,
                    isChecked
                )
            )
        }
    }

    suspend fun getRoeRecords() {
        roeAuthExpiryDao.getRoeAuthData()
    }

    suspend fun updateRoeAuthIsCheckedStatus(status: Boolean , contractId: BigInteger?){

        contractId?.let { roeAuthExpiryDao.updateRoeAuthIsCheckedStatus(status ,contractId.toInt()) }
    }

    suspend fun getRoeAuthExpiryData(contractId: BigInteger?):RoeAuthExpiryEntity?{

     // A null id gives a default entity (contractId 0, null expiry, unchecked) instead of null;
     // null comes back only when a non-null id has no row.
     return if(contractId == null){
         RoeAuthExpiryEntity()
     }else{
         roeAuthExpiryDao.getRoeAuthExpiryData(contractId.toInt())
     }

    }

    suspend fun deleteRoeStatusById(contractId: BigInteger?) {
        contractId?.let { roeAuthExpiryDao.deleteById(it.toInt()) }
    }
    suspend fun deleteAllRecords() {
            // Removes every row from roeAuthTable.
            roeAuthExpiryDao.deleteAll()
    }
}
