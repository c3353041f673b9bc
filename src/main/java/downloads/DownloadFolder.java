package downloads;

import com.obratia.core.data.Pages.Page;

/**
 * The offline library page: OfflineContentProvider answers the "my-library" page request with it,
 * titled with the folder's name.
 */
public class DownloadFolder extends Page {
    public DownloadFolder(String name) {
        setTitle(name);
    }
}
