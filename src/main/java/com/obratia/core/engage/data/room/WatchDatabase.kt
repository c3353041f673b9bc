/*
 * Room database holding the single movie_table entity at schema version 2, with Room generating
 * the step from version 1 out of the exported schemas. getDatabase hands out one shared instance.
 */
package com.obratia.core.engage.data.room

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.jvm.JvmStatic
import entity.MovieEntity

@Database(
    entities = [MovieEntity::class],
    version = 2,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2)
    ]
)
internal abstract class WatchDatabase : RoomDatabase() {

    abstract fun movieDao(): MovieDao

    companion object {


        private const val databaseName: String = "sphe_watch_database.db"

        @Volatile
        private var instance: WatchDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): WatchDatabase {
            // The volatile read skips the lock once the database is built, and the second check
            // inside the lock stops two threads from each building one. Using the application
            // context means the instance holds no Activity.
            val inst = instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    WatchDatabase::class.java,
                    databaseName,
                ).build().also {
                    instance = it
                }
            }
            return inst
        }
    }
}
