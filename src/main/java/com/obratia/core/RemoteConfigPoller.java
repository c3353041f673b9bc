package com.obratia.core;

import com.obratia.core.data.RemoteSettings;
import com.obratia.networking.Logger2;

/**
 * Polls the remote config on a background thread. Each cycle sleeps for the configured interval,
 * asks the fetcher for a fresh config, then blocks until that request's callback reports success
 * or error.
 */
public class RemoteConfigPoller {
    private final String tag = RemoteConfigPoller.class.getSimpleName();

    private RemoteSettings config;
    private BaseSession fetcher;
    private volatile boolean running = false;

    private String threadName = "RemoteConfigPollingThread";
    private Thread workerThread;

    public RemoteConfigPoller(RemoteSettings config, BaseSession fetcher) {
        this.config = config;
        this.fetcher = fetcher;
    }

    Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            // The Runnable itself is the monitor. It is passed to fetchConfig, and the request
            // callback notifies on it. The lock is held from before the request until wait()
            // releases it, so a callback on another thread cannot notify before this thread is
            // waiting.
            synchronized (this) {
                long interval = 0;
                while (running) {
                    try {
                        // wait for the remote config to tell us when it wants to do another heartbeat
                        if (config != null) {
                            // The last request's duration is subtracted so that cycles start about
                            // one interval apart. For example, with a 60 s interval and a 1500 ms
                            // request, it sleeps 58500 ms. If a request took longer than the
                            // interval, it does not sleep at all.
                            long timeToWait = (config.getConfigPollingIntervalSeconds() * 1000L) - interval;
                            if (timeToWait > 0) {
                                Thread.sleep(timeToWait);
                            }
                        }
                        // fetch the remote config, then wait for the response
                        fetchConfig(this);
                        Logger2.logDebug(tag, "Remote config heartbeat");
                        long start = System.currentTimeMillis();
                        if (fetcher == null) break;
                        // Released only by notify() from onSuccess or onError; onProgress does not
                        // wake it.
                        wait();
                        // calculate how long the request took, so it can be considered in the next request
                        interval = System.currentTimeMillis() - start;
                    } catch (InterruptedException e) {
                        // An interrupt does not end polling; the loop continues while running is
                        // true.
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private synchronized void fetchConfig(Runnable onDone) {
        // fetch the remote config, then wake the polling thread
        if (fetcher != null)
            fetcher.loadProfile(new BaseSession.Callback<RemoteSettings>() {
                @Override
                public void onSuccess(RemoteSettings item, BaseSession.RequestKind requestKind) {
                    synchronized (onDone) {
                        onDone.notify();
                    }
                }

                @Override
                public void onProgress(RemoteSettings item, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String message, int httpCode, Exception e, BaseSession.RequestKind requestKind) {
                    Logger2.logDebug(RemoteSettings.TAG, "Remote Config error");
                    synchronized (onDone) {
                        onDone.notify();
                    }
                }
            });
    }

    public RemoteSettings getConfig() {
        return config;
    }

    public void setConfig(RemoteSettings config) {
        // only set the config if it's not null
        if (config == null)
            return;
        this.config = config;
    }

    /**
     * Sets running before the check, so a thread that is still alive keeps polling. A new thread
     * is created only when none exists or the previous one has finished.
     */
    public void start() {
        running = true;
        // start the thread, if it's not already started
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new Thread(pollingTask, threadName);
            workerThread.start();
        }
    }

    /**
     * Only checked at the top of the loop, so the thread ends after its current sleep or wait
     * completes.
     */
    public void stop() {
        running = false;
    }
}
