/*
 * Tests UserDataService against a StubServer that lives for the whole class: adding and removing a
 * watchlist title, saving watch progress and reading it from a second session, accepting legal
 * terms, saving user options, and a check that finds options still without an answer. signedIn
 * sends a LoginRequest through NetworkManager directly, then builds a SessionManager with the
 * fixed api key as content id and the returned session as user id, so each service starts logged
 * in without the session's own log-in flow. await wraps a callback-style call in a future and
 * turns onError into an AssertionError carrying type, code and message, so a failed request fails
 * the test with those details. The last test uses no server and passes a null session.
 */
package com.obratia.core.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaInfo;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;
import com.obratia.networking.requests.v7.LoginRequest;

import host.HostHttp;
import host.StoredSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The user's watchlist, watch progress and legal acceptance through the network DataRepository,
 * against the server stand-in on this machine; and the rule that tells which data options still
 * wait for an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataServiceTest {

    /**
     * Used both as the log-in request's api key and as the session's content id, so the two match.
     */
    private static final String API_KEY = "local-api-key-tv";
    private static StubServer server;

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
    public void pointAtServer() {
        // Requests also get the app context here, before any service is created.
        BaseRequest.setAppContext(RuntimeEnvironment.getApplication());
        BaseRequest.setBaseUrls(server.getBaseUrl());
        System.setProperty("getBaseUrl", server.getBaseUrl());
        System.setProperty("getBaseUrlV6", server.getBaseUrl());
    }

    /** A service for a session logged in to the stand-in's first account. */
    private static UserDataService signedIn() throws Exception {
        // The account most tests use; the legal test signs in with a second one.
        return signedIn("viewer@example.com", "watching1");
    }

    /** A service for a session logged in with email and password. */
    private static UserDataService signedIn(String email, String password) throws Exception {
        CompletableFuture<BaseRequest.Response> answer = new CompletableFuture<>();
        BaseRequest login = new LoginRequest.LoginRequestBuilder()
                .setApiKey(API_KEY).setAppLanguage("EN").setUuid("device-1").setDeviceModel("robolectric")
                .setDrmToken("").setHardwareId("hw-1").setEmail(email).setPassword(password).build();
        login.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest r, BaseRequest.Response response) {
                answer.complete(response);
            }

            @Override
            public void onErrorResponse(BaseRequest r, BaseRequest.Response response) {
                // Error responses complete the future as well, so await returns either way; only
                // an exception completes it exceptionally.
                answer.complete(response);
            }

            @Override
            public void onException(BaseRequest r, Exception e) {
                answer.completeExceptionally(e);
            }
        });
        // The session is built right after the request is queued, and its user id is set only once
        // await returns the response.
        NetworkManager.getInstance().enqueue(login);
        // The environment argument is null here, unlike the sessions in the other test classes.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication(), "com.obratia.bravialounge",
                "local-getBraviaMasterApiKey", null, "EN", "robolectric", "1.0", false, null, new ArrayList<>(), "hw-1", "device-1");
        // Content id and user id are set by hand instead of through requestApiKey and the
        // session's own log-in.
        session.setContentId(API_KEY);
        session.setUserId(((LoginRequest.LoginResponse) StoredSession.await(answer)).getSession());
        return new UserDataService(session);
    }

    /** Runs call and waits for the result its callback receives. */
    private static <T> T await(Consumer<BaseSession.Callback<T>> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        call.accept(new BaseSession.Callback<T>() {
            @Override
            public void onSuccess(T response, BaseSession.RequestKind kind) {
                result.complete(response);
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
                // Any error becomes a failure carrying type, code and message, which await
                // rethrows.
                result.completeExceptionally(new AssertionError(type + " " + code + " " + message));
            }
        });
        return StoredSession.await(result);
    }

    @Test
    public void aTitleJoinsAndLeavesTheWatchlist() throws Exception {
        UserDataService service = signedIn();

        // Title 104 is added and then found on the watchlist; each call must answer true.
        assertTrue(UserDataServiceTest.<Boolean>await(cb -> service.updateFavorite(104, true, cb)));
        assertTrue(UserDataServiceTest.<Boolean>await(cb -> service.checkWatchlist(104, cb)));

        // Removal must also answer true, after which the title is no longer found.
        assertTrue(UserDataServiceTest.<Boolean>await(cb -> service.updateFavorite(104, false, cb)));
        assertFalse(UserDataServiceTest.<Boolean>await(cb -> service.checkWatchlist(104, cb)));
    }

    @Test
    public void aSavedProgressIsReadBackByAnotherDevice() throws Exception {
        // Title 101 with 420 as the value read back below.
        PlaybackEvent2 watched = new PlaybackEvent2(101, "tracking-1", 420, 5400, 2, PlaybackEvent2.EventType.update, "", 1);
        UserDataService device = signedIn();
        assertTrue(UserDataServiceTest.<Boolean>await(cb -> device.sendProgress(watched, cb)));

        // A second, separate log-in acts as the other device.
        UserDataService other = signedIn();
        ScheduleEntry entry = UserDataServiceTest.<ScheduleEntry>await(cb -> other.fetchProgress(101, cb));
        assertEquals(Long.valueOf(420), entry.getTimestamp());
        // The fetched progress is kept, so the next answer needs no request.
        assertEquals(Long.valueOf(420), other.getLocalProgress(101));
    }

    @Test
    public void acceptingTheCurrentVersionEndsThePendingLegals() throws Exception {
        // A separate account that starts with legal terms pending.
        UserDataService service = signedIn("newcomer@example.com", "firstday2");
        assertTrue(UserDataServiceTest.<Boolean>await(service::checkPendingLegalAcceptance));

        // Accepts version 1.0 with id 3; after sending, the pending check must turn false.
        ArrayList<LegalAcceptance> accepted = new ArrayList<>(Arrays.asList(new LegalAcceptance(true, 3, "1.0")));
        UserDataServiceTest.<AcceptLegalsRequest.AcceptLegalsResponse>await(cb -> service.sendLegalAcceptances("", accepted, cb));
        assertFalse(UserDataServiceTest.<Boolean>await(service::checkPendingLegalAcceptance));
    }

    @Test
    public void newAndAnsweredOptionsAreSavedWithOneAnswer() throws Exception {
        HostHttp.install();
        UserDataService service = signedIn();
        // Option 1 waits for its first answer (POST); option 3 changes an earlier one (PATCH).
        ArrayList<OptionResponse> options = new ArrayList<>(Arrays.asList(new OptionResponse(1, true, 1), new OptionResponse(3, false, 2)));
        // Counts every callback, success or error, to catch a second answer.
        AtomicInteger answers = new AtomicInteger();
        CompletableFuture<Boolean> saved = new CompletableFuture<>();
        // The first list names the option ids to send as new; the second holds every option to
        // save.
        service.syncItems(new ArrayList<>(Arrays.asList(1)), options, new BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse>() {
            @Override
            public void onSuccess(SetUserOptionsRequest.SetUserOptionsResponse response, BaseSession.RequestKind kind) {
                answers.incrementAndGet();
                saved.complete(true);
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
                answers.incrementAndGet();
                saved.complete(false);
            }
        });
        // Only true passes, because an error callback completes with false.
        assertTrue(StoredSession.await(saved));

        // Both options are stored once the caller is answered, and a later round trip brings no second answer.
        ArrayList<Integer> stored = new ArrayList<>();
        // Reloading the options is a full round trip, which also gives a late second callback time
        // to arrive before the count is checked.
        UserDataServiceTest.<ArrayList<OptionResponse>>await(service::loadUserOptions).forEach(o -> stored.add(o.getOptionId()));
        assertTrue(stored.containsAll(Arrays.asList(1, 3)));
        // Two kinds of save, but the caller must be answered exactly once.
        assertEquals(1, answers.get());
    }

    @Test
    public void onlyTheOptionsWithoutAnAnswerArePending() throws Exception {
        // Option 1 has children 11 and 12; as the expected result shows, a parent with children is
        // not listed itself, and its children are checked instead.
        MediaInfo.MediaOption parent = option(1);
        parent.getChildren().add(option(11));
        parent.getChildren().add(option(12));
        // Answers exist for 11 and 2, so 12 and 3 remain.
        ArrayList<OptionResponse> answers = new ArrayList<>(Arrays.asList(new OptionResponse(11, true, 1), new OptionResponse(2, false, 2)));

        // The result keeps input order: child 12 of parent 1 comes first, then top-level option 3;
        // 2 is answered and left out.
        assertEquals(Arrays.asList(12, 3), new UserDataService(null).findUnansweredOptions(new ArrayList<>(Arrays.asList(parent, option(2), option(3))), answers));
    }

    /** An option whose id is id, as the options request gives it. */
    private static MediaInfo.MediaOption option(int id) throws Exception {
        // The option is built from a JSON object holding only its id and a boolean question type.
        return new MediaInfo.MediaOption(new com.obratia.networking.requests.v7.OptionsRequest.OptionsResponse.Option(
                new org.json.JSONObject().put("optionId", id).put("questionType", "boolean")));
    }
}
