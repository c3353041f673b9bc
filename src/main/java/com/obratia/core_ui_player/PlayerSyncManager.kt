/*
 * Keeps this device's video playback aligned with a watch group by following a remote target
 * position and by sending out its own position. setTargetSyncPosition stores the target and when
 * it arrived. A 50 ms Heartbeat refreshes syncState and, while sync is on, calls syncPlayback,
 * which re-finds the leader now and then and posts syncToTarget to the UI thread. syncToTarget
 * seeks when the gap to the extrapolated target exceeds largeJumpThreshold, and otherwise may
 * adjust speed by drift band. delayUntil suspends corrections, and runSyncCommand decides the
 * device's role and broadcasts its position.
 */
package com.obratia.core_ui_player

import com.obratia.core.Heartbeat
import com.obratia.core.WatchGroupManager
import com.obratia.core.data.MediaSession2
import com.obratia.core.data.Playlist
import com.obratia.core.videoplayer.VideoPlayerController
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2

open class PlayerSyncManager(playerActivity: PlayerActivity) {

    var activity: PlayerActivity = playerActivity

    /**
     * Turning sync on starts the ticker only on a false-to-true change, and the ticker is not
     * stopped here. Every false assignment runs the reset, even when sync was already off, and
     * clears the target so estimatedPosition returns -1.
     */
    var isSyncEnabled = false
        set(value) {
            if(field != value) {
                if(value) {
                    ticker.start()
                }
            }
            if (!value) {
                // turn off sync related stuff
                targetPositionMs = -1
                targetReceivedTime = -1

                activity.runOnUiThread {
                    resetPlaybackSpeed()
                }
                syncState.clearLatencyHistory()
                syncState.leaderName = ServiceLocator.getInstance().watchGroupManager?.selectedDevice?.sessionId?: ""
                syncState.playSpeed = 1.0f
                syncState.targetPosition = -1;
            }
            field = value
        }

    var isJumping = false
    var isTargetPaused = false

    val tag = "PlayerSyncManager"

    val initialSyncDelay = 2 * 1000L // 2s
    val syncNudgeDelay = (200L) // 200ms

    val syncTimeout = (2 * 1000).toLong() // 2s
    val jumpCooldown = (1 * 1000).toLong() // 1s

    val positionTolerance = 50L // millisecond

    var targetPositionMs = (-1).toLong() // millisecond
    var targetReceivedTime = (-1).toLong() // millisecond
    var syncDelay: Long = 2 * 1000
    var autoDelay: Long = 1 * 1000
    var delayUntil = (-1).toLong()
    /**
     * Drift beyond this (2,000 ms) is corrected by seeking; at or below it only the speed bands
     * apply. JumpToPositionTask uses the same limit.
     */
    var largeJumpThreshold: Long = 2 * 1000
    val tuneTolerance = 200L

    // time at which the last sync was started
    var lastSyncStartTime = (-1).toLong()

    // after 5s, refresh the group leader and its latency
    val maxStaleMillis: Long = 5000


    /**
     * Bands are compared against local minus target position. Positive drift means this device is
     * ahead and is slowed; negative means it is behind and is sped up. Comparisons are strict, so
     * exactly 150 ms counts as in sync.
     */
    var tinyDriftMs = 150 // default drift tolerance
    var smallDriftMs = 500 // more noticeable drift but don't seek yet
    var largeDriftMs = 1000 // larger drift

    // playback speed adjustments
    var tinySpeedAdjust = 0.1f
    var smallSpeedAdjust = 0.2f
    var largeSpeedAdjust = 0.4f

    private fun resetPlaybackSpeed() {
        activity.videoController()?.setPlaybackSpeed(1.0f)
    }

    /**
     * Refreshed on every heartbeat through runOnUiThread, because its setters notify bound views.
     */
    val syncState: PlaybackInfo = PlaybackInfo()
    protected var recentLatencies: ArrayList<Long> = ArrayList<Long>();
    protected var latencyWindow = 10

    val playbackListener: Heartbeat.HeartbeatListener = object: Heartbeat.HeartbeatListener {
        // Only the display refresh is posted to the UI thread; syncPlayback runs on the
        // heartbeat's calling thread and posts the correction itself.
        override fun onBeat() {
            activity.runOnUiThread {
                syncState.currentPosition = activity.videoController()?.position ?: -1
                syncState.targetPosition = estimatedPosition();
                syncState.deviceCount = activity.watchDevices?.size ?: 0;
                syncState.playSessionId = ServiceLocator.getInstance()?.watchGroupManager?.localDeviceName ?: "";
            }
            if(isSyncEnabled) {
                syncPlayback()
            }
        }
    }

