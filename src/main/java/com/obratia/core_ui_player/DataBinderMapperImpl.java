/*
 * Maps layout resources in this module to the binding classes that wrap their inflated views, for
 * the data binding library. A layout resource id is first translated to a small local id through
 * resourceToLayoutId. The view's tag is then checked against the expected "layout/<name>_0" string
 * before the matching binding is built. Two nested lookup tables give the reverse directions: tag
 * string to resource id, and binding property id to property name. collectDependencies lists the
 * mappers of other modules, so bindings defined there can be resolved as well.
 */
package com.obratia.core_ui_player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_player.databinding.FrameLayoutBindingImpl;
import com.obratia.core_ui_player.databinding.PlayerScreenBindingImpl;
import com.obratia.core_ui_player.databinding.PlaylistBindingImpl;
import com.obratia.core_ui_player.databinding.PlayerSyncBindingImpl;
import com.obratia.core_ui_player.databinding.PlayerZoomBindingImpl;
import com.obratia.core_ui_player.databinding.RecyclerLayoutBindingImpl;
import com.obratia.core_ui_player.databinding.SyncOverlayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 7 with no zero. SparseIntArray.get returns 0 for a missing key, so 0
   * has to stay free to mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITY_CAST_DEVICE_SELECTION = 1;

  private static final int LAYOUT_ACTIVITY_FRAGMENT_HOLDER = 2;

  private static final int LAYOUT_ACTIVITY_PLAYER = 3;

  private static final int LAYOUT_ACTIVITY_PLAYER_DEBUG_SELECTION = 4;

  private static final int LAYOUT_ACTIVITY_PLAYER_SYNC_OVERLAY = 5;

  private static final int LAYOUT_ACTIVITY_PLAYER_WIDE = 6;

  private static final int LAYOUT_PLAYBACK_MOVIE_CONTROLS = 7;

  /**
   * Keyed by R.layout resource id, valued by the local ids above. It is filled once in the static
   * block and read by both getDataBinder overloads.
   */
  private static final SparseIntArray resourceToLayoutId;
  static {
    // The initial capacity matches the seven entries put below; adding a layout also means adding
    // a local id, a switch case and a tag entry in InnerLayoutIdLookup.
    resourceToLayoutId = new SparseIntArray(7);
    resourceToLayoutId.put(R.layout.activity_cast_device_selection_activity, LAYOUT_ACTIVITY_CAST_DEVICE_SELECTION);
    resourceToLayoutId.put(R.layout.activity_fragment_holder, LAYOUT_ACTIVITY_FRAGMENT_HOLDER);
    resourceToLayoutId.put(R.layout.activity_player, LAYOUT_ACTIVITY_PLAYER);
    resourceToLayoutId.put(R.layout.activity_player_debug_selection, LAYOUT_ACTIVITY_PLAYER_DEBUG_SELECTION);
    resourceToLayoutId.put(R.layout.activity_player_sync_overlay, LAYOUT_ACTIVITY_PLAYER_SYNC_OVERLAY);
    resourceToLayoutId.put(R.layout.activity_player_wide, LAYOUT_ACTIVITY_PLAYER_WIDE);
    resourceToLayoutId.put(R.layout.playback_movie_controls, LAYOUT_PLAYBACK_MOVIE_CONTROLS);
  }

  /**
   * Builds the binding for a single-root layout, for example R.layout.activity_player maps to 3,
   * the tag must equal "layout/activity_player_0", and a PlayerScreenBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids not in the table come back as 0, which skips the whole block and returns null.
    int localizedLayoutId = resourceToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than falling through to
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_CAST_DEVICE_SELECTION: {
          // The tag must match exactly; a layout inflated from a different variant whose tag
          // differs reaches the IllegalArgumentException below instead of a binding.
          if("layout/activity_cast_device_selection_activity_0".equals(tag)) {
            return new RecyclerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_device_selection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FRAGMENT_HOLDER: {
          if("layout/activity_fragment_holder_0".equals(tag)) {
            return new FrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PLAYER: {
          if("layout/activity_player_0".equals(tag)) {
            return new PlayerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PLAYER_DEBUG_SELECTION: {
          if("layout/activity_player_debug_selection_0".equals(tag)) {
            return new PlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_debug_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PLAYER_SYNC_OVERLAY: {
          if("layout/activity_player_sync_overlay_0".equals(tag)) {
            return new SyncOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_sync_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PLAYER_WIDE: {
          if("layout/activity_player_wide_0".equals(tag)) {
            return new PlayerSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACK_MOVIE_CONTROLS: {
          if("layout/playback_movie_controls_0".equals(tag)) {
            return new PlayerZoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_movie_controls is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not know; the caller can then look in the mappers
    // from collectDependencies.
    return null;
  }

  /**
   * Multi-root variant: only views[0] is consulted for the tag, and a null or empty array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = resourceToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still ends at the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/activity_player_0" into
   * its R.layout id, returning 0 for null or unknown tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so the null check is needed before unboxing; unboxing a
    // missing entry directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding property id, for example 112 gives "viewModel"; ids
   * outside 0 to 116 yield null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list with three new mapper instances is built on every call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obratia.core_ui.DataBinderMapperImpl());
    result.add(new com.obratia.cybersource_transaction.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the 117-entry table is only built on first use, when the JVM
   * initialises this class.
   */
  private static class InnerBrLookup {
    /**
     * Ids are contiguous from 0 to 116, matching the capacity of 117. Id 0 maps to "_all", and the
     * rest follow alphabetical order of the names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(117);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "audioLanguages");
      sKeys.put(3, "audioLanguagesTitle");
      sKeys.put(4, "backButtonVisible");
      sKeys.put(5, "badgeContentDescription");
      sKeys.put(6, "baseActivityViewModel");
      sKeys.put(7, "buttonFocusedBackgroundColor");
      sKeys.put(8, "buttonTextColor");
      sKeys.put(9, "buttonUnfocusedBackgroundColor");
      sKeys.put(10, "closedCaptions");
      sKeys.put(11, "closedCaptionsTitle");
      sKeys.put(12, "contentRank");
      sKeys.put(13, "copyright");
      sKeys.put(14, "currentPositionText");
      sKeys.put(15, "debugInfoCloseButtonVisible");
      sKeys.put(16, "debugInfoVisible");
      sKeys.put(17, "deviceCountText");
      sKeys.put(18, "directedBy");
      sKeys.put(19, "directedByTitle");
      sKeys.put(20, "dislikeButtonText");
      sKeys.put(21, "dislikedFilledIcon");
      sKeys.put(22, "dislikedOutlineIcon");
      sKeys.put(23, "downloadMenuPercentText");
      sKeys.put(24, "downloadMenuPlayButtonText");
      sKeys.put(25, "downloadMenuRemoveCancelText");
      sKeys.put(26, "downloadMenuResumePauseText");
      sKeys.put(27, "downloadMenuStartDownloadText");
      sKeys.put(28, "downloadMenuTitle");
      sKeys.put(29, "drawable");
      sKeys.put(30, "dynamicMenuIcon");
      sKeys.put(31, "dynamicMenuIconViewModel");
      sKeys.put(32, "enabled");
      sKeys.put(33, "exitButtonVisible");
      sKeys.put(34, "focused");
      sKeys.put(35, "focusedId");
      sKeys.put(36, "fragmentVisible");
      sKeys.put(37, "fullScreen");
      sKeys.put(38, "fullScreenToggleVisible");
      sKeys.put(39, "helpLinkText");
      sKeys.put(40, "helpLinkVisible");
      sKeys.put(41, "homeFocused");
      sKeys.put(42, "iconVisible");
      sKeys.put(43, "leaderDeviceName");
      sKeys.put(44, "leaderPing");
      sKeys.put(45, "leaderPreviousLatency");
      sKeys.put(46, "leftLogoVisible");
      sKeys.put(47, "likeButtonText");
      sKeys.put(48, "likedFilledIcon");
      sKeys.put(49, "likedOutlineIcon");
      sKeys.put(50, "loadingBarVisible");
      sKeys.put(51, "mainMenuVisible");
      sKeys.put(52, "menuSideMargin");
      sKeys.put(53, "myLibraryFocused");
      sKeys.put(54, "name");
      sKeys.put(55, "nextFocusDownId");
      sKeys.put(56, "nextFocusLeftId");
      sKeys.put(57, "onFocusChangeListener");
      sKeys.put(58, "onWatchlist");
      sKeys.put(59, "openedFromDetails");
      sKeys.put(60, "optionSelected");
      sKeys.put(61, "pageSubTitle");
      sKeys.put(62, "pageSubTitleVisible");
      sKeys.put(63, "pageTitle");
      sKeys.put(64, "pageTitleShimmerVisible");
      sKeys.put(65, "pageTitleVisible");
      sKeys.put(66, "paused");
      sKeys.put(67, "playButtonVisible");
      sKeys.put(68, "playSessionIdText");
      sKeys.put(69, "playSpeedText");
      sKeys.put(70, "playerLoadingVisible");
      sKeys.put(71, "primaryButtonFocused");
      sKeys.put(72, "primaryButtonText");
      sKeys.put(73, "productInfoBannerViewModel");
      sKeys.put(74, "progress");
      sKeys.put(75, "progressIconVisible");
      sKeys.put(76, "progressPaused");
      sKeys.put(77, "progressText");
      sKeys.put(78, "removeCancelDownloadButtonVisible");
      sKeys.put(79, "resumePauseButtonVisible");
      sKeys.put(80, "saved");
      sKeys.put(81, "screenManagerFocused");
      sKeys.put(82, "screenReaderOn");
      sKeys.put(83, "scrollingTextEnabled");
      sKeys.put(84, "searchBarVisible");
      sKeys.put(85, "searchButtonVisible");
      sKeys.put(86, "searchClearVisible");
      sKeys.put(87, "searchText");
      sKeys.put(88, "secondaryButtonFocused");
      sKeys.put(89, "secondaryButtonText");
      sKeys.put(90, "secondaryButtonVisible");
      sKeys.put(91, "selectedFontFamilyId");
      sKeys.put(92, "selectedImageAlpha");
      sKeys.put(93, "settingsFocused");
      sKeys.put(94, "sideMenuViewModel");
      sKeys.put(95, "starring");
      sKeys.put(96, "starringTitle");
      sKeys.put(97, "startDownloadButtonVisible");
      sKeys.put(98, "syncDebugViewModel");
      sKeys.put(99, "synopsis");
      sKeys.put(100, "synopsisTitle");
      sKeys.put(101, "targetPositionText");
      sKeys.put(102, "tbgUrl");
      sKeys.put(103, "tbgVisible");
      sKeys.put(104, "title");
      sKeys.put(105, "topHeaderBgColor");
      sKeys.put(106, "topHeaderVisibility");
      sKeys.put(107, "tripAssistFocused");
      sKeys.put(108, "uiFocusable");
      sKeys.put(109, "unselectedFontFamilyId");
      sKeys.put(110, "unselectedImageAlpha");
      sKeys.put(111, "viewAllDownloadsButtonVisible");
      sKeys.put(112, "viewModel");
      sKeys.put(113, "visible");
      sKeys.put(114, "watchlistButtonText");
      sKeys.put(115, "watchlistFilledIcon");
      sKeys.put(116, "watchlistOutlineIcon");
    }
  }

  /**
   * Seven tag strings, one per layout in resourceToLayoutId; each key must equal the string
   * compared against in getDataBinder for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_cast_device_selection_activity_0", com.obratia.core_ui_player.R.layout.activity_cast_device_selection_activity);
      sKeys.put("layout/activity_fragment_holder_0", com.obratia.core_ui_player.R.layout.activity_fragment_holder);
      sKeys.put("layout/activity_player_0", com.obratia.core_ui_player.R.layout.activity_player);
      sKeys.put("layout/activity_player_debug_selection_0", com.obratia.core_ui_player.R.layout.activity_player_debug_selection);
      sKeys.put("layout/activity_player_sync_overlay_0", com.obratia.core_ui_player.R.layout.activity_player_sync_overlay);
      sKeys.put("layout/activity_player_wide_0", com.obratia.core_ui_player.R.layout.activity_player_wide);
      sKeys.put("layout/playback_movie_controls_0", com.obratia.core_ui_player.R.layout.playback_movie_controls);
    }
  }
}
