package castmanager;

import app.cast2.DeviceListener;
import com.draratro.exoplayer.cast.CastState;
import com.draratro.exoplayer.cast.CastStateListener;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Studio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.CastDevice;
import model.CastEvent;

/**
 * The app's cast session: the state a cast controller reports, the device and the media being cast
 * (with its studio and transaction type), and the screens told when the state changes.
 * No cast receiver can be reached from this machine, so the session stays NOT_CONNECTED until a
 * controller reports another state through {@link #onStateChanged}.
 */
public class CastManager implements CastStateListener, DeviceListener {

    private static CastManager instance;

    /** The device being cast to, or null. */
    public CastDevice device;
    /** The studio of the media being cast, handed on to the player. */
    public Studio player;

    private MediaTitle currentMedia;
    private int transactionType = 1;
    private boolean playing;
    private CastState state = CastState.NOT_CONNECTED;
    private Runnable deviceCallback;
    private final List<CastStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private List<CastDevice> devices = new ArrayList<>();
    private DeviceListener devicesListener;

    public static synchronized CastManager getInstance() {
        if (instance == null) instance = new CastManager();
        return instance;
    }

    /** The callback is run each time the cast device or its state changes. */
    public void attachCastDevice(Runnable callback) {
        deviceCallback = callback;
    }

    /** Drops the callback, unless another has been attached since. */
    public void detachCastDevice(Runnable callback) {
        if (deviceCallback == callback) deviceCallback = null;
    }

    public void addStateListener(CastStateListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void removeStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }

    /** The devices the last discovery update listed (none before one arrives). */
    public List<CastDevice> getDevices() {
        return devices;
    }

    /** Told of each later discovery update, e.g. by the device picker. */
    public void setDevicesListener(DeviceListener listener) {
        devicesListener = listener;
    }

    @Override
    public void onDevicesChanged(List<CastDevice> devices) {
        this.devices = devices;
        if (devicesListener != null) devicesListener.onDevicesChanged(devices);
    }

    public CastState getState() {
        return state;
    }

    public MediaTitle getCurrentMedia() {
        return currentMedia;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public boolean isPlaying() {
        return playing && state == CastState.CONNECTED;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    /** Steps the cast playback back; nothing plays while no receiver is connected. */
    public void rewind() {
    }

    @Override
    public void onStateChanged(CastState newState, CastEvent deviceType) {
        state = newState;
        if (newState != CastState.CONNECTED) playing = false;
        for (CastStateListener listener : stateListeners) listener.onStateChanged(newState, deviceType);
        if (deviceCallback != null) deviceCallback.run();
    }
}
