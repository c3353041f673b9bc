/*
 * Defines the shared device-communication layer: subclasses implement connect, disconnect and the
 * playback commands, while this base class keeps the user name, the registered command listeners
 * and a discovery throttle timestamp. Discovery sends a playback status request, collects devices
 * through a temporary listener, removes repeated device ids and answers the caller. Watch groups
 * and the duplicate-name check are both built on that discovery call. Watch groups bucket watching
 * devices by content id and are ordered by furthest playback time.
 */
package com.obratia.core;

import com.obratia.core.SessionManager.ContentBatchRequest;
import com.obratia.core.SessionManager.ContentResponse;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.WatchDevice;
import com.obratia.core.data.WatchGroup;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/**
 * Base class for managers that exchange playback commands and status with other devices.
 */
public abstract class CommunicationManager {

    /**
     * Milliseconds a discovery waits before answering with an empty list, and also the minimum gap
     * isWatchGroupRequestReady enforces between discoveries.
     */
    public static final int REQUEST_WATCHGROUP_TIMEOUT = 5000;

    private static String TAG = "EETCommunicationManager";
    private static String LOGGER_DUPLICATE_DEVICE_MESSAGE = "Duplicate device name detected. Appending -(number) to end of username";
    /**
     * Matches a whole name ending in a parenthesized number, such as "Name(2)", so the suffix can
     * be stripped back to the base name.
     */
    private static final String SUFFIX_PATTERN = ".*[(][0-9]+[)]";
    protected String mUserName;
    /**
     * The user name as first seen by checkForDuplicateUserNames, kept so numbered renames always
     * build on it rather than on an already suffixed name.
     */
    private String mBaseUserName;
    protected boolean mConnected = false;
    /**
     * Start time of the latest discovery in epoch milliseconds; -1 means no discovery has run yet.
     */
    private long mLastRequestWatchGroupCallTime = -1;
    /**
     * Serializes the duplicate-name check so two discovery results cannot rename the user at the
     * same time.
     */
    private final Object mUserNameLock = new Object();

    public abstract void sendPlaybackStatusRequestCommand();

    public abstract void sendPlayCommand(WatchDevice device, int contentID, long sessionTime);
    public abstract void sendPauseCommand(WatchDevice device);
    public abstract void sendResumeCommand(WatchDevice device);
    public abstract void sendStopCommand(WatchDevice device);
    public abstract void sendSyncCommand(WatchDevice device, int contentID, long sessionTime);
    public abstract void sendPlaybackStatus(BaseItem item, long sessionTime, long basePlaySessionTime);

    public abstract void connect();
    public abstract void disconnect();
    protected ArrayList<CommandListener> mCommandListeners = new ArrayList<>();
    public abstract boolean isThisDevice(WatchDevice watchDevice);
    public abstract String getDeviceId();

    protected ArrayList<WatchDevice> mDeviceList = new ArrayList<>();

    public String getUserName() {
        return mUserName;
    }

    /**
     * Callbacks for communication events. Every callback returns false unless overridden.
     */
    public static abstract class CommandListener {
        public boolean onRemoteCommand(int commandId) { return false; }

        public boolean onPlaybackStatusRequest() { return false; }

        public boolean onPlaybackStatusReceived(WatchDevice watchDevice) { return false; }

        public boolean onPlayCommand(int contentId, long sessionTime,
                                     long basePlaySessionTime) { return false; }
        public boolean onPlaySyncCommand(int contentID, long sessionTime, long basePlaySessionTime) {
            return false;
        }
        public boolean onPauseCommand() { return false; }

        public boolean onResumeCommand() { return false; }

        public boolean onStopCommand() {
            return false;
        }
    }

    public void setUserName(String userName) {
        // A null name is ignored, so the current name stays in place.
        if(userName != null) {
            mUserName = userName;
        }
    }

    /**
     * Add a command listener to get notified of any communications events. The manager checks to
     * ensure that a listener isn't added more than once.
     * @param listener Listener to receive client callbacks
     */
    public void pushCommandListener(CommandListener listener) {
        // The contains check uses equals, so the same listener object is never registered twice
        // and is notified once per event.
        if(!mCommandListeners.contains(listener)) {
            mCommandListeners.add(listener);
        }
    }

