/*
 * Keeps a cached list of nearby playback devices, fills it through subclass scans and listener
 * callbacks, and builds watch groups (Playlist objects) from it. Each found device is stamped with
 * the current time through setDuration, merged into the cache by its code, and dropped by
 * removeStaleDevices once that stamp is older than deviceTimeoutMs and isExcluded returns false. A
 * Heartbeat built with checkConnection either tells listeners that watching is on or restarts
 * itself through connect, and then it prunes stale devices. scanDevices and scanGroups deliver
 * results through BaseSession callbacks. Transport work is left to the abstract methods: scanning,
 * connecting, grouping, playing and sending commands.
 */
package com.obratia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaSession2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Playlist;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public abstract class WatchGroupManager {

    private static final String TAG = "f";
    /**
     * String.matches must match the whole string, so "Room(12)" matches while "Room(12)x" and
     * "Room()" do not; any text may come before the parentheses.
     */
    private static final String DUPLICATE_SUFFIX_PATTERN = ".*[(][0-9]+[)]"; //matches a literal '(', followed by one or more numeral, followed by a literal ')'
    private static String DUPLICATE_NAME_MESSAGE = "Duplicate device name detected. Appending -(number) to end of username";
    /**
     * shouldScan uses this as the minimum gap between scans, and getDefaultTimeout returns it;
     * scanDevices and the ticker each use their own literal 5000.
     */
    public static final int DEFAULT_TIMEOUT_MS = 5000; //5 seconds

    protected String username = "";
    protected boolean connected = false;
    /**
     * -1 means scanDevices has never run, so shouldScan returns true on the first check.
     */
    private long lastScanTime = -1L;
    /**
     * Largest age in milliseconds that a device's last-seen stamp may reach before
     * removeStaleDevices drops it; a value of exactly this age is kept.
     */
    private int deviceTimeoutMs = 30 * 1000;

    @NonNull
    protected MediaSession2 localDevice = new MediaSession2();
    public enum ContentType {
        MOVIE,
        VAM,
        TRAILER,
        NONE
    }

    public enum PlaybackState {
        none,
        playing,
        paused,
        stopped
    }

    /**
     * simulateDiscovery makes between 1 and this many groups, and at most this many devices.
     */
    private final int maxGroupSize = 6;
    private String devicePrefix = "Device ";
    /**
     * simulateDiscovery shuffles this fixed-size list in place and uses its first entries as
     * content ids; shuffle works because Arrays.asList supports set.
     */
    private List<Integer> deviceIds = Arrays.asList(127, 1749, 4844, 140, 806, 848);
    /**
     * Every callback returns false by default. checkConnection goes from the newest listener to
     * the oldest and stops at the first whose onWatchingChanged returns true, so a later listener
     * can hide the event from earlier ones.
     */
    public static abstract class Listener {
        public Listener(){
        }
        public boolean onStart() { return false; }
        public boolean onStop() { return false; }
        public boolean onPause() { return false; }
        public boolean onCommandSent(MediaSession2 device, int contentId, int rowNumber, long startTime, long endTime, String command, ArrayList<MediaSession2> groupDevices) { return false; }
        public boolean onPlaybackChanged(MediaSession2 device, int contentId, long startTime, long endTime, PlaybackState state) { return false; }
        public boolean onDeviceFound(MediaSession2 device) { return false; }
        public boolean onWatchingChanged(boolean isWatching) { return false; }
        public boolean onVolumeChanged(int volume) { return false; }
        public boolean onConnected() {return false;}
        public boolean onDisconnected() {return false;}
    }

    /**
     * Has no lock: scanDevices adds to it on the caller's thread, and its Timer thread removes
     * from it.
     */
    protected ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * findDevice, removeStaleDevices and mergeDevices lock this list. getDevices hands out the
     * live list, and toGroups reads it without a lock.
     */
    protected ArrayList<MediaSession2> devices = new ArrayList<>();

    public abstract void connectDevice(MediaSession2 device);
    public void onReady(){
        //hook for subclasses; does nothing by default
    }
    public void onDeviceSeen(MediaSession2 device){
        //hook for subclasses; does nothing by default
    }
    public abstract void addToGroup(MediaSession2 device, int contentId, int rowNumber, long playedMs, String leaderName, ArrayList<MediaSession2> groupMembers);
    public abstract void play(MediaTitle mediaTitle, int rowNumber, long contentId, long startTime, long endTime, PlaybackState playbackState);
    public void playDefault(MediaTitle mediaTitle, long contentId, long startTime, long endTime, PlaybackState playbackState) {
        // Row 0 stands in for the row number that play needs.
        play(mediaTitle, 0, contentId, startTime, endTime, playbackState);
    }
    public abstract void startScan();
    public abstract void onDeviceAdded(MediaSession2 device);
    public abstract void onDeviceUpdated(MediaSession2 device);
    public void sendCommand(MediaSession2 device, int contentId, int rowNumber, long timecode, PlaybackState playbackState, String action){
        // Sends the command with isImmediate set to false.
        sendCommandTo(device, contentId, rowNumber, timecode, playbackState, action, false);
    }
    public abstract void sendCommandTo(MediaSession2 device, int contentId, int rowNumber, long timecode, PlaybackState playbackState, String action, boolean isImmediate);
    public abstract boolean isExcluded(MediaSession2 device);



    /**
     * Returns the first cached device whose code equals the given code, or null when none does.
     */
    public MediaSession2 findDevice(String code){
        synchronized (devices) {
            return devices.stream().filter(d -> hasDeviceId(code, d)).findFirst().orElse(null);
        }
    }

    public int getDeviceTimeout() { return deviceTimeoutMs; }

    /**
     * A null or empty code gives a new empty Playlist, but a non-empty code that matches no group
     * url gives null. The groups are rebuilt from the cache on every call.
     */
    public Playlist findGroup(String code){
        if(code != null && !code.isEmpty()){
            return toGroups(this.devices).stream().filter(group -> hasGroupId(code, group)).findFirst().orElse(null);
        }
        return new Playlist();
    }

    private static boolean isSameId(MediaSession2 deviceA, MediaSession2 deviceB) {
        return deviceB.getCode().equals(deviceA.getCode());
    }

    /**
     * The arguments are swapped so that later timestamps sort first: a=100 and b=200 gives
     * compare(200,100) > 0, so b comes before a.
     */
    private static int compareGroupsByTime(Playlist a, Playlist b){
        long tb = b.getTimestamp();
        long ta = a.getTimestamp();
        return Long.compare(tb, ta);
    }

    private static boolean hasDeviceId(String code, MediaSession2 device){
        return device.getCode().equals(code);
    }

    private static boolean hasGroupId(String code, Playlist group){
        return group.getUrl().equals(code);
    }



    /**
     * Example: if the last scan started at 10,000 ms, then at 14,999 it returns false and at
     * 15,000 it returns true.
     */
    public boolean shouldScan() {
        return this.lastScanTime < 0 || System.currentTimeMillis() - this.lastScanTime >= WatchGroupManager.DEFAULT_TIMEOUT_MS;
    }

    public void addListener(Listener listener) {
        // Uses equals to ignore a listener that is already registered.
        if(!this.listeners.contains(listener)) this.listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Runs as the ticker's task. When not connected it stops the ticker and then calls connect,
     * which cancels any pending disconnect and starts the ticker again. Stale devices are pruned
     * in both branches.
     */
    private void checkConnection() {
        if(isConnected()){
            for(int i=this.listeners.size()-1;i>=0;i--) {
                if(listeners.get(i).onWatchingChanged(true)) break;
            }
        }else{
            stopTicker();
            connect();
        }
        removeStaleDevices();
    }

    /**
     * connect and setKeepAlive(true) start it; stopTicker, setKeepAlive(false) and the disconnect
     * timer stop it.
     */
    private final Heartbeat ticker = new Heartbeat(5000L, this::checkConnection);

    /**
     * Gathers stale devices first and removes them in a second pass, because removing inside the
     * for-each would throw ConcurrentModificationException. Excluded devices are never removed.
     */
    public void removeStaleDevices() {
        synchronized (this.devices) {
            ArrayList<MediaSession2> staleDevices = new ArrayList<>();
            for (MediaSession2 device : this.devices) {
                if (isExcluded(device)) continue;
                // The value is in milliseconds, because getDuration holds the currentTimeMillis
                // stamp set when the device was found. With the default 30000 timeout, a device
                // last seen 31,000 ms ago is removed.
                final long secondsSinceSeen = System.currentTimeMillis() - device.getDuration();
                Logger2.logDebug(TAG, "Device " + device.getSessionId() + " - time since last seen: " + secondsSinceSeen);
                if (secondsSinceSeen > this.deviceTimeoutMs) staleDevices.add(device);
            }
            for (MediaSession2 device : staleDevices) {
                Logger2.logWarning(TAG, "Device " + device.getSessionId() + " has been removed.");
                this.devices.remove(device);
            }
        }
    }

    /**
     * If the cache is not empty, it is first reported through onProgress. A temporary listener
     * then merges every device found during the scan. After 5000 ms a timer delivers onSuccess
     * only if no device has come in, then removes the listener.
     */
    public void scanDevices(final BaseSession.Callback<ArrayList<MediaSession2>> callback) {
        if(!this.devices.isEmpty() ) callback.onProgress(this.devices, BaseSession.RequestKind.WATCH_DEVICES);

        ArrayList<MediaSession2> deviceCandidates = new ArrayList<>();
        // Recorded before startScan so that shouldScan measures from the start of this scan.
        lastScanTime = System.currentTimeMillis();
        // Used both as a flag and as the lock that keeps the listener and the timer from
        // delivering onSuccess at the same moment.
        AtomicBoolean done = new AtomicBoolean(false);
        startScan();

        //Stage 1: Create a listener to detect the new devices when they are discovered
        Listener listener = new Listener() {
            @Override
            public boolean onDeviceFound(MediaSession2 device) {
                device.setDuration(System.currentTimeMillis()); //this is to keep track of when device was last seen in ms
                // Candidates build up, so each later find merges the whole list so far,
                // deduplicated by code, and calls onSuccess again; the listener does not check
                // done.
                deviceCandidates.add(device);
                synchronized (done) {
                    done.set(true);
                    mergeDevices(removeDuplicateDevices(deviceCandidates));
                    // Passes the live cache, not a copy.
                    callback.onSuccess(devices, BaseSession.RequestKind.WATCH_DEVICES);
                }
                return false;
            }
        };
        addListener(listener);
        //Stage 2: Remove the listener once the scan has completed and devices are merged with cached list
        final Timer scanTimer = new Timer();
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (done) {
                    // Delivers results here only when no device was found during the 5 seconds.
                    if (!done.get()) {
                        done.set(true);
                        mergeDevices(removeDuplicateDevices(deviceCandidates));
                        callback.onSuccess(devices, BaseSession.RequestKind.WATCH_DEVICES);
                    }
                }
                WatchGroupManager.this.removeListener(listener);
                // Ends this Timer's background thread; without it every scan would leave a thread
                // running.
                scanTimer.cancel();
            }
        }, 5000L);
    }

    /**
     * Turns each device list into groups at both the progress and success stages. Errors pass
     * through with the original request kind.
     */
    public void scanGroups(final BaseSession.Callback<ArrayList<Playlist>> callback) {
        scanDevices(new BaseSession.Callback<ArrayList<MediaSession2>>() {
            @Override
            public void onSuccess(ArrayList<MediaSession2> response, BaseSession.RequestKind action) {
                callback.onSuccess(toGroups(response), BaseSession.RequestKind.WATCH_GROUPS);
            }

            @Override
            public void onProgress(ArrayList<MediaSession2> response, BaseSession.RequestKind action) {
                callback.onProgress(toGroups(response), BaseSession.RequestKind.WATCH_GROUPS);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errMessage, int statusCode, Exception ex, BaseSession.RequestKind action) {
                callback.onError(errorType, errMessage, statusCode, ex, action);
            }
        });
    }

    public abstract String getCurrentDeviceName();

    public void setSelectedDeviceName(String code){
        // The selected device may be localDevice, in which case the local session id changes.
        MediaSession2 selectedDevice = this.getSelectedDevice();
        if(selectedDevice != null) selectedDevice.setSessionId(code);
    }

    public void setDeviceCallback(@NonNull MediaSession2.SeatPosition position){
        this.localDevice.setSeat(position);
    }

    public void setLocalDeviceName(String deviceName){
        this.localDevice.setName(deviceName);
    }

    public void setUsername(@Nullable String username){
        // A null name is ignored and the previous username stays.
        if(username != null) this.username = username;
    }

    public void setDeviceTimeout(int milliseconds){
        this.deviceTimeoutMs = milliseconds;
    }

    public void setKeepAlive(boolean state){
        if (state) this.ticker.start();
        else this.ticker.stop(false);
    }

    /**
     * Replaces cached devices that share a code, and appends devices with new codes. The inner
     * loop does not break, so every cached entry with that code is replaced. Example: cache [A,B]
     * with updates [B',C] gives [A,B',C]. Stale removal runs after the lock is released.
     */
    public void mergeDevices(ArrayList<MediaSession2> updatedDevices) {
        synchronized (this.devices) {
            for (MediaSession2 updatedDevice : updatedDevices) {
                boolean isAdded = false;
                for (int i = 0; i < this.devices.size(); i++) {
                    if (this.devices.get(i).getCode().equals(updatedDevice.getCode())) {
                        this.devices.set(i, updatedDevice);
                        isAdded = true;
                    }
                }
                if(!isAdded){
                    this.devices.add(updatedDevice);
                }
            }
        }
        removeStaleDevices(); //remove the stale ones
    }


    public void addDeviceToGroup(ArrayList<MediaSession2> groupMembers, MediaSession2 group){
        // The group's row number becomes addToWatchGroup's contentId and its seat index becomes
        // rowNumber, the same mapping toGroups uses to key groups.
        this.addToWatchGroup(groupMembers, group.getName(), group.getRowNumber(), group.getSeatIndex(), group.getPlayedMs(true));
    }


    /**
     * A missing name is replaced by one random UUID, so all members get the same leader name.
     * addToGroup runs once for each unique code but receives the original list, duplicates
     * included.
     */
    public void addToWatchGroup(ArrayList<MediaSession2> groupMembers, String groupName, int contentId, int rowNumber, long playedMs){
        Logger2.logDebug(TAG, "add to watchgroup:" + contentId + ":" + rowNumber);
        if(groupName == null || groupName.isEmpty()) groupName = UUID.randomUUID().toString();
        ArrayList<MediaSession2> unique = removeDuplicateDevices(groupMembers);
        for(MediaSession2 next : unique) addToGroup(next, contentId, rowNumber, playedMs, groupName, groupMembers);
    }

    /**
     * Set from username on the first resolveDuplicateNames call. Later calls compare against that
     * name, so suffixes are not stacked.
     */
    private String baseName;

    @Deprecated
    protected void resolveDuplicateNames() {
        if(this.baseName == null) this.baseName = this.username;
        this.scanDevices(new BaseSession.Callback<ArrayList<MediaSession2>>() {
            private boolean matchesBaseName(AtomicBoolean isDuplicate, MediaSession2 device) {
                final String code = device.getSessionId();
                // Once set, the flag stays true; collect makes the filter visit every device, so
                // each one is checked.
                if(!isDuplicate.get()) isDuplicate.set(code.equals(WatchGroupManager.this.username));
                // Cuts at the last "(", so "Tab(1)(2)" becomes "Tab(1)".
                final String removeSuffix = code.matches(DUPLICATE_SUFFIX_PATTERN) ? code.substring(0, code.lastIndexOf("(")) : code;

                return removeSuffix.equals(WatchGroupManager.this.baseName) && !isExcluded(device);
            }

            @Override
            public void onSuccess(ArrayList<MediaSession2> response, BaseSession.RequestKind action) {
                synchronized (WatchGroupManager.this.username) {
                    AtomicBoolean isDuplicate = new AtomicBoolean(false);
                    List<MediaSession2> groupDevices = response.stream().filter(device -> matchesBaseName(isDuplicate, device)).collect(Collectors.toList());
                    if (isDuplicate.get() && groupDevices.size() > 0) {
                        Logger2.logDebug(TAG, DUPLICATE_NAME_MESSAGE);
                        WatchGroupManager.this.setUsername(String.format("%s(%d)", WatchGroupManager.this.baseName, groupDevices.size()));
                    }
                }
            }

            @Override
            public void onProgress(ArrayList<MediaSession2> response, BaseSession.RequestKind action) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errMessage, int statusCode, Exception ex, BaseSession.RequestKind action) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, errMessage, statusCode, ex, action));
            }
        });
    }

    /**
     * Holds the timer of the most recent scheduleDisconnect. Its task clears this field, but
     * connect leaves it in place.
     */
    protected Timer disconnectTimer;
    protected boolean disconnectPending = false;

    public void connect(){

        if(disconnectTimer != null){
            this.disconnectTimer.cancel();
            this.disconnectPending = false;
        }

        this.ticker.start();
    }

    public void stopTicker(){
        this.ticker.stop(false);
    }

    /**
     * A delay of zero or less stops the ticker right away. Otherwise any earlier timer is
     * cancelled, so only the latest delay counts. Example: 10000 stops the ticker after 10 s
     * unless connect runs first.
     */
    public void scheduleDisconnect(long milliseconds){
        if(milliseconds <= 0){
            this.stopTicker();
            return;
        }
        if(this.disconnectTimer != null) this.disconnectTimer.cancel();
        final Timer timer = new Timer();
        this.disconnectTimer = timer;
        Logger2.logDebug(TAG, "Disconnect timer scheduled");
        this.disconnectPending = true;
        this.disconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                WatchGroupManager.this.stopTicker();
                WatchGroupManager.this.disconnectPending = false;
                WatchGroupManager.this.disconnectTimer = null;
                // Ends this one-shot Timer's thread once the task has run.
                timer.cancel();
            }
        }, milliseconds);
    }

    /**
     * Keeps the first device for each code, in order; [A1, B, A2] with A1 and A2 sharing a code
     * gives [A1, B]. Each check scans the result so far, so the cost is quadratic.
     */
    public ArrayList<MediaSession2> removeDuplicateDevices(ArrayList<MediaSession2> devices) {
        ArrayList<MediaSession2> ret = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            MediaSession2 next = devices.get(i);
            if (ret.stream().anyMatch(addedDevice -> isSameId(next, addedDevice))) continue;

            ret.add(next);
        }
        return ret;
    }

    /**
     * Sorts the caller's list in place. Front-seat devices come first, and ties are broken by code
     * in lexicographic order. Example: "b" in the Front seat and "a" in another seat gives "b";
     * two Front devices give the lower code.
     */
    public MediaSession2 findGroupLeader(ArrayList<MediaSession2> groupMembers){
        if(groupMembers == null || groupMembers.isEmpty()){
            Logger2.logDebug(TAG, "Failed to find group leader: The device list is empty");
            return null;
        }
        groupMembers.sort(new Comparator<MediaSession2>() {
            @Override
            public int compare(MediaSession2 a, MediaSession2 b) {
                if(a.getSeat() == MediaSession2.SeatPosition.Front && b.getSeat() != MediaSession2.SeatPosition.Front) return -1; //Front seat always comes first, override device ID sorting
                if(b.getSeat() == MediaSession2.SeatPosition.Front && a.getSeat() != MediaSession2.SeatPosition.Front) return 1;
                return a.getCode().compareTo(b.getCode());
            }
        });
        return groupMembers.get(0);
    }

    /**
     * Skips inactive devices and those with a negative getRowNumber. The rest are grouped by the
     * pair (getRowNumber as index, getSeatIndex as count). Each group's timestamp is raised to the
     * largest member end time above its starting value. Example: X(5,2,end 100), Y(5,2,end 300),
     * Z(7,0,end 200) gives [(5,2) at 300, (7,0) at 200].
     */
    public ArrayList<Playlist> toGroups(ArrayList<MediaSession2> devices){
        ArrayList<Playlist> groups = new ArrayList<>();
        for(int i=0;i<devices.size();i++){
            if(!devices.get(i).isActive()) continue;
            Playlist groupToEdit = null;
            final int contentId = devices.get(i).getRowNumber();
            final int rowNumber = devices.get(i).getSeatIndex();
            if(contentId < 0) continue;

            for(int j=0;j<groups.size();j++){
                if(groups.get(j).getIndex() == contentId && groups.get(j).getCount() == rowNumber) {
                    groupToEdit = groups.get(j);
                    break;
                }
            }

            if(groupToEdit == null){
                groupToEdit = new Playlist();
                groups.add(groupToEdit);
                groupToEdit.setIndex(contentId);
                groupToEdit.setCount(rowNumber);
            }
            groupToEdit.addSession(devices.get(i));

            if(devices.get(i).getEndTime() > groupToEdit.getTimestamp()){

                groupToEdit.setTimestamp(devices.get(i).getEndTime());
            }
        }
        // Puts groups with the latest timestamp first.
        groups.sort((Playlist a, Playlist b) -> compareGroupsByTime(a, b)); //most recent first
        return groups;
    }

    /**
     * Returns the live cache, not a copy, so callers see later merges and removals.
     */
    public ArrayList<MediaSession2> getDevices(){
        if(this.devices.isEmpty()) Logger2.logDebug(TAG, "Failed to load watch devices from cache: Empty list");
        return this.devices;
    }

    public ArrayList<Playlist> getGroups(){
        return toGroups(this.devices);
    }

    public int getDefaultTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }

    /**
     * Falls back to localDevice when the current device name is not in the cache, so the result is
     * never null.
     */
    @NonNull
    public MediaSession2 getSelectedDevice(){
        MediaSession2 device = this.findDevice(this.getCurrentDeviceName());
        if(device != null) return device;
        return this.localDevice;
    }

    public boolean isConnected() { return this.connected; }
    public String getLocalDeviceName(){return this.localDevice.getName();}
    public String getUsername(){
        return this.username;
    }

    /**
     * Any player state not listed in the switch keeps none.
     */
    public static PlaybackState toPlaybackState(VideoPlayerController.PlayerState vps) {
        PlaybackState ret = PlaybackState.none;
        switch (vps) {
            case PLAYING: {
                ret = PlaybackState.playing;
                break;
            }
            case PAUSED: {
                ret = PlaybackState.paused;
                break;
            }
            case INITIALIZED:
            case NOT_INITIALIZED:
            case READY:
            case AUTO_SEEK: {
                ret = PlaybackState.stopped;
                break;
            }
        }
        return ret;
    }

    {
        // Runs before the constructor body, so localDevice starts with the device model as its
        // session id and a state of none.
        this.localDevice.setSessionId(AppConstants.deviceModel);
        this.localDevice.setState(WatchGroupManager.PlaybackState.none);
    }

    /**
     * Registers a listener for the lifetime of the object that stamps and merges each found
     * device, so finds outside scanDevices also reach the cache.
     */
    public WatchGroupManager() {

        this.addListener(new Listener() {
            @Override
            public boolean onDeviceFound(MediaSession2 device) {
                device.setDuration(System.currentTimeMillis());
                final ArrayList<MediaSession2> devices = new ArrayList<>();
                devices.add(device);
                WatchGroupManager.this.mergeDevices(devices);
                return false;
            }
        });
    }

    /**
     * Builds random groups: numberOfGroups is nextInt(6)+1, in 1..6. With 3 groups,
     * numberOfDevices is nextInt(4)+3, in 3..6. Each group starts with one device named
     * devicePrefix plus an index, and extra devices go to random groups. One title fetch per group
     * fills in its artwork and description.
     */
    private void simulateDiscovery(DataSource2 dataSource2, ArrayList<Playlist> partials, BaseSession.Callback callback, BaseSession.RequestKind action) {
        Random random = new Random();

        int maxGroups = maxGroupSize;
        int minGroups = 1;
        int numberOfGroups = random.nextInt(maxGroups) + minGroups;
        int numberOfDevices = maxGroups;
        if(numberOfGroups != maxGroups) numberOfDevices = random.nextInt(((maxGroups + 1) - numberOfGroups)) + numberOfGroups;
        Collections.shuffle(this.deviceIds);
        int i;
        for (i = 0; i < numberOfGroups; i++) {
            ArrayList<MediaSession2> groupDevices = new ArrayList<>();
            MediaSession2 newDevice = new MediaSession2();
            newDevice.setSessionId(devicePrefix + i);
            groupDevices.add(newDevice);
            Playlist newGroup = new Playlist();
            newGroup.setSessions(groupDevices);
            partials.add(newGroup);
        }
        for (i = numberOfGroups; i < numberOfDevices; i++) {
            MediaSession2 newDevice = new MediaSession2();
            newDevice.setSessionId(devicePrefix + i);
            if (numberOfGroups == 1) {
                // partials.get(0) and get(i) address the groups added here only when partials
                // starts empty.
                partials.get(0).getSessions().add(newDevice);
            }else{
                partials.get(random.nextInt(numberOfGroups)).getSessions().add(newDevice);
            }
        }
        //report the groups once every details request has finished
        BaseSession.CompletionGate gate = new BaseSession.CompletionGate() {
            @Override
            public void onComplete() {
                callback.onSuccess(partials, action);
            }
        };
        for (i = 0; i < numberOfGroups; i++) {
            final int contentId = this.deviceIds.get(i);
            Playlist newGroup = partials.get(i);
            gate.expectOne();
            dataSource2.fetchTitle(contentId, new BaseSession.Callback<ContentDetails>() {
                @Override
                public void onSuccess(ContentDetails response, BaseSession.RequestKind action) {
                    newGroup.setArtwork(new Artwork(response));
                    newGroup.setDescription(response.getTitle());
                    gate.recordResult(true);
                }

                @Override
                public void onProgress(ContentDetails response, BaseSession.RequestKind action) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errMessage, int statusCode, Exception ex, BaseSession.RequestKind action) {
                    // A failed fetch still records a result, so the group is reported without
                    // artwork or description.
                    gate.recordResult(false);
                }
            });
        }
        // Called only after every fetch has been registered with expectOne.
        gate.markDone();
    }

    }
