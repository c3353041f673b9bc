/*
 * Runs ContentRepository and PageContentLoader against a StubServer that lives for the whole
 * class, with a new SessionManager and repository before each test. Setup points the request base
 * URLs and the base-URL system properties at that server, gives the session a UserDataService, and
 * waits for an api key, so every test starts with a keyed session. Answers go through into, which
 * completes a future and replaces any answer delivered off the main looper with a fixed marker
 * string, so the casts in the checks then fail. One test turns raw category records into page
 * items and reads the result straight away with getNow.
 */
package com.obratia.core.contentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.VerticalGridPlaylist;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.legal.UserDataService;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.requests.BaseRequest;

import host.StoredSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
 * The content jobs of the network data source against the server stand-in: a page looked up in
 * the page list, a title's metadata, a page's categories turned into its page items, and those
 * items' contents loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    /**
     * Stored in place of the answer when a callback runs off the main looper; any cast or equality
     * check on it then fails.
     */
    private static final String OFF_MAIN_THREAD = "answered off the main thread";
    /**
     * Started once in startServer and shared by every test in the class.
     */
    private static StubServer server;
    private SessionManager session;
    private ContentRepository repository;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clears the properties createRepository sets, so later test classes do not see this
        // server's address.
        System.clearProperty("getBaseUrl");
        System.clearProperty("getBaseUrlV6");
    }

    @Before
    public void createRepository() throws Exception {
        // Set again before each test, so a test that changes them does not affect the next one.
        BaseRequest.setBaseUrls(server.getBaseUrl());
        System.setProperty("getBaseUrl", server.getBaseUrl());
        System.setProperty("getBaseUrlV6", server.getBaseUrl());
        // Built anew for each test, so no signed-in state carries over between tests.
        session = new SessionManager(RuntimeEnvironment.getApplication(), "com.sonypicturescore",
                "local-getBraviaMasterApiKey", null, "EN", "robolectric", "4.9.1", false,
                BaseRequest.Environment.PROD, new ArrayList<>(), "hw-1", "device-1");
        UserDataService userData = new UserDataService(session);
        // The session and the repository share this one UserDataService.
        session.setPlayer(userData);
        repository = new ContentRepository(session, userData);
        CompletableFuture<Object> key = new CompletableFuture<>();
        // Every test needs an api key, so setup waits for it before the test body runs.
        session.requestApiKey(into(key));
        StoredSession.await(key);
    }

    /**
     * Calls back into a future: the result on success, the error type on error; an answer off the main thread,
     * where the app's callers touch their views, is a failure.
     */
    private static <T> BaseSession.Callback<T> into(CompletableFuture<Object> answer) {
        return new BaseSession.Callback<T>() {
            @Override
            public void onSuccess(T response, RequestKind kind) {
                // The thread check runs inside the callback, so it reflects the thread the
                // repository answered on.
                answer.complete(Looper.getMainLooper().isCurrentThread() ? response : OFF_MAIN_THREAD);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                answer.complete(Looper.getMainLooper().isCurrentThread() ? type : OFF_MAIN_THREAD);
            }
        };
    }

    @Test
    public void aPageIsFoundInThePageListAndAnUnknownOneIsRefused() throws Exception {
        CompletableFuture<Object> home = new CompletableFuture<>();
        repository.fetchPageList("home", into(home));
        // A known page name resolves to a Page whose title matches it.
        assertEquals("home", ((Page) StoredSession.await(home)).getTitle());

        CompletableFuture<Object> missing = new CompletableFuture<>();
        repository.fetchPageList("no-such-page", into(missing));
        // An unknown name is reported through onError, so the future holds an ErrorType rather
        // than a Page.
        assertTrue(StoredSession.await(missing) instanceof ErrorType);
    }

    @Test
    public void aTitlesMetadataCarriesItsProductId() throws Exception {
        CompletableFuture<Object> title = new CompletableFuture<>();
        // The metadata for id 101 must come back with that same product id.
        repository.fetchTitle(101, into(title));

        assertEquals(101, ((ContentDetails) StoredSession.await(title)).getProductId());
    }

    @Test
    public void categoriesBecomePageItemsByTemplateAndUnknownOnesAreLeftOut() {
        DataSource2.PageState layout = new DataSource2.PageState();
        // Index 10 and count 4 are distinct values, so the checks can tell which field fed which
        // item setting.
        layout.setPageIndex(10);
        layout.setPageCount(4);
        PageContentLoader loader = new PageContentLoader(repository, session, layout);
        ArrayList<com.obratia.networking.data.ContentDetails> categories = new ArrayList<>();
        // Three categories that differ only in template; the middle template has no page item for
        // it.
        for (String template : Arrays.asList("std", "no-such-template", "grid-view")) {
            categories.add(new com.obratia.networking.data.ContentDetails(1, template, template, "", "", template,
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new HashMap<>()));
        }
        CompletableFuture<Object> items = new CompletableFuture<>();
        // Read with getNow right after the call, so createItems must answer within the call; a
        // later answer leaves null and the next check fails.
        loader.createItems(categories, into(items));

        @SuppressWarnings("unchecked")
        ArrayList<PageItem> built = (ArrayList<PageItem>) items.getNow(null);
        // The unmatched template is dropped: three categories give two items, in input order.
        assertEquals(2, built.size());
        // The std carousel takes its offset from the page index, 10.
        assertEquals(10, ((CarouselItem) built.get(0)).getOffset());
        // The grid-view playlist takes its items per row from the page count, 4.
        assertEquals(4, ((VerticalGridPlaylist) built.get(1)).getItemsPerRow());
    }

    @Test
    public void aPagesRowsArriveWithTheirPlaylistsTitles() throws Exception {
        CompletableFuture<Object> login = new CompletableFuture<>();
        // Rows need a logged-in session; the log-in result is only waited for, not checked.
        session.purchaseWithCode(NetworkConstants.LoginMethod.EMAIL, null, "viewer@example.com", "watching1", into(login));
        StoredSession.await(login);
        Page home = new Page();
        home.setTitle("home");
        CompletableFuture<Object> loaded = new CompletableFuture<>();
        // Called with 15 and 3 as shown; the first row must come back as the New Releases carousel
        // holding three titles.
        repository.fetchPageItems(home, 15, 3, into(loaded));

        CarouselItem newReleases = (CarouselItem) ((Page) StoredSession.await(loaded)).getItems().get(0);
        assertEquals("New Releases", newReleases.getTitle());
        assertEquals(3, newReleases.getItems().size());
    }
}
