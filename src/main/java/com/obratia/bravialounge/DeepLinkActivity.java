/*
 * Turns an incoming launch link into cached state in BraviaAppManager and then hands control to
 * SplashActivity. buildDeepLinkWithParams produces the same query parameters that onCreate reads
 * back, so the two must stay in step. onCreate takes the link from the intent data or an extra,
 * unwraps a market-wrapped link, and stores at most one of search, movie or collection. Source and
 * content type are stored separately.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.Product;

public class DeepLinkActivity extends AppCompatActivity {
    public static final String TAG = DeepLinkActivity.class.getSimpleName();
    private static final String marketUrlPrefix = "market://details?id=com.sonypicturescore&url=";
    private static final String deeplinkScheme = "braviacore://launch";
    private static final String urlParam = "url";
    private static final String movieIdParam = "movieId";
    private static final String episodeIdParam = "episodeId";
    private static final String contentTypeParam = "contentType";
    private static final String collectionParam = "collection";
    private static final String searchParam = "search";
    private static final String sourceParam = "source";

    /**
     * Intent extra read by onCreate when the intent carries no data URI.
     */
    public static final String deeplinkUriExtra = "EXTRA_DEEPLINK_URI";

    /**
     * Intent extra whose boolean, defaulting to true, onCreate passes to setDeviceEligibility.
     */
    public static final String exitAppOnBackPressExtra = "EXTRA_EXIT_APP_ON_BACK_PRESS";

    /**
     * Passes -1 as the subscription state and UNKNOWN as the content type, so only movieId (if it
     * is zero or more), collection, search and source reach the link.
     */
    public static Uri buildDeepLink(boolean toMarket, int movieId, String campaignId, String refreshToken) {
        return buildDeepLinkWithParams(toMarket, movieId, campaignId, refreshToken, "", -1, Product.ItemType.UNKNOWN.getNetworkingValue());
    }

    /**
     * Numeric parameters are added only inside their ranges: movieId 0 or more, subscriptionState
     * above 0 (written as episodeId), and contentType above UNKNOWN's value. For example, movieId
     * 42 with subscriptionState 0 yields movieId but no episodeId. The three string parameters are
     * always added.
     */
    public static Uri buildDeepLinkWithParams(boolean toMarket, int movieId, String campaignId, String refreshToken, String localKey, int subscriptionState, int contentType) {
        StringBuilder sb = new StringBuilder();
        // With toMarket set, the whole launch link is encoded as the market prefix's "url=" value.
        // onCreate unwraps that "url" parameter before reading anything else.
        sb.append(deeplinkScheme);

        NetworkHelper.QueryUrlBuilder builder = new NetworkHelper.QueryUrlBuilder(sb.toString());

        if (movieId >= 0)
            builder.addParam(movieIdParam, movieId);
        if (subscriptionState > 0)
            builder.addParam(episodeIdParam, subscriptionState);
        if (contentType > Product.ItemType.UNKNOWN.getNetworkingValue())
            builder.addParam(contentTypeParam, contentType);
        builder.addParam(collectionParam, campaignId);
        builder.addParam(searchParam, refreshToken);
        builder.addParam(sourceParam, localKey);

        String link = builder.build();
        // Uri.encode escapes the whole link so its own query survives as a single value of the
        // prefix's url parameter.
        if (toMarket)
            link = marketUrlPrefix + Uri.encode(link);
        return Uri.parse(link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Intent intent = getIntent();

        Uri deepLink = intent.getData();
        // A notification id extra, when present, is cached before the link itself is parsed.
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_NOTIFICATION_ID")) {
            BraviaAppManager.setCachedVoucherState(intent.getExtras().getInt("EXTRA_NOTIFICATION_ID"));
        }

        // Falls back to the URI string in EXTRA_DEEPLINK_URI when the intent has no data or the
        // data is empty.
        if (deepLink == null || deepLink.toString().isEmpty()) {
            deepLink = Uri.parse(intent.getExtras().getString(deeplinkUriExtra));
        }
        BraviaAppManager.setDeviceEligibility(intent.getBooleanExtra(exitAppOnBackPressExtra, true));
        Logger2.logDebug(TAG, "Deeplink Uri: " + deepLink.toString());

        // A market link built with toMarket carries the real launch link in "url". Re-parsing that
        // value lets the reads below see movieId and the other parameters.
        if (deepLink.getQueryParameter(urlParam) != null) {
            deepLink = Uri.parse(deepLink.getQueryParameter(urlParam));
        }

        String movieId = deepLink.getQueryParameter(movieIdParam);
        String collection = deepLink.getQueryParameter(collectionParam);
        String search = deepLink.getQueryParameter(searchParam);
        String source = deepLink.getQueryParameter(sourceParam);
        String contentType = deepLink.getQueryParameter(contentTypeParam);
        String episodeId = deepLink.getQueryParameter(episodeIdParam);

        // Only one of search, movieId and collection is cached, in that order of priority. A link
        // with both search and movieId caches only the search value.
        if (search != null) {
            BraviaAppManager.setCachedRefreshToken(search);
        } else if (movieId != null) {
            // A value that is not a number is skipped. The same applies to episodeId and
            // contentType.
            try {
                BraviaAppManager.setCachedDeviceState(Integer.parseInt(movieId));
                // episodeId is read only together with movieId. If movieId parses but episodeId
                // does not, the movie state is already cached when the exception is caught.
                if (episodeId != null)
                    BraviaAppManager.setSubscriptionState(Integer.parseInt(episodeId));
            } catch (NumberFormatException e) {
                Logger2.logDebug(TAG, "Non-numeric movieId or episodeId: " + e.getMessage());
            }
        } else if (collection != null) {
            BraviaAppManager.setCampaignId(collection);
        }
        // source and contentType are applied regardless of which branch above ran.
        if (source != null) {
            BraviaAppManager.setCachedLocalKey(source);
        }
        if (contentType != null) {
            try {
                BraviaAppManager.setCachedNetworkStatus(Integer.parseInt(contentType));
            } catch (NumberFormatException e) {
                Logger2.logDebug(TAG, "Non-numeric contentType: " + e.getMessage());
            }
        }

        // finishAffinity finishes this activity and those below it in the task, leaving
        // SplashActivity to continue from the cached values.
        startActivity(new Intent(this, SplashActivity.class));
        finishAffinity();
    }
}
