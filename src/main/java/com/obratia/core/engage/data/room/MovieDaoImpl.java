/*
 * Persists and reads movie and episode records in the SQLite table movie_table through Room, and
 * times each database operation as a child of the current Sentry span, if there is one. The
 * constructor compiles one insert adapter, one update adapter and two shared delete statements
 * against the database it is given, and the write methods reuse them. Each write is a suspend call
 * that runs in its own transaction through CoroutinesRoom.execute. Reads either run once, or
 * return a Flow that Room re-queries whenever movie_table changes. Every read maps each cursor row
 * into a MovieEntity: the first fourteen columns go to its constructor and the last six go through
 * setters.
 */
package com.obratia.core.engage.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import entity.MovieEntity;

/**
 * Room DAO implementation for movie_table; each operation is traced as a child of the
 * current Sentry span, if there is one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDaoImpl extends MovieDao {
  // The one database that every adapter, shared statement, transaction and query in this class
  // runs against. It is set once in the constructor.
  private final RoomDatabase __db;

  // Turns a MovieEntity into one execution of the INSERT OR REPLACE statement below. insertMovies
  // is the only method that uses it.
  private final EntityInsertionAdapter<MovieEntity> __insertionAdapterOfMovieEntity;

  // Turns a MovieEntity into one execution of the UPDATE statement below, matching the row by its
  // id. updateMovie is the only method that uses it.
  private final EntityDeletionOrUpdateAdapter<MovieEntity> __updateAdapterOfMovieEntity;

  // A reusable DELETE for one id. Callers must acquire it, bind it and release it, as
  // deleteMovieById does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMovieById;

  // A reusable DELETE with no arguments that empties the table. It is acquired and released the
  // same way as the single-row delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMovies;

  // Builds the reusable write statements once, so that each later call only binds values and
  // executes. Reads build their queries per call in the methods further down.
  public MovieDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieEntity = new EntityInsertionAdapter<MovieEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty columns with twenty placeholders, in the same order as the bind indexes below.
        // Adding or reordering a column means changing both together. OR REPLACE makes a row that
        // conflicts with an existing one replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `movie_table` (`id`,`movie_name`,`show_name`,`poster_images`,`release_date`,`availability`,`duration_millis`,`genre`,`content_rating_agency`,`content_rating`,`episode_number`,`season_number`,`episode_id`,`is_episode`,`platform_specific_playback_uri`,`playback_uri`,`currently_watching`,`watch_next_type`,`last_engagement_time_millis`,`last_playback_time_millis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MovieEntity value) {
        // Every nullable text field follows this pattern. A Java null becomes SQL NULL through
        // bindNull, and any other value is bound as text at its fixed position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMovieName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieName());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowName());
        }
        if (value.getPosterImages() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosterImages());
        }
        // Release date, availability and duration are primitives, so they are bound directly and
        // can never be NULL in a row written here.
        stmt.bindLong(5, value.getReleaseDate());
        stmt.bindLong(6, value.getAvailability());
        stmt.bindLong(7, value.getDurationMillis());
        if (value.getGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGenre());
        }
        if (value.getContentRatingAgency() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentRatingAgency());
        }
        if (value.getContentRating() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentRating());
        }
        if (value.getEpisodeNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEpisodeNumber());
        }
        if (value.getSeasonNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeasonNumber());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEpisodeId());
        }
        // Booleans are stored as the integers 1 and 0. isEpisode true binds 1 at position 14.
        // Reads turn it back with a != 0 test.
        final int _tmp = value.isEpisode() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getPlatformSpecificPlaybackUri() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlatformSpecificPlaybackUri());
        }
        if (value.getPlaybackUri() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlaybackUri());
        }
        final int _tmp_1 = value.isCurrentlyWatching() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // The last three parameters are primitive numbers, bound as integers with no null check.
        stmt.bindLong(18, value.getWatchNextType());
        stmt.bindLong(19, value.getLastEngagementTimeMillis());
        stmt.bindLong(20, value.getLastPlaybackTimeMillis());
      }
    };
    this.__updateAdapterOfMovieEntity = new EntityDeletionOrUpdateAdapter<MovieEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 20 set every column, including id itself. Position 21 is the WHERE key,
        // so the statement takes one more argument than the insert. OR ABORT makes a constraint
        // violation fail this statement.
        return "UPDATE OR ABORT `movie_table` SET `id` = ?,`movie_name` = ?,`show_name` = ?,`poster_images` = ?,`release_date` = ?,`availability` = ?,`duration_millis` = ?,`genre` = ?,`content_rating_agency` = ?,`content_rating` = ?,`episode_number` = ?,`season_number` = ?,`episode_id` = ?,`is_episode` = ?,`platform_specific_playback_uri` = ?,`playback_uri` = ?,`currently_watching` = ?,`watch_next_type` = ?,`last_engagement_time_millis` = ?,`last_playback_time_millis` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MovieEntity value) {
        // Positions 1 to 20 are bound exactly as in the insert adapter, so a column change has to
        // be made in both adapters.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMovieName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieName());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowName());
        }
        if (value.getPosterImages() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosterImages());
        }
        stmt.bindLong(5, value.getReleaseDate());
        stmt.bindLong(6, value.getAvailability());
        stmt.bindLong(7, value.getDurationMillis());
        if (value.getGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGenre());
        }
        if (value.getContentRatingAgency() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentRatingAgency());
        }
        if (value.getContentRating() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentRating());
        }
        if (value.getEpisodeNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEpisodeNumber());
        }
        if (value.getSeasonNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeasonNumber());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEpisodeId());
        }
        final int _tmp = value.isEpisode() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getPlatformSpecificPlaybackUri() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlatformSpecificPlaybackUri());
        }
        if (value.getPlaybackUri() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlaybackUri());
        }
        final int _tmp_1 = value.isCurrentlyWatching() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        stmt.bindLong(18, value.getWatchNextType());
        stmt.bindLong(19, value.getLastEngagementTimeMillis());
        stmt.bindLong(20, value.getLastPlaybackTimeMillis());
        // The id is bound a second time for the WHERE clause. With a null id the test id = NULL is
        // never true in SQL, so the update matches no row and changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteMovieById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IS compares null-safely. Deleting with id "x" acts like = "x", and deleting with a null
        // id removes rows whose id is NULL rather than matching nothing.
        final String _query = "DELETE FROM movie_table WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMovies = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in movie_table is removed in one statement.
        final String _query = "DELETE FROM movie_table";
        return _query;
      }
    };
  }

  // Suspend-style entry point. The continuation is resumed with Unit, and the returned Object is
  // either that result or the coroutine suspension marker. Passing true asks Room to run the
  // callable inside its transaction context.
  @Override
  public Object insertMovies(final List<MovieEntity> movies,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Sentry.getSpan returns the span active on this thread, or null when no transaction is
        // being traced. In the null case every span call below is skipped.
        ISpan _sentry_span =Sentry.getSpan();

        {
          // The child span uses the operation name db.sql.room and the DAO class name as its
          // description. Each DAO method creates one span per execution.
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          // A single transaction covers the whole list, so either all entities are written or, if
          // any insert throws, none of them are.
          __db.beginTransaction();
          try {
            // Binds and executes the insert once per entity, in list order. An empty list executes
            // nothing and commits an empty transaction. A later entity with the same key as an
            // earlier one replaces it, because of OR REPLACE.
            __insertionAdapterOfMovieEntity.insert(movies);
            // Marked successful only after every insert returns. If one throws, this line and the
            // OK status are skipped, endTransaction rolls back, and the span finishes without a
            // status.
            __db.setTransactionSuccessful();
            if (_sentry_child_span != null) {
              _sentry_child_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // Commits if the transaction was marked successful and rolls back otherwise. It has to
            // run in finally, or a failed insert would leave the transaction open on this
            // connection.
            __db.endTransaction();
            if (_sentry_child_span != null) {
              _sentry_child_span.finish();
            }
          }
        }
      }
    }, continuation);
  }

  // Same suspend and transaction shape as insertMovies, but for a single entity matched by id.
  @Override
  public Object updateMovie(final MovieEntity movie, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span =Sentry.getSpan();

        {
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          __db.beginTransaction();
          try {
            // handle returns the number of rows changed, and that count is dropped here. An entity
            // whose id matches no row, or a null id, completes normally without any error.
            __updateAdapterOfMovieEntity.handle(movie);
            __db.setTransactionSuccessful();
            if (_sentry_child_span != null) {
              _sentry_child_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_sentry_child_span != null) {
              _sentry_child_span.finish();
            }
          }
        }
      }
    }, continuation);
  }

  // Deletes the row or rows whose id IS the given value, inside a transaction and a traced span.
  @Override
  public Object deleteMovieById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span =Sentry.getSpan();

        {
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          // Takes the cached shared statement. It must be handed back through release in the outer
          // finally whether the delete succeeds or not.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMovieById.acquire();
          // The argument is bound before the transaction begins. A null id is bound as NULL, which
          // with IS deletes rows that have a NULL id.
          int _argIndex = 1;
          if (id == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, id);
          }
          try {
            __db.beginTransaction();
            try {
              // The count of deleted rows is dropped, so deleting an id that does not exist
              // completes normally.
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              if (_sentry_child_span != null) {
                _sentry_child_span.setStatus(SpanStatus.OK);
              }
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              if (_sentry_child_span != null) {
                _sentry_child_span.finish();
              }
            }
          } finally {
            // The outer finally runs after the inner one has closed the transaction and finished
            // the span. This returns the statement to the shared slot even when beginTransaction
            // itself throws.
            __preparedStmtOfDeleteMovieById.release(_stmt);
          }
        }
      }
    }, continuation);
  }

  // Empties the table with the shared DELETE, in one transaction, using the same acquire, execute
  // and release order as deleteMovieById.
  @Override
  public Object deleteAllMovies(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span =Sentry.getSpan();

        {
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMovies.acquire();
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              if (_sentry_child_span != null) {
                _sentry_child_span.setStatus(SpanStatus.OK);
              }
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              if (_sentry_child_span != null) {
                _sentry_child_span.finish();
              }
            }
          } finally {
            __preparedStmtOfDeleteAllMovies.release(_stmt);
          }
        }
      }
    }, continuation);
  }

  // Returns a cold Flow that runs the SELECT on collection. It runs again each time Room reports
  // movie_table as invalidated, for example after insertMovies, updateMovie or either delete
  // commits, and it emits a fresh list every time.
  @Override
  public Flow<List<MovieEntity>> observeAllMovies() {
    final String _sql = "SELECT * FROM movie_table";
    // The query takes zero arguments. This one statement object is reused by every re-run of the
    // flow, so it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table array lists the tables
    // whose changes trigger a re-query, here only movie_table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"movie_table"}, new Callable<List<MovieEntity>>() {
      @Override
      @NonNull
      public List<MovieEntity> call() throws Exception {
        ISpan _sentry_span =Sentry.getSpan();

        {
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          // No cancellation signal is passed, so a query that has started runs to completion even
          // if the collector goes away.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per query, not once per row. A missing
            // column, such as after a schema change, throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfPosterImages = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_images");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfContentRatingAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "content_rating_agency");
            final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "content_rating");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
            final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfIsEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_episode");
            final int _cursorIndexOfPlatformSpecificPlaybackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_specific_playback_uri");
            final int _cursorIndexOfPlaybackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_uri");
            final int _cursorIndexOfCurrentlyWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_watching");
            final int _cursorIndexOfWatchNextType = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_next_type");
            final int _cursorIndexOfLastEngagementTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_engagement_time_millis");
            final int _cursorIndexOfLastPlaybackTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_playback_time_millis");
            // The list is sized to the row count up front. An empty table yields an empty list,
            // never null.
            final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
            // Each pass builds one MovieEntity from the current row, in the cursor's row order.
            // SELECT * has no ORDER BY, so that order is not guaranteed.
            while (_cursor.moveToNext()) {
              final MovieEntity _item;
              final String _tmpId;
              // Nullable text columns are checked with isNull first, so SQL NULL becomes a Java
              // null instead of whatever getString returns for a NULL cell.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpMovieName;
              if (_cursor.isNull(_cursorIndexOfMovieName)) {
                _tmpMovieName = null;
              } else {
                _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final String _tmpPosterImages;
              if (_cursor.isNull(_cursorIndexOfPosterImages)) {
                _tmpPosterImages = null;
              } else {
                _tmpPosterImages = _cursor.getString(_cursorIndexOfPosterImages);
              }
              final long _tmpReleaseDate;
              // Release date, availability and duration are read with no null check, to match the
              // primitive constructor parameters.
              _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
              final int _tmpAvailability;
              _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
              final long _tmpDuration_millis;
              _tmpDuration_millis = _cursor.getLong(_cursorIndexOfDurationMillis);
              final String _tmpGenre;
              if (_cursor.isNull(_cursorIndexOfGenre)) {
                _tmpGenre = null;
              } else {
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
              }
              final String _tmpContentRatingAgency;
              if (_cursor.isNull(_cursorIndexOfContentRatingAgency)) {
                _tmpContentRatingAgency = null;
              } else {
                _tmpContentRatingAgency = _cursor.getString(_cursorIndexOfContentRatingAgency);
              }
              final String _tmpContentRating;
              if (_cursor.isNull(_cursorIndexOfContentRating)) {
                _tmpContentRating = null;
              } else {
                _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
              }
              final String _tmpEpisode_number;
              if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                _tmpEpisode_number = null;
              } else {
                _tmpEpisode_number = _cursor.getString(_cursorIndexOfEpisodeNumber);
              }
              final String _tmpSeason_number;
              if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                _tmpSeason_number = null;
              } else {
                _tmpSeason_number = _cursor.getString(_cursorIndexOfSeasonNumber);
              }
              final String _tmpEpisode_id;
              if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisode_id = null;
              } else {
                _tmpEpisode_id = _cursor.getString(_cursorIndexOfEpisodeId);
              }
              final boolean _tmpIs_episode;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEpisode);
              // Any nonzero stored value reads as true, so 1 becomes true, 0 becomes false, and a
              // stray 2 would also become true.
              _tmpIs_episode = _tmp != 0;
              // The constructor takes exactly the first fourteen columns in this order. The
              // remaining six are applied through setters on the new object below, so the object
              // has to exist before they are read.
              _item = new MovieEntity(_tmpId,_tmpMovieName,_tmpShowName,_tmpPosterImages,_tmpReleaseDate,_tmpAvailability,_tmpDuration_millis,_tmpGenre,_tmpContentRatingAgency,_tmpContentRating,_tmpEpisode_number,_tmpSeason_number,_tmpEpisode_id,_tmpIs_episode);
              final String _tmpPlatform_specific_playback_uri;
              if (_cursor.isNull(_cursorIndexOfPlatformSpecificPlaybackUri)) {
                _tmpPlatform_specific_playback_uri = null;
              } else {
                _tmpPlatform_specific_playback_uri = _cursor.getString(_cursorIndexOfPlatformSpecificPlaybackUri);
              }
              // Both playback URIs can be null. They are set after construction, in the same way
              // as in the other two read methods.
              _item.setPlatformSpecificPlaybackUri(_tmpPlatform_specific_playback_uri);
              final String _tmpPlayback_uri;
              if (_cursor.isNull(_cursorIndexOfPlaybackUri)) {
                _tmpPlayback_uri = null;
              } else {
                _tmpPlayback_uri = _cursor.getString(_cursorIndexOfPlaybackUri);
              }
              _item.setPlaybackUri(_tmpPlayback_uri);
              final boolean _tmpCurrently_watching;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentlyWatching);
              _tmpCurrently_watching = _tmp_1 != 0;
              // Same != 0 conversion as is_episode, applied through the setter rather than the
              // constructor.
              _item.setCurrentlyWatching(_tmpCurrently_watching);
              final int _tmpWatchNextType;
              _tmpWatchNextType = _cursor.getInt(_cursorIndexOfWatchNextType);
              _item.setWatchNextType(_tmpWatchNextType);
              final long _tmpLast_engagement_time_millis;
              _tmpLast_engagement_time_millis = _cursor.getLong(_cursorIndexOfLastEngagementTimeMillis);
              _item.setLastEngagementTimeMillis(_tmpLast_engagement_time_millis);
              final long _tmpLast_playback_time_millis;
              _tmpLast_playback_time_millis = _cursor.getLong(_cursorIndexOfLastPlaybackTimeMillis);
              // The last of the six setter-populated fields. After this the item is complete and
              // is appended in cursor order.
              _item.setLastPlaybackTimeMillis(_tmpLast_playback_time_millis);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The cursor is closed and the span finished even if mapping throws. The statement
            // stays alive because the flow may query again.
            _cursor.close();
            if (_sentry_child_span != null) {
              _sentry_child_span.finish();
            }
          }
        }
      }

      @Override
      protected void finalize() {
        // The shared query object is returned to Room's pool only when this callable is
        // garbage-collected, because the flow can re-run it at any time until then.
        _statement.release();
      }
    });
  }

  // A one-shot suspend read, not a Flow. It returns at most ten rows, filtered on the
  // currently_watching flag and ordered by most recent engagement.
  @Override
  public Object getRecentlyWatched(final boolean watching,
      final Continuation<? super List<MovieEntity>> continuation) {
    // DESC with LIMIT 10 keeps the ten largest engagement times. For stored times 5, 9 and 7 and a
    // limit of two, the rows would come back as 9 then 7. The order among equal times is not
    // defined.
    final String _sql = "SELECT * FROM movie_table WHERE currently_watching IS ? ORDER BY last_engagement_time_millis DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0. With watching true, IS 1 selects rows stored as currently
    // watching, and a NULL flag never matches either value.
    final int _tmp = watching ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Room links this signal to the coroutine, so cancelling the caller can interrupt the query
    // while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction, and the signal lets execute cancel the query when
    // the caller's coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MovieEntity>>() {
      @Override
      @NonNull
      public List<MovieEntity> call() throws Exception {
        ISpan _sentry_span =Sentry.getSpan();

        {
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfPosterImages = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_images");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfContentRatingAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "content_rating_agency");
            final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "content_rating");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
            final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfIsEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_episode");
            final int _cursorIndexOfPlatformSpecificPlaybackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_specific_playback_uri");
            final int _cursorIndexOfPlaybackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_uri");
            final int _cursorIndexOfCurrentlyWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_watching");
            final int _cursorIndexOfWatchNextType = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_next_type");
            final int _cursorIndexOfLastEngagementTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_engagement_time_millis");
            final int _cursorIndexOfLastPlaybackTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_playback_time_millis");
            // Row mapping matches observeAllMovies column for column. Only the local temporary
            // names differ, because _tmp is already taken by the bound flag.
            final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MovieEntity _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpMovieName;
              if (_cursor.isNull(_cursorIndexOfMovieName)) {
                _tmpMovieName = null;
              } else {
                _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final String _tmpPosterImages;
              if (_cursor.isNull(_cursorIndexOfPosterImages)) {
                _tmpPosterImages = null;
              } else {
                _tmpPosterImages = _cursor.getString(_cursorIndexOfPosterImages);
              }
              final long _tmpReleaseDate;
              _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
              final int _tmpAvailability;
              _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
              final long _tmpDuration_millis;
              _tmpDuration_millis = _cursor.getLong(_cursorIndexOfDurationMillis);
              final String _tmpGenre;
              if (_cursor.isNull(_cursorIndexOfGenre)) {
                _tmpGenre = null;
              } else {
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
              }
              final String _tmpContentRatingAgency;
              if (_cursor.isNull(_cursorIndexOfContentRatingAgency)) {
                _tmpContentRatingAgency = null;
              } else {
                _tmpContentRatingAgency = _cursor.getString(_cursorIndexOfContentRatingAgency);
              }
              final String _tmpContentRating;
              if (_cursor.isNull(_cursorIndexOfContentRating)) {
                _tmpContentRating = null;
              } else {
                _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
              }
              final String _tmpEpisode_number;
              if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                _tmpEpisode_number = null;
              } else {
                _tmpEpisode_number = _cursor.getString(_cursorIndexOfEpisodeNumber);
              }
              final String _tmpSeason_number;
              if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                _tmpSeason_number = null;
              } else {
                _tmpSeason_number = _cursor.getString(_cursorIndexOfSeasonNumber);
              }
              final String _tmpEpisode_id;
              if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisode_id = null;
              } else {
                _tmpEpisode_id = _cursor.getString(_cursorIndexOfEpisodeId);
              }
              final boolean _tmpIs_episode;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEpisode);
              _tmpIs_episode = _tmp_1 != 0;
              // Same fourteen-argument constructor followed by the six setters, so the three read
              // methods must change together whenever the entity changes.
              _item = new MovieEntity(_tmpId,_tmpMovieName,_tmpShowName,_tmpPosterImages,_tmpReleaseDate,_tmpAvailability,_tmpDuration_millis,_tmpGenre,_tmpContentRatingAgency,_tmpContentRating,_tmpEpisode_number,_tmpSeason_number,_tmpEpisode_id,_tmpIs_episode);
              final String _tmpPlatform_specific_playback_uri;
              if (_cursor.isNull(_cursorIndexOfPlatformSpecificPlaybackUri)) {
                _tmpPlatform_specific_playback_uri = null;
              } else {
                _tmpPlatform_specific_playback_uri = _cursor.getString(_cursorIndexOfPlatformSpecificPlaybackUri);
              }
              _item.setPlatformSpecificPlaybackUri(_tmpPlatform_specific_playback_uri);
              final String _tmpPlayback_uri;
              if (_cursor.isNull(_cursorIndexOfPlaybackUri)) {
                _tmpPlayback_uri = null;
              } else {
                _tmpPlayback_uri = _cursor.getString(_cursorIndexOfPlaybackUri);
              }
              _item.setPlaybackUri(_tmpPlayback_uri);
              final boolean _tmpCurrently_watching;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentlyWatching);
              _tmpCurrently_watching = _tmp_2 != 0;
              _item.setCurrentlyWatching(_tmpCurrently_watching);
              final int _tmpWatchNextType;
              _tmpWatchNextType = _cursor.getInt(_cursorIndexOfWatchNextType);
              _item.setWatchNextType(_tmpWatchNextType);
              final long _tmpLast_engagement_time_millis;
              _tmpLast_engagement_time_millis = _cursor.getLong(_cursorIndexOfLastEngagementTimeMillis);
              _item.setLastEngagementTimeMillis(_tmpLast_engagement_time_millis);
              final long _tmpLast_playback_time_millis;
              _tmpLast_playback_time_millis = _cursor.getLong(_cursorIndexOfLastPlaybackTimeMillis);
              _item.setLastPlaybackTimeMillis(_tmpLast_playback_time_millis);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
            if (_sentry_child_span != null) {
              _sentry_child_span.finish();
            }
            // The query runs only once, so the statement is released here as soon as the cursor is
            // closed, unlike the flows, which keep theirs until finalize.
            _statement.release();
          }
        }
      }
    }, continuation);
  }

  // A Flow of rows flagged as currently watching. It re-queries on every movie_table change,
  // including changes to rows that are not being watched.
  @Override
  public Flow<List<MovieEntity>> observeWatchingMovies() {
    // The flag is written as the literal 1 in the SQL, so the statement has no arguments to bind,
    // unlike getRecentlyWatched.
    final String _sql = "SELECT * FROM movie_table WHERE currently_watching = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same table with the same non-transactional settings as observeAllMovies, so any
    // write to movie_table triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"movie_table"}, new Callable<List<MovieEntity>>() {
      @Override
      @NonNull
      public List<MovieEntity> call() throws Exception {
        ISpan _sentry_span =Sentry.getSpan();

        {
          ISpan _sentry_child_span =_sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.obratia.core.engage.data.room.MovieDao") : null;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfPosterImages = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_images");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfContentRatingAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "content_rating_agency");
            final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "content_rating");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
            final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfIsEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_episode");
            final int _cursorIndexOfPlatformSpecificPlaybackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_specific_playback_uri");
            final int _cursorIndexOfPlaybackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_uri");
            final int _cursorIndexOfCurrentlyWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_watching");
            final int _cursorIndexOfWatchNextType = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_next_type");
            final int _cursorIndexOfLastEngagementTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_engagement_time_millis");
            final int _cursorIndexOfLastPlaybackTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_playback_time_millis");
            final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MovieEntity _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpMovieName;
              if (_cursor.isNull(_cursorIndexOfMovieName)) {
                _tmpMovieName = null;
              } else {
                _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final String _tmpPosterImages;
              if (_cursor.isNull(_cursorIndexOfPosterImages)) {
                _tmpPosterImages = null;
              } else {
                _tmpPosterImages = _cursor.getString(_cursorIndexOfPosterImages);
              }
              final long _tmpReleaseDate;
              _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
              final int _tmpAvailability;
              _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
              final long _tmpDuration_millis;
              _tmpDuration_millis = _cursor.getLong(_cursorIndexOfDurationMillis);
              final String _tmpGenre;
              if (_cursor.isNull(_cursorIndexOfGenre)) {
                _tmpGenre = null;
              } else {
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
              }
              final String _tmpContentRatingAgency;
              if (_cursor.isNull(_cursorIndexOfContentRatingAgency)) {
                _tmpContentRatingAgency = null;
              } else {
                _tmpContentRatingAgency = _cursor.getString(_cursorIndexOfContentRatingAgency);
              }
              final String _tmpContentRating;
              if (_cursor.isNull(_cursorIndexOfContentRating)) {
                _tmpContentRating = null;
              } else {
                _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
              }
              final String _tmpEpisode_number;
              if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                _tmpEpisode_number = null;
              } else {
                _tmpEpisode_number = _cursor.getString(_cursorIndexOfEpisodeNumber);
              }
              final String _tmpSeason_number;
              if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                _tmpSeason_number = null;
              } else {
                _tmpSeason_number = _cursor.getString(_cursorIndexOfSeasonNumber);
              }
              final String _tmpEpisode_id;
              if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisode_id = null;
              } else {
                _tmpEpisode_id = _cursor.getString(_cursorIndexOfEpisodeId);
              }
              final boolean _tmpIs_episode;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEpisode);
              _tmpIs_episode = _tmp != 0;
              // Same constructor and setter order as the other reads. Rows with currently_watching
              // set to 1 always come back with the flag true.
              _item = new MovieEntity(_tmpId,_tmpMovieName,_tmpShowName,_tmpPosterImages,_tmpReleaseDate,_tmpAvailability,_tmpDuration_millis,_tmpGenre,_tmpContentRatingAgency,_tmpContentRating,_tmpEpisode_number,_tmpSeason_number,_tmpEpisode_id,_tmpIs_episode);
              final String _tmpPlatform_specific_playback_uri;
              if (_cursor.isNull(_cursorIndexOfPlatformSpecificPlaybackUri)) {
                _tmpPlatform_specific_playback_uri = null;
              } else {
                _tmpPlatform_specific_playback_uri = _cursor.getString(_cursorIndexOfPlatformSpecificPlaybackUri);
              }
              _item.setPlatformSpecificPlaybackUri(_tmpPlatform_specific_playback_uri);
              final String _tmpPlayback_uri;
              if (_cursor.isNull(_cursorIndexOfPlaybackUri)) {
                _tmpPlayback_uri = null;
              } else {
                _tmpPlayback_uri = _cursor.getString(_cursorIndexOfPlaybackUri);
              }
              _item.setPlaybackUri(_tmpPlayback_uri);
              final boolean _tmpCurrently_watching;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentlyWatching);
              _tmpCurrently_watching = _tmp_1 != 0;
              _item.setCurrentlyWatching(_tmpCurrently_watching);
              final int _tmpWatchNextType;
              _tmpWatchNextType = _cursor.getInt(_cursorIndexOfWatchNextType);
              _item.setWatchNextType(_tmpWatchNextType);
              final long _tmpLast_engagement_time_millis;
              _tmpLast_engagement_time_millis = _cursor.getLong(_cursorIndexOfLastEngagementTimeMillis);
              _item.setLastEngagementTimeMillis(_tmpLast_engagement_time_millis);
              final long _tmpLast_playback_time_millis;
              _tmpLast_playback_time_millis = _cursor.getLong(_cursorIndexOfLastPlaybackTimeMillis);
              _item.setLastPlaybackTimeMillis(_tmpLast_playback_time_millis);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The cursor and span are closed per emission. The statement stays alive for the next
            // re-query and is released in finalize below.
            _cursor.close();
            if (_sentry_child_span != null) {
              _sentry_child_span.finish();
            }
          }
        }
      }

      @Override
      protected void finalize() {
        // Returns this flow's query object to the pool once the callable is collected, as
        // observeAllMovies does.
        _statement.release();
      }
    });
  }

  // Returns an empty list, because every column maps directly to a string, integer or boolean, so
  // no type converter classes have to be supplied for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
