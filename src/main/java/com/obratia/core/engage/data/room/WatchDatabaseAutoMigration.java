package com.obratia.core.engage.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from version 1 to 2 that WatchDatabase declares: version 2 added
 * show_name, the one column of movie_table that carries a default.
 */
final class WatchDatabaseAutoMigration extends Migration {
    WatchDatabaseAutoMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `movie_table` ADD COLUMN `show_name` TEXT NOT NULL DEFAULT ''");
    }
}
