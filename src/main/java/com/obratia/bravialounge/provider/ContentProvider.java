/*
 * Serves search suggestions from a read-only provider. query accepts only the suggestion-query
 * path under the authority read from resources. It fetches titles matching the first selection
 * argument through a ContentRepository and returns them as rows of a MatrixCursor. The fetch is
 * asynchronous, so loadSuggestions polls the volatile loaded flag until a callback finishes, and
 * query is synchronized so only one caller at a time uses that flag and the shared static cursor.
 * onCreate must run first, because it builds the URI matcher and the session and repository the
 * search uses; loadSuggestions swaps both when the app holds a different session.
 */
package com.obratia.bravialounge.provider;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.contentmanager.ContentRepository;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class ContentProvider extends android.content.ContentProvider {
    private final int URI_CODE = 1;
    /**
     * Poll interval in milliseconds for the wait loop in loadSuggestions, not an upper limit on
     * how long it waits.
     */
    private final long TIMEOUT_MS = 10;
    private final String ERROR_MESSAGE = "Unknown uri:";
    /**
     * Prefix of the intent data id in each row; buildRow appends the title's legacy number, giving
     * search?movieId=42 for number 42.
     */
    private final String SEARCH_PATH = "search?movieId=";
    private static final String VIDEO_TABLE = "video";
    private final String MIME_TYPE = "video/mp4";
    private static UriMatcher uriMatcher;
    private ContentResolver contentResolver;
    private static MatrixCursor suggestionCursor;
    protected BaseSession coreClient;
    protected DataSource2 searchRepository;
    /**
     * Set by either callback of the search and cleared after the wait; volatile so the polling
     * thread sees a write made on the callback's thread.
     */
    private volatile boolean loaded = false;

    /**
     * The column order here fixes the order of values in buildRow's arrays, so the two must change
     * together.
     */
    private static final String[] SUGGEST_PROJECTION = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
            SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
    };
    private static HashMap<String, String> projectionMap;
    private static final SQLiteQueryBuilder queryBuilder;

    static {
        suggestionCursor = new MatrixCursor(SUGGEST_PROJECTION);
        projectionMap = buildProjectionMap();
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(VIDEO_TABLE);
        queryBuilder.setProjectionMap(projectionMap);
    }

    /**
     * Maps each suggestion column name to itself, so the query builder passes those names through
     * unchanged; it holds three more columns than SUGGEST_PROJECTION.
     */
    private static HashMap<String, String> buildProjectionMap() {
        final HashMap<String, String> map = new HashMap<>();
        map.put(BaseColumns._ID, BaseColumns._ID);
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        map.put(SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE);
        map.put(SearchManager.SUGGEST_COLUMN_CONTENT_TYPE, SearchManager.SUGGEST_COLUMN_CONTENT_TYPE);
        map.put(SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR, SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_ACTION, SearchManager.SUGGEST_COLUMN_INTENT_ACTION);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_DURATION, SearchManager.SUGGEST_COLUMN_DURATION);
        return map;
    }

    /**
     * Registers both the bare suggestion-query path and that path with one extra segment under
     * URI_CODE; any other path gives NO_MATCH and makes query throw. It needs getContext, so it
     * can only run from onCreate onward.
     */
    private UriMatcher buildUriMatcher() {
        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String PROVIDER_NAME = getContext().getResources().getString(R.string.content_provider_authority);

        uriMatcher.addURI(PROVIDER_NAME, SearchManager.SUGGEST_URI_PATH_QUERY, URI_CODE);
        uriMatcher.addURI(PROVIDER_NAME, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", URI_CODE);
        return uriMatcher;
    }

    /**
     * Writes are not supported here: delete and update report zero rows, and insert and getType
     * return null.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        contentResolver = context.getContentResolver();
        uriMatcher = buildUriMatcher();

        // The app context and session manager are initialised before getSessionManager is read;
        // the session must be an OfflineSwitcherManager for the cast below, or onCreate throws
        // ClassCastException.
        BraviaAppManager.initializeAppContext(getContext().getApplicationContext());
        BraviaAppManager.initSessionManager(context);
        coreClient = BraviaAppManager.getSessionManager();
        coreClient.setNotificationsEnabled(BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
        searchRepository = new ContentRepository(((OfflineSwitcherManager) coreClient).asBaseManager(), BraviaAppManager.getUserDataManager());
        return true;
    }

    @Override
    public synchronized Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A fresh cursor for each call keeps rows of an earlier query out of this one; the
        // callback adds rows to whichever cursor the static field holds.
        suggestionCursor = new MatrixCursor(SUGGEST_PROJECTION);
        if (uriMatcher.match(uri) != URI_CODE) {
            throw new UnsupportedOperationException(ERROR_MESSAGE + uri);
        }
        String decodedUri = null;
        try {
            // The decoded text is only checked for null: if decoding throws, no search runs and
            // the empty cursor is returned.
            decodedUri = URLDecoder.decode(uri.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The search text comes from selectionArgs[0], not from the URI.
        if (decodedUri != null) loadSuggestions(selectionArgs[0]);

        // Ties the cursor to the request URI, so a change notified on that URI tells holders of
        // this cursor to requery.
        suggestionCursor.setNotificationUri(contentResolver, uri);
        return suggestionCursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    private void loadSuggestions(String query) {
        // A log out (the language form's, on a new install) builds a new session, which the sign-in
        // and the splash's API key go to: the search follows it, not the one of the process start.
        BaseSession current = BraviaAppManager.getSessionManager();
        if (current != null && current != coreClient) {
            coreClient = current;
            searchRepository = new ContentRepository(((OfflineSwitcherManager) coreClient).asBaseManager(), BraviaAppManager.getUserDataManager());
        }
        searchRepository.fetchItemsByQuery(query, new BaseSession.Callback<ArrayList<MediaTitle>>() {
            @Override
            public void onSuccess(ArrayList<MediaTitle> mediaTitles, BaseSession.RequestKind requestKind) {
                // Rows are added only here; an error leaves the cursor empty, so the caller sees
                // no suggestions rather than an exception.
                for (MediaTitle item : mediaTitles) suggestionCursor.addRow(buildRow(item));
                loaded = true;
            }

            @Override
            public void onProgress(ArrayList<MediaTitle> mediaTitles, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int code, Exception e, BaseSession.RequestKind requestKind) {
                loaded = true;
            }
        });
        // Block until the callback above reports success or failure.
        while (!loaded) {
            try {
                Thread.sleep(TIMEOUT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reset so the next call waits again instead of returning at once.
        loaded = false;
    }

    /**
     * Builds one row in SUGGEST_PROJECTION order: the id and data id both come from the legacy
     * number, and the card image from getPreferred().getUrl(), with a fixed video/mp4 type and
     * ACTION_SEARCH. For number 42 the id is 42 and the data id is search?movieId=42.
     */
    private String[] buildRow(MediaTitle mediaTitle) {
        return new String[]{
                Integer.toString(mediaTitle.getLegacyNumber()),
                mediaTitle.getName(),
                mediaTitle.getPreferred().getUrl(),
                MIME_TYPE,
                Intent.ACTION_SEARCH,
                SEARCH_PATH + mediaTitle.getLegacyNumber()
        };
    }
}
