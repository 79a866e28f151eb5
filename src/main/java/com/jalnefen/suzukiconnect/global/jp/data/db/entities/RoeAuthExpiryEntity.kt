/*
 * Room row for roeAuthTable, where contractId is the primary key; expiryDate and isChecked default
 * to null and false.
 */
package com.jalnefen.suzukiconnect.global.jp.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "roeAuthTable")
data class RoeAuthExpiryEntity(
    @PrimaryKey
    var contractId: Int = 0,
    var expiryDate: String? = null,
    var isChecked: Boolean = false
)
