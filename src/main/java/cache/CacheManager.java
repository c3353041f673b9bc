package cache;

import com.obratia.networking.NetworkManager;

import java.io.File;

/**
 * The app's cached server responses, kept in the network cache directory. Cleared on logout so
 * the next account sees none of the last one's data.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /** Deletes every cached response; the directory itself stays for later requests. */
    public void clear() {
        String directory = NetworkManager.getInstance().getCacheDirectory();
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
