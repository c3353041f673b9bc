/*
 * Builds an offline copy of browsed content by wrapping ContentRepository's fetch calls. Each
 * overridden fetch hands the superclass an anonymous Callback whose onSuccess first serializes the
 * result to a file through saveResponse and then passes the same data to the caller; progress and
 * errors are forwarded unchanged. Each file key joins a request-name string, the request's
 * arguments and the cacheKey given at construction, so every file sits under that one cache
 * identity. Images reached through transformUrl and transformKey are also downloaded to local
 * storage. The write is attempted before the caller's onSuccess runs.
 */
package com.obratia.core.eetdownload;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.ImageDownloader;
import com.obratia.core.contentmanager.ContentRepository;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.offline.OfflineContentProvider;
import com.obratia.core.utility.FileIoUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ListRequest;

import java.io.File;
import java.util.ArrayList;

public class CachingContentRepository extends ContentRepository
{
	/**
	 * Namespace appended by OfflineContentProvider.joinKey and rewriteCdnUrl to every path this
	 * repository writes; it is set once in the constructor and never reassigned.
	 */
	private String cacheKey;

	private static String TAG = "a";

	public CachingContentRepository(SessionManager eetSession, DataRepository dataRepository, String cacheKey)
	{
		super(eetSession, dataRepository);

		this.cacheKey = cacheKey;
	}

	/**
	 * Static accessor used inside the fetchAppWording callback, where a local variable also named
	 * cacheKey is being declared and would shadow the field within its own initializer.
	 */
	static String getCacheKey(CachingContentRepository a)
	{
		return a.cacheKey;
	}

	/**
	 * Stores the image in ImageDownloader's OfflineCache under the key DataSource2 derives from
	 * the URL; with no context it logs and returns, and the caller gets no signal that nothing was
	 * downloaded.
	 */
	private void cacheImageOffline(String url)
	{
		if (this.context == null)
		{
			Logger2.logError(TAG, "Failed to download image: Context is null");
			return;
		}

		String key = DataSource2.toCacheKey(url);
		ImageDownloader.downloadImage(this.context, url, key, ImageDownloader.CacheType.OfflineCache);
	}

