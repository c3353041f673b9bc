package host;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Stand-in for the device's audio output (named in robolectric.properties): a track plays what is written to it at
 * the clock's pace while it plays, holds at most its buffer, and keeps what it holds until it plays or is flushed, as a
 * device's track does. Robolectric's own track takes every write at once and counts it as played, so a player outran
 * the clock (a title ended within one key press) and a flush before the track played threw away all that had been
 * loaded.
 */
@Implements(AudioTrack.class)
public class HostAudioTrack extends ShadowAudioTrack {

    @RealObject private AudioTrack track;
    private long writtenBytes;
    private double playedFrames;
    private long lastNanos = -1;

    @Override
    @Implementation
    protected synchronized int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes,
            int format, boolean isBlocking) {
        return held(super.native_write_native_bytes(audioData, positionInBytes, free(sizeInBytes), format, isBlocking));
    }

    @Override
    @Implementation
    protected synchronized int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format,
            boolean isBlocking) {
        return held(super.native_write_byte(audioData, offsetInBytes, free(sizeInBytes), format, isBlocking));
    }

    /** The bytes of a write that the track's buffer has room for, in whole frames. */
    private int free(int sizeInBytes) {
        advance();
        int frameSize = track.getFormat().getFrameSizeInBytes();
        long heldBytes = writtenBytes - (long) playedFrames * frameSize;
        long room = (long) track.getBufferSizeInFrames() * frameSize - heldBytes;
        return (int) Math.max(0, Math.min(sizeInBytes, room / frameSize * frameSize));
    }

    private int held(int written) {
        if (written > 0) {
            writtenBytes += written;
        }
        return written;
    }

    @Override
    @Implementation
    protected synchronized int getPlaybackHeadPosition() {
        advance();
        return (int) playedFrames;
    }

    @Override
    @Implementation
    protected synchronized void flush() {
        super.flush();
        writtenBytes = 0;
        playedFrames = 0;
    }

    /** Plays what the track holds for the time gone by since it was last asked, if it is playing. */
    private void advance() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (lastNanos >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            long heldFrames = writtenBytes / track.getFormat().getFrameSizeInBytes();
            playedFrames = Math.min(heldFrames, playedFrames + (now - lastNanos) * track.getSampleRate() / 1e9);
        }
        lastNanos = now;
    }
}