    // ticks every 50ms
    val ticker = Heartbeat(50L, playbackListener)

    /**
     * Excluded devices get nothing. Others receive the movie id, content index, current position
     * and mapped player state, tagged with the local device name.
     */
    private fun sendSyncCommand(manager: WatchGroupManager, device: MediaSession2) {
        if(manager.isExcluded(device)) {
            return
        }
        val controller = activity.videoController();
        manager.sendCommand(
            device,
            activity.contentItem.movieId,
            activity.contentIndex,
            controller.position,
            WatchGroupManager.toPlaybackState(controller.playerState),
            manager.localDeviceName
        );
    }

    /**
     * Applies the target's pause state first, then corrects only when a target exists (estimate >=
     * 0). Example: local 10,000 ms vs estimate 7,500 gives a diff of 2,500 > 2,000, so it seeks.
     * Local 10,300 vs 10,000 gives 300, so only speed tuning applies, when enabled.
     */
    private fun syncToTarget() {
        var position: Long;
        synchronized(targetPositionMs) {
            position = estimatedPosition();
        }

        if(isTargetPaused) {
            activity.pausePlayback(false);
        } else {
            activity.resumePlayback(false)
        }

        if (position >= 0) {
            // we received a remote position

            if (activity.videoController() != null) {
                // once we have controller, we can sync

                Logger2.logDebug(tag, "my position:" + activity.videoController().position)
                Logger2.logDebug(tag, "target position:" + position)
                val positionDiff = activity.videoController().position - position;

                Logger2.logDebug(tag, "position diff:" + positionDiff)
                if (Math.abs(positionDiff) > largeJumpThreshold) {
                    Logger2.logDebug(tag, "large jump")

                    // immediately seek to the other position
                    jumpToTargetPosition()
                } else if (PlayerHolder.getSharedState().isFineTuneEnabled) {
                    Logger2.logDebug(tag, "fine tune")
                    // small difference, adjust the playback speed instead of seeking
                    fineTuneSpeed()
                }
            }
        }
    }

    /**
     * The first matching band is taken, largest first. Example: 600 ms ahead is over 500 but not
     * over 1,000, giving speed 0.8. 1,200 ms behind gives 1.4, and anything within ±150 returns to
     * 1.0.
     */
    private fun adjustPlaybackSpeed() {
        val position = activity.videoController().position - estimatedPosition();

        val adjustedSpeed: Float

        if (position > largeDriftMs) {
            adjustedSpeed = 1.0f - largeSpeedAdjust;
        } else if (position > smallDriftMs) {
            adjustedSpeed = 1.0f - smallSpeedAdjust;
        } else if (position > tinyDriftMs) {
            adjustedSpeed = 1.0f - tinySpeedAdjust;
        } else if (position < -largeDriftMs) {
            adjustedSpeed = 1.0f + largeSpeedAdjust;
        } else if (position < -smallDriftMs) {
            adjustedSpeed = 1.0f + smallSpeedAdjust;
        } else if (position < -tinyDriftMs) {
            adjustedSpeed = 1.0f + tinySpeedAdjust;
        } else {
            // reset speed if we're within the tiny range
            adjustedSpeed = 1.0f;
        }

        activity.videoController().setPlaybackSpeed(
            adjustedSpeed
        )
        syncState.playSpeed = adjustedSpeed;
    }

    private fun jumpToTargetPosition() {
        if (isDelayed() || isPlaybackUnavailable()) {
            // delayed, don't sync
            return
        }

        // isJumping stays raised around the seek so syncPlayback skips new corrections meanwhile.
        // The seek target adds targetOffset to the extrapolated estimate.
        isJumping = true
        val target = estimatedPosition() + targetOffset;

        // go back to normal speed before seek
        activity.videoController().setPlaybackSpeed(1.0f);
        if (!isDelayed()) {
            activity.syncSeekRequested = true;
             activity.videoController().seekTo(target, true)
        }

        isJumping = false;
    }