	@Override
	public void fetchRelated(int moduleId, final Callback<ArrayList<ProductDetails>> callback)
	{
		super.fetchRelated(moduleId, new Callback<ArrayList<ProductDetails>>()
		{
			@Override
			public void onSuccess(ArrayList<ProductDetails> data, RequestKind requestKind)
			{
				// The key is the request name plus the module id, so module 12 gives
				// {"requestFeatureContent", "12"} before joinKey adds the cacheKey.
				saveResponse(new String[]{"requestFeatureContent", "" + moduleId}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(ArrayList<ProductDetails> data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	@Override
	public void fetchImage(final String by, @Nullable Integer limit, final DataSource2.SortOrder order, final Callback<Artwork> callback)
	{
		super.fetchImage(by, limit, order, new Callback<Artwork>()
		{
			@Override
			public void onSuccess(Artwork data, RequestKind requestKind)
			{
				// Each argument becomes a key part through string concatenation, so a null limit
				// is stored as the text "null" and the order contributes its toString text; for
				// example, by "poster" and limit 5 give {"requestImage", "poster", "5", order}.
				saveResponse(new String[]{"requestImage", "" + by, "" + limit, "" + order}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(Artwork data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	@Override
	public void fetchTitle(int legacyNumber, final Callback<ContentDetails> callback)
	{
		super.fetchTitle(legacyNumber, new Callback<ContentDetails>()
		{
			@Override
			public void onSuccess(ContentDetails data, RequestKind requestKind)
			{
				// Title details are keyed only by the legacy number, so fetching the same number
				// again overwrites the earlier file.
				saveResponse(new String[]{"requestMetadata", "" + legacyNumber}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(ContentDetails data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	@Override
	public void fetchAllPages(final String term, final int locale, int theatre, final Callback<Page> callback)
	{
		super.fetchAllPages(term, locale, theatre, new Callback<Page>()
		{
			@Override
			public void onSuccess(Page data, RequestKind requestKind)
			{
				// Only the term is in the key, so results for one term under different locale or
				// theatre values are written to the same file.
				saveResponse(new String[]{OfflineContentProvider.PAGE_CONTENT_KEY, term}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(Page data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	@Override
	public void queryItemsPaged(final ItemListPageItem pageItem, final String term, final int locale, final int theatre, final boolean more, final Callback<ArrayList<MediaTitle>> callback)
	{
		super.queryItemsPaged(pageItem, term, locale, theatre, more, new Callback<ArrayList<MediaTitle>>()
		{
			@Override
			public void onSuccess(ArrayList<MediaTitle> data, RequestKind requestKind)
			{
				// The parts are ordered term, theatre, locale, more; for example, term "drama",
				// theatre 3, locale 1 and more true give {PLAYLIST_CONTENT_KEY, "drama", "3", "1",
				// "true"}, and pageItem is not part of the key.
				saveResponse(new String[]{OfflineContentProvider.PLAYLIST_CONTENT_KEY, term, "" + theatre, "" + locale, "" + more}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(ArrayList<MediaTitle> data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	@Override
	public void queryPageItems(final ItemListPageItem pageItem, int theaterId, final boolean enlistContent, final Callback<Page> callback)
	{
		// Only onSuccess and onError are overridden in this wrapper; no onProgress forwarding is
		// declared here.
		super.queryPageItems(pageItem, theaterId, enlistContent, new Callback<Page>()
		{
			@Override
			public void onSuccess(Page data, RequestKind requestKind)
			{
				// Keyed by the page item's link URL alone, so different theaterId or enlistContent
				// values for one item share a file.
				saveResponse(new String[]{OfflineContentProvider.PLAYLIST_PAGE_KEY, pageItem.getLinkUrl()}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	/**
	 * Shared write path for every cached response: it joins the parts with this repository's
	 * cacheKey, serializes the object through FileIoUtils and writes the bytes under that key.
	 */
	public void saveResponse(String[] keyParts, Object data)
	{
		String key = OfflineContentProvider.joinKey(keyParts, this.cacheKey);
		byte[] serialized = FileIoUtils.serializeObject(data);
		FileIoUtils.writeFile(key, serialized, false);
	}

	public void getCategories(final String term, int theatre, final Callback<Page> callback)
	{
		// Runs the inherited page search with the inherited pageSize field and saves the page
		// under "requestCategoriesContent" plus the term.
		super.fetchPageSearch(term, theatre, this.pageSize, new Callback<Page>()
		{
			@Override
			public void onSuccess(Page data, RequestKind requestKind)
			{
				saveResponse(new String[]{"requestCategoriesContent", term}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(Page data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	public void getCategoryStubs(String term, Callback<ListRequest.ListResponse> callback)
	{

	}

	@Override
	public Artwork buildMediaInfo(MediaTitle title, boolean child)
	{
		// Unlike the fetch methods, this runs synchronously: the superclass result is saved and
		// then returned directly.
		Artwork info = super.buildMediaInfo(title, child);

		// The key uses the title's legacy number and the child flag, so the child and non-child
		// variants of one title are stored separately.
		saveResponse(new String[]{"getImageContent", "" + title.getLegacyNumber(), "" + child}, info);

		return info;
	}

	@Override
	public String transformUrl(String url)
	{
		// A null or empty URL returns an empty string and triggers no download.
		if (url != null && !url.equals(""))
		{
			// Maps the remote URL to a local path under the cacheKey; the parent directories are
			// created next so that downloadFile has somewhere to write.
			String path = OfflineContentProvider.rewriteCdnUrl(url, false, this.cacheKey);

			File imageDir = new File(path).getParentFile();
			// The result is ignored because File.mkdirs also returns false when the directories
			// already exist.
			boolean ignored = imageDir.mkdirs();

			NetworkHelper.downloadFile(url, path);
			// Returns the original remote URL, not the local path, so callers keep the network
			// address while the local copy is filled in.
			return url;
		}

		return "";
	}

	@Override
	public String transformKey(String key)
	{
		// The key is passed to cacheImageOffline as a URL for an offline image download, and it is
		// returned unchanged.
		cacheImageOffline(key);
		return key;
	}

	@Override
	public void fetchAppWording(final Callback<LocaleConfig> callback)
	{
		super.fetchAppWording(new Callback<LocaleConfig>()
		{
			@Override
			public void onSuccess(LocaleConfig data, RequestKind requestKind)
			{
				// The file key is APP_WORDING_KEY joined with the cacheKey; getCacheKey is used
				// because this local's own name would hide the field here.
				final String cacheKey = OfflineContentProvider.joinKey(new String[]{OfflineContentProvider.APP_WORDING_KEY}, getCacheKey(CachingContentRepository.this));
				// The file is fetched from the address returned by getUrl. The LocaleConfig
				// itself is not passed to saveResponse.
				NetworkHelper.downloadFile(data.getUrl(), cacheKey);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(LocaleConfig data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}

	@Override
	public void fetchBundle(int theatre, int year, String category, int localeId, int start, int pageSize, Callback<DelimitedFilter> callback)
	{
		// Passes the caller's callback straight to the superclass, so this class saves no bundle
		// results.
		super.fetchBundle(theatre, year, category, localeId, start, pageSize, callback);
	}

	@Override
	public void fetchMediaItem(final int legacyNumber, final Callback<MediaTitle> callback)
	{
		super.fetchMediaItem(legacyNumber, new Callback<MediaTitle>()
		{
			@Override
			public void onSuccess(MediaTitle data, RequestKind requestKind)
			{
				// Media items are keyed by legacy number, like fetchTitle but under the separate
				// "requestBaseItem" name.
				saveResponse(new String[]{"requestBaseItem", "" + legacyNumber}, data);

				callback.onSuccess(data, requestKind);
			}

			@Override
			public void onProgress(MediaTitle data, RequestKind requestKind)
			{
				callback.onProgress(data, requestKind);
			}

			@Override
			public void onError(ErrorType errorCode, String message, int token, Exception inner, RequestKind requestKind)
			{
				callback.onError(errorCode, message, token, inner, requestKind);
			}
		});
	}
}
