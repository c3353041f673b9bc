/*
 * Reports to other apps the boolean result of the player's checkFastCapability. query accepts only
 * the fast_support path under an authority equal to the package name, then calls queryFastSupport,
 * which asks the session's player and blocks on a latch until a callback arrives. The answer is a
 * one-column cursor. Calls are serialized on the class lock because every check replaces the
 * shared static resultCursor.
 */
package com.obratia.bravialounge.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class FASTContentProvider extends android.content.ContentProvider {
    private final String ERROR_MESSAGE = "Unknown uri:";
    private static final int FAST_CODE = 1;
    private static final String FAST_SUPPORT_KEY = "fast_support";
    private static final String[] PROJECTION = {FAST_SUPPORT_KEY};

    private static MatrixCursor resultCursor;
    /**
     * Empty until onCreate replaces it, so a query before then matches nothing and throws.
     */
    private static UriMatcher uriMatcher;

    static {
        resultCursor = new MatrixCursor(PROJECTION);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    private UriMatcher buildUriMatcher() {
        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(getContext().getPackageName(), FAST_SUPPORT_KEY, FAST_CODE);
        return uriMatcher;
    }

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
        uriMatcher = buildUriMatcher();
        BraviaAppManager.initializeAppContext(getContext().getApplicationContext());
        BraviaAppManager.initSessionManager(context);
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unknown URIs throw before the lock is taken, so they never wait behind a running check.
        if (uriMatcher.match(uri) != FAST_CODE) throw new UnsupportedOperationException(ERROR_MESSAGE + uri);
        synchronized (FASTContentProvider.class) {
            // A failed check yields a null cursor rather than an empty one.
            return queryFastSupport() ? resultCursor : null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    /**
     * Returns the cursor made by the latest check, which may still be waiting or may have been
     * left empty by an error.
     */
    static MatrixCursor getResultCursor() {
        return resultCursor;
    }

    private boolean queryFastSupport() {
        // each query answers its own row: the caller has read and closed the cursor of the one before
        final MatrixCursor cursor = new MatrixCursor(PROJECTION);
        resultCursor = cursor;
        final AtomicBoolean success = new AtomicBoolean(false);
        final CountDownLatch latch = new CountDownLatch(1);

        BraviaAppManager.getSessionManager().getPlayer().checkFastCapability(new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, BaseSession.RequestKind requestKind) {
                // The single cell is JSON text: true gives { "fast_support": 1 } and false gives 0
                // in place of 1.
                final String value = "{ \"" + FAST_SUPPORT_KEY +"\": " + (aBoolean ? "1" : "0") + " }";
                cursor.addRow(new Object[]{value});
                success.set(true);
                latch.countDown();
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                // Errors release the latch without adding a row, so success stays false and query
                // returns null.
                latch.countDown();
            }
        });
        try {
            // Waits with no time limit; an interrupt restores the thread's flag and returns what
            // success holds, which is false unless the success callback already ran.
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return success.get();
    }
}
