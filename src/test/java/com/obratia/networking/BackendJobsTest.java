/*
 * Drives the app's request classes from several API generations against one StubServer, which is
 * started for the whole class. pointAtServer points BaseRequest, ApiRequest and the base-URL
 * system properties at that server before every test. send hides the two reply styles:
 * ApiRequest's response listener and BaseRequest's callback. Both become a CompletableFuture, so a
 * test simply blocks for the parsed response. logIn obtains a fresh session, which the playlist,
 * playback and voucher tests then pass along.
 */
package com.obratia.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.ContentDetails;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ApiKeyRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;
import com.obratia.networking.requests.v7.LoginRequest;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.obratia.networking.requests.v8.PlaylistRequest;
import com.obratia.networking.requests.v8.SearchRequest;
import com.obratia.networking.requests.v9.CategoriesRequest;
import com.obratia.networking.requests.v9.RedeemVoucherRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The app's log-in, page, search and voucher jobs through its own request classes, sent by
 * NetworkManager to the server stand-in started on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /**
     * The key the server returns for the known master key (asserted in the first test); the other
     * requests send it as their API key.
     */
    private static final String API_KEY = "local-api-key-tv";
    private static StubServer server;

    /**
     * Runs once for the class, so every test talks to the same server and to any state it keeps
     * between requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Clears the properties set in pointAtServer, so later classes in the same JVM do not
        // inherit this server's address.
        server.stop();
        System.clearProperty("getBaseUrl");
        System.clearProperty("getBaseUrlV6");
    }

    @Before
    public void pointAtServer() {
        // Set again before each test, since Robolectric gives each test a new Application.
        BaseRequest.setAppContext(RuntimeEnvironment.getApplication());
        BaseRequest.setBaseUrls(server.getBaseUrl());
        // The second generation of requests takes its base URLs from the native key stand-in,
        // which reads them from these settings.
        System.setProperty("getBaseUrl", server.getBaseUrl());
        System.setProperty("getBaseUrlV6", server.getBaseUrl());
        // ApiRequest keeps its own context and endpoint, separate from BaseRequest's, so both must
        // be configured.
        ApiRequest.setApplicationContext(RuntimeEnvironment.getApplication());
        ApiRequest.setEndpoint(ApiRequest.Endpoint.PROD);
    }

    /** Sends the request as the app does and waits for what reaches its callback or listener. */
    private static BaseRequest.Response send(BaseRequest request) throws Exception {
        // Both normal and error replies complete the future normally, so tests can read the
        // response code of a refusal. An exception completes it exceptionally, and get rethrows it
        // wrapped in ExecutionException.
        CompletableFuture<BaseRequest.Response> answer = new CompletableFuture<>();
        // ApiRequest is a BaseRequest subtype that reports through a response listener; every
        // other request uses setCallback.
        if (request instanceof ApiRequest) {
            ((ApiRequest) request).setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest r, ApiRequest.ApiResponse response) {
                    answer.complete(response);
                }

                @Override
                public void sessionError(ApiRequest r, ApiRequest.ApiResponse response) {
                    answer.complete(response);
                }

                @Override
                public void failedWithException(ApiRequest r, Exception e) {
                    answer.completeExceptionally(e);
                }
            });
        } else {
            request.setCallback(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest r, BaseRequest.Response response) {
                    answer.complete(response);
                }

                @Override
                public void onErrorResponse(BaseRequest r, BaseRequest.Response response) {
                    answer.complete(response);
                }

                @Override
                public void onException(BaseRequest r, Exception e) {
                    answer.completeExceptionally(e);
                }
            });
        }
        NetworkManager.getInstance().enqueue(request);
        // After 20 s without an answer, get throws TimeoutException and the test fails.
        return answer.get(20, TimeUnit.SECONDS);
    }

    /**
     * Every field but the password is fixed; "watching1" is the password the server accepts.
     */
    private static LoginRequest.LoginResponse logIn(String password) throws Exception {
        return (LoginRequest.LoginResponse) send(new LoginRequest.LoginRequestBuilder()
                .setApiKey(API_KEY).setAppLanguage("EN").setUuid("device-1").setDeviceModel("robolectric")
                .setDrmToken("").setHardwareId("hw-1")
                .setEmail("viewer@example.com").setPassword(password).build());
    }

    @Test
    public void theApiKeyIsGivenForAKnownMasterKeyAndRefusedWithTheCodeTheStartChecksForAnUnknownOne() throws Exception {
        ApiKeyRequest.ApiKeyResponse known = (ApiKeyRequest.ApiKeyResponse) send(new ApiKeyRequest.ApiKeyRequestBuilder()
                .setMasterApiKey("local-getBraviaMasterApiKey").setAppLanguage("EN").build());
        assertEquals(API_KEY, known.getApiKey());

        // An unknown master key is answered as a response carrying a refusal code, not as an
        // exception.
        assertEquals(40155, send(new ApiKeyRequest.ApiKeyRequestBuilder().setMasterApiKey("unknown").build()).getResponseCode());
    }

    @Test
    public void logInIsRefusedWithAWrongPasswordAndAcceptedWithTheRightOne() throws Exception {
        // The wrong password reaches the error path with its code; the right one yields code 10000
        // and a non-empty session.
        assertEquals(40003, logIn("not-the-password").getResponseCode());

        LoginRequest.LoginResponse accepted = logIn("watching1");
        assertEquals(10000, accepted.getResponseCode());
        assertFalse(accepted.getSession().isEmpty());
    }

    @Test
    public void theHomePagesRowsAndTheirItemsAreParsed() throws Exception {
        // The home page's rows come from the v8 request; the first row's playlist id feeds the
        // playlist request below.
        CategoriesRequestV8.Response page = (CategoriesRequestV8.Response) send(new CategoriesRequestV8.Builder()
                .setApiKey(API_KEY).setAppLanguage("EN").setPage("home").createCategoriesRequest());
        List<CategoryItem> rows = page.getCategories();
        assertEquals("New Releases", rows.get(0).getName());

        PlaylistRequest.PlaylistResponse row = (PlaylistRequest.PlaylistResponse) send(new PlaylistRequest.PlaylistRequestBuilder()
                .setApiKey(API_KEY).setAppLang("EN").setSession(logIn("watching1").getSession())
                .setPlaylistId(rows.get(0).getPlaylistId()).setPageSize(20).build());
        assertEquals(3, row.getProducts().size());
        ProductSummary first = row.getProducts().get(0);
        assertEquals(104, first.getParentProductId());
        assertEquals("The Last Cartographer", first.getTitle());
    }

    /**
     * Reads the same home page through the v8 and v9 category requests. The last row's navigation
     * values must be null in both, not copied from the row before it.
     */
    @Test
    public void aHomeRowWithoutNavigationValuesIsGivenNoneOfTheRowBeforeIt() throws Exception {
        // The last home row, "Collections", has no categoryOthers; "Live TV" before it has.
        List<CategoryItem> rows = ((CategoriesRequestV8.Response) send(new CategoriesRequestV8.Builder()
                .setApiKey(API_KEY).setAppLanguage("EN").setPage("home").createCategoriesRequest())).getCategories();
        assertEquals("Collections", rows.get(rows.size() - 1).getName());
        assertNull(rows.get(rows.size() - 1).getCategoryOthers());

        List<ContentDetails> pageRows = ((CategoriesRequest.CategoriesResponse) send(new CategoriesRequest.Builder()
                .setApiKey(API_KEY).setAppLanguage("EN").setPage("home").build())).getCategories();
        assertEquals("Collections", pageRows.get(pageRows.size() - 1).getTitle());
        assertNull(pageRows.get(pageRows.size() - 1).getExtras());
    }

    @Test
    public void playbackInfoIsGivenForATitleTheAccountOwnsAndRefusedForOneItDoesNot() throws Exception {
        String session = logIn("watching1").getSession();
        // The builder is reused: each build() takes the current product id plus the shared session
        // and playback fields.
        VideoPlaybackRequest.VideoPlaybackRequestBuilder video = new VideoPlaybackRequest.VideoPlaybackRequestBuilder()
                .setApiKey(API_KEY).setAppLang("EN").setSession(session).setQuality("HD").setSubType("").setDrmInfoToken("");

        VideoPlaybackRequest.VideoPlaybackResponse owned = (VideoPlaybackRequest.VideoPlaybackResponse) send(video.setParentProductId(101).build());
        assertEquals(101, owned.getMovieId());
        assertFalse(owned.getProductTracks().get(0).getUrl().isEmpty());

        // Product 103 is one the account does not own, so the refusal code comes back in place of
        // playback data.
        assertEquals(40029, send(video.setParentProductId(103).build()).getResponseCode());
    }

    @Test
    public void searchFindsATitleByAWordOfItsName() throws Exception {
        SearchRequest.SearchResponse response = (SearchRequest.SearchResponse) send(new SearchRequest.SearchRequestBuilder()
                .setApiKey(API_KEY).setAppLang("EN").setQuery("harbour").setPage(1).setPageSize(20).build());

        assertEquals(1, response.getResults().size());
        assertEquals("The Quiet Harbour", response.getResults().get(0).getTitle());
    }

    @Test
    public void aVoucherIsRedeemedOnceAndRefusedTheSecondTimeAndAnUnknownCodeIsRefused() throws Exception {
        String session = logIn("watching1").getSession();
        // The builder is reused, so the second build() sends the same voucher code again.
        RedeemVoucherRequest.RedeemVoucherBuilder redeem = new RedeemVoucherRequest.RedeemVoucherBuilder()
                .setApiKey(API_KEY).setAppLang("EN").setSession(session).setDrmToken("").setVoucherCode("WELC-2026");

        RedeemVoucherRequest.RedeemVoucherResponse first = (RedeemVoucherRequest.RedeemVoucherResponse) send(redeem.build());
        assertEquals(10000, first.getResponseCode());
        assertEquals(2, first.getAdditionalCredits());
        // The code was redeemed just above, so this second try is refused.
        assertEquals(40020, send(redeem.build()).getResponseCode());

        assertEquals(40018, send(redeem.setVoucherCode("NONE-0000").build()).getResponseCode());
    }
}