    /**
     * Moves the last received target forward by the wall-clock time since it arrived, unless the
     * target is paused. Example: a 60,000 ms target received 1,500 ms ago gives 61,500. -1 means
     * no target, and syncToTarget then does nothing.
     */
    fun estimatedPosition(): Long {
        val target = targetPositionMs;
        if(target < 0 || targetReceivedTime < 0) {
            return -1
        }
        if(isTargetPaused) {
            return target
        }

        return target + (System.currentTimeMillis() - targetReceivedTime)
    }

    fun isPlaybackUnavailable(): Boolean {
        val controller = activity.videoController()
        // Ready once prepared: READY and every later state.
        return controller == null || controller.playerState == VideoPlayerController.PlayerState.NOT_INITIALIZED
                || controller.playerState == VideoPlayerController.PlayerState.INITIALIZED
    }

    /**
     * A delayUntil of -1 or 0 means no delay; otherwise corrections wait until the wall clock
     * passes it.
     */
    fun isDelayed(): Boolean {
        return delayUntil > 0 && System.currentTimeMillis() < delayUntil;
    }

    fun disableTicker() {
        ticker.stop(false)
    }
    fun enableTicker() {
        ticker.stop(true)
    }

    /**
     * Added to the estimate when seeking. It is 0 here and protected, so a subclass can shift
     * where jumps land.
     */
    protected var targetOffset = 0L;

    /**
     * Converts milliseconds to nanoseconds (×1,000,000) and keeps the calling thread busy for the
     * whole time instead of sleeping.
     */
    fun spinWait(sleepTime: Long) {
        val CHECK_TIME = 1000000 * sleepTime
        val startTime = System.nanoTime()
        while(System.nanoTime() < startTime + CHECK_TIME){
            // busy-wait for the given number of milliseconds
        }
    }



    fun delaySyncDefault() {
        delaySyncBy(syncDelay);
    }

    /**
     * Sets an absolute deadline: delaySyncDefault at time T holds corrections until T + 2,000 ms,
     * and delaySyncByAutoDelay until T + 1,000. A later call replaces the deadline, even with a
     * shorter one.
     */
    fun delaySyncBy(delayTime: Long) {
        delayUntil = System.currentTimeMillis() + delayTime
    }

    fun delaySyncByAutoDelay() {
        delaySyncBy(autoDelay);
    }

    /**
     * Stores the raw target and its receive time, then runs JumpToPositionTask on the main thread,
     * directly when already on it.
     */
    fun setTargetSyncPosition(position: Long, timeReceived: Long, targetPaused: Boolean = false) {
        isTargetPaused = targetPaused;
        synchronized(targetPositionMs) {
            Logger2.logDebug(tag, "set new taget:" + position);
            targetPositionMs = position;
            targetReceivedTime = timeReceived;
            syncState.targetPosition = estimatedPosition();
        }

        val jumpToPositionTask = JumpToPositionTask(position)
        if (activity.mainLooper.isCurrentThread) {
            jumpToPositionTask.invoke()
        } else {
            activity.runOnUiThread(
                object: Runnable {
                    override public fun run() {
                        jumpToPositionTask.invoke()
                    };
                }
            )
        }
    }

    fun restartTicker() {
        if (PlayerHolder.getSharedState().isTickerActive) {
            // guarantee that ticker is active if enabled
            ticker.start()
        }
    }

    /**
     * Uses the same gates as jumpToTargetPosition plus the shared fine-tune flag; the speed change
     * itself runs on the UI thread.
     */
    fun fineTuneSpeed() {
        if(isDelayed() || !PlayerHolder.getSharedState().isFineTuneEnabled || isPlaybackUnavailable()) {
            return
        }
        activity.runOnUiThread(object: Runnable {
            override public fun run() {
                adjustPlaybackSpeed()
            };
        });
    }

