package com.obratia.core.contentmanager;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.catalog.StreamSource;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.ListRequest;
import com.obratia.networking.requests.v6.ContentTrailerRequest;
import com.obratia.networking.requests.v6.CustomListRequest;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.ImagesRequest;
import com.obratia.networking.requests.v6.MovieMetadataRequest;
import com.obratia.networking.requests.v6.SeasonMetadataRequest;
import com.obratia.networking.requests.v6.SeriesRequest;
import com.obratia.networking.requests.v6.StudioRequest;
import com.obratia.networking.requests.v8.FeaturesRequest;
import com.obratia.networking.requests.v8.PlaylistRequest;

import java.util.ArrayList;

/**
 * The network DataSource2: each fetch builds its request from the session's api key, language
 * and session token, queues it on the NetworkManager and hands the parsed result to the callback.
 */
public class ContentRepository extends DataSource2 {

    protected SessionManager session;
    protected DataRepository dataRepository;

    public ContentRepository(SessionManager session, DataRepository dataRepository) {
        this.session = session;
        this.dataRepository = dataRepository;
        this.context = session.getContext();
    }

    /**
     * Turns a response of the expected type into the callback's result.
     */
    private interface Converter<R, T> {
        T convert(R response);
    }

    /**
     * Queues the request; a response of the expected type with a code from 10000 to 19999 is
     * converted and passed on, every other outcome reaches the callback as an error of kind.
     */
    private <R extends BaseRequest.Response, T> void send(BaseRequest request, final Class<R> type,
            final RequestKind kind, final Callback<T> callback, final Converter<R, T> converter) {
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                ErrorType.OTHER.setCodes(response);
                if (10000 > response.getResponseCode() || response.getResponseCode() > 19999) {
                    callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error",
                            response.getResponseCode(), null, kind);
                } else if (!type.isInstance(response)) {
                    callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                            "Response type received does not match with expected response type", -1, null, kind);
                } else {
                    callback.onSuccess(converter.convert(type.cast(response)), kind);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                CoreUtils.handleSessionFailure(request, kind, response, session, callback);
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                CoreUtils.handleFailure(request, exception, callback, kind);
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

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
     * Fetches the features of the category pId (v8 FeaturesRequest).
     */
    @Override
    public void fetchRelated(int pId, final Callback<ArrayList<ProductDetails>> completion) {
        FeaturesRequest request = new FeaturesRequest(session.getContentId(), session.getPlatform(),
                session.getUserId(), String.valueOf(pId), FIRST_PAGE, null, pageSize, false);
        send(request, FeaturesRequest.FeaturesResponse.class, RequestKind.FEATURE_REQUEST, completion,
                response -> {
                    ArrayList<ProductDetails> features = new ArrayList<>();
                    for (FeaturesRequest.FeaturesResponse.Feature feature : response.getFeatures()) {
                        features.add(new ProductDetails(feature));
                    }
                    return features;
                });
    }

    /**
     * The form PageContentLoader calls for {@link #fetchTitle}.
     */
    public void fetchContentDetails(int id, Callback<ContentDetails> callback) {
        fetchTitle(id, callback);
    }

    /**
     * Fetches the metadata of the title id (v6 MovieMetadataRequest).
     */
    @Override
    public void fetchTitle(int id, final Callback<ContentDetails> callback) {
        try {
            MovieMetadataRequest request = new MovieMetadataRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setParentProductId(id)
                    .setCountryId(0)
                    .setSvodCountryId(0)
                    .build();
            send(request, MovieMetadataRequest.MovieMetadataResponse.class, RequestKind.METADATA_REQUEST, callback,
                    response -> new ContentDetails(response.getMetadata()));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.METADATA_REQUEST);
        }
    }

    /**
     * Fetches the metadata of the title id as a MediaTitle.
     */
    @Override
    public void fetchMediaItem(int id, final Callback<MediaTitle> callback) {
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
            send(request, PlaylistRequest.PlaylistResponse.class, RequestKind.PLAYLIST_REQUEST, callback,
                    response -> {
                        ArrayList<MediaTitle> titles = new ArrayList<>();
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
        builder.setApiKey(session.getContentId())
                .setAppLang(session.getPlatform())
                .setListType(output)
                .setAscending(true)
                .setStartIndex(offset)
                .setPageSize(limit)
                .setMaxResults(limit);
        try {
            send(builder.build(), ListRequest.ListResponse.class, RequestKind.SEARCH_REQUEST, callback, response -> response);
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
        send(request, ContentTrailerRequest.ContentTrailerResponse.class, RequestKind.CONTENT_TRAILER, callback,
                response -> new ContentDetails.Warning(new StreamSource(response.getJson())));
    }

    /**
     * The form PageContentLoader calls for {@link #fetchSeriesWithEpisodes}.
     */
    public void fetchSeriesData(int seriesId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        fetchSeriesWithEpisodes(seriesId, callback);
    }

    /**
     * Fetches the first season of the series seriesId with its episodes (v6 SeasonMetadataRequest).
     */
    @Override
    public void fetchSeriesWithEpisodes(int seriesId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        fetchSeason(seriesId, RequestKind.METADATA_SERIES_REQUEST, callback);
    }

    /**
     * Fetches the season id with its episodes (v6 SeasonMetadataRequest).
     */
    @Override
    public void fetchSeasonWithEpisodes(int seasonId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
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
        try {
            SeriesRequest request = new SeriesRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setParentProductId(id)
                    .build();
            send(request, SeriesRequest.SeriesResponse.class, RequestKind.SERIES_REQUEST, callback, response -> response);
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
            send(request, DubCardsRequest.DubCardsResponse.class, RequestKind.DUB_CARDS_REQUEST, callback,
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
    public void fetchSorted(String imageType, @Nullable Integer parentProductId, final SortOrder order,
            Callback<Artwork> callback) {
        try {
            ImagesRequest.ImagesRequestBuilder builder = new ImagesRequest.ImagesRequestBuilder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setImageTypeName(imageType);
            if (parentProductId != null) {
                builder.setParentProductId(parentProductId);
            }
            send(builder.build(), ImagesRequest.ImagesResponse.class, RequestKind.IMAGE_REQUEST, callback, response -> {
                ImagesRequest.ImagesResponse.Image picked = null;
                for (ImagesRequest.ImagesResponse.Image image : response.getImages()) {
                    if (picked == null
                            || (order == SortOrder.NEWEST && image.getDateUpdated().compareTo(picked.getDateUpdated()) > 0)
                            || (order == SortOrder.SMALLEST && image.getWidth() * image.getHeight() < picked.getWidth() * picked.getHeight())
                            || (order == SortOrder.LARGEST && image.getWidth() * image.getHeight() > picked.getWidth() * picked.getHeight())) {
                        picked = image;
                    }
                }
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
            send(request, StudioRequest.StudioResponse.class, RequestKind.STUDIO_REQUEST, callback, StudioInfo::new);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.STUDIO_REQUEST);
        }
    }

    private void fetchSeason(int parentProductId, RequestKind kind,
            final Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        try {
            SeasonMetadataRequest request = new SeasonMetadataRequest.Builder()
                    .setApiKey(session.getContentId())
                    .setAppLang(session.getPlatform())
                    .setParentProductId(parentProductId)
                    .setPageSize(pageSize)
                    .build();
            send(request, SeasonMetadataRequest.SeasonMetadataResponse.class, kind, callback,
                    response -> new Pair<>(new ContentDetails(response.getSeason()), toContentDetails(response.getEpisodes())));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, kind);
        }
    }
}
