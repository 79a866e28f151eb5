package com.jalnefen.suzukiconnect.global.jp.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalnefen.suzukiconnect.global.jp.data.db.dao.RoeAuthExpiryDao
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity

@Database(entities = [RoeAuthExpiryEntity::class], version = 1)
abstract class SConnectDatabase : RoomDatabase() {

    abstract fun getRoeAuthExpiryDao(): RoeAuthExpiryDao

    companion object {
        @Volatile
        private var db: SConnectDatabase? = null

        private val LOCK = Any()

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