    /**
     * The leader refresh runs at most once per maxStaleMillis, even while delayed or jumping.
     * lastSyncCheckTime starts at 0, so the first call always refreshes. The leader's elapsed
     * value is recorded as a latency reading.
     */
    fun syncPlayback() {
        if(activity.videoController() == null || isPlaybackUnavailable() ) {
            return;
        }

        // 1. timeout checks:
        if (System.currentTimeMillis() - lastSyncCheckTime > maxStaleMillis) {
            val manager = PlayerHolder.getScreenHandler().watchGroupManager;

            // 2. let's update last seen + find a new group leader
            val newLeader = manager?.findGroupLeader(activity.watchDevices);
            syncState.leaderName = newLeader?.sessionId ?: "none";
            if(newLeader != null) {
                PlayerHolder.getScreenHandler().watchGroupManager?.onDeviceSeen(newLeader);
                syncState.addLatency(newLeader.elapsed);
            }
            lastSyncCheckTime = System.currentTimeMillis();
        }

        if(isJumping || isDelayed()) {
            Logger2.logDebug(tag, "dont sync, delayed")
            return
        }

        Logger2.logDebug(tag, "syncing")
        lastSyncStartTime = System.currentTimeMillis();

        activity.runOnUiThread(
            object: Runnable {
                override public fun run() {
                    syncToTarget();
                };
            }
        );
    }

    var lastSyncCheckTime = 0L

    /**
     * Compares the raw received target, not the extrapolated estimate, with the local position.
     * Only a gap over largeJumpThreshold triggers an immediate syncPlayback; smaller drift is left
     * to the heartbeat. Example: target 30,000 vs local 31,000 gives 1,000, so nothing happens.
     */
    private inner class JumpToPositionTask: () -> Unit {
        private var targetPosition: Long = 0

        constructor(targetPosition: Long) {
            this.targetPosition = targetPosition;
        }

        override public operator fun invoke() {
            val positionDifference = Math.abs(targetPosition - activity.videoController().position)

            // only jump if the position is more than [constant] ms off
            if (positionDifference <= largeJumpThreshold) {
                return;
            }
            Logger2.logDebug(tag, "jump to position")
            syncPlayback();
        }
    }

    /**
     * Needs the shared ticker flag, a manager and ready playback. An empty device list or a
     * missing leader turns sync off. Otherwise sync is enabled only when the leader is not
     * excluded.
     */
    protected fun runSyncCommand(
        userEvent: Boolean
    ) {
        val manager = ServiceLocator.getInstance().watchGroupManager;

        if(!PlayerHolder.getSharedState().isTickerActive) {
            // syncing is switched off, don't send the command
            return
        }

        if(manager == null) {
            return
        }

        if(isPlaybackUnavailable()) {
            return;
        }

        // Sessions from the group whose id (its url) equals this device's name are added before
        // watchDevices is read.
        for(pl: Playlist in manager.groups) {
            if(pl.url.isEmpty()) {
                continue;
            }
            if(pl.url == manager.localDeviceName) {
               activity.addSessions(pl.sessions)
            }
        }
        val watchDevices = activity.watchDevices
        if(watchDevices == null || watchDevices.isEmpty()) {
            Logger2.logError(tag, "Cancelled sync command: WatchDevices list is empty");
            isSyncEnabled = false;
            return;
        }

        val leader = manager.findGroupLeader(activity.watchDevices)
        if(leader == null) {
            isSyncEnabled = false;
            Logger2.logWarning(tag, "Cancelled sync command: Watch group leader is unavailable");
            return; // leader isn't available
        }

        isSyncEnabled = !manager.isExcluded(leader);

        if(!manager.isExcluded(leader)) {
            // this device is not the leader
            Logger2.logDebug(tag, "I'm not the leader (" + manager.selectedDevice.code + "), the leader is: " + leader.sessionId + " : " + leader.code)

            // In this branch only user events go on. Sync is held for 2 s and the target becomes
            // this device's own position, so the jump task finds no gap before commands are sent.
            if (!userEvent) {
                // need to prevent synthetic events
                Logger2.logWarning(tag, "Cancelled sync command: Not an user event");
                return
            }
            // sync our own position
            delaySyncDefault();
            setTargetSyncPosition(
                activity.videoController().getPlaybackPosition(true),
                System.currentTimeMillis(),
                false
            );
        }
        if(manager.isExcluded(leader)) {
            Logger2.logDebug(tag, "I'm the leader: " + leader.sessionId + " : " + leader.code)
        }

        // When the leader is excluded, sync stays off and commands are sent whatever userEvent is.
        Logger2.logDebug(tag, "Sending sync command on heartbeat");

        // if in a watch group, send to all devices
        for (device in activity.watchDevices) {
            activity.runOnUiThread(object: Runnable {
                override public fun run() {
                    sendSyncCommand(manager, device)
                }
            })
        }
    }
}
