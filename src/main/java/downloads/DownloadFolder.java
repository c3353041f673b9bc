package downloads;

import com.obratia.core.data.Pages.Page;

/**
 * The offline library page: OfflineContentProvider answers the "my-library" page request with it.
 * Like a catalog page it carries the page uid as its title, which OfflineContentProvider's
 * fetchPageItems recognises to fill it with the downloads, and the folder's name as its key.
 */
public class DownloadFolder extends Page {
    private static final String LIBRARY_PAGE_ID = "my-library";

    public DownloadFolder(String name) {
        setPageKey(name);
        setTitle(LIBRARY_PAGE_ID);
    }
}
