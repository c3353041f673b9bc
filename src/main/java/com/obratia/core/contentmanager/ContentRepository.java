/*
 * Serves the app's content data from the network as a DataSource2. Most fetches build a versioned
 * request from the SessionManager's content id, platform and user id, pass it to session.send with
 * a RequestKind, and turn the parsed response into core data objects for the caller's Callback.
 * Some methods compose others: fetchStream chains the DataRepository's token, the dub cards and
 * the video request, and the page methods run categories through PageContentLoader and
 * CompletionGate. Playlist fetches share refreshIntervals and lastFetched, which decide when a
 * request is sent with a forced refresh.
 */
package com.obratia.core.contentmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.CompletionGate;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.ImageDownloader;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.Heading;
import com.obratia.core.data.LanguageOption;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.MockGuide;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.VerticalGridPlaylist;
import com.obratia.core.data.Pages.DeeplinkPage;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.Progress;
import com.obratia.core.data.Rating;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.legal.SessionManager.Converter;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.ChannelDetails;
import com.obratia.networking.data.RecordingInfo;
import com.obratia.networking.data.catalog.CatalogItem;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.data.catalog.StreamSource;
import com.obratia.networking.data.catalog.Season;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.data.content.PanelInfo;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.ContentRequest;
import com.obratia.networking.requests.EpgRequest;
import com.obratia.networking.requests.ListRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;
import com.obratia.networking.requests.v6.AudioRequest;
import com.obratia.networking.requests.v6.CastTypesRequest;
import com.obratia.networking.requests.v6.CastingLimitationsRequest;
import com.obratia.networking.requests.v6.ChannelGroupRequest;
import com.obratia.networking.requests.v6.ContentTrailerRequest;
import com.obratia.networking.requests.v6.CustomListRequest;
import com.obratia.networking.requests.v6.DeviceCapabilityRequest;
import com.obratia.networking.requests.v6.DeviceSupportRequest;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.ImagesRequest;
import com.obratia.networking.requests.v6.LicenseRequest;
import com.obratia.networking.requests.v6.MovieMetadataRequest;
import com.obratia.networking.requests.v6.PageRequest;
import com.obratia.networking.requests.v6.PostProductsRequest;
import com.obratia.networking.requests.v6.SearchRequest;
import com.obratia.networking.requests.v6.SeasonMetadataRequest;
import com.obratia.networking.requests.v6.SeriesRequest;
import com.obratia.networking.requests.v6.StudioRequest;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequest;
import com.obratia.networking.requests.v6.VamRequest;
import com.obratia.networking.requests.v6.VersionCheckRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;
import com.obratia.networking.requests.v7.ContentAvailabilityRequest;
import com.obratia.networking.requests.v7.ProductRequest;
import com.obratia.networking.requests.v9.FeaturesRequest;
import com.obratia.networking.requests.v8.PlaylistRequest;
import com.obratia.networking.requests.v9.CategoriesRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import entitlement.AvailabilityData;
import entitlementdetail.AvailabilityItem;

/**
 * The network DataSource2: each fetch builds its request from the session's api key, language
 * and session token, queues it on the NetworkManager and hands the parsed result to the callback.
 */
public class ContentRepository extends DataSource2 {

    /** The page template of an enhanced promo (a chapter page with its navigation buttons). */
    private static final String PAGE_TEMPLATE_ENHANCED_PROMO = "chapter-template";

    /**
     * Supplies every request parameter and the send path that parses responses and reports to
     * callbacks.
     */
    protected SessionManager session;
    /**
     * Used for the token that comes before a video request and for the user's products in
     * fetchTitleDetails.
     */
    protected DataRepository dataRepository;

    /**
     * The refresh interval saveTimestamp set for each playlist, and when each was last fetched.
     */
    protected final HashMap<String, Long> refreshIntervals = new HashMap<>();
    /**
     * Keyed like refreshIntervals. An entry is written only when isRefreshDue grants a refresh,
     * and it holds System.currentTimeMillis at that moment.
     */
    protected final HashMap<String, Long> lastFetched = new HashMap<>();

    public ContentRepository(SessionManager session, DataRepository dataRepository) {
        this.session = session;
        this.dataRepository = dataRepository;
        // The context comes from the session so that converters which need it (app wording,
        // MediaItem2) work before initWithCallback. initWithCallback replaces it with the context
        // it is given.
        this.context = session.getContext();
    }

    public SessionManager getConfig() {
        return session;
    }

    /**
     * A null list gives an empty list. Each network item is wrapped in the core ContentDetails, in
     * the same order.
     */
    private static ArrayList<ContentDetails> toContentDetails(ArrayList<com.obratia.networking.data.catalog.ContentDetails> items) {
        ArrayList<ContentDetails> result = new ArrayList<>();
        if (items != null) {
            for (com.obratia.networking.data.catalog.ContentDetails item : items) {
                result.add(new ContentDetails(item));
            }
        }
        return result;
    }

    /**
     * Fetches the features of the category pId (v9 FeaturesRequest: the mapping that gives a bundle's store SKU,
     * which its purchase action reads).
     */
    @Override
    public void fetchRelated(int pId, final Callback<ArrayList<ProductDetails>> completion) {
        // Built with the constructor, which declares no RequestException, so this method has no
        // catch for one.
        FeaturesRequest request = new FeaturesRequest(session.getContentId(), session.getPlatform(),
                session.getUserId(), session.getPlatform(), pId, "", 0, false);
        session.send(request, FeaturesRequest.FeaturesResponse.class, RequestKind.FEATURE_REQUEST, completion,
                response -> {
                    ArrayList<ProductDetails> features = new ArrayList<>();
                    // One ProductDetails per feature, in response order.
                    for (FeaturesRequest.FeaturesResponse.Feature feature : response.getFeatures()) {
                        features.add(new ProductDetails(feature));
                    }
                    return features;
                });
    }

    /**
     * Fetches the metadata of the title id (v6 MovieMetadataRequest).
     */
    @Override
    public void fetchTitle(int id, final Callback<ContentDetails> callback) {
        // Country id 0 is passed when the caller names no country.
        sendMetadata(metadataBuilder(id, 0), RequestKind.METADATA_REQUEST, callback);
    }

    /**
     * Fetches the metadata of the title id in the country countryId.
     */
    @Override
    public void fetchTitleWithId(int id, int countryId, Callback<ContentDetails> callback) {
        sendMetadata(metadataBuilder(id, countryId), RequestKind.METADATA_REQUEST, callback);
    }

