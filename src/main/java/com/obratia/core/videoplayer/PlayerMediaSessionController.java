/*
 * Connects a VideoPlayerController host to system media controls through either a media3
 * MediaSession or a MediaSessionCompat, chosen by sessionActive in createSession. Commands from
 * either session become PlaybackAction values for the ActionListener; detach clears the listener
 * so nothing is passed on. Compat metadata and playback state are posted through
 * host.runOnMainThread. Artwork is downloaded on a worker thread, and only the result of the most
 * recently started thread is applied. resetState and stop rebuild the command set and metadata
 * held in the fields.
 */
package com.obratia.core.videoplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.session.MediaSession;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obratia.networking.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

@OptIn(markerClass = UnstableApi.class)
public class PlayerMediaSessionController {

  /*
  Record of a connected media controller.
   */
  public static class ControllerRecord{
    public String packageName;

    /**
     * Length of the window after connectedAt during which commands from this package are answered
     * without being handled.
     */
    public int validityMs;

    public long connectedAt = 0;

    public ControllerRecord(String packageName,int validityMs){
      this.packageName = packageName;
      this.validityMs = validityMs;
      this.connectedAt = System.currentTimeMillis();
    }
  }

  /*
   Receives playback actions from media session controllers
   */
  public interface ActionListener{
    void onAction(PlaybackAction action);
  };

  public enum PlaybackAction{
    TOGGLE_PLAY,PLAY,PAUSE,STOP
  };

  public static String logTag = "VideoPlayerMediaSession";

  /*
  Media session for the background media playback service.
   */
  protected MediaSession mediaSession;

  /*
  Compatibility session
   */
  boolean sessionActive = false;
  /**
   * Created only when sessionActive is true; every compat update is skipped while this is null.
   */
  MediaSessionCompat compatSession = null;

  final String sessionSuffix = "-player";

  protected VideoPlayerController host;

  Player.Commands availableCommands;

  /**
   * While null, actions arriving from either session are dropped.
   */
  ActionListener actionListener = null;

  /*
  This is the current media item's metadata.
   */
  MediaMetadata metadata = null;
  /**
   * -1 after resetState, Player.STATE_ENDED after stop.
   */
  int currentState = -1;

  /*
  Controllers that connected recently.
   */
  ArrayList<ControllerRecord> controllerRecords = new ArrayList<>();

  /*
  Worker thread of the most recent artwork load; only its result is applied.
   */
  private volatile Thread artworkThread = null;


  protected PlayerMediaSessionController(VideoPlayerController host){
    this.host = host;
    resetState();
  }

  /**
   * isActive adds three extra codes to the set; all the other codes are included either way.
   */
  public static Player.Commands buildCommands(boolean isActive){
    // Player command codes given as numbers
    Player.Commands.Builder commandBuilder = new Player.Commands.Builder();
    if(isActive) {
      commandBuilder.add(1);
      commandBuilder.add(102);
      commandBuilder.add(101);
    }
    commandBuilder.addAll(2, 13, 14, 15, 16, 17, 18, 19, 31, 20, 30, 21, 35, 22, 24, 27, 28, 4, 10, 32);
    return commandBuilder.build();
  }

  private void updateMetadata() {
    if(host != null && host.player != null && host.player.getMediaMetadata() != null) {
      // An empty URI makes loadArtwork apply the title with no bitmap and without any network
      // access.
      String artworkUri = (host.player.getMediaMetadata().artworkUri != null) ? host.player.getMediaMetadata().artworkUri.toString() : "";
      // String.valueOf turns a missing title into the text "null".
      loadArtworkAsync(String.valueOf(host.player.getMediaMetadata().title), artworkUri);
    }
  }

  private void loadArtwork(String artworkUri, String title) {
    if(artworkUri.isEmpty()){
      applyLatestMetadata(title, artworkUri, null);
      return;
    }
    try{
      URL newUrl = new URL(artworkUri);
      // try-with-resources closes the stream; if decoding fails the bitmap is null and the
      // metadata is still applied without art. After an IOException nothing is applied.
      try(InputStream artworkStream = FirebasePerfUrlConnection.openStream(newUrl)) {
        Bitmap mIcon_val = BitmapFactory.decodeStream(artworkStream);
        applyLatestMetadata(title, artworkUri, mIcon_val);
      }
    } catch(IOException e){

    }
  }

  private void updatePlaybackState(boolean isIdleOrStopped) {
    // No actions are offered while the player is idle or stopped
    long actions = 0;
    // PLAYING offers pause, PAUSED offers play, and any other host state offers no actions.
    if(!isIdleOrStopped) {
      if (host.getPlayerState() == VideoPlayerController.PlayerState.PLAYING) {
        actions = PlaybackStateCompat.ACTION_PAUSE;
      } else if (host.getPlayerState() == VideoPlayerController.PlayerState.PAUSED) {
        actions = PlaybackStateCompat.ACTION_PLAY;
      }
    }
    // Only reached through postPlaybackState, which checks that compatSession is set.
    compatSession.setPlaybackState(new PlaybackStateCompat.Builder()
            .setActions(actions)
            .build());
  }

