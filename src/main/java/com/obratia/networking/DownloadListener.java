/*
 * Receives download progress updates and then a completion signal.
 */
package com.obratia.networking;

public interface DownloadListener {

     void onProgress(int percentageProgress,int total);
     void onComplete();
}
