/*
 * Queues requests and runs them over HTTP on a thread pool, with retries, an on-disk response
 * cache and notifications to listeners and loggers. enqueue and enqueueFirst add to
 * pendingRequests and call ensureWorkerRunning, whose dispatcher thread hands each request to the
 * executor as a task. Each task calls executeRequest until shouldRetry fails or
 * MAX_REQUEST_ATTEMPTS is reached. executeRequest either serves cached text or opens a connection
 * through openConnection, then reads and caches the reply, builds the response and routes it to
 * the request's callback. While a connection waits for its status it is registered with
 * trackConnection, so a cleanup thread can drop it after connectTimeout.
 */
package com.obratia.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obratia.networking.requests.BaseRequest;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class NetworkManager
{
	/**
	 * Lazily created by getInstance on its first call.
	 */
	private static NetworkManager instance;

	/**
	 * Sizes the pool from the CPU count: with 4 cores, threadCount is 40, the core size is
	 * floor(40 * 0.5) = 20 and the maximum is 40. Idle threads above the core size end after
	 * KEEP_ALIVE_SECONDS.
	 */
	private NetworkManager()
	{
		int cpu = Runtime.getRuntime().availableProcessors();
		int threadCount = cpu * THREADS_PER_CORE;

		if(workQueue == null)
			workQueue = new LinkedBlockingQueue<>();
		executor = new ThreadPoolExecutor(
				(int)Math.floor(threadCount * CORE_POOL_RATIO),
				threadCount,
				KEEP_ALIVE_SECONDS,
				TimeUnit.SECONDS,
				workQueue
		);
	}

	public static NetworkManager getInstance()
	{
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}

	/**
	 * Returns false for a null context, a missing connectivity service or no active network, and
	 * true while the active network is connected or connecting.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		if (context == null) return false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null)
		{
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		}
		return false;
	}

	//region [Constants]
	private static final int DEFAULT_TIMEOUT_MS=20000;
	private static final long KEEP_ALIVE_SECONDS=60;
	private static final double CORE_POOL_RATIO = 0.5;         // core = 50% of max
	private static final int THREADS_PER_CORE = 10;            // max = 10 * cores
	private static final String SIMPLE_TAG = "NetworkManagerSimple";
	private static final int POLL_INTERVAL_MS = 500;
	private static final String CACHE_TAG = "NetworkManagerCache";
	private static final String TAG = "m";
	/**
	 * Caps the attempts made by each worker task, and is also the total passed to listeners'
	 * onProgress.
	 */
	private static final int MAX_REQUEST_ATTEMPTS = 3;
	/**
	 * Minimum gap between the starts of two attempts when the host did not resolve and no network
	 * is available.
	 */
	private static final int RETRY_DELAY_MS = 10000;
	/**
	 * Response code returned when the session header is blank and the request is cancelled before
	 * any connection is opened.
	 */
	public static final int SESSION_EMPTY_CODE = 40011001;
	//endregion

	//region [Properties]
	private final ArrayList<BaseRequest> pendingRequests = new ArrayList<>();
	/**
	 * Used as both the connect and the read timeout, and as the lifetime of a tracked connection
	 * record.
	 */
	private int connectTimeout = DEFAULT_TIMEOUT_MS;

	/**
	 * Stays null until addListener or setListeners runs, so every reader checks for null first.
	 */
	private ArrayList<DownloadListener> listeners;
	private String cacheDirectory;
	private ArrayList<NetworkLogger> logCallbacks = new ArrayList<>();

	/**
	 * While true, enqueue drops new requests, the dispatcher exits, and running tasks return
	 * before their next attempt.
	 */
	private boolean paused = false;
	private boolean cacheEnabled = true;
	/**
	 * When true, an unresolved host with no network counts as retryable. When false,
	 * executeRequest reports final progress at once for an unresolved host.
	 */
	private boolean offlineMode = false;
	/**
	 * Passed to buildUrl for every request, and replaced whenever a response's parseResponse
	 * returns a non-empty value other than "null".
	 */
	private String baseUrl;

	private LinkedBlockingQueue<Runnable> workQueue;
	private ThreadPoolExecutor executor;
	private Context context;
	/**
	 * Set after each parsed response. Tasks compare it with their own start time so that progress
	 * is reported only if no response has arrived since they began.
	 */
	private long lastRequestTime = 0;
	/**
	 * A local cache file younger than this many seconds is served without contacting the server.
	 */
	private int maxCacheAgeSeconds = 0;

	public boolean isPaused()
	{
		return paused;
	}
	public int getPendingCount()
	{
		return pendingRequests.size();
	}
	public boolean isCacheEnabled() { return cacheEnabled; }
	//endregion

	public void enqueue(BaseRequest request) {
		if(isPaused())
			return;
		synchronized(pendingRequests) {
			if (request.getMaxAttempts() == 0 || pendingRequests.size() == 0) {
				pendingRequests.add(request);
			} else {
				// insert before the first request with zero max attempts
				boolean inserted = false;
				for (int i = 0; i < pendingRequests.size(); i++) {
					if (pendingRequests.get(i).getMaxAttempts() == 0) {
						pendingRequests.add(i, request);
						inserted = true;
						break;
					}
				}
				if (!inserted)
					pendingRequests.add(request);
			}
		}
		ensureWorkerRunning();
	}
	/**
	 * Puts the request at the head of the queue, whether or not the manager is paused.
	 */
	public void enqueueFirst(BaseRequest request) {
		synchronized(pendingRequests) {
			pendingRequests.add(0, request);
		}
		ensureWorkerRunning();
	}
	public void removePending(BaseRequest request) {
		synchronized(pendingRequests) {
			pendingRequests.remove(request);
		}
	}
	/**
	 * Null when no dispatcher is recorded; it is created under the workerTask lock and cleared by
	 * the dispatcher itself.
	 */
	private Thread requestThread;
	public void ensureWorkerRunning(){
		synchronized(workerTask){
			if(requestThread==null){
				requestThread=new Thread(workerTask);
				requestThread.start();
			}
		}
	}
	/**
	 * Dispatcher: drains the queue into the executor, then clears requestThread so the next
	 * enqueue starts a fresh one. A pause stops it before it drains anything, and clears
	 * requestThread too, so the first enqueue after the pause starts a fresh one.
	 */
	Runnable workerTask=new Runnable() {
		@Override
		public void run() {
			if(isPaused()) {
				requestThread=null;
				return;
			}
			// The size is re-checked under the lock below because another thread may empty the
			// list between this check and the remove.
			while(pendingRequests.size()!=0){
				BaseRequest r=null;
				synchronized(pendingRequests) {
					if (pendingRequests.size() != 0)
						r = pendingRequests.remove(0);// grab the next BaseRequest
				}
				if(r==null)
					continue;
				// Effectively final copy so the inner task can capture the request.
				BaseRequest request=r;
				Runnable task=new Runnable() {
					@Override
					public void run() {
						// Starts with code -1 so that a task paused before its first attempt holds
						// a failure response.
						BaseRequest.Response rx=new BaseRequest.Response();
						rx.setResponseCode(-1);
						long reqStartTime = System.currentTimeMillis();
						while (true) {
							// Taken per attempt, so the retry delay counts only the time since
							// this attempt began.
							long executeStartTime = System.currentTimeMillis();
							// A pause between attempts ends the task without calling any callback.
							if(isPaused()) return;
							rx=executeRequest(request);
							// Incremented after each attempt, so the count is 1 after the first
							// try.
							request.incrementAttempts();

							//region [Retry]
							if(rx.getException() != null) {
								if (shouldRetry(rx)) {
									Logger2.logDebug(SIMPLE_TAG,"id:"+ request.getRequestId()+" timeout. count:"+request.getAttemptCount());
									//notify listeners of each failed attempt
									if (listeners != null)
										for (DownloadListener l : listeners)
											if (lastRequestTime < reqStartTime) //only if no response arrived since this request started
												l.onProgress(request.getAttemptCount(), MAX_REQUEST_ATTEMPTS);

									//delay
									if(rx.getException() instanceof UnknownHostException && !NetworkManager.isNetworkAvailable(context)){
										try {
											// For example, an attempt that failed after 3000 ms
											// sleeps another 7000 ms, so attempts start at least
											// 10 s apart.
											long delay = RETRY_DELAY_MS - (System.currentTimeMillis() - executeStartTime);
											if (delay > 0) Thread.sleep(delay);
										} catch (InterruptedException e) {
											// An interrupt during the delay ends the task with an
											// unchecked exception, and no callback is called.
											throw new RuntimeException(e);
										}
									}
								}
							}
							//endregion

							if (request.getAttemptCount() < MAX_REQUEST_ATTEMPTS &&
									shouldRetry(rx))
								continue;
							break;
						}
						// Only an attempt that ended in an exception reaches the callback here.
						// Responses, including the cancelled-session case, were already delivered
						// inside executeRequest.
						if(rx.getException() != null && request != null
								&& request.getCallback() != null) {
							// Three SocketTimeoutExceptions give count 3 and
							// MAX_REQUEST_LIMIT_REACHED. A non-retryable IOException on the first
							// try stops at count 1 and gives EXCEPTION_DURING_REQUEST.
							if (request.getAttemptCount() >= MAX_REQUEST_ATTEMPTS) {
								Logger2.logDebug(TAG,request.getClass().getSimpleName() + " - Max network request limit reached");
								request.setFailureReason(BaseRequest.FailureReason.MAX_REQUEST_LIMIT_REACHED);
								//notify listeners
								if (listeners != null)
									for (DownloadListener l : listeners)
										if (lastRequestTime < reqStartTime) //only if no response arrived since this request started
											l.onProgress(MAX_REQUEST_ATTEMPTS, MAX_REQUEST_ATTEMPTS);
							} else {
								request.setFailureReason(BaseRequest.FailureReason.EXCEPTION_DURING_REQUEST);
							}
							request.getCallback().onException(request, rx.getException());
						}
					}
				};
				// The dispatcher does not wait for the task, so requests run concurrently up to
				// the pool's limits.
				executor.execute(task);
			}
			// Cleared once the queue is drained, so the next ensureWorkerRunning call starts a new
			// dispatcher.
			requestThread=null;
		}
	};

	/**
	 * The executor stops accepting tasks, and requests not yet dispatched are discarded.
	 */
	public void shutdown()
	{
		executor.shutdown();
		pendingRequests.clear();
	}

	//region [Helpers]
	private boolean shouldRetry(BaseRequest.Response rx)
	{
		// Timeouts are always retryable. An unresolved host counts only in offline mode and only
		// while no network is available.
		return (rx.getException() instanceof SocketTimeoutException)
		|| (offlineMode && rx.getException() instanceof UnknownHostException
				&& !isNetworkAvailable(this.context));
	}

	/**
	 * Holds the connection weakly so the record does not keep it reachable. expiresAt is the
	 * tracking time plus connectTimeout.
	 */
	private static class ConnectionRecord {
		WeakReference<HttpURLConnection> connection;
		long expiresAt;
	}
	public ArrayList<ConnectionRecord> trackedConnections = new ArrayList<>();
	Thread cleanupThread;
	/**
	 * Polls every POLL_INTERVAL_MS and drops records whose connection was collected or whose time
	 * has expired, first setting a 1 ms connect timeout on any connection still present. The i--
	 * keeps the index on the element that shifted into the removed slot. The thread ends once the
	 * list is empty, and trackConnection starts a new one when needed.
	 */
	private void cleanupConnections() {
		while(trackedConnections.size()>0) {
			try{
				Thread.sleep(POLL_INTERVAL_MS);
			}catch (Exception e){}
			synchronized (trackedConnections) {
				for (int i=0;i<trackedConnections.size();i++) {
					ConnectionRecord record = trackedConnections.get(i);
					HttpURLConnection conn = record.connection.get();
					if (conn == null || System.currentTimeMillis() > record.expiresAt) {
						if (conn != null)
							conn.setConnectTimeout(1);
						trackedConnections.remove(i);
						--i;
					}
				}
			}
		}
	}
	public void setListeners(ArrayList<DownloadListener> listeners) {
		this.listeners = listeners;
	}

	public void setCacheDirectory(String path) {
		this.cacheDirectory = path;
	}
	public void setCacheEnabled(boolean enabled) { cacheEnabled = enabled; }
	public void setContext(android.content.Context context){this.context=context;}
	public void setPaused(boolean paused){ this.paused=paused; }
	public void setOfflineMode(boolean offlineMode) { this.offlineMode = offlineMode; }
	public void setConnectTimeout(int ms) { connectTimeout = ms; }

	/**
	 * Registers a connection for cleanup after connectTimeout, and starts the cleanup thread if
	 * none is alive.
	 */
	public void trackConnection(HttpURLConnection conn) {
		ConnectionRecord record = new ConnectionRecord();
		record.connection = new WeakReference<>(conn);
		record.expiresAt = System.currentTimeMillis() + connectTimeout;

		synchronized (trackedConnections) {
			trackedConnections.add(record);
		}

		// Single cleanup thread
		synchronized (sessionLock){
			// A cleanup thread that emptied the list has exited, so the thread is recreated rather
			// than reused.
			if (cleanupThread == null || !cleanupThread.isAlive()) {
				final NetworkManager self = this;
				cleanupThread = new Thread(() -> self.cleanupConnections());
				cleanupThread.start();
			}
		}
	}
	/**
	 * Creates the list on first use, so listeners set to null earlier are not an obstacle.
	 */
	public void addListener(DownloadListener listener) {
		if (listeners == null)
			listeners = new ArrayList<>();
		listeners.add(listener);
	}
	/**
	 * Skips a callback already present, as judged by equals.
	 */
	public void addLogCallback(NetworkLogger cb) {
		if (!logCallbacks.contains(cb))
			logCallbacks.add(cb);
	}
	public void clearLogCallbacks() {
		logCallbacks.clear();
	}
	/**
	 * Also removes tasks already handed to the executor but not yet started.
	 */
	public void clearQueue() {
		pendingRequests.clear();
		workQueue.clear();
	}
	/**
	 * Matches by identity against the weakly held connection, so records whose connection was
	 * collected are not matched.
	 */
	public void untrackConnection(HttpURLConnection conn) {

		synchronized (trackedConnections) {
			trackedConnections.removeIf(record -> record.connection.get() == conn);
		}
	}
	public ArrayList<DownloadListener> getListeners() {
		return listeners;
	}
	public String getCacheDirectory() {
		return cacheDirectory;
	}
	public Context getAppContext(){return context;}
	//endregion

	//region [HttpConnectionHandler]
	private HttpURLConnection openConnection(BaseRequest request, String methodOverride) throws BaseRequest.RequestException, IOException {

		// URL
		String fullUrl = request.buildUrl(baseUrl);
		Logger2.logDebug(TAG, "request URL: " + fullUrl);

		HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(fullUrl).openConnection());
		conn.addRequestProperty("Accept-Encoding", "gzip");
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(connectTimeout);
		conn.setInstanceFollowRedirects(request.isEnabled());
		conn.setDefaultUseCaches(false);
		conn.setUseCaches(false);

		// Method
		String method = (methodOverride != null) ? methodOverride : request.getHttpMethod();
		conn.setRequestMethod(method);

		// Headers
		if(request.getHeaders()!=null && !request.getHeaders().isEmpty())
			for (Pair<String, String> header : request.getHeaders())
				conn.setRequestProperty(header.first, header.second);

		// Body
		if(request.getBody()!=null){
			// Output must be enabled before getOutputStream is called, and writing the body makes
			// the connection send the request.
			conn.setDoOutput(true);
			OutputStream os=conn.getOutputStream();
			BufferedWriter writer=new BufferedWriter(new OutputStreamWriter(os,"UTF-8"));
			writer.write(request.getBody());
			writer.flush();
			writer.close();
			os.close();
		}
		return conn;
	}
	//endregion

	private BaseRequest.Response executeRequest(BaseRequest request) {
		try{
		InputStream is = null;
		HttpURLConnection conn = null;

		// URL
		String fullUrl = request.buildUrl(baseUrl);
		Logger2.logDebug(SIMPLE_TAG, "id:"+request.getRequestId()+" method: "+request.getHttpMethod()+ " url:"+fullUrl
				+ " body:"+request.getBody()+ " headers:"+request.getHeaders());

		//region [Session is empty]
		if(request.getHeaders()!=null && !request.getHeaders().isEmpty()) {
			// Finds the first header whose name is "Session" ignoring case. A blank value cancels
			// the request: onException is called here, and the returned response carries no
			// exception, so the worker neither retries nor calls back again.
			Pair<String, String> sessionHeader = request.getHeaders().stream()
					.filter(x -> isSessionHeader(x))
					.findFirst().orElse(null);
			if(sessionHeader != null && NetworkHelper.isNullOrEmptyString(sessionHeader.second)){
				Logger2.logDebug(SIMPLE_TAG, "id:" + request.getRequestId() + " Session is empty or null so request cancelled.");
				request.getCallback().onException(request, new Exception());
				BaseRequest.Response sessionEmptyResponse = request.createResponse();
				sessionEmptyResponse.setResponseCode(SESSION_EMPTY_CODE); // session is empty
				return sessionEmptyResponse;
			}
		}
		//endregion

		//region [Open Connection]
		Map<String, List<String>> headers = new HashMap<String, List<String>>();
		int status = 200;
		byte[] rawBytes = null;
		boolean usedCache = false;
		int cacheAge = 0;

		String cacheKey = fullUrl;
		// The cache file name comes from the hash code of the full URL.
		String filename = getCacheDirectory() + "/" + cacheKey.hashCode() + ".cache";
		long requestStartTime = System.currentTimeMillis();

		for (NetworkManager.NetworkLogger reqLog : logCallbacks)
			emitBegin(fullUrl, requestStartTime, reqLog);

		// The cache is consulted only for force-refresh requests, with caching enabled and an
		// existing cache file.
		if(request.isForceRefresh() && isCacheEnabled() && new File(filename).exists()) {
			// Age of the local file in whole seconds; a file modified 90.5 s ago gives 90.
			long cacheAgeSeconds = (System.currentTimeMillis() - new File(filename).lastModified()) / 1000;
			if (cacheAgeSeconds < maxCacheAgeSeconds) {
				Logger2.logDebug(CACHE_TAG, "Cache age: " + cacheAgeSeconds + ", use Auto local cache.");
				// Integer.MAX_VALUE makes the comparison below always choose the cache, and status
				// 1901 marks this path.
				cacheAge = Integer.MAX_VALUE;
				status = 1901;
			} else {
				// send HEAD to read the server's cache age
				conn = openConnection(request, "HEAD");
				status = conn.getResponseCode();
				cacheAge = parseAgeHeader(conn);
				Logger2.logDebug(CACHE_TAG, "Server cache age: " + cacheAge);
				status = 200;
			}

			// A missing or unparseable Age header gives 0, which skips the cache and makes a full
			// request.
			if(cacheAge >0){
				Logger2.logDebug(CACHE_TAG, "cache exists:" + fullUrl);
				// Read cache and compare timestamps
				NetworkHelper.CachedText local = NetworkHelper.readTextWithTimestamp(getAppContext(), filename);
				Logger2.logDebug(CACHE_TAG, "cache check: cache age:" + cacheAgeSeconds + "; server age:" + cacheAge + " - " + fullUrl);
				if (local == null) {
					// unreadable cache: fetch fresh
					Logger2.logDebug(CACHE_TAG, "log null on:" + fullUrl + "! filename:" + filename);
				}
				else if (cacheAge >= cacheAgeSeconds) {
					// Server version older or same? Use cache
					Logger2.logDebug(CACHE_TAG, "read cache raw response - " + fullUrl);
					usedCache = true;
					rawBytes = local.getText().getBytes();
					status = (status == 1901 ? 1901 : 1900); // 1901 = auto local cache, otherwise 1900
				}
			}
		}
		//endregion

		if(rawBytes == null){
			Logger2.logDebug(CACHE_TAG, "No cache used, make full request - "+fullUrl);
			conn = openConnection(request,null);
			// The connection is tracked only while getResponseCode waits for the response.
			trackConnection(conn);

			status = conn.getResponseCode();
			untrackConnection(conn);
			long requestEndTime = System.currentTimeMillis();
			for (NetworkManager.NetworkLogger reqLog : logCallbacks)
				emitFinish(fullUrl, requestEndTime, requestStartTime, status, reqLog);
			request.setResultCode(status);
			cacheAge = parseAgeHeader(conn);

			//region [Read Response]
			// Read response
			try {
				// HttpURLConnection throws from getInputStream for HTTP error statuses, so the
				// error body is read from getErrorStream instead.
				String contentEncoding = conn.getContentEncoding();
				if (contentEncoding != null && contentEncoding.equals("gzip"))
					is = new GZIPInputStream(new BufferedInputStream(conn.getInputStream()));
				else
					is = new BufferedInputStream(conn.getInputStream());
			} catch (Exception ex) {
				is = conn.getErrorStream();
			}

			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			headers = conn.getHeaderFields();
			// Reads in 1 MB chunks and writes only the bytes returned by each read.
			byte[] data = new byte[1 * 1024 * 1024];
			int len;
			while ((len = is.read(data)) != -1)
				byteStream.write(data, 0, len); // write accurate bytes read
			byteStream.flush();
			is.close();
			conn.disconnect();
			rawBytes = byteStream.toByteArray(); // preserves all binary data
			byteStream.close();
		}
			//endregion


		//region [Write to Cache]
		// write result to cache
		if(isCacheEnabled()) {
			// A cached answer is not rewritten; only an END log event is sent.
			if (usedCache) {
				// For logging of perf:
				long now = System.currentTimeMillis();
				for (NetworkManager.NetworkLogger reqLog : logCallbacks)
					emitEnd(fullUrl, now, requestStartTime, status, reqLog);
			}
			else if(request.isForceRefresh()) {
				// Only fresh results of force-refresh requests are written to the cache.
				Logger2.logDebug(CACHE_TAG, "writing cache:" + fullUrl + "; cache age: " + cacheAge);
				cacheAge--;
				// The timestamp is moved back by the server's Age minus one second. Age 30 gives
				// now - 29000 ms, and Age 0 gives now + 1000 ms.
				long cacheTimestamp = System.currentTimeMillis() - cacheAge*1000;
				NetworkHelper.writeTextWithTimestamp(getAppContext(), filename, new String(rawBytes), cacheTimestamp);
			}
		}
		//endregion

		String responseData = new String(rawBytes);
		//log the response
		Logger2.logDebug(SIMPLE_TAG, "id:"+request.getRequestId()+" code:"+status+" response:"+responseData);


		// The response is built the same way for cached and network bodies.
		BaseRequest.Response response = request.createResponse();
		response.setHeaders(headers);
		response.setBodyBytes(rawBytes);
		response.setHttpStatusCode(status);
		// parseResponse may return a replacement base URL for later requests.
		String newUrl=response.parseResponse(responseData);
		if(newUrl!=null && newUrl.length()>0 && !newUrl.equals("null"))
			baseUrl=newUrl;

		//mark timestamp of last response
		lastRequestTime = System.currentTimeMillis();

		// Listeners are told of every parsed response, including ones served from the cache.
		if (listeners != null)
			for (DownloadListener l : listeners)
				l.onComplete();

		//region [Handle Callbacks]
		if (isFatalErrorCode(response.getResponseCode())) {
			// A fatal code with a blank session header goes to onException rather than
			// onErrorResponse.
			if (request.getHeaders() != null && !request.getHeaders().isEmpty()){
				Pair<String, String> sessionHeader = request.getHeaders().stream()
						.filter(x -> isSessionPair(x))
						.findFirst().orElse(null);
				if(sessionHeader != null && NetworkHelper.isNullOrEmptyString(sessionHeader.second)){
					request.getCallback().onException(request, new Exception());
					return response;
				}
			}
			request.getCallback().onErrorResponse(request, response);
		} else {
			// The callback is null-checked on this path only.
			if (request.getCallback() != null)
				request.getCallback().onResponse(request, response);
		}
		//endregion
		return response;
		}catch (Exception ex){
			ex.printStackTrace();
			BaseRequest.Response errRx = new BaseRequest.Response();
			// Outside offline mode an unresolved host is not retried, so listeners get the final
			// progress value at once.
			if(!offlineMode && ex instanceof UnknownHostException) {
				if (listeners != null)
					for (DownloadListener l : listeners) {
						l.onProgress(MAX_REQUEST_ATTEMPTS, MAX_REQUEST_ATTEMPTS);
					}
			}
			errRx.setException(ex);
			errRx.setResponseCode(-1);
			return errRx;
		}
	}

	/**
	 * Guards creation of cleanupThread so only one is started at a time.
	 */
	private Object sessionLock = new Object();

	/**
	 * Returns the Age header as seconds, or 0 when it is missing or not an integer.
	 */
	private int parseAgeHeader(HttpURLConnection conn) {
		String ageH = conn.getHeaderField(AGE_HEADER);
		if(ageH != null) {
			try {
				return Integer.parseInt(ageH);
			} catch (Exception e) {
				Logger2.logDebug(CACHE_TAG, e.getMessage());
			}
		}
		return 0;
	}

	//region [Cache-related]
	private final int CACHE_USED = 1901;
	private final int USED_LOCAL_BACK= 1900;
	private final String AGE_HEADER = "age"; // number of seconds the response has been cached
	//endregion

	public static void publishFinish(String url, long requestEndTime, long requestStartTime, int status, NetworkLogger reqLog){
		emitFinish(url, requestEndTime, requestStartTime, status, reqLog);
	}
	public static void publishEnd(String url, long now, long requestStartTime, int status, NetworkLogger reqLog){
		emitEnd(url, now, requestStartTime, status, reqLog);
	}

	/**
	 * Duration and code are -1 because neither is known when the request begins.
	 */
	private static void emitBegin(String url, long requestStartTime, NetworkLogger reqLog) {
		NetworkLogger.LogEvent event = new NetworkLogger.LogEvent(
				NetworkLogger.EventType.BEGIN,
				url,
				requestStartTime,
				-1L,
				-1
		);
		reqLog.log(event);
	}

	/**
	 * The END event's time is the end time, and its duration is end minus start, e.g. 1500 - 1000
	 * = 500 ms.
	 */
	private static void emitFinish(String url, long requestEndTime, long requestStartTime, int status, NetworkLogger reqLog) {
		NetworkLogger.LogEvent event = new NetworkLogger.LogEvent(
				NetworkLogger.EventType.END,
				url,
				requestEndTime,
				requestEndTime - requestStartTime,
				status
		);
		reqLog.log(event);
	}

	/**
	 * Builds the same END event as emitFinish; it is used when the answer came from the cache.
	 */
	private static void emitEnd(String url, long now, long requestStartTime, int status, NetworkLogger reqLog) {
		NetworkLogger.LogEvent event = new NetworkLogger.LogEvent(
				NetworkLogger.EventType.END,
				url,
				now,
				now - requestStartTime,
				status
		);
		reqLog.log(event);
	}
	/**
	 * Responses whose code is in this set go to onErrorResponse instead of onResponse.
	 */
	private boolean isFatalErrorCode(int code){
		switch (code){
			case 20005:
			case 20008:
			case 20014:
			case 40001:
			case 40011:
			case 40154:
			case 40305:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Checks if HTTP session header key is "session" (case-insensitive)
	 */
	private static boolean isSessionHeader(Pair<String, String> header) {
		return header.first.equalsIgnoreCase("Session");
	}

	/**
	 * Same name test as isSessionHeader, applied after a fatal response code.
	 */
	private static boolean isSessionPair(Pair<String, String> x) {
		return x.first.equalsIgnoreCase("Session");
	}

	/**
	 * Receives one BEGIN event and one END event for each request, from every registered logger.
	 */
	public interface NetworkLogger {
		void log(LogEvent event);

		class LogEvent {
			private String name;
			private EventType type;
			private long startTime;
			private long duration;
			private int code;

			/**
			 * startTime holds the event's own time, which is the end time for END events. The
			 * status is stored as code.
			 */
			public LogEvent(EventType type, String name, long startTime, long duration, int status) {
				this.type = type;
				this.name = name;
				this.startTime = startTime;
				this.duration = duration;
				this.code = status;
			}

			public long getDuration() {
				return duration;
			}

			public int getCode() {
				return code;
			}

			public long getStartTime() {
				return startTime;
			}

			public EventType getType() {
				return type;
			}

			public String getName() {
				return name;
			}
		}

		enum EventType {BEGIN, END} // distinguish between start/end if needed
	}
}