    /**
     * Fetches the metadata of the episode episodeId of the title id.
     */
    @Override
    public void fetchTitleByName(int id, String episodeId, Callback<ContentDetails> callback) {
        // The episode id goes in as the builder's extra parameter. The distinct RequestKind lets
        // callers tell an episode result from a title result.
        sendMetadata(metadataBuilder(id, 0).setExtraParam(episodeId), RequestKind.METADATA_EPISODE_REQUEST, callback);
    }

    /**
     * The shared metadata builder for the three title fetches. The svod country id is always 0
     * here.
     */
    private MovieMetadataRequest.Builder metadataBuilder(int id, int countryId) {
        return new MovieMetadataRequest.Builder()
                .setApiKey(session.getContentId())
                .setAppLang(session.getPlatform())
                .setParentProductId(id)
                .setCountryId(countryId)
                .setSvodCountryId(0);
    }

    private void sendMetadata(MovieMetadataRequest.Builder builder, RequestKind kind, Callback<ContentDetails> callback) {
        try {
            session.send(builder.build(), MovieMetadataRequest.MovieMetadataResponse.class, kind, callback,
                    response -> new ContentDetails(response.getMetadata()));
        } catch (RequestException e) {
            // A RequestException from build() means nothing was sent. The callback hears
            // API_REQUEST_EXCEPTION with status -1 and the kind it was given, the same pattern as
            // the other catch blocks here.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, kind);
        }
    }

