/*
 * Wraps the content manager so that successful content responses are also saved under a local base
 * directory before the caller receives them, producing an offline copy. Each overridden request
 * passes the caller's callback through an anonymous wrapper. Its onSuccess writes the data, then
 * forwards to the original callback; onUpdate and onFailure are forwarded untouched. Data is saved
 * either by serializing it to a file named from a key array or, for app wording, by fetching the
 * file at its URL. Local file names come from OfflineContentManager with mBaseDir as root, so
 * every write depends on the directory given to the constructor.
 */
package com.obratia.core.eetdownload;

import com.obratia.core.ContentManager;
import com.obratia.core.SessionManager;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.AppWordingContent;
import com.obratia.core.data.AudioSubtitlesContents;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Feature;
import com.obratia.core.data.ImageContent;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.eet.EETSessionManager;
import com.obratia.core.eet.contentmanager.EETContentManager;
import com.obratia.core.offline.OfflineContentManager;
import com.obratia.core.utility.FileUtility;
import com.obratia.networking.Utility;
import com.obratia.networking.requests.v6.CustomListRequestV6;

import java.io.File;
import java.util.ArrayList;

public class EETDownloadContentManager extends EETContentManager {
    private static String TAG = EETDownloadContentManager.class.getSimpleName();

    /**
     * Root directory for every file this class writes; the empty default is replaced by the
     * constructor argument before any request can run.
     */
    private String mBaseDir = "";

    public EETDownloadContentManager(EETSessionManager sessionManager, UserDataManager userDataManager, String baseDir) {
        super(sessionManager, userDataManager);
        mBaseDir = baseDir;
    }

