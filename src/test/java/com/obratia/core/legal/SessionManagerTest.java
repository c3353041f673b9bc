/*
 * Exercises SessionManager against a StubServer that lives for the whole class: fetching the api
 * key, logging in with email and password, failures on an unreachable base URL and on a refresh
 * with no session, and the support flags derived from access types. Each test gets a new session
 * whose player is a UserDataService built on that session, with base URLs and properties pointed
 * at the server. logIn chains the two steps a sign-in needs, api key then log-in, and returns
 * whatever the log-in callback delivered: the result on success or the ErrorType on failure.
 */
package com.obratia.core.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.AccessType;
import com.obratia.core.BaseSession.ContentDetails;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.UserSession;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.RefreshSessionRequest;

import host.StoredSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The network session's api key and log-in jobs against the server stand-in, and the support
 * flags rule the content requests are sent with.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /**
     * Shared by all tests; started once and stopped in stopServer.
     */
    private static StubServer server;
    private SessionManager session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("getBaseUrl");
        System.clearProperty("getBaseUrlV6");
    }

    @Before
    public void createSession() {
        // Reset before each test, which undoes the unreachable base URL that one test sets.
        BaseRequest.setBaseUrls(server.getBaseUrl());
        System.setProperty("getBaseUrl", server.getBaseUrl());
        System.setProperty("getBaseUrlV6", server.getBaseUrl());
        session = new SessionManager(RuntimeEnvironment.getApplication(), "com.sonypicturescore",
                "local-getBraviaMasterApiKey", null, "EN", "robolectric", "4.9.1", false,
                BaseRequest.Environment.PROD, new ArrayList<>(), "hw-1", "device-1");
        // The player is a UserDataService built on this same session.
        session.setPlayer(new UserDataService(session));
    }

    /** Calls back into a future: the result on success, the error type on error. */
    private static <T> BaseSession.Callback<T> into(CompletableFuture<Object> answer) {
        return new BaseSession.Callback<T>() {
            @Override
            public void onSuccess(T response, RequestKind kind) {
                // Unlike the helper in ContentRepositoryTest, this one does not check the thread,
                // so an answer is stored whatever thread delivers it.
                answer.complete(response);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                answer.complete(type);
            }
        };
    }

    /**
     * Returns ContentDetails on success or an ErrorType on a refused log-in, so callers cast or
     * compare to match.
     */
    private Object logIn(String password) throws Exception {
        CompletableFuture<Object> key = new CompletableFuture<>();
        session.requestApiKey(into(key));
        UserSession apiKey = (UserSession) StoredSession.await(key);
        // The key's access token must already be stored as the session's content id before the
        // log-in is sent.
        assertEquals(apiKey.getAccessToken(), session.getContentId());
        CompletableFuture<Object> login = new CompletableFuture<>();
        session.purchaseWithCode(NetworkConstants.LoginMethod.EMAIL, null, "viewer@example.com", password, into(login));
        return StoredSession.await(login);
    }

    @Test
    public void aLogInStoresTheSessionRefreshTokenAccountAndSubscription() throws Exception {
        // The correct password returns the account details.
        ContentDetails details = (ContentDetails) logIn("watching1");

        assertFalse(details.getTitle().isEmpty());
        // The details' title and subtitle become the user id and username, the email becomes the
        // location key, and isOffline reads true after the log-in.
        assertEquals(details.getTitle(), session.getUserId());
        assertEquals(details.getSubtitle(), session.getUsername());
        assertEquals("viewer@example.com", session.getLocationKey());
        assertTrue(session.isOffline());
    }

    @Test
    public void aRefusedLogInLeavesTheSessionSignedOut() throws Exception {
        // A wrong password comes back as UNSUCCESSFUL_RESPONSE_CODE.
        assertEquals(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, logIn("wrong-password"));

        // No user id is stored after the refused log-in.
        assertNull(session.getUserId());
    }

    @Test
    public void aPresignLogInWhoseTokenCannotBeFetchedReportsAnError() throws Exception {
        // No server answers on port 1, so the DRM info token the presign log-in needs first fails.
        BaseRequest.setBaseUrls("http://127.0.0.1:1");
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // The failure must reach onError, so the future completes with an ErrorType.
        session.loadAccountInfo(into(answer));

        assertTrue(StoredSession.await(answer) instanceof ErrorType);
    }

    @Test
    public void aRefreshWithNoSessionToRefreshReportsItsErrorOnTheMainThread() throws Exception {
        // A refused request's refresh starts on the network's thread; signed out, it can't be built.
        CompletableFuture<Boolean> onMain = new CompletableFuture<>();
        // loadSettings is called from a new thread, which has no Looper of its own, so the call
        // starts off the main thread.
        Thread network = new Thread(() -> session.loadSettings(new BaseSession.Callback<RefreshSessionRequest.RefreshSessionResponse>() {
            @Override
            public void onSuccess(RefreshSessionRequest.RefreshSessionResponse response, RequestKind kind) {
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                // Records whether the error callback ran on the main looper's thread.
                onMain.complete(Looper.myLooper() == Looper.getMainLooper());
            }
        }));
        network.start();
        // join only waits for the call to return; if the callback is posted to the main looper,
        // await still waits for it.
        network.join();

        assertTrue(StoredSession.await(onMain));
    }

    @Test
    public void supportFlagsFollowTheAccessTypesCreditAndSubscription() {
        // Five access types are assigned straight to the field.
        session.accessTypes = new ArrayList<>(Arrays.asList(AccessType.TRANSACTION, AccessType.TRANSACTION_TVOD,
                AccessType.CREDIT_EST, AccessType.SVOD, AccessType.DISCOVER_TV));

        // Before the quality level and offline flag are set, the names are TVOD and FVOD.
        assertEquals(Arrays.asList("TVOD", "FVOD"), session.getSuggestions(false));
        session.setQualityLevel(2);
        session.setOffline(true);
        // After setQualityLevel(2) and setOffline(true) the names become EST, SVOD and FVOD, and
        // TVOD is gone.
        assertEquals(Arrays.asList("EST", "SVOD", "FVOD"), session.getSuggestions(false));
        // Passing true gives numeric codes for the same state instead of names.
        assertEquals(Arrays.asList("1", "2", "4"), session.getSuggestions(true));
    }
}
