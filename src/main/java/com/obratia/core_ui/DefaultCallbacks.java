/*
 * A BaseScreenHandler in which every override does nothing or returns a fixed default: 0 for
 * numbers, null for objects and false for booleans. Assigning it where a handler is needed
 * satisfies the interface without side effects. The only state it sets is the inherited
 * voucherRenewing flag, which the constructor turns on.
 */
package com.obratia.core_ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.data.OptionItem;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.networking.data.catalog.OptionResponse;

import java.util.ArrayList;
import java.util.List;

public class DefaultCallbacks extends BaseScreenHandler {
  public DefaultCallbacks() {
    // Sets the inherited flag at construction, before any callback can run.
    voucherRenewing = true;
  }

  @Override
  public int getContentLayoutId() {
    // Returns 0 rather than a layout resource id, so nothing is inflated from this value here.
    return 0;
  }

  @Override
  public void showDialog(Context context, PlaybackSettings.Edge dismissEdge) {

  }

  @Override
  public void onLoadStarted() {

  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void setTitle(String title) {

  }

  @Override
  public void openFragment(Fragment navFragment, String title, String tag) {

  }

  @Override
  public void onActivityReady(Activity activity) {

  }

  @Override
  public long getSessionDuration() {
    // Session duration and last update time both report 0 here.
    return 0;
  }

  @Override
  public long getLastUpdateTime() {
    return 0;
  }

  @Override
  public void bindState(@NonNull PlaybackParams playbackState) {

  }

  @Override
  public void attachActivity(FragmentHostActivity activity) {

  }

  @Override
  public void detachActivity(FragmentHostActivity activity) {

  }

  @Override
  public View.OnTouchListener getTouchListener() {
    // Callers get no touch listener and must handle a null return.
    return null;
  }

  @Override
  public void onScreenPaused() {

  }

  @Override
  public void refreshScreen() {

  }

  @Override
  public void onScreenResumed() {

  }

  @Override
  public void setOrientation(int orientation) {

  }

  @Override
  public void clearCache() {

  }

  @Override
  public void bindDownloadMenuData(@Nullable OptionItem data) {

  }

  @Override
  public void showItems(Context context, List<OptionResponse> items) {
    // The option items are neither shown nor kept.
    ;
  }

  @Override
  public Fragment createFragment() {
    // No fragment is created; callers receive null.
    return null;
  }

  @Override
  public void onContextReady(Context context) {
    ;
  }

  @Override
  public void showPopup(PopupContent content) {
    ;
  }

  @Override
  public void onLegacyEvent(Object action) {
    ;
  }

  @Override
  public void loadPlaylist(int playlistId, ArrayList<ContentDetails> items, String screenId, boolean replace, boolean fullscreen) {
    ;
  }

  @Override
  public void showMenu(PlaybackHolder.PlaybackInfo info) {
    ;
  }

  @Override
  public void playItemList(@NonNull TransactionStore requestItem, List<TransactionStore> selected, String uiComponentId,
                           boolean m3u8Offline, boolean fullscreen) {
    ;
  }

  @Override
  public void queueDownload(MediaTitle item, int downloadSize, String screenName) {

  }

  @Override
  public void handleDownloadStatus(MediaItem2 mediaItem2, int mediaIndex, int status) {

  }

  @Override
  public void enqueueDownload(MediaTitle item, int downloadSize, String uiScreenId, ArtworkInfo artwork) {

  }

  @Override
  public void startDownloadWithTag(Offering offering, long offeringId, String token, boolean isPauseDownloads, String containerTitle) {

  }

  @Override
  public void onUrlOpened(String url) {

  }

  @Override
  public void playVideo(Activity context, StudioInfo studioInfo, ContentDetails tag) {

  }

  @Override
  public void dismissDialog() {

  }

  @Override
  public void openLink(String title, String link) {

  }

  @Override
  public void onPlayerEvent(ItemListPageItem item, String title, String name) {

  }

  @Override
  public void reloadContent() {

  }

  @Override
  public void initActivity(AppCompatActivity baseActivity) {

  }

  @Override
  public void onProgressChanged(int progress) {

  }

  @Override
  public void refreshLayout() {

  }

  @Override
  public boolean isOnline() {
    return false;
  }

  @Override
  public void loadCard(SnackbarConfig config, ActionHandler listener) {

  }

  @Override
  public void setRefreshing(boolean b) {

  }

  @Override
  public boolean isSignedIn() {
    return false;
  }

  @Override
  public void onDownloadProgress(Context context, int itemId, int progress) {

  }

  @Override
  public boolean isConnected() {
    return false;
  }

  @Override
  public boolean isTablet() {
    return false;
  }

  @Override
  public void applyLanguage(Context context, String lang) {

  }

  @Override
  public void applyFrameState(Activity activity, ViewState uiFrameState) {

  }

  @Override
  public void onSearchQuery(String query) {

  }
}