    /**
     * Fetches the metadata of the title id as a MediaTitle.
     */
    @Override
    public void fetchMediaItem(int id, final Callback<MediaTitle> callback) {
        // Errors pass through unchanged, and a success is wrapped as a MediaTitle built from the
        // details.
        fetchTitle(id, new Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, RequestKind kind) {
                callback.onSuccess(new MediaTitle(details), kind);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, kind);
            }
        });
    }

    /**
     * Fetches one page of the playlist batchMeta (v8 PlaylistRequest).
     */
    @Override
    public void queryItemsPaged(ItemListPageItem query, String batchMeta, int poffset, int pageSize,
            boolean special, final Callback<ArrayList<MediaTitle>> callback) {
        try {
            PlaylistRequest request = new PlaylistRequest.PlaylistRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setSession(session.getUserId())
                    .setPlaylistId(batchMeta)
                    .setOffset(poffset)
                    .setPageSize(pageSize)
                    .setPlaylistMode(special)
                    .build();
            // The refresh key is the query's title, or batchMeta when there is no query. A refresh
            // is forced only when isRefreshDue allows it, and that call also restarts the key's
            // clock.
            request.setForceRefresh(isRefreshDue(query == null ? batchMeta : query.getTitle()));
            session.send(request, PlaylistRequest.PlaylistResponse.class, RequestKind.PLAYLIST_REQUEST, callback,
                    response -> {
                        ArrayList<MediaTitle> titles = new ArrayList<>();
                        // Each product in the response becomes one MediaTitle, in order.
                        for (ProductSummary product : response.getProducts()) {
                            titles.add(new MediaTitle(product));
                        }
                        return titles;
                    });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.PLAYLIST_REQUEST);
        }
    }

    /**
     * Fetches the list named output, from offset, limit items (v6 CustomListRequest).
     */
    @Override
    public void searchItems(String output, int offset, int limit, Callback<ListRequest.ListResponse> callback) {
        CustomListRequest.Builder builder = new CustomListRequest.Builder();
        // The list is sorted ascending from offset, and limit is used both as the page size and as
        // the maximum number of results.
        builder.setApiKey(session.getContentId())
                .setAppLang(session.getPlatform())
                .setListType(output)
                .setAscending(true)
                .setStartIndex(offset)
                .setPageSize(limit)
                .setMaxResults(limit);
        try {
            // The parsed list response goes to the callback unchanged.
            session.send(builder.build(), ListRequest.ListResponse.class, RequestKind.SEARCH_REQUEST, callback, response -> response);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.SEARCH_REQUEST);
        }
    }

    /**
     * Fetches the trailer of the title contentId (v6 ContentTrailerRequest).
     */
    public void fetchTrailer(int contentId, final Callback<ContentDetails.Warning> callback) {
        ContentTrailerRequest request = new ContentTrailerRequest.Builder()
                .setApiKey(session.getContentId())
                .setAppLanguage(session.getPlatform())
                .setContentId(contentId)
                .build();
        // The response JSON becomes a StreamSource, and that is wrapped in a
        // ContentDetails.Warning.
        session.send(request, ContentTrailerRequest.ContentTrailerResponse.class, RequestKind.CONTENT_TRAILER, callback,
                response -> new ContentDetails.Warning(new StreamSource(response.getJson())));
    }

    /**
     * Fetches the series seriesId with its seasons (v6 SeriesRequest), as its callers read them: the
     * series, then each season by its id (getProductId), title (getTitle) and number (getSeason).
     */
    @Override
    public void fetchSeriesWithEpisodes(int seriesId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        try {
            SeriesRequest request = new SeriesRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setParentProductId(seriesId)
                    .build();
            session.send(request, SeriesRequest.SeriesResponse.class, RequestKind.METADATA_SERIES_REQUEST, callback,
                    response -> {
                        ArrayList<ContentDetails> seasons = new ArrayList<>();
                        for (Season season : response.getSeasons()) {
                            // Each season keeps only its id, title and number, in response order.
                            seasons.add(listedItem(season.getSeasonId(), season.getTitle(), season.getSeasonNumber()));
                        }
                        // The series item takes Integer.MIN_VALUE in place of a season number, so
                        // it carries a season value of its own apart from the entries in the
                        // seasons list.
                        return new Pair<>(listedItem(response.getSeriesId(), response.getTitle(), Integer.MIN_VALUE), seasons);
                    });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.METADATA_SERIES_REQUEST);
        }
    }

    private static ContentDetails listedItem(int id, String title, int seasonNumber) {
        try {
            // Built from an empty JSON object and then given only the three fields. A
            // JSONException is rethrown unchecked because there is no callback here to report it
            // to.
            ContentDetails item = new ContentDetails(new com.obratia.networking.data.catalog.ContentDetails(new JSONObject()));
            item.setProductId(id);
            item.setTitle(title);
            item.setSeason(seasonNumber);
            return item;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fetches the season id with its episodes (v6 SeasonMetadataRequest).
     */
    @Override
    public void fetchSeasonWithEpisodes(int seasonId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        // Uses the season builder with neither a season index nor an episode index.
        fetchSeason(seasonId, RequestKind.METADATA_SEASON_REQUEST, callback);
    }

    /**
     * The form PageContentLoader calls for {@link #fetchSeasonWithEpisodes}.
     */
    @Override
    public void fetchTitleData(int id, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        fetchSeasonWithEpisodes(id, callback);
    }

    /**
     * Fetches the series id with its seasons (v6 SeriesRequest).
     */
    @Override
    public void fetchItems(int id, Callback<SeriesRequest.SeriesResponse> callback) {
        // Asks for max seasons 0, which fetchRangeItems takes as all seasons.
        fetchRangeItems(id, 0, callback);
    }

    /**
     * Fetches the series id with at most maxSeasons seasons, all of them for 0 (v6 SeriesRequest).
     */
    @Override
    public void fetchRangeItems(int id, int maxSeasons, Callback<SeriesRequest.SeriesResponse> callback) {
        try {
            SeriesRequest request = new SeriesRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setParentProductId(id)
                    .setMaxSeasons(maxSeasons)
                    .build();
            // The parsed series response is passed on as it is.
            session.send(request, SeriesRequest.SeriesResponse.class, RequestKind.SERIES_REQUEST, callback, response -> response);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.SERIES_REQUEST);
        }
    }

    /**
     * Fetches the dub cards of the title id (v6 DubCardsRequest).
     */
    @Override
    public void fetchEpisodes(int id, Callback<ArrayList<DubCardsRequest.DubCardsResponse.DubCard>> callback) {
        try {
            DubCardsRequest request = new DubCardsRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setParentProductId(id)
                    .build();
            // The callback gets the response's dub card list directly.
            session.send(request, DubCardsRequest.DubCardsResponse.class, RequestKind.DUB_CARDS_REQUEST, callback,
                    DubCardsRequest.DubCardsResponse::getDubCards);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.DUB_CARDS_REQUEST);
        }
    }

    /**
     * Fetches the images of type imageType (for the title parentProductId when given) and passes
     * the one that order picks, or null when there is none (v6 ImagesRequest).
     */
    @Override
    public void fetchImage(String imageType, @Nullable Integer parentProductId, final SortOrder order,
            Callback<Artwork> callback) {
        try {
            ImagesRequest.ImagesRequestBuilder builder = new ImagesRequest.ImagesRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setImageTypeName(imageType);
            if (parentProductId != null) {
                builder.setParentProductId(parentProductId);
            }
            // With SMALLEST and a 100x50 then an 80x80 image, the areas are 5000 and 6400, so the
            // first one stays. With LARGEST the second replaces it. With NEWEST an image wins only
            // when its update date compares greater. An order matching none of the three keeps the
            // first image.
            session.send(builder.build(), ImagesRequest.ImagesResponse.class, RequestKind.IMAGE_REQUEST, callback, response -> {
                ImagesRequest.ImagesResponse.Image picked = null;
                for (ImagesRequest.ImagesResponse.Image image : response.getImages()) {
                    if (picked == null
                            || (order == SortOrder.NEWEST && image.getDateUpdated().compareTo(picked.getDateUpdated()) > 0)
                            || (order == SortOrder.SMALLEST && image.getWidth() * image.getHeight() < picked.getWidth() * picked.getHeight())
                            || (order == SortOrder.LARGEST && image.getWidth() * image.getHeight() > picked.getWidth() * picked.getHeight())) {
                        picked = image;
                    }
                }
                // A response with no images gives null, not an error.
                return picked == null ? null : new Artwork(picked);
            });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.IMAGE_REQUEST);
        }
    }

    /**
     * Fetches the studio id (v6 StudioRequest).
     */
    @Override
    public void fetchShowInfo(int id, Callback<StudioInfo> callback) {
        try {
            StudioRequest request = new StudioRequest.StudioRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setLanguage(session.getPlatform())
                    .setParentProductId(id)
                    .build();
            // The studio response is wrapped directly by the StudioInfo constructor.
            session.send(request, StudioRequest.StudioResponse.class, RequestKind.STUDIO_REQUEST, callback, StudioInfo::new);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.STUDIO_REQUEST);
        }
    }

    private void fetchSeason(int parentProductId, RequestKind kind,
            final Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        fetchSeason(seasonBuilder(parentProductId), kind, callback);
    }

    /**
     * Every season request uses the inherited pageSize. fetchRangePairs and fetchRangeData then
     * add an index to the builder.
     */
    private SeasonMetadataRequest.Builder seasonBuilder(int parentProductId) {
        return new SeasonMetadataRequest.Builder()
                .setApiKey(session.getContentId())
                .setAppLang(session.getPlatform())
                .setParentProductId(parentProductId)
                .setPageSize(pageSize);
    }

    private void fetchSeason(SeasonMetadataRequest.Builder builder, RequestKind kind,
            final Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        try {
            // The pair holds the season's details first, then its episodes through
            // toContentDetails, so missing episodes give an empty list.
            session.send(builder.build(), SeasonMetadataRequest.SeasonMetadataResponse.class, kind, callback,
                    response -> new Pair<>(new ContentDetails(response.getSeason()), toContentDetails(response.getEpisodes())));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, kind);
        }
    }

    /**
     * True once the interval saveTimestamp set for the playlist key has passed since its last
     * fetch, which is then counted from now.
     */
    private boolean isRefreshDue(String key) {
        // With an interval of 60000 and a last fetch at 1000000, a call at 1030000 sees 30000 <
        // 60000 and returns false. A call at 1070000 returns true and records 1070000. A key
        // saveTimestamp never named always returns false.
        Long interval = refreshIntervals.get(key);
        long now = System.currentTimeMillis();
        // A key never fetched counts from 0, so its first check after scheduling is due as soon as
        // the current time is at least the interval.
        if (interval == null || now - lastFetched.getOrDefault(key, 0L) < interval) {
            return false;
        }
        // Recorded only when a refresh is granted, so calls in between never push the next refresh
        // further away.
        lastFetched.put(key, now);
        return true;
    }

    /**
     * Refreshes the playlist key at most once every interval milliseconds.
     */
    @Override
    public void saveTimestamp(String key, long interval) {
        // A later call replaces the key's interval and leaves its last fetch time as it was.
        refreshIntervals.put(key, interval);
    }

    /**
     * Makes every scheduled playlist due at its next fetch.
     */
    @Override
    public void clearCache() {
        // With the times gone, each scheduled key counts from 0 again and is forced at its next
        // fetch. The intervals stay.
        lastFetched.clear();
    }

    @Override
    public void release() {
        // The intervals go too, so no playlist is forced again until saveTimestamp schedules it
        // once more.
        refreshIntervals.clear();
        lastFetched.clear();
    }

    /**
     * Nothing to set up for the network side: the callback, when given, hears true at once.
     */
    @Override
    public void initWithCallback(Context context, Object extra, Callback<Boolean> callback) {
        // The context is stored before success is reported, so the caller's next step can already
        // use it.
        setContext(context);
        if (callback != null) {
            callback.onSuccess(true, RequestKind.INITIALIZE);
        }
    }

    /**
     * Fetches the page pageId from the page list (v6 PageRequest).
     */
    @Override
    public void fetchPageList(String pageId, Callback<Page> callback) {
        try {
            PageRequest request = new PageRequest.PageRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLanguage(session.getPlatform())
                    .setPageId(pageId)
                    .build();
            // The wrapper turns a null page, which means no page matched, into a NO_CONTENT error
            // with status 0. Other errors pass through.
            session.send(request, PageRequest.PageResponse.class, RequestKind.PAGE_REQUEST, new Callback<Page>() {
                @Override
                public void onSuccess(Page page, RequestKind kind) {
                    if (page == null) {
                        callback.onError(ErrorType.NO_CONTENT, "No content returned", 0, null, kind);
                    } else {
                        callback.onSuccess(page, kind);
                    }
                }

                @Override
                public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                    callback.onError(type, message, statusCode, exception, kind);
                }
            }, response -> {
                // Returns the first page whose uid equals pageId. A null page list or no match
                // gives null.
                if (response.getPages() != null) {
                    for (com.obratia.networking.data.catalog.Page page : response.getPages()) {
                        if (pageId.equals(page.getUid())) {
                            return toPage(page);
                        }
                    }
                }
                return null;
            });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.PAGE_REQUEST);
        }
    }

    /**
     * The page as its template makes it: a chapter page is an enhanced promo whose mapped pages are
     * its children (Page.setItems makes a navigation button of each, labelled by the page's "lineN"
     * texts); every page keeps its texts, colours, images and link, and any other page's "title"
     * text is the fallback title its header shows (PageSetup) where the app names the page no other way.
     */
    private static Page toPage(com.obratia.networking.data.catalog.Page page) {
        DeeplinkPage result = new DeeplinkPage(page);
        HashMap<String, String> texts = new HashMap<>();
        // Translation names are lowercased, and when two names match, the later text wins.
        for (com.obratia.networking.data.catalog.Page.PageTranslation text : page.getPageTranslations()) {
            texts.put(text.getName().toLowerCase(), text.getText());
        }
        // A chapter page with a null mapped-page list takes the else branch and gets only a
        // fallback title.
        if (PAGE_TEMPLATE_ENHANCED_PROMO.equals(page.getTemplateType()) && page.getMappedPages() != null) {
            result.setPageType(Page.PageType.ENHANCED_PROMO);
            result.setLocalizedStrings(texts);
            for (com.obratia.networking.data.catalog.Page mapped : page.getMappedPages()) {
                // Mapped pages are converted recursively, so each child is a promo or a plain page
                // by its own template.
                result.getChildren().add(toPage(mapped));
            }
        } else {
            // When there is no "title" text, the fallback is an empty string.
            result.setFallbackText(texts.getOrDefault("title", ""));
        }
        return result;
    }

    /**
     * Fills the page with the page items of its categories (fetchPageSearch); the caller keeps its
     * own page object.
     */
    @Override
    public void fetchPageItems(Page page, int columnCount, int carouselLimit, Callback<Page> callback) {
        // The page's title is used as the page id for the categories request. Both progress and
        // success copy the fetched items into the caller's page.
        fetchPageSearch(page.getTitle(), columnCount, carouselLimit, new Callback<Page>() {
            @Override
            public void onSuccess(Page items, RequestKind kind) {
                page.setItems(items.getItems());
                callback.onSuccess(page, kind);
            }

            @Override
            public void onProgress(Page items, RequestKind kind) {
                page.setItems(items.getItems());
                callback.onProgress(page, kind);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, kind);
            }
        });
    }

    /**
     * Fetches the categories of the page pageId and turns them into its page items, whose contents
     * then load (v9 CategoriesRequest, PageContentLoader).
     */
    @Override
    public void fetchPageSearch(String pageId, int columnCount, int carouselLimit, Callback<Page> callback) {
        // The layout gets carouselLimit as both its index and its total, and columnCount as its
        // count.
        PageState layout = new PageState();
        layout.setPageIndex(carouselLimit);
        layout.setPageCount(columnCount);
        layout.setPageTotal(carouselLimit);
        PageContentLoader loader = new PageContentLoader(this, session, layout);
        try {
            CategoriesRequest request = new CategoriesRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLanguage(session.getPlatform())
                    .setPage(pageId)
                    .setSession(session.getUserId())
                    .build();
            session.send(request, CategoriesRequest.CategoriesResponse.class, RequestKind.CATEGORIES_REQUEST,
                    new Callback<ArrayList<com.obratia.networking.data.ContentDetails>>() {
                        @Override
                        public void onSuccess(ArrayList<com.obratia.networking.data.ContentDetails> categories, RequestKind kind) {
                            // The loader turns the category list into page items, and any failure
                            // there goes straight to the caller.
                            loader.createItems(categories, new Callback<ArrayList<PageItem>>() {
                                @Override
                                public void onSuccess(ArrayList<PageItem> items, RequestKind kind) {
                                    // A new page, titled with pageId, receives the item list.
                                    // Loaded rows are inserted into this same list.
                                    Page page = new Page();
                                    page.setTitle(pageId);
                                    page.setItems(items);
                                    // Each item's content loads through the loader; the page is
                                    // passed on as each arrives, and whole once all have.
                                    CompletionGate gate = new CompletionGate() {
                                        @Override
                                        public void onComplete() {
                                            callback.onSuccess(page, RequestKind.PAGE_REQUEST);
                                        }
                                    };
                                    Callback<PageItem> loaded = new Callback<PageItem>() {
                                        @Override
                                        public void onSuccess(PageItem item, RequestKind kind) {
                                            // A loaded item's own rows (a grid's rows) follow it on
                                            // the page; a downloads grid is filled offline.
                                            if (item != null && item.getType() != PageItem.PageItemType.VERTICAL_GRID_PLAYLIST_DOWNLOADS) {
                                                // With items [A, B], where A loaded and A.asList()
                                                // gives [r1, r2], the list becomes [A, r1, r2, B]. A
                                                // row already present is skipped, so A itself or a
                                                // reload adds nothing twice.
                                                int index = page.getItems().indexOf(item) + 1;
                                                for (PageItem row : item.asList()) {
                                                    if (!page.getItems().contains(row)) {
                                                        page.getItems().add(index++, row);
                                                    }
                                                }
                                            }
                                            // Progress is reported after every successful load,
                                            // also for a null item or a downloads grid, which add
                                            // no rows.
                                            callback.onProgress(page, RequestKind.PAGE_REQUEST);
                                            gate.recordResult(true);
                                        }

                                        @Override
                                        public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                                            // A failed item leaves the page unchanged and sends no
                                            // progress, but still counts toward the gate.
                                            gate.recordResult(false);
                                        }
                                    };
                                    // expectOne is called before each load starts, and markDone
                                    // only after the loop has started every load.
                                    for (PageItem item : items) {
                                        gate.expectOne();
                                        loader.loadItem(item, RequestKind.CATEGORIES_REQUEST, loaded);
                                    }
                                    gate.markDone();
                                }

                                @Override
                                public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                                    callback.onError(type, message, statusCode, exception, kind);
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                            callback.onError(type, message, statusCode, exception, kind);
                        }
                    }, CategoriesRequest.CategoriesResponse::getCategories);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.CATEGORIES_REQUEST);
        }
    }

    /**
     * Fetches the playlist of query, one row of columnCount items when lazy, else all of it, and
     * passes a page of its grid rows.
     */
    @Override
    public void queryPageItems(ItemListPageItem query, int columnCount, boolean lazy, Callback<Page> callback) {
        // Starts at FIRST_PAGE. A lazy query asks for columnCount items, and otherwise page size 0
        // is sent.
        queryItemsPaged(query, query.getLinkUrl(), FIRST_PAGE, lazy ? columnCount : 0, query.isSpecial(),
                new Callback<ArrayList<MediaTitle>>() {
                    @Override
                    public void onSuccess(ArrayList<MediaTitle> titles, RequestKind kind) {
                        // The titles are stored on the query itself, and the grid copies from the
                        // query with the column count to make its rows.
                        query.setItems(titles);
                        VerticalGridPlaylist grid = new VerticalGridPlaylist(query);
                        grid.copyFrom(query, columnCount);
                        Page page = new Page();
                        page.setTitle(query.getTitle());
                        page.setItems(grid.asList());
                        callback.onSuccess(page, RequestKind.PAGE_REQUEST);
                    }

                    @Override
                    public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                        // The error's own kind is replaced with PAGE_REQUEST, matching what a
                        // success reports.
                        callback.onError(type, message, statusCode, exception, RequestKind.PAGE_REQUEST);
                    }
                });
    }

    /**
     * Searches the titles matching query (v6 SearchRequest).
     */
    @Override
    public void fetchItemsByQuery(String query, Callback<ArrayList<MediaTitle>> callback) {
        try {
            SearchRequest request = new SearchRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setSearch(query)
                    .build();
            session.send(request, SearchRequest.SearchResponse.class, RequestKind.SEARCH_REQUEST, callback, response -> {
                ArrayList<MediaTitle> titles = new ArrayList<>();
                // Each search result becomes a MediaTitle, in response order.
                for (ProductDetail product : response.getResults()) {
                    titles.add(new MediaTitle(product));
                }
                return titles;
            });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.SEARCH_REQUEST);
        }
    }

    /**
     * Fetches the titles ids, one request each; the failed ones are left out.
     */
    @Override
    public void fetchItemsByIds(ArrayList<Integer> ids, Callback<ArrayList<MediaTitle>> callback) {
        ArrayList<MediaTitle> titles = new ArrayList<>();
        // Completes with the titles gathered by then. Those reporting errors were never added.
        CompletionGate gate = new CompletionGate() {
            @Override
            public void onComplete() {
                callback.onSuccess(titles, RequestKind.METADATA_REQUEST);
            }
        };
        for (int id : ids) {
            gate.expectOne();
            fetchMediaItem(id, new Callback<MediaTitle>() {
                @Override
                public void onSuccess(MediaTitle title, RequestKind kind) {
                    // Adds under the list's own lock, since the callbacks of the separate requests
                    // all add to one list.
                    synchronized (titles) {
                        // Titles arrive in the order their requests finish, which need not be the
                        // order of ids.
                        titles.add(title);
                    }
                    gate.recordResult(true);
                }

                @Override
                public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                    gate.recordResult(false);
                }
            });
        }
        gate.markDone();
    }

    /**
     * Fetches the season seasonIndex of the series seriesId with its episodes.
     */
    @Override
    public void fetchRangePairs(int seriesId, int seasonIndex, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        // The season is chosen by its index within the series, not by its id.
        fetchSeason(seasonBuilder(seriesId).setSeasonIndex(seasonIndex), RequestKind.METADATA_SEASON_REQUEST, callback);
    }

    /**
     * Fetches the season seasonId with its episodes from episodeIndex on.
     */
    @Override
    public void fetchRangeData(int seasonId, int episodeIndex, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        // The episode index is set on the season builder, so the episodes start there.
        fetchSeason(seasonBuilder(seasonId).setEpisodeIndex(episodeIndex), RequestKind.METADATA_SEASON_REQUEST, callback);
    }

    /**
     * Fetches the trailer of the title details and keeps it in them (their trailers, which the
     * details screens read).
     */
    @Override
    public void fetchTitleExtras(@NonNull ContentDetails details, Callback<ContentDetails.Warning> callback) {
        ContentTrailerRequest request = new ContentTrailerRequest.Builder()
                .setApiKey(session.getContentId())
                .setAppLanguage(session.getPlatform())
                .setContentId(details.getProductId())
                .build();
        session.send(request, ContentTrailerRequest.ContentTrailerResponse.class, RequestKind.CONTENT_TRAILER, callback,
                response -> {
                    // The trailer is stored on the caller's details, and the first entry of their
                    // trailers list is passed to the callback.
                    details.loadTrailer(response.getJson());
                    return details.getTrailers().get(0);
                });
    }

    /**
     * The artwork of the title: its metadata's, or its preferred packshot when useDefault is set
     * or there is no metadata.
     */
    @Override
    public Artwork buildMediaInfo(MediaTitle title, boolean useDefault) {
        // A title with metadata gives artwork from it unless useDefault is set. With useDefault,
        // or with no metadata, a preferred packshot gives its url, and no packshot gives an empty
        // url.
        if (title.getMetadata() != null && !useDefault) {
            return new Artwork(title.getMetadata());
        }
        return new Artwork(title.getPreferred() == null ? "" : title.getPreferred().getUrl());
    }

    /**
     * The artwork's image once it is in the image cache, else null.
     */
    @Override
    public Bitmap loadPoster(Artwork artwork) {
        // BitmapFactory.decodeFile returns null when the cached file is missing or cannot be
        // decoded, so a poster not yet downloaded gives null.
        return BitmapFactory.decodeFile(ImageDownloader.getImagePath(toCacheKey(artwork.getImageUrl()),
                ImageDownloader.CacheType.OfflineCache, false));
    }

    /**
     * Fetches the app wording of the session's language (v6 AppWordingRequest), and the texts at
     * its url (cached under the language).
     */
    @Override
    public void fetchAppWording(Callback<LocaleConfig> callback) {
        try {
            AppWordingRequest request = new AppWordingRequest.AppWordingRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLanguage(session.getPlatform())
                    .build();
            // The converter also downloads the JSON at the wording response's url as a map for the
            // session's language, so the LocaleConfig carries both.
            session.send(request, AppWordingRequest.AppWordingResponse.class, RequestKind.APP_WORDING_REQUEST, callback,
                    response -> new LocaleConfig(response, CoreUtils.downloadJsonAsMap(context, session.getPlatform(), response)));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.APP_WORDING_REQUEST);
        }
    }

    /**
     * Fetches the version check for the os and app versions (v6 VersionCheckRequest).
     */
    @Override
    public void searchSubtitles(String osVersion, String appVersion, Callback<Progress> callback) {
        try {
            VersionCheckRequest request = new VersionCheckRequest.VersionCheckRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setOsVersion(osVersion)
                    .setAppVersion(appVersion)
                    .build();
            // The version check response is wrapped directly by the Progress constructor.
            session.send(request, VersionCheckRequest.VersionCheckResponse.class, RequestKind.VERSION_CHECK_REQUEST, callback, Progress::new);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.VERSION_CHECK_REQUEST);
        }
    }

    /**
     * Fetches the panel information of this device model (v6 DeviceSupportRequest).
     */
    @Override
    public void fetchProfile(Callback<RecordingInfo> callback) {
        try {
            DeviceSupportRequest request = new DeviceSupportRequest.DeviceSupportRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setDeviceModel(session.getSessionToken())
                    .build();
            // The response JSON becomes a PanelInfo, and that is wrapped in a RecordingInfo.
            session.send(request, DeviceSupportRequest.DeviceSupportResponse.class, RequestKind.DEVICE_SUPPORT_REQUEST, callback,
                    response -> new RecordingInfo(new PanelInfo(response.getJson())));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.DEVICE_SUPPORT_REQUEST);
        }
    }

    /**
     * Fetches the calibrations of this device model (v6 DeviceCapabilityRequest).
     */
    @Override
    public void fetchDevices(Callback<ArrayList<TaggedJson>> callback) {
        // Built with the constructor, which declares no RequestException, so there is no catch.
        // The callback gets the response's calibration list.
        session.send(new DeviceCapabilityRequest(session.getContentId(), session.getSessionToken()), DeviceCapabilityRequest.DeviceCapabilityResponse.class,
                RequestKind.CALIBRATION_PARAMETERS_REQUEST, callback, DeviceCapabilityRequest.DeviceCapabilityResponse::getCalibrations);
    }

    /**
     * Fetches the DTS:X license (v6 LicenseRequest); its response is the license itself, so the
     * whole body is passed on, with no response code to check.
     */
    @Override
    public void fetchBinary(Callback<byte[]> target) {
        // Every outcome, including the build failure below, reaches target through the wrapper
        // from SessionManager.onMainThread.
        Callback<byte[]> callback = SessionManager.onMainThread(target);
        try {
            LicenseRequest request = new LicenseRequest.LicenseRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setSession(session.getUserId())
                    .setLicenseName("dtsx")
                    .build();
            // A hand-made RequestCallback is used instead of session.send so that the raw body
            // bytes go to the callback without parsing. Error responses go to
            // CoreUtils.handleSessionFailure with the session, and exceptions go to
            // CoreUtils.handleFailure.
            request.setCallback(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest request, BaseRequest.Response response) {
                    callback.onSuccess(response.getBodyBytes(), RequestKind.DTSX_LICENSE_REQUEST);
                }

                @Override
                public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                    CoreUtils.handleSessionFailure(request, RequestKind.DTSX_LICENSE_REQUEST, response, session, callback);
                }

                @Override
                public void onException(BaseRequest request, Exception exception) {
                    CoreUtils.handleFailure(request, exception, callback, RequestKind.DTSX_LICENSE_REQUEST);
                }
            });
            // Queued on the NetworkManager singleton directly, since session.send is not used for
            // this request.
            NetworkManager.getInstance().enqueue(request);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.DTSX_LICENSE_REQUEST);
        }
    }

    /**
     * Fetches the channels and their programmes (EpgRequest).
     */
    @Override
    public void fetchSettings(Callback<MockGuide> callback) {
        session.send(new EpgRequest(session.getContentId(), session.getPlatform(), session.getUserId()), EpgRequest.EpgResponse.class,
                RequestKind.EPG_REQUEST, callback, response -> {
                    MockGuide guide = new MockGuide();
                    for (ChannelDetails channel : response.getPrograms()) {
                        // Each channel of the response becomes one guide channel, in order.
                        guide.getChannels().add(MockGuide.Channel2.fromChannelItem(channel));
                    }
                    return guide;
                });
    }

    /**
     * Fetches the channel group of the TV tab (v6 ChannelGroupRequest).
     */
    @Override
    public void fetchJsonConfig(Callback<JSONObject> callback) {
        try {
            ChannelGroupRequest request = new ChannelGroupRequest.Builder()
                    .withApiKey(session.getContentId())
                    .withAppLanguage(session.getPlatform())
                    .withEnabled(true)
                    .build();
            // The callback gets the response's channel group JSON as it is.
            session.send(request, ChannelGroupRequest.ChannelGroupResponse.class, RequestKind.SONY_TAB_REQUEST, callback,
                    ChannelGroupRequest.ChannelGroupResponse::getChannelGroup);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.SONY_TAB_REQUEST);
        }
    }

    /**
     * Fetches the cast types (v6 CastTypesRequest).
     */
    @Override
    public void fetchGenres(Callback<ArrayList<Rating>> callback) {
        session.send(new CastTypesRequest(session.getContentId(), session.getPlatform()), CastTypesRequest.CastTypesParser.class,
                RequestKind.CAST_TYPES_REQUEST, callback, response -> {
                    ArrayList<Rating> ratings = new ArrayList<>();
                    // Each cast type becomes one Rating, in response order.
                    for (CastTypesRequest.CastTypesParser.CastType castType : response.getCastTypes()) {
                        ratings.add(new Rating(castType));
                    }
                    return ratings;
                });
    }

    /**
     * Fetches the casting limitations of the cast type castTypeId (v6 CastingLimitationsRequest).
     */
    @Override
    public void fetchCredits(String castTypeId, Callback<Heading> callback) {
        // The limitations parser is wrapped directly by the Heading constructor.
        session.send(new CastingLimitationsRequest(session.getContentId(), session.getPlatform(), castTypeId),
                CastingLimitationsRequest.CastingLimitationsParser.class, RequestKind.CAST_TYPE_LIMITATION_REQUEST, callback, Heading::new);
    }

    /**
     * Fetches the extras of the title id (v6 VamRequest).
     */
    @Override
    public void fetchClips(int id, Callback<ArrayList<Offering>> callback) {
        // The identity picker passes the whole list of offerings.
        fetchClip(id, callback, offerings -> offerings);
    }

    /**
     * Fetches the extra at clipNumber among those of the title id, null when there is none there.
     */
    @Override
    public void fetchClip(int id, int clipNumber, Callback<Offering> callback) {
        // With 3 offerings, clipNumber 2 gives the third one, and clipNumber 3 or -1 gives null
        // rather than an error.
        fetchClip(id, callback, offerings -> clipNumber >= 0 && clipNumber < offerings.size() ? offerings.get(clipNumber) : null);
    }

    private <T> void fetchClip(int id, Callback<T> callback, Converter<ArrayList<Offering>, T> pick) {
        // One request fetches all of the title's extras. Each catalogue item becomes an Offering,
        // and pick reduces the list to the caller's result.
        session.send(new VamRequest(session.getContentId(), session.getPlatform(), session.getUserId(), id, 2),
                VamRequest.VamResponse.class, RequestKind.VAM_CONTENT_REQUEST, callback, response -> {
                    ArrayList<Offering> offerings = new ArrayList<>();
                    for (CatalogItem item : response.getVamItems()) {
                        offerings.add(new Offering(item));
                    }
                    return pick.convert(offerings);
                });
    }

    /**
     * Fetches the playback details of the extra vamId (v6 VamPlayerDetailsRequest).
     */
    @Override
    public void fetchStreamInfo(int vamId, Callback<MediaItem2> callback) {
        try {
            VamPlayerDetailsRequest request = new VamPlayerDetailsRequest.VamPlayerDetailsRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setSession(session.getUserId())
                    .setSubtype("vtt")
                    .setVamId(vamId)
                    .build();
            // The MediaItem2 is built with the context and the session's platform value.
            session.send(request, VamPlayerDetailsRequest.VamPlayerDetailsResponse.class, RequestKind.VAM_PLAYER_DETAILS_REQUEST, callback,
                    response -> new MediaItem2(context, response, session.getPlatform()));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.VAM_PLAYER_DETAILS_REQUEST);
        }
    }

    /**
     * Fetches the audio and subtitle languages of the title (v6 AudioRequest).
     */
    @Override
    public void fetchBundle(int parentProductId, int quality, String subType, int streamType, int countryId, int extraId,
            Callback<DelimitedFilter> callback) {
        try {
            AudioRequest request = new AudioRequest.Builder()
                    .withApiKey(session.getContentId())
                    .withAppLanguage(session.getPlatform())
                    .withParentProductId(parentProductId)
                    .withQuality(quality)
                    .withSubType(subType)
                    .withStreamType(streamType)
                    .withCountryId(countryId)
                    .withExtraId(extraId)
                    .build();
            // The audio response is wrapped directly by the DelimitedFilter constructor.
            session.send(request, AudioRequest.AudioResponse.class, RequestKind.AUDIO_SUBTITLE_REQUEST, callback, DelimitedFilter::new);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.AUDIO_SUBTITLE_REQUEST);
        }
    }

    /**
     * Fetches the products of the title id (v7 ProductRequest), each indexed by that id (the item that pre-verify and the card checkout name).
     */
    @Override
    public void fetchSeasonList(int id, boolean verticalGrid, Callback<ArrayList<ProductItem>> callback) {
        try {
            ProductRequest request = new ProductRequest.ProductRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setSession(session.getUserId())
                    .setParentProductId(id)
                    .build();
            session.send(request, ProductRequest.ProductResponse.class, RequestKind.PRODUCT_REQUEST, callback, response -> {
                ArrayList<ProductItem> products = new ArrayList<>();
                // Each tier detail becomes a ProductItem carrying the requested id, in response
                // order.
                for (int i = 0; i < response.getTierDetails().size(); i++) {
                    products.add(new ProductItem(response.getTierDetails().get(i), id));
                }
                return products;
            });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.PRODUCT_REQUEST);
        }
    }

    /**
     * Fetches the user's products for each title and passes one store per title with its own
     * products (DataRepository.fetchFiltered).
     */
    @Override
    public void fetchTitleDetails(ArrayList<ContentDetails> titles, Callback<ArrayList<TransactionStore>> callback) {
        ArrayList<PostProductsRequest.ProductRequestBody> bodies = new ArrayList<>();
        for (ContentDetails title : titles) {
            // One request body per title, keyed by its product id. The two numbers are passed as
            // they stand.
            bodies.add(new PostProductsRequest.ProductRequestBody(title.getProductId(), 2, 4));
        }
        dataRepository.fetchFiltered(bodies, new Callback<ArrayList<StreamCandidate>>() {
            @Override
            public void onSuccess(ArrayList<StreamCandidate> candidates, RequestKind kind) {
                ArrayList<TransactionStore> stores = new ArrayList<>();
                // Stores follow the order of titles, and each gets every candidate whose index
                // equals its product id. With titles 5 and 7 and candidates indexed 5, 5 and 9,
                // store 5 gets two, store 7 none, and the third candidate is in no store.
                for (ContentDetails title : titles) {
                    TransactionStore store = new TransactionStore(title);
                    for (StreamCandidate candidate : candidates) {
                        if (candidate.getIndex() == title.getProductId()) {
                            store.addVod(candidate);
                        }
                    }
                    stores.add(store);
                }
                callback.onSuccess(stores, kind);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, kind);
            }
        });
    }

    /**
     * Fetches the stream of the title id: the DRM token, the dub cards, then the video itself
     * (v6 VideoPlaybackRequest).
     */
    @Override
    public void fetchStream(int id, int streamType, String quality, String language, boolean isDownload, boolean verify,
            Callback<MediaItem2> callback) {
        // First step of three: the token from the DataRepository, then the dub cards, then the
        // video request, each started only after the previous one succeeds.
        dataRepository.loadForKey(null, false, new Callback<DataRepository.StringPair>() {
            @Override
            public void onSuccess(DataRepository.StringPair token, RequestKind kind) {
                fetchEpisodes(id, new Callback<ArrayList<DubCardsRequest.DubCardsResponse.DubCard>>() {
                    @Override
                    public void onSuccess(ArrayList<DubCardsRequest.DubCardsResponse.DubCard> dubCards, RequestKind kind) {
                        // Only the first string of the token pair is used, as the request's DRM
                        // info token.
                        fetchVideo(token.getFirst(), dubCards, id, streamType, quality, language, callback);
                    }

                    @Override
                    public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                        // A dub card failure is reported with DRM_INFO_TOKEN_REQUEST too, so both
                        // early steps share one kind.
                        callback.onError(type, message, statusCode, exception, RequestKind.DRM_INFO_TOKEN_REQUEST);
                    }
                });
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, RequestKind.DRM_INFO_TOKEN_REQUEST);
            }
        });
    }

    private void fetchVideo(String drmToken, ArrayList<DubCardsRequest.DubCardsResponse.DubCard> dubCards, int id,
            int streamType, String quality, String language, Callback<MediaItem2> callback) {
        try {
            VideoPlaybackRequest request = new VideoPlaybackRequest.VideoPlaybackRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setSession(session.getUserId())
                    .setParentProductId(id)
                    .setSubType("vtt")
                    .setHdEnabled(true)
                    .setStreamType(streamType)
                    .setQuality(quality)
                    .setDrmInfoToken(drmToken)
                    .build();
            // The dub cards become language options before the request is sent, and the MediaItem2
            // gets them together with an empty map.
            ArrayList<LanguageOption> options = new ArrayList<>();
            for (DubCardsRequest.DubCardsResponse.DubCard dubCard : dubCards) {
                options.add(new LanguageOption(dubCard));
            }
            session.send(request, VideoPlaybackRequest.VideoPlaybackResponse.class, RequestKind.VIDEO_REQUEST, callback,
                    response -> new MediaItem2(context, response, quality, language, options, new HashMap<>()));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.VIDEO_REQUEST);
        }
    }

    /**
     * The availability of the titles ids of type (v7 ContentAvailabilityRequest).
     */
    @Override
    public void fetchMultiItems(ContentRequest.ContentType type, ArrayList<Integer> ids,
            Callback<ArrayList<ContentDetails.Availability2>> callback) {
        // All ids go in a single request, with content id 0 and the first page. The list holds one
        // entry built from the whole response.
        fetchAvailability(availabilityBuilder(type, 0, FIRST_PAGE).contentIdsFromInts(ids), callback, json -> {
            ArrayList<ContentDetails.Availability2> list = new ArrayList<>();
            list.add(new ContentDetails.Availability2(new AvailabilityData(json)));
            return list;
        });
    }

    @Override
    public void fetchPage(@NonNull ContentRequest.ContentType type, @NonNull ContentDetails details, int page,
            Callback<ContentDetails.Availability2> callback) {
        // Asks for the given page of the title's availability and wraps the response JSON as it
        // is.
        fetchAvailability(availabilityBuilder(type, details.getProductId(), page), callback,
                json -> new ContentDetails.Availability2(new AvailabilityData(json)));
    }

    /**
     * The availability of one title, kept in the title's details (their callers read it back there,
     * the credits a redemption takes among it).
     */
    @Override
    public void fetchItem(@NonNull ContentRequest.ContentType type, @NonNull ContentDetails details,
            Callback<ContentDetails.Availability2> callback) {
        fetchAvailability(availabilityBuilder(type, details.getProductId(), FIRST_PAGE), callback, json -> {
            // The availability item is applied to the caller's details, and the callback gets the
            // availability those details then hold.
            details.applyFullInfo(new AvailabilityItem(json));
            return details.getAvailability();
        });
    }

    /**
     * The availability of the season seasonId with its episodes, page by page.
     */
    @Override
    public void fetchEpisodePairs(int seasonId, int page,
            Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> callback) {
        // The season's availability with its episodes, for the requested page.
        fetchAvailability(availabilityBuilder(ContentRequest.ContentType.SEASON, seasonId, page), callback, ContentRepository::withEpisodes);
    }

    /**
     * The availability of the series seriesId.
     */
    @Override
    public void fetchSeriesPairs(int seriesId,
            Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> callback) {
        // Uses the same converter as seasons, and always the first page.
        fetchAvailability(availabilityBuilder(ContentRequest.ContentType.SERIES, seriesId, FIRST_PAGE), callback, ContentRepository::withEpisodes);
    }

    private static Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>> withEpisodes(JSONObject json) {
        ArrayList<ContentDetails.Availability2> episodes = new ArrayList<>();
        // When there is no "episodes" array, the episode list is empty and the pair still holds
        // the availability of the whole response.
        JSONArray array = json.optJSONArray("episodes");
        for (int i = 0; array != null && i < array.length(); i++) {
            episodes.add(new ContentDetails.Availability2(new AvailabilityData(array.optJSONObject(i))));
        }
        return new Pair<>(new ContentDetails.Availability2(new AvailabilityData(json)), episodes);
    }

    private ContentAvailabilityRequest.ContentAvailabilityRequestBuilder availabilityBuilder(ContentRequest.ContentType type, int id, int page) {
        ContentAvailabilityRequest.ContentAvailabilityRequestBuilder builder = new ContentAvailabilityRequest.ContentAvailabilityRequestBuilder()
                .contentType(type)
                .session(session.getUserId());
        // Every availability request also carries the language, the page and the inherited
        // pageSize.
        builder.setApiKey(session.getContentId()).setLanguage(session.getPlatform()).setContentId(id).setPage(page).setPageSize(pageSize);
        return builder;
    }

    private <T> void fetchAvailability(ContentAvailabilityRequest.ContentAvailabilityRequestBuilder builder, Callback<T> callback,
            Converter<JSONObject, T> converter) {
        // The converter gets the raw response JSON, so each caller decides the result's shape.
        session.send(builder.build(), ContentAvailabilityRequest.ContentAvailabilityResponse.class, RequestKind.CONTENT_AVAILABILITY, callback,
                response -> converter.convert(response.getJson()));
    }
}