    /**
     * Remove a command listener to get notified of any communications events
     * @param listener
     */
    public void removeCommandListener(CommandListener listener) {
        mCommandListeners.remove(listener);
    }

    /**
     * Method to return the connection state
     * @return true if the manager is connected
     */
    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Registers a listener that, for each playback status received, adds the device and answers
     * with the deduplicated list gathered so far. A timer fires after REQUEST_WATCHGROUP_TIMEOUT,
     * answers with an empty list only if no status arrived, and removes the listener. The call
     * time is recorded first, so the isWatchGroupRequestReady throttle counts from the start of
     * the request.
     */
    public void requestWatchDevices(SessionManager.ContentResponse<ArrayList<WatchDevice>> response) {
        final ArrayList<WatchDevice> watchDevices = new ArrayList<>();
        final ContentResponse<ArrayList<WatchDevice>> contentResponse = response;
        mLastRequestWatchGroupCallTime = System.currentTimeMillis();
        // Shared by the listener and the timer, and used as their lock, so the timer can tell
        // whether an answer was already given.
        AtomicBoolean responseComplete = new AtomicBoolean(false);

        sendPlaybackStatusRequestCommand();

        CommandListener watchGroupCommandListener = new CommandListener() {
            @Override
            public boolean onPlaybackStatusReceived(WatchDevice watchDevice) {
                watchDevices.add(watchDevice);

                // Each received status sets the flag and answers again, so a caller can get
                // several successive, growing lists.
                synchronized (responseComplete) {
                    responseComplete.set(true);

                    response.onSuccess(filterWatchDevices(watchDevices), SessionManager.RequestType.WATCH_DEVICES);
                }

                return false;
            }
        };

        pushCommandListener(watchGroupCommandListener);

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (responseComplete) {
                    // Only answers when no status has arrived, so the list passed here is empty.
                    if(!responseComplete.get()) {
                        responseComplete.set(true);

                        contentResponse.onSuccess(filterWatchDevices(watchDevices), SessionManager.RequestType.WATCH_DEVICES);
                    }
                }

                // Runs whether or not an answer was given, ending collection at the timeout;
                // cancel also stops the timer's background thread.
                removeCommandListener(watchGroupCommandListener);
                timer.cancel();
            }
        }, REQUEST_WATCHGROUP_TIMEOUT);
    }

    /**
     * Method to check if the watch group request throttle has expired
     * @return true or false if enough time has passed since the last request
     */
    public boolean isWatchGroupRequestReady() {
        // Example: a discovery started at t=10000 makes this false until t=15000; before any
        // discovery, the -1 start time makes it true.
        return mLastRequestWatchGroupCallTime < 0 ||
                System.currentTimeMillis() - mLastRequestWatchGroupCallTime >=
                        CommunicationManager.REQUEST_WATCHGROUP_TIMEOUT;
    }

    /**
     * Each device list delivered by requestWatchDevices is turned into groups by
     * generateWatchGroups and passed on as WATCH_GROUPS; updates are dropped and failures are
     * forwarded unchanged.
     */
    public void requestWatchGroups(SessionManager.ContentResponse<ArrayList<WatchGroup>> response) {
        final ContentResponse<ArrayList<WatchGroup>> contentResponse = response;
        requestWatchDevices(new SessionManager.ContentResponse<ArrayList<WatchDevice>>() {
            @Override
            public void onSuccess(ArrayList<WatchDevice> object, SessionManager.RequestType requestType) {
                contentResponse.onSuccess(generateWatchGroups(object), SessionManager.RequestType.WATCH_GROUPS);
            }

            @Override
            public void onUpdate(ArrayList<WatchDevice> object, SessionManager.RequestType requestType) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                contentResponse.onFailure(errorType, message, code, e, requestType);
            }
        });


    }

    /**
     * Method to parse the incoming list of watch responses into a list of unique viewing sessions.
     * It works by checking the device status to see if it's watching. If it's watching it checks to
     * see if that watch device is already in a group or create a new one.
     *
     * @param watchDevices list of all devices that responded to the watch query
     * @return list of unique watch groups with related content
     */
    public ArrayList<WatchGroup> generateWatchGroups(ArrayList<WatchDevice> watchDevices) {
        ArrayList<WatchGroup> groups = new ArrayList<>();

        for(int i = 0; i < watchDevices.size(); i++) {
            //for every device check if for a watch group matching the contentId, if no group
            //exists then create group and assign the device to that group.
            if(watchDevices.get(i).isWatching()) {
                WatchGroup targetGroup = null;
                int contentID = watchDevices.get(i).getContentId();

                // A watching device with a negative content id is skipped and joins no group.
                if(contentID < 0) {
                    continue;
                }

                // A linear search by content id keeps exactly one group per content id.
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).getContentId() == contentID) {
                        targetGroup = groups.get(j);
                        break;
                    }
                }

                if (targetGroup == null) {
                    targetGroup = new WatchGroup();
                    groups.add(targetGroup);
                    targetGroup.setContentId(contentID);
                }

                targetGroup.addWatchDevice(watchDevices.get(i));

                //set the group session playtime to the largest time found in devices
                if (watchDevices.get(i).getPlaybackSessionTime() > targetGroup.getSessionPlayTime()) {
                    targetGroup.setSessionPlayTime(watchDevices.get(i).getPlaybackSessionTime());
                }
            }
        }

        //sort results to descending order. i.e. largest playback time added takes
        //precedence over other watch groups.
        groups.sort((watchGroup, t1) ->
                Long.compare(t1.getSessionPlayTime(), watchGroup.getSessionPlayTime())
        );

        return groups;
    }

    public int getRequestWatchgroupTimeoutTime() {
        return REQUEST_WATCHGROUP_TIMEOUT;
    }

    /**
     * Runs a discovery and, if another device already reports exactly the current user name,
     * renames this user to the base name plus the count of other devices named with the base name,
     * with or without a numbered suffix. Example: base "Alex", current "Alex", others "Alex" and
     * "Alex(1)" give a count of 2, so the name becomes "Alex(2)".
     */
    protected void checkForDuplicateUserNames() {
        // Set only on the first call, so later checks still count against the unsuffixed name
        // after a rename.
        if(mBaseUserName == null) {
            mBaseUserName = mUserName;
        }

        requestWatchDevices(new ContentResponse<ArrayList<WatchDevice>>() {
            @Override
            public void onSuccess(ArrayList<WatchDevice> object, RequestType requestType) {
                synchronized (mUserNameLock) {
                    // Set if any reported device, other than this one, has exactly the current user
                    // name. A rename happens only when such a match exists.
                    AtomicBoolean ab = new AtomicBoolean(false);
                    List<WatchDevice> duplicateDevices = object.stream()
                            .filter(device -> {
                                String userName = device.getName();

                                // Once a clash is found the flag is left set; the filter still
                                // visits every device to build the count.
                                if(!ab.get()) {
                                    ab.set(userName.equals(mUserName) && !isThisDevice(device));
                                }

                                // Strips the trailing "(n)", so "Alex(1)" is compared as "Alex".
                                if(userName.matches(SUFFIX_PATTERN)) {
                                    userName = userName.substring(0, userName.lastIndexOf("("));
                                }

                                return userName.equals(mBaseUserName) && !isThisDevice(device);
                            }).collect(Collectors.toList());

                    // A rename needs both an exact clash and at least one other device sharing the
                    // base name; the new suffix is that device count.
                    if(ab.get() && duplicateDevices.size() > 0) {
                        Logger2.protectedLog(TAG, LOGGER_DUPLICATE_DEVICE_MESSAGE);

                        setUserName(String.format("%s(%d)", mBaseUserName, duplicateDevices.size()));
                    }
                }
            }

            @Override
            public void onUpdate(ArrayList<WatchDevice> object, RequestType requestType) {}

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, RequestType requestType) {
                // A failed discovery is only logged, and the user name stays unchanged.
                Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(errorType, message, code, e, requestType));
            }
        });
    }

    private String DEVICE = "Device ";
    private List<Integer> PPIDS = Arrays.asList(127, 1749, 4844, 140, 806, 848);
    private final int DEVICE_LIMIT = 6;
    /**
     * Builds random sample groups: 1 to DEVICE_LIMIT groups, each starting with one named device,
     * and then extra devices placed in random groups until the total reaches deviceCount. Each
     * group's artwork and title then come from the metadata of one shuffled id, and
     * contentResponse is answered when the batch completes.
     */
    private void generateDemoWatchGroups(ContentManager contentManager,
                                         ArrayList<WatchGroup> watchGroups,
                                         ContentResponse contentResponse,
                                         SessionManager.RequestType requestType) {
        Random rand = new Random();
        int groupCount;
        int deviceCount;

        //case to fill count with max number of devices
        if(DEVICE_LIMIT <= 1) {
            groupCount = 1;
        } else {
            // nextInt(6) + 1 gives 1 to 6 groups.
            groupCount = rand.nextInt(DEVICE_LIMIT) + 1;
        }

        if(groupCount == DEVICE_LIMIT) {
            deviceCount = groupCount;
        } else {
            // Picks a total between groupCount and DEVICE_LIMIT inclusive; with 2 groups,
            // nextInt(5) + 2 gives 2 to 6 devices, so every group has at least one device.
            deviceCount = rand.nextInt((DEVICE_LIMIT - groupCount) + 1) + groupCount;
        }

        // Shuffling in place works because the Arrays.asList list supports set; the first
        // groupCount ids are used, and there are six, matching DEVICE_LIMIT.
        Collections.shuffle(PPIDS);

        //create group count
        for(int i = 0; i < groupCount; i++) {
            ArrayList<WatchDevice> devices = new ArrayList<>();
            WatchDevice device = new WatchDevice();
            device.setName(DEVICE + i);
            devices.add(device);

            WatchGroup watchGroup= new WatchGroup();
            watchGroup.setWatchDevices(devices);
            watchGroups.add(watchGroup);
        }

        //add more devices randomly
        for(int i = groupCount; i < deviceCount; i++) {
            WatchDevice device = new WatchDevice();
            device.setName(DEVICE + i);

            if(groupCount == 1) {
                watchGroups.get(0).getWatchDevices().add(device);
            } else {
                watchGroups.get(rand.nextInt(groupCount)).getWatchDevices().add(device);
            }
        }

        ContentBatchRequest batchRequest = new ContentBatchRequest() {
            @Override
            public void onComplete() {
                contentResponse.onSuccess(watchGroups, requestType);
            }
        };

        for(int j = 0; j < groupCount; j++) {
            WatchGroup watchGroup = watchGroups.get(j);

            // Each request is registered with the batch before it is issued, and endNewRequests is
            // called only after the loop has registered them all.
            batchRequest.startRequest();
            contentManager.requestMetadata( PPIDS.get(j),
                    new ContentResponse<Metadata>() {
                @Override
                public void onSuccess(Metadata object, SessionManager.RequestType requestType) {
                    watchGroup.setImageContent(new Artwork(object));
                    watchGroup.setFeatureTitle(object.getTitle());

                    batchRequest.completeRequest(true);
                }

                @Override
                public void onUpdate(Metadata object, SessionManager.RequestType requestType) {

                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                    // A failed lookup leaves that group without artwork or title and is reported
                    // to the batch as unsuccessful.
                    batchRequest.completeRequest(false);
                }
            });
        }

        batchRequest.endNewRequests();
    }

    /**
     * Removes repeated device ids, keeping the first occurrence and the original order: A (id 1),
     * B (id 2), A' (id 1) yields A, B. Each check scans the kept list, so cost grows quadratically
     * with the input size.
     */
    public ArrayList<WatchDevice> filterWatchDevices(ArrayList<WatchDevice> watchDevices) {
        ArrayList<WatchDevice> filteredDevices = new ArrayList<>();

        for(int i = 0; i < watchDevices.size(); i++) {
            WatchDevice targetDevice = watchDevices.get(i);
            boolean isFound = filteredDevices.stream().anyMatch(device ->
                    device.getDeviceId().equals(targetDevice.getDeviceId()));

            if(!isFound) {
                filteredDevices.add(targetDevice);
            }
        }

        return filteredDevices;
    }
}