  private void loadArtworkAsync(String title, String artworkUri) {
    Thread artworkLoader = new Thread(() -> loadArtwork(artworkUri, title));
    // Recording the newest thread lets applyLatestMetadata drop results from older loads.
    artworkThread = artworkLoader;
    artworkLoader.start();
  }

  /**
   * Synchronized so the check and the apply run one at a time. If load A starts, then load B
   * starts, and A finishes after that, artworkThread is B, so A's result is discarded.
   */
  private synchronized void applyLatestMetadata(String title, String artworkUri, Bitmap mIcon_val) {
    if(Thread.currentThread() == artworkThread) {
      applyMetadata(title, artworkUri, mIcon_val);
    }
  }

  private void applyMetadata(String title, String artworkUri, Bitmap mIcon_val) {
    // Push title and artwork to the compatibility session
    MediaMetadataCompat metadataCompat = new MediaMetadataCompat.Builder()
            .putString("android.media.metadata.TITLE", title)
            .putString("android.media.metadata.DISPLAY_TITLE", title)
            .putBitmap("android.media.metadata.DISPLAY_ICON", mIcon_val)
            .putBitmap("android.media.metadata.ART", mIcon_val)
            .putBitmap("android.media.metadata.ALBUM_ART", mIcon_val)
            .putText("android.media.metadata.MEDIA_ID", "")
            .putText("android.media.metadata.MEDIA_URI", "")
            .putLong("android.media.metadata.DURATION", 100000)
            .putText("android.media.metadata.ALBUM_ART_URI", artworkUri)
            .build();
    compatSession.setMetadata(metadataCompat);
  }


  /**
   * Builds the session for the host that has just taken this controller, unless one stands
   * already; the host then hands an existing media3 session its player.
   */
  public void attach() {
    // Builds a session only if neither kind exists, so repeated attach calls keep the current
    // session.
    if (mediaSession == null && compatSession == null) {
      createSession(actionListener);
    }
  }

  /**
   * Keeps the session for the next host: no actions are offered and none are passed on until it
   * is attached again.
   */
  public void detach() {
    actionListener = null;
    // Posting the idle state leaves the compat session with no actions on offer.
    postPlaybackState(true);
  }

  /**
   * Rebuilds the commands and metadata from the host's item and posts them to the session.
   */
  public void update() {
    // Commands and metadata are rebuilt before posting, so the post reflects the host's current
    // item.
    resetState();
    postMetadataUpdate();
  }

  public void addControllerRecord(ControllerRecord record){
    controllerRecords.add(record);
  }

  public void release() {
    if (mediaSession != null) {
      mediaSession.release();
    }
    if(compatSession != null) {
      compatSession.setActive(false);
      compatSession.release();
    }
  }

