/*
 * Keeps one Room database for the whole process, built from the application context on the first
 * getDatabase call and reused after that; it gives access to the DAO for the contract expiry
 * table.
 */
package com.jalnefen.suzukiconnect.global.jp.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalnefen.suzukiconnect.global.jp.data.db.dao.RoeAuthExpiryDao

abstract class SConnectDatabase : RoomDatabase() {

    abstract fun getRoeAuthExpiryDao(): RoeAuthExpiryDao

    companion object {
        @Volatile
        private var db: SConnectDatabase? = null

        private val LOCK = Any()

        /**
         * The volatile read skips the lock once the database exists, and the second check inside
         * the lock stops two racing threads from each building one.
         */
        fun getDatabase(context: Context) = db ?: synchronized(LOCK) {
            db ?: buildDatabase(context).also { db = it }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                SConnectDatabase::class.java, "SConnectDatabase.db"
            ).build()
    }
}
