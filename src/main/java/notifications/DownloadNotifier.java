package notifications;

/**
 * Told when a download needs more space than the device has free.
 */
public interface DownloadNotifier {
    void notifyLargeDownload(int contentId);
}