  protected MediaMetadata buildMetadata() {
    // The resource bitmap is PNG-encoded into bytes and then recycled; if decoding fails, the
    // metadata carries only the title.
    MediaMetadata.Builder mmBuilder = new MediaMetadata.Builder().setTitle(host.title);
    Bitmap currArtworkBmp = BitmapFactory.decodeResource(host.getContext().getResources(), host.artworkResId);
    if(currArtworkBmp != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      currArtworkBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] imageInByte = baos.toByteArray();
      currArtworkBmp.recycle();
      mmBuilder.setArtworkData(imageInByte);
    }
    MediaMetadata metaData = mmBuilder.build();
    return metaData;
  }

  /**
     Reset the state of this session. Build metadata and available commands.
   */
  public void resetState(){
    availableCommands = buildCommands(true);
    if(metadata != null){
      metadata = null;
    }
    if(host != null && host.videoData != null) {
      // Metadata is rebuilt from the host's videoData only when the host has some; otherwise it
      // stays null.
      metadata = MediaSourceFactory.buildMediaMetadata(host.videoData);
    }

    currentState = -1;
  }

  protected void createSession(ActionListener L){
    this.actionListener = L;
    // sessionActive selects the compat session; otherwise a media3 session is built.
    if(sessionActive){
      createCompatSession(L,true);
    }else{
      String sessionId = UUID.randomUUID().toString();
      if(mediaSession != null){
        // Rebuilding keeps the existing session's id instead of the fresh random one.
        sessionId = mediaSession.getId();
      }

      // Without a host or player view no media3 session is built, although postMetadataUpdate
      // still runs.
      if(host != null && host.playerView != null) {
        MediaSession.Builder sessionBuilder =  new MediaSession.Builder(host.playerView.getContext(), host.player);
        sessionBuilder.setId(sessionId);
        sessionBuilder.setCallback(new MediaSession.Callback(){
          // Returns true for the codes mapped to actions and for the listed codes that are
          // accepted without action, and false for all others; onPlayerCommandRequest turns that
          // into 1 or 0.
          boolean handleCommand(int command){
            switch (command){
              case 1:{
                if(actionListener != null){
                  actionListener.onAction(PlaybackAction.TOGGLE_PLAY);
                }
                break;
              }
              case 3:{
                if(actionListener != null){
                  actionListener.onAction(PlaybackAction.STOP);
                }
                break;
              }
              case 101: {
                if(actionListener != null){
                  actionListener.onAction(PlaybackAction.PLAY);
                }
                break;
              }
              case 102: {
                if(actionListener != null){
                  actionListener.onAction(PlaybackAction.PAUSE);
                }
                break;
              }
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:break;
              default:{
                return false;
              }
            }
            return true;
          };
          @Override
          public MediaSession.ConnectionResult onConnect(MediaSession session, MediaSession.ControllerInfo controller) {
            String controllerPackage = "";
            if(controller != null){
              controllerPackage = controller.getPackageName();
            }
            Logger2.logDebug(logTag,"Media session controller connected: "+controllerPackage);
            // Each connection adds a record valid for 1000 ms.
            PlayerMediaSessionController.this.addControllerRecord(new ControllerRecord(controllerPackage,1000));
            // Every connecting controller is offered the same four commands, whatever
            // availableCommands holds.
            return new MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                    .setAvailablePlayerCommands(new Player.Commands.Builder()
                            .add(1).add(101).add(102).add(18).build())
                    .build();
          }

          @Override
          public int onPlayerCommandRequest(MediaSession session, MediaSession.ControllerInfo controller, int playerCommand) {
            String controllerPackage = "";
            if(controller != null){
              controllerPackage = controller.getPackageName();
            }
            Logger2.logDebug(logTag,"Received media controller action:"+playerCommand+"; From controller:"+controllerPackage);

            /*Commands arriving shortly after their controller connected
            are answered with 1 without being handled.
             */
            boolean expected = false;
            // Both bounds are strict. With connectedAt at 5000 and validity 1000, a command at
            // 5500 returns 1 unhandled, while commands at 5000 or 6000 go to handleCommand.
            for(ControllerRecord controllerRecord:controllerRecords){
              if(controllerRecord.packageName.equals(controllerPackage) &&
                      (System.currentTimeMillis() < controllerRecord.connectedAt + controllerRecord.validityMs)
                      && System.currentTimeMillis() > controllerRecord.connectedAt){
                  expected = true;
              }
            }

            if(expected){
              return 1;
            }

            return (handleCommand(playerCommand))?1:0;
          }
        });

        mediaSession = sessionBuilder.build();
      }
    }
    postMetadataUpdate();
  }

  protected void createCompatSession(ActionListener L, boolean active){

    // The session tag is the host's session id followed by the suffix.
    compatSession = new MediaSessionCompat(host.getContext(),host.getSessionId()+sessionSuffix);

    compatSession.setCallback(new MediaSessionCompat.Callback() {
      @Override
      public void onPlay() {
        if(actionListener != null){
          actionListener.onAction(PlaybackAction.PLAY);
        }

      }

      @Override
      public void onPause() {
        if(actionListener != null){
          actionListener.onAction(PlaybackAction.PAUSE);
        }
      }

      @Override
      public void onStop() {
        if(actionListener != null){
          actionListener.onAction(PlaybackAction.STOP);
        }
      }

    });
    // An active session offers play; otherwise it offers no actions.
    long actions = (active)?PlaybackStateCompat.ACTION_PLAY:0;
    compatSession.setPlaybackState(new PlaybackStateCompat.Builder()
            .setActions(actions)
            .build()
    );
    compatSession.setActive(true);
  }

  public void stop() {
    /*Reset metadata to default values*/
    if(compatSession != null) {
      // Default title and resource artwork are applied directly on the calling thread, bypassing
      // the artworkThread check, and the bitmap is recycled afterwards.
      Bitmap currArtworkBmp = BitmapFactory.decodeResource(host.getContext().getResources(), host.artworkResId);
      applyMetadata(host.title,"",currArtworkBmp);
      if(currArtworkBmp != null) {
        currArtworkBmp.recycle();
      }
      postPlaybackState(true);
    }

    // Ended state and the inactive command set, which lacks the three extra codes.
    currentState = Player.STATE_ENDED;
    availableCommands = buildCommands(false);
    metadata = buildMetadata();
    host.exoPlayer.stop();
  }

  /*
  Set the metadata to the right values and send update to notification manager.
   */
  protected void postMetadataUpdate() {
    if(compatSession != null) {
      // Posted to the main thread, where a new artwork load starts.
      host.runOnMainThread(() -> updateMetadata());
    }
  }

  public void postPlaybackState(boolean isIdleOrStopped){
    if(compatSession != null){
      host.runOnMainThread(() -> updatePlaybackState(isIdleOrStopped));
    }
  }
}