    @Override
    public void requestAppWording(SessionManager.ContentResponse<AppWordingContent> response) {
        super.requestAppWording(new SessionManager.ContentResponse<AppWordingContent>() {
            @Override
            public void onSuccess(AppWordingContent data, SessionManager.RequestType requestType) {
                // The wording file is fetched from its URL into a local name keyed only by
                // "AppWording", so every call targets the same local file regardless of the
                // response contents.
                String url = data.getUrl();
                Utility.downloadFile(url, OfflineContentManager.getLocalFilename(new String[]{"AppWording"}, mBaseDir));
                // The caller's onSuccess runs only after the download call has returned.
                response.onSuccess(data, requestType);
            }

            @Override
            public void onUpdate(AppWordingContent data, SessionManager.RequestType requestType) {
                // Only onSuccess data is written locally; updated data reaches the caller but is
                // not saved.
                response.onUpdate(data, requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                response.onFailure(errorType, message, code, e, requestType);
            }
        });
    }

    @Override
    public void requestAudioAndSubtitles(int parentProductId, int categoryItemId, String mediaId, int audioId, int subtitleId, SessionManager.ContentResponse<AudioSubtitlesContents> response) {
        // Audio and subtitle data are requested normally, but nothing is saved locally for them.
        super.requestAudioAndSubtitles(parentProductId, categoryItemId, mediaId, audioId, subtitleId, response);
    }

    @Override
    public void requestFeatureContent(int id, SessionManager.ContentResponse<ArrayList<Feature>> response) {
        super.requestFeatureContent(id, new SessionManager.ContentResponse<ArrayList<Feature>>() {
            @Override
            public void onSuccess(ArrayList<Feature> data, SessionManager.RequestType requestType) {
                // The key array is the method name plus the id; for example, id 42 gives
                // {"requestFeatureContent", "42"}, so lists for different ids land in different
                // files.
                String key = "requestFeatureContent";
                downloadContent(new String[]{key, id + ""}, data);
                response.onSuccess(data, requestType);
            }

            @Override
            public void onUpdate(ArrayList<Feature> data, SessionManager.RequestType requestType) {
                response.onUpdate(data, requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception exception, SessionManager.RequestType requestType) {
                response.onFailure(errorType, message, code, exception, requestType);
            }
        });
    }

    @Override
    public void requestImage(String id, Integer itemId, ContentManager.ImageSelection imageSelection, SessionManager.ContentResponse<ImageContent> response) {
        super.requestImage(id, itemId, imageSelection, new SessionManager.ContentResponse<ImageContent>() {
            @Override
            public void onSuccess(ImageContent data, SessionManager.RequestType requestType) {
                String key = "requestImage";
                // Each argument becomes a key part by string concatenation, so a null itemId
                // contributes "null" and imageSelection contributes its toString(). For example,
                // id "a1", itemId 5 and a selection printing as X give {"requestImage", "a1", "5",
                // "X"}.
                downloadContent(new String[]{key, id + "", itemId + "", imageSelection + ""}, data);
                response.onSuccess(data, requestType);
            }

            @Override
            public void onUpdate(ImageContent data, SessionManager.RequestType requestType) {
                response.onUpdate(data, requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                response.onFailure(errorType, message, code, e, requestType);
            }
        });
    }

    @Override
    public void requestMetadata(int id, SessionManager.ContentResponse<Metadata> response) {
        super.requestMetadata(id, new SessionManager.ContentResponse<Metadata>() {
            @Override
            public void onSuccess(Metadata data, SessionManager.RequestType requestType) {
                String key = "requestMetadata";
                // Keyed like feature content, by method name and numeric id, so each metadata id
                // gets its own file.
                downloadContent(new String[]{key, id + ""}, data);
                response.onSuccess(data, requestType);
            }

            @Override
            public void onUpdate(Metadata data, SessionManager.RequestType requestType) {
                response.onUpdate(data, requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                response.onFailure(errorType, message, code, e, requestType);
            }
        });
    }

    @Override
    public void requestBaseItem(int id, SessionManager.ContentResponse<BaseItem> response) {
        super.requestBaseItem(id, new SessionManager.ContentResponse<BaseItem>() {
            @Override
            public void onSuccess(BaseItem data, SessionManager.RequestType requestType) {
                String key = "requestBaseItem";
                // Same key shape as metadata, but under "requestBaseItem", so a base item and
                // metadata with equal ids do not share a file.
                downloadContent(new String[]{key, id + ""}, data);
                response.onSuccess(data, requestType);
            }

            @Override
            public void onUpdate(BaseItem data, SessionManager.RequestType requestType) {
                response.onUpdate(data, requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                response.onFailure(errorType, message, code, e, requestType);
            }
        });
    }

    public void requestPlaylistContent(String filter, int offset, int limit, boolean isRefresh, SessionManager.ContentResponse<ArrayList<BaseItem>> response) {
    }

    public void requestPageContent(String id, boolean ignoreCache, SessionManager.ContentResponse<Page> response) {
    }

    public void requestCategoriesContent(String id, SessionManager.ContentResponse<Page> response) {
    }

    public void requestCustomList(String id, SessionManager.ContentResponse<CustomListRequestV6.Response> response) {
    }

    @Override
    public ImageContent getImageContent(BaseItem item, boolean highRes) {
        // Unlike the request overrides, this is synchronous: the parent's result is serialized and
        // written before it is returned.
        ImageContent content = super.getImageContent(item, highRes);
        String key = "getImageContent";
        // The key holds the movie id and the quality flag; for example, movie 7 at high resolution
        // gives {"getImageContent", "7", "true"}, so high- and low-resolution results are stored
        // apart.
        downloadContent(new String[]{key, item.getMovieId() + "", highRes + ""}, content);
        return content;
    }

    /**
     * Shared writer for the overrides: it serializes the object with FileUtility and writes the
     * text to the file OfflineContentManager derives from the keys and mBaseDir, so equal key
     * arrays name the same target file.
     */
    public void downloadContent(String[] keys, Object object) {
        String data = FileUtility.serializeObject(object);
        FileUtility.writeFile(OfflineContentManager.getLocalFilename(keys, mBaseDir), data, false);
    }

    // Stores a local copy of the image but keeps returning the remote url.
    @Override
    public String getImageUrl(String url) {
        // Null or empty URLs return an empty string without touching the disk.
        if (url == null || url.equals(""))
            return "";
        // The local path is derived from the URL under mBaseDir, and its parent directories are
        // created first so the download has a folder to write into.
        String filename = OfflineContentManager.convertUrlToLocal(url, false, mBaseDir);
        File file = new File(filename);
        file.getParentFile().mkdirs();
        Utility.downloadFile(url, filename);
        return url;
    }


}
