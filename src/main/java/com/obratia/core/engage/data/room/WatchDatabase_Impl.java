/*
 * Implements WatchDatabase on Android Room with one table, movie_table, at schema version 2.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table
 * and relays create, open and destructive-migration events to registered callbacks. The helper
 * gets the schema identity hash, which is also stored in room_master_table at creation, and uses
 * it to check whether a database on disk matches. The invalidation tracker watches only
 * movie_table, the single MovieDao is built lazily and shared, and the only migration this class
 * supplies is one auto-migration.
 */
package com.obratia.core.engage.data.room;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchDatabase_Impl extends WatchDatabase
{
	// Built lazily in movieDao; volatile so that the unlocked first check there sees a fully
	// constructed instance published by another thread.
	private volatile MovieDao _movieDao;

	@Override
	@NonNull
	protected SupportSQLiteOpenHelper createOpenHelper(
			@NonNull DatabaseConfiguration config)
	{
		// The 2 passed to the delegate is the schema version; Room runs migrations when a stored
		// database reports a different version.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2)
		{
			@Override
			public void createAllTables(@NonNull SupportSQLiteDatabase db)
			{
				// Column types, NOT NULL flags and defaults here must match onValidateSchema
				// exactly, because validation compares against the table as SQLite reports it;
				// show_name is the only column with a default, the empty string.
				db.execSQL("CREATE TABLE IF NOT EXISTS `movie_table` (`id` TEXT NOT NULL, `movie_name` TEXT NOT NULL, `show_name` TEXT NOT NULL DEFAULT '', `poster_images` TEXT NOT NULL, `release_date` INTEGER NOT NULL, `availability` INTEGER NOT NULL, `duration_millis` INTEGER NOT NULL, `genre` TEXT NOT NULL, `content_rating_agency` TEXT NOT NULL, `content_rating` TEXT NOT NULL, `episode_number` TEXT NOT NULL, `season_number` TEXT NOT NULL, `episode_id` TEXT NOT NULL, `is_episode` INTEGER NOT NULL, `platform_specific_playback_uri` TEXT NOT NULL, `playback_uri` TEXT NOT NULL, `currently_watching` INTEGER NOT NULL, `watch_next_type` INTEGER NOT NULL, `last_engagement_time_millis` INTEGER NOT NULL, `last_playback_time_millis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Writes the identity hash into the fixed master row with INSERT OR REPLACE, so
				// re-running creation leaves a single row rather than failing.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e6ee0df2b2bab96dabc2c391661f6ed')");
			}

			@Override
			public void dropAllTables(@NonNull SupportSQLiteDatabase db)
			{
				// Runs on destructive migration; registered callbacks are notified only after the
				// table has been dropped.
				db.execSQL("DROP TABLE IF EXISTS `movie_table`");
				if (mCallbacks != null)
				{
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
					{
						mCallbacks.get(_i).onDestructiveMigration(db);
					}
				}
			}

			@Override
			public void onCreate(@NonNull SupportSQLiteDatabase db)
			{
				if (mCallbacks != null)
				{
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
					{
						mCallbacks.get(_i).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(@NonNull SupportSQLiteDatabase db)
			{
				// The database reference and invalidation tracking are set up before callbacks
				// run, so a callback's onOpen already sees a usable database.
				mDatabase = db;
				internalInitInvalidationTracker(db);
				if (mCallbacks != null)
				{
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
					{
						mCallbacks.get(_i).onOpen(db);
					}
				}
			}

			@Override
			public void onPreMigrate(@NonNull SupportSQLiteDatabase db)
			{
				// Removes full-text-search sync triggers before migrating; this schema declares no
				// FTS table.
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public void onPostMigrate(@NonNull SupportSQLiteDatabase db)
			{
			}

			@Override
			@NonNull
			public RoomOpenHelper.ValidationResult onValidateSchema(
					@NonNull SupportSQLiteDatabase db)
			{
				// Expected shape of movie_table: for each column, its type, its not-null flag, its
				// primary-key position (1 for id, 0 for all others) and its default value.
				final HashMap<String, TableInfo.Column> _columnsMovieTable = new HashMap<String, TableInfo.Column>(20);
				_columnsMovieTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("movie_name", new TableInfo.Column("movie_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("show_name", new TableInfo.Column("show_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("poster_images", new TableInfo.Column("poster_images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("release_date", new TableInfo.Column("release_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("availability", new TableInfo.Column("availability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("duration_millis", new TableInfo.Column("duration_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("content_rating_agency", new TableInfo.Column("content_rating_agency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("content_rating", new TableInfo.Column("content_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("episode_number", new TableInfo.Column("episode_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("season_number", new TableInfo.Column("season_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("episode_id", new TableInfo.Column("episode_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("is_episode", new TableInfo.Column("is_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("platform_specific_playback_uri", new TableInfo.Column("platform_specific_playback_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("playback_uri", new TableInfo.Column("playback_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("currently_watching", new TableInfo.Column("currently_watching", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("watch_next_type", new TableInfo.Column("watch_next_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("last_engagement_time_millis", new TableInfo.Column("last_engagement_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMovieTable.put("last_playback_time_millis", new TableInfo.Column("last_playback_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysMovieTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesMovieTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoMovieTable = new TableInfo("movie_table", _columnsMovieTable, _foreignKeysMovieTable, _indicesMovieTable);
				final TableInfo _existingMovieTable = TableInfo.read(db, "movie_table");
				// Any difference in columns, foreign keys or indices fails validation, and the
				// message shows both the expected and the found table description.
				if (!_infoMovieTable.equals(_existingMovieTable))
				{
					return new RoomOpenHelper.ValidationResult(false, "movie_table(com.obratia.core.engage.data.model.MovieItem).\n"
							+ " Expected:\n" + _infoMovieTable + "\n"
							+ " Found:\n" + _existingMovieTable);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "6e6ee0df2b2bab96dabc2c391661f6ed", "3957edbfd7aee9406e89f3ffe4abdb09");
		// Builds the helper from the configuration's own factory and database name, so whatever
		// factory the Room builder was given is the one used.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	@NonNull
	protected InvalidationTracker createInvalidationTracker()
	{
		// There are no shadow tables or views, so movie_table is the only table tracked for change
		// notifications.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movie_table");
	}

	@Override
	public void clearAllTables()
	{
		// Clearing uses a transaction plus VACUUM, so it refuses to run on the main thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try
		{
			super.beginTransaction();
			_db.execSQL("DELETE FROM `movie_table`");
			super.setTransactionSuccessful();
		}
		finally
		{
			super.endTransaction();
			// The write-ahead log is checkpointed before VACUUM; VACUUM is skipped while an outer
			// transaction is still open, because SQLite cannot vacuum inside a transaction.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction())
			{
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	@NonNull
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
	{
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// MovieDaoImpl reports the type converters it needs so Room can check them against the
		// converters the builder supplies.
		_typeConvertersMap.put(MovieDao.class, MovieDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	@NonNull
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
	{
		// No auto-migration specs are needed, so the set is empty.
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	@NonNull
	public List<Migration> getAutoMigrations(
			@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap)
	{
		final List<Migration> _autoMigrations = new ArrayList<Migration>();
		// WatchDatabaseAutoMigration is the single migration returned; the specs map is not
		// consulted.
		_autoMigrations.add(new WatchDatabaseAutoMigration());
		return _autoMigrations;
	}

	@Override
	public MovieDao movieDao()
	{
		// Double-checked locking: once the DAO exists, callers skip the lock, and the second check
		// inside the lock stops two threads from each creating a MovieDaoImpl.
		if (_movieDao != null)
		{
			return _movieDao;
		}
		else
		{
			synchronized (this)
			{
				if (_movieDao == null)
				{
					_movieDao = new MovieDaoImpl(this);
				}
				return _movieDao;
			}
		}
	}
}
