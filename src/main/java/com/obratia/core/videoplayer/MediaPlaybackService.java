/*
 * Runs a bound Android service that keeps one current media3 session holder and a player reference
 * for the app's media controls. connect() binds with auto-create and hands the bound service
 * instance to the callback once the LocalBinder arrives; callers then supply a holder through
 * setSession and a player through setPlayer. setSession records each holder's session and releases
 * every other recorded session, so only the current holder's session stays open. onGetSession
 * gives that session to controllers, onTaskRemoved stops the service when nothing is playing, and
 * onDestroy releases everything.
 */
package com.obratia.core.videoplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import java.util.ArrayList;

public class MediaPlaybackService extends MediaSessionService{

    public interface ServiceCallback {
        void onConnected(MediaPlaybackService S);
        void onDisconnected();
    }

    /**
     * Current holder; its mediaSession is the one kept open by releaseSessions(false) and returned
     * to connecting controllers.
     */
    private PlayerMediaSessionController sessionHolder = null;

    private Player player = null;

    ArrayList<MediaSession> sessions = new ArrayList<>();

    /**
     * With releaseAll false, every session except the current holder's is released, and all of
     * them are when no holder is set. Decrementing i after a removal re-checks the element that
     * shifted into slot i: for [a, b, c] keeping b, a is removed, b is kept, then c is removed.
     */
    public void releaseSessions(boolean releaseAll) {
        for(int i = 0;i < sessions.size();i++){
            if(releaseAll || sessionHolder == null || sessions.get(i) != sessionHolder.mediaSession){
                sessions.get(i).release();
                sessions.remove(i);
                i--;
            }
        }
    }
    public class LocalBinder extends Binder {
        MediaPlaybackService getService() {
            return MediaPlaybackService.this;
        }
    }

    public static void connect(Context appContext, ServiceCallback callback) {
        ServiceConnection serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast holds only when onBind fell back to the LocalBinder, that is, when the
                // superclass returned no session binder.
                LocalBinder binder = (LocalBinder) service;
                MediaPlaybackService myService = binder.getService();
                callback.onConnected(myService);
            }
            public void onServiceDisconnected(ComponentName arg0) {
                callback.onDisconnected();
            }
        };
        Intent intent = new Intent(appContext, MediaPlaybackService.class);
        appContext.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    public Player getPlayer(){
        return player;
    }

    public PlayerMediaSessionController getSessionHolder() {
        return sessionHolder;
    }

    public void setPlayer(Player P){
        this.player = P;
    }

    public void setSession(PlayerMediaSessionController holder){
        // A null holder clears sessionHolder, so the releaseSessions call below releases every
        // recorded session.
        if(holder != null && !sessions.contains(holder.mediaSession)){
            sessions.add(holder.mediaSession);
        }
        this.sessionHolder = holder;
        releaseSessions(false);
    }

    private final IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent bindIntent){
        // Session controllers receive the superclass binder; other binders receive the LocalBinder
        // that connect() casts to.
        IBinder sessionBinder = super.onBind(bindIntent);
        return sessionBinder != null ? sessionBinder : binder;
    }

    @Override
    public void  onCreate(){
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The recorded sessions are released first; the holder's player and session are then
        // released directly.
        releaseSessions(true);
        if(sessionHolder != null) {
            if(sessionHolder.mediaSession != null){
                if(sessionHolder.mediaSession.getPlayer() != null) {
                    sessionHolder.mediaSession.getPlayer().release();
                }
                sessionHolder.mediaSession.release();
                sessionHolder = null;
            }
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Returning null makes MediaSessionService reject the controller's connection.
        if(this.sessionHolder != null) {
            return this.sessionHolder.mediaSession;
        }else{
            return null;
        }
    }

    @Override
    public void onTaskRemoved(@Nullable Intent rootIntent) {
        // The user dismissed the app from the recent tasks
        if(this.sessionHolder != null && this.sessionHolder.mediaSession != null && this.sessionHolder.mediaSession.getPlayer() != null) {
            Player player = this.sessionHolder.mediaSession.getPlayer();
            // The service stops if any one of these holds: playback is not requested, the playlist
            // is empty, or playback has ended.
            if (!player.getPlayWhenReady()
                    || player.getMediaItemCount() == 0
                    || player.getPlaybackState() == Player.STATE_ENDED) {
                // Stop the service if not playing, continue playing in the background
                // otherwise.
                stopSelf();
            }
        }
    }
}
