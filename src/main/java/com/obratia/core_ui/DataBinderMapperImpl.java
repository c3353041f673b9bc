/*
 * Turns a layout resource id plus an inflated root view into a new ViewDataBinding for this
 * module's layouts, and answers the reverse lookups asked of a mapper. getDataBinder first
 * translates the resource id through resourceToLayoutId into a small local constant, then checks
 * the root view's tag against the one string expected for that layout before constructing the
 * binding. A wrong tag throws, and an unknown id returns null. getLayoutId goes the other way,
 * from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a BR
 * id into its field name through InnerBrLookup. All three tables are static, are filled once in
 * static initializers, and are only read by the methods shown.
 */
package com.obratia.core_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Layouts from
 * other modules are left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 36 with no gaps or repeats and are used only as keys inside
   * this class. They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * left to mean that the resource id is not one of this module's layouts. A new layout needs an
   * unused positive value here, an entry in resourceToLayoutId, a switch case in getDataBinder and
   * a tag entry in InnerLayoutIdLookup. Without the first two, getDataBinder returns null for it;
   * without the last, getLayoutId returns 0 for its tag.
   */
  private static final int LAYOUT_CARD = 1;

  private static final int LAYOUT_CARD_LAYOUT = 2;

  private static final int LAYOUT_CONTENT_PANEL = 3;

  private static final int LAYOUT_CONTROL_BAR = 4;

  private static final int LAYOUT_DETAIL_LAYOUT = 5;

  private static final int LAYOUT_DYNAMIC_MENU_ICON = 6;

  private static final int LAYOUT_FLAG = 7;

  private static final int LAYOUT_FRAGMENT_SCREEN = 8;

  private static final int LAYOUT_HEADER_2 = 9;

  private static final int LAYOUT_ICON_LIST = 10;

  private static final int LAYOUT_ICON_TEXT = 11;

  private static final int LAYOUT_IMAGE_CARD = 12;

  private static final int LAYOUT_ITEM_TEXT = 13;

  private static final int LAYOUT_MULTI_VIEW = 14;

  private static final int LAYOUT_OPTIONS_LIST = 15;

  private static final int LAYOUT_OPTIONS_PANEL = 16;

  private static final int LAYOUT_OVERLAY_CONTROLS = 17;

  private static final int LAYOUT_PAGER_LIST = 18;

  private static final int LAYOUT_PROFILE_LAYOUT = 19;

  private static final int LAYOUT_RECYCLER = 20;

  private static final int LAYOUT_SCREEN = 21;

  private static final int LAYOUT_SCREEN_LAYOUT = 22;

  private static final int LAYOUT_SEARCH_SHIMMER = 23;

  private static final int LAYOUT_SHAPE_OPTIONS = 24;

  private static final int LAYOUT_SIDE_MENU_CONTAINER = 25;

  private static final int LAYOUT_SINGLE_VIEW = 26;

  private static final int LAYOUT_SYNOPSIS_POPUP_LAYOUT = 27;

  private static final int LAYOUT_TEXT_OPTIONS = 28;

  private static final int LAYOUT_THIRD_CONSTRAINT_TEXT_PAIR = 29;

  private static final int LAYOUT_TOP_MENU_LAYOUT = 30;

  private static final int LAYOUT_TOP_MENU_UTIL_BUTTONS = 31;

  /**
   * Numbered 32 but registered and handled last. Both the table and the switch go by value, so
   * where an entry sits does not change any result.
   */
  private static final int LAYOUT_VERSION_LAYOUT = 32;

  private static final int LAYOUT_TOP_MENU_BODY = 33;

  private static final int LAYOUT_ACTIVITY_BASE_ACTIVITY_CONTAINER = 34;

  private static final int LAYOUT_SIDE_MENU = 35;

  /**
   * Highest local id. resourceToLayoutId holds exactly 36 keys, one for each constant from 1 to
   * 36.
   */
  private static final int LAYOUT_TOP_MENU_LAYOUT_RIGHT_ALIGNMENT = 36;

  /**
   * Gives getDataBinder constant case labels to switch on: each R.layout id stored here is
   * replaced by its LAYOUT_* value. Any id not stored reads back as 0.
   */
  private static final SparseIntArray resourceToLayoutId;
  static {
    // 32 is only an initial capacity; the array grows as the 36 entries below are put.
    resourceToLayoutId = new SparseIntArray(32);
    // Example: a lookup of R.layout.card yields 1, which selects the LAYOUT_CARD case in
    // getDataBinder.
    resourceToLayoutId.put(R.layout.card, LAYOUT_CARD);
    resourceToLayoutId.put(R.layout.card_layout, LAYOUT_CARD_LAYOUT);
    resourceToLayoutId.put(R.layout.content_panel, LAYOUT_CONTENT_PANEL);
    resourceToLayoutId.put(R.layout.control_bar, LAYOUT_CONTROL_BAR);
    resourceToLayoutId.put(R.layout.detail_layout, LAYOUT_DETAIL_LAYOUT);
    resourceToLayoutId.put(R.layout.dynamic_menu_icon, LAYOUT_DYNAMIC_MENU_ICON);
    resourceToLayoutId.put(R.layout.flag, LAYOUT_FLAG);
    resourceToLayoutId.put(R.layout.fragment_screen, LAYOUT_FRAGMENT_SCREEN);
    resourceToLayoutId.put(R.layout.header_2, LAYOUT_HEADER_2);
    resourceToLayoutId.put(R.layout.icon_list, LAYOUT_ICON_LIST);
    resourceToLayoutId.put(R.layout.icon_text, LAYOUT_ICON_TEXT);
    resourceToLayoutId.put(R.layout.image_card, LAYOUT_IMAGE_CARD);
    resourceToLayoutId.put(R.layout.item_text, LAYOUT_ITEM_TEXT);
    resourceToLayoutId.put(R.layout.multi_view, LAYOUT_MULTI_VIEW);
    resourceToLayoutId.put(R.layout.options_list, LAYOUT_OPTIONS_LIST);
    resourceToLayoutId.put(R.layout.options_panel, LAYOUT_OPTIONS_PANEL);
    resourceToLayoutId.put(R.layout.overlay_controls, LAYOUT_OVERLAY_CONTROLS);
    resourceToLayoutId.put(R.layout.pager_list, LAYOUT_PAGER_LIST);
    resourceToLayoutId.put(R.layout.profile_layout, LAYOUT_PROFILE_LAYOUT);
    resourceToLayoutId.put(R.layout.recycler, LAYOUT_RECYCLER);
    resourceToLayoutId.put(R.layout.screen, LAYOUT_SCREEN);
    resourceToLayoutId.put(R.layout.screen_layout, LAYOUT_SCREEN_LAYOUT);
    resourceToLayoutId.put(R.layout.search_shimmer, LAYOUT_SEARCH_SHIMMER);
    resourceToLayoutId.put(R.layout.shape_options, LAYOUT_SHAPE_OPTIONS);
    resourceToLayoutId.put(R.layout.side_menu_container, LAYOUT_SIDE_MENU_CONTAINER);
    resourceToLayoutId.put(R.layout.single_view, LAYOUT_SINGLE_VIEW);
    resourceToLayoutId.put(R.layout.synopsis_popup_layout, LAYOUT_SYNOPSIS_POPUP_LAYOUT);
    resourceToLayoutId.put(R.layout.text_options, LAYOUT_TEXT_OPTIONS);
    resourceToLayoutId.put(R.layout.third_constraint_text_pair, LAYOUT_THIRD_CONSTRAINT_TEXT_PAIR);
    resourceToLayoutId.put(R.layout.top_menu_layout, LAYOUT_TOP_MENU_LAYOUT);
    resourceToLayoutId.put(R.layout.top_menu_util_buttons, LAYOUT_TOP_MENU_UTIL_BUTTONS);
    resourceToLayoutId.put(R.layout.top_menu_body, LAYOUT_TOP_MENU_BODY);
    resourceToLayoutId.put(R.layout.activity_base_activity_container, LAYOUT_ACTIVITY_BASE_ACTIVITY_CONTAINER);
    resourceToLayoutId.put(R.layout.side_menu, LAYOUT_SIDE_MENU);
    resourceToLayoutId.put(R.layout.top_menu_layout_right_alignment, LAYOUT_TOP_MENU_LAYOUT_RIGHT_ALIGNMENT);
    // SparseIntArray keeps its keys sorted on its own, so the order of these puts has no effect on
    // lookups.
    resourceToLayoutId.put(R.layout.version_layout, LAYOUT_VERSION_LAYOUT);
  }

  /**
   * Binds a single inflated root view. For this module's layouts it returns a new binding or
   * throws if the root's tag does not match; for any other layout id it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any id that was never put in resourceToLayoutId.
    int localizedLayoutId = resourceToLayoutId.get(layoutId);
    // Only a positive local id passes. For foreign ids the view is never read, so an untagged root
    // from some other layout does not throw here.
    if(localizedLayoutId > 0) {
      // Read once and reused both for the null check and for the error messages in each case.
      final Object tag = view.getTag();
      // Checked before the switch so that every layout of this module rejects an untagged root the
      // same way: with RuntimeException, not the IllegalArgumentException the cases throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name in the form layout/<name>_0, and builds
      // a new binding from the component and view. There is no default: every value stored in
      // resourceToLayoutId has a case, and each case either returns or throws.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.card maps to 1. A root tagged layout/card_0 yields a new
        // ItemDetailBinding, while one tagged layout/card_layout_0 reaches the throw below, even
        // though that tag is valid for another layout.
        case  LAYOUT_CARD: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // instead of throwing ClassCastException.
          if("layout/card_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ItemDetailBinding(component, view);
          }
          // String concatenation calls the tag's toString, so a tag of any type appears in the
          // message as received.
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case  LAYOUT_CARD_LAYOUT: {
          if("layout/card_layout_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.CardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENT_PANEL: {
          if("layout/content_panel_0".equals(tag)) {
            // The same binding class also serves top_menu_layout_right_alignment, so a change to
            // ContentPanelBindingImpl affects both layouts.
            return new com.obratia.core_ui.databinding.ContentPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROL_BAR: {
          if("layout/control_bar_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for control_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAIL_LAYOUT: {
          if("layout/detail_layout_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.DetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIC_MENU_ICON: {
          if("layout/dynamic_menu_icon_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.CardProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_menu_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAG: {
          if("layout/flag_0".equals(tag)) {
            // Example: layoutId R.layout.flag maps to 7 and lands here. The only tag accepted is
            // layout/flag_0; anything else, such as layout/flag_1, throws.
            return new com.obratia.core_ui.databinding.BackgroundTintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SCREEN: {
          if("layout/fragment_screen_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.TextActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADER_2: {
          if("layout/header_2_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.CardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for header_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ICON_LIST: {
          if("layout/icon_list_0".equals(tag)) {
            // PrimaryControlsBindingImpl is also built for side_menu, so both layouts depend on
            // that class matching their views.
            return new com.obratia.core_ui.databinding.PrimaryControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ICON_TEXT: {
          if("layout/icon_text_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ToggleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_CARD: {
          if("layout/image_card_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ProgressStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TEXT: {
          if("layout/item_text_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTI_VIEW: {
          if("layout/multi_view_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.BaseActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONS_LIST: {
          if("layout/options_list_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.OptionsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_list is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONS_PANEL: {
          if("layout/options_panel_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ViewOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAY_CONTROLS: {
          if("layout/overlay_controls_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGER_LIST: {
          if("layout/pager_list_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.PagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILE_LAYOUT: {
          if("layout/profile_layout_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ItemSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLER: {
          if("layout/recycler_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.RecyclerContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREEN: {
          if("layout/screen_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.DetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREEN_LAYOUT: {
          if("layout/screen_layout_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH_SHIMMER: {
          if("layout/search_shimmer_0".equals(tag)) {
            // ShimmerItemBinding is also built for top_menu_body; the layout id, not the binding
            // class, decides which tag is checked.
            return new com.obratia.core_ui.databinding.ShimmerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAPE_OPTIONS: {
          if("layout/shape_options_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ShapeOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shape_options is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDE_MENU_CONTAINER: {
          if("layout/side_menu_container_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_container is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLE_VIEW: {
          if("layout/single_view_0".equals(tag)) {
            // SingleViewBindingImpl is also built for activity_base_activity_container, so changes
            // to it reach both layouts.
            return new com.obratia.core_ui.databinding.SingleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNOPSIS_POPUP_LAYOUT: {
          if("layout/synopsis_popup_layout_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.TopMenuLayoutBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for synopsis_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXT_OPTIONS: {
          if("layout/text_options_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.TextOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_options is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRD_CONSTRAINT_TEXT_PAIR: {
          if("layout/third_constraint_text_pair_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.ControlBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for third_constraint_text_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_TOP_MENU_LAYOUT: {
          if("layout/top_menu_layout_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.TopMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOP_MENU_UTIL_BUTTONS: {
          if("layout/top_menu_util_buttons_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.DynamicMenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_menu_util_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_TOP_MENU_BODY: {
          if("layout/top_menu_body_0".equals(tag)) {
            // Same class as the search_shimmer case; only the tag literal differs.
            return new com.obratia.core_ui.databinding.ShimmerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_menu_body is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BASE_ACTIVITY_CONTAINER: {
          if("layout/activity_base_activity_container_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.SingleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDE_MENU: {
          if("layout/side_menu_0".equals(tag)) {
            // Same class as the icon_list case, checked against the side_menu tag instead.
            return new com.obratia.core_ui.databinding.PrimaryControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_TOP_MENU_LAYOUT_RIGHT_ALIGNMENT: {
          if("layout/top_menu_layout_right_alignment_0".equals(tag)) {
            // Same class as the content_panel case, checked against its own tag.
            return new com.obratia.core_ui.databinding.ContentPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_menu_layout_right_alignment is invalid. Received: " + tag);
        }
        case  LAYOUT_VERSION_LAYOUT: {
          if("layout/version_layout_0".equals(tag)) {
            // Last case, for local id 32. It follows the same rule as the others: one accepted
            // tag, otherwise IllegalArgumentException.
            return new com.obratia.core_ui.databinding.VersionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for version_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in resourceToLayoutId, because each of the 36 cases
    // either returns or throws.
    return null;
  }

  /**
   * Returns null for every layoutId, so none of this module's layouts is bound here from several
   * root views at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root tag to its R.layout id, with 0 for
   * anything unknown. Example: layout/flag_0 gives R.layout.flag, and layout/flag_1 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Short-circuits a null tag. The map lookup would also give null for it, since no null key is
    // stored.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. A missing tag yields null, and unboxing that directly would
    // throw NullPointerException, which is why the result is tested before it is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name for a BR id; for example, BR.title gives "title". SparseArray.get
   * yields null for an id with no entry, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new dependency mapper are built on every call; the capacity of 1 fits the
    // single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means its static block runs only when sKeys is first used,
   * on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * 235 matches the number of puts in the block below, so the array needs no growth while it is
     * filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(235);

    static {
      // Each entry stores the BR field's own name as its string, so the value returned can be
      // matched back to the field it came from.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.backgroundColor, "backgroundColor");
      sKeys.put(BR.captionText, "captionText");
      sKeys.put(BR.cast, "cast");
      sKeys.put(BR.contentRank, "contentRank");
      sKeys.put(BR.director, "director");
      sKeys.put(BR.dislikedFilledIcon, "dislikedFilledIcon");
      sKeys.put(BR.downloadMenuPercentText, "downloadMenuPercentText");
      sKeys.put(BR.downloadMenuPlayButtonText, "downloadMenuPlayButtonText");
      sKeys.put(BR.downloadMenuRemoveCancelText, "downloadMenuRemoveCancelText");
      sKeys.put(BR.downloadMenuResumePauseText, "downloadMenuResumePauseText");
      sKeys.put(BR.downloadMenuTitle, "downloadMenuTitle");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.focused, "focused");
      sKeys.put(BR.footerText, "footerText");
      sKeys.put(BR.imageUrl, "imageUrl");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.likeButtonText, "likeButtonText");
      sKeys.put(BR.likedFilledIcon, "likedFilledIcon");
      sKeys.put(BR.openedFromDetails, "openedFromDetails");
      sKeys.put(BR.paused, "paused");
      sKeys.put(BR.playButtonVisible, "playButtonVisible");
      sKeys.put(BR.playSessionIdText, "playSessionIdText");
      sKeys.put(BR.playSpeedText, "playSpeedText");
      sKeys.put(BR.progress, "progress");
      sKeys.put(BR.progressText, "progressText");
      sKeys.put(BR.rating, "rating");
      sKeys.put(BR.releaseYear, "releaseYear");
      sKeys.put(BR.removeCancelDownloadButtonVisible, "removeCancelDownloadButtonVisible");
      sKeys.put(BR.resumePauseButtonVisible, "resumePauseButtonVisible");
      sKeys.put(BR.saved, "saved");
      sKeys.put(BR.searchText, "searchText");
      sKeys.put(BR.sideMenuViewModel, "sideMenuViewModel");
      sKeys.put(BR.statusText, "statusText");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.targetPositionText, "targetPositionText");
      sKeys.put(BR.textColor, "textColor");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.titleText, "titleText");
      sKeys.put(BR.titleVisible, "titleVisible");
      sKeys.put(BR.pageViewModel, "pageViewModel");
      sKeys.put(BR.viewAllDownloadsButtonVisible, "viewAllDownloadsButtonVisible");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
      sKeys.put(BR.watchlistFilledIcon, "watchlistFilledIcon");
      sKeys.put(BR.watchlistOutlineIcon, "watchlistOutlineIcon");
      // Upper-case names are separate BR fields from their camel-case look-alikes, such as ALL and
      // all, and each has its own entry. Names are returned with their case unchanged.
      sKeys.put(BR.ACTION_ROUTER, "ACTION_ROUTER");
      sKeys.put(BR.ALL, "ALL");
      sKeys.put(BR.BASE_VIEW_MODEL, "BASE_VIEW_MODEL");
      // Short names such as Bf, ue and x4 are stored like every other entry, under the exact field
      // name.
      sKeys.put(BR.Bf, "Bf");
      sKeys.put(BR.FRAME_HEIGHT, "FRAME_HEIGHT");
      sKeys.put(BR.HIGHLIGHTED, "HIGHLIGHTED");
      sKeys.put(BR.ITEMS, "ITEMS");
      sKeys.put(BR.ITEM_INDEX, "ITEM_INDEX");
      sKeys.put(BR.MENU_VIEW_MODEL, "MENU_VIEW_MODEL");
      sKeys.put(BR.SETTING_ENABLED, "SETTING_ENABLED");
      sKeys.put(BR.SIDE_MENU_VIEW_MODEL, "SIDE_MENU_VIEW_MODEL");
      sKeys.put(BR.VIEW_MODEL, "VIEW_MODEL");
      sKeys.put(BR.accentColor, "accentColor");
      sKeys.put(BR.actionEnabled, "actionEnabled");
      sKeys.put(BR.actionRouter, "actionRouter");
      sKeys.put(BR.actionText, "actionText");
      sKeys.put(BR.added, "added");
      sKeys.put(BR.all, "all");
      sKeys.put(BR.alternateStyle, "alternateStyle");
      sKeys.put(BR.backVisibility, "backVisibility");
      sKeys.put(BR.backgroundColor2, "backgroundColor2");
      sKeys.put(BR.backgroundColor3, "backgroundColor3");
      sKeys.put(BR.badgeShown, "badgeShown");
      sKeys.put(BR.baseViewModel, "baseViewModel");
      sKeys.put(BR.bottomSpacerVisible, "bottomSpacerVisible");
      sKeys.put(BR.cancelText, "cancelText");
      sKeys.put(BR.caption, "caption");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.colorId, "colorId");
      sKeys.put(BR.currentPositionText, "currentPositionText");
      sKeys.put(BR.defaultStyle, "defaultStyle");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.devicesText, "devicesText");
      sKeys.put(BR.dimmed, "dimmed");
      sKeys.put(BR.dislikeButtonText, "dislikeButtonText");
      sKeys.put(BR.dislikeFilledIcon, "dislikeFilledIcon");
      sKeys.put(BR.dislikeOutlineIcon, "dislikeOutlineIcon");
      sKeys.put(BR.dislikeText, "dislikeText");
      sKeys.put(BR.dislikedOutlineIcon, "dislikedOutlineIcon");
      sKeys.put(BR.dismissed, "dismissed");
      sKeys.put(BR.downloadState, "downloadState");
      sKeys.put(BR.expanded, "expanded");
      sKeys.put(BR.expandedChanged, "expandedChanged");
      sKeys.put(BR.fifthContainerVisible, "fifthContainerVisible");
      sKeys.put(BR.fifthText, "fifthText");
      sKeys.put(BR.firstIcon, "firstIcon");
      sKeys.put(BR.firstSelectedIcon, "firstSelectedIcon");
      sKeys.put(BR.firstText, "firstText");
      sKeys.put(BR.focusChangeListener, "focusChangeListener");
      sKeys.put(BR.focusable, "focusable");
      sKeys.put(BR.footerViewModel, "footerViewModel");
      sKeys.put(BR.fourthContainerVisible, "fourthContainerVisible");
      sKeys.put(BR.fourthText, "fourthText");
      sKeys.put(BR.frameAnimated, "frameAnimated");
      sKeys.put(BR.frameClosed, "frameClosed");
      sKeys.put(BR.frameEnabled, "frameEnabled");
      sKeys.put(BR.frameFocused, "frameFocused");
      sKeys.put(BR.frameHeight, "frameHeight");
      sKeys.put(BR.frameHeightChanged, "frameHeightChanged");
      sKeys.put(BR.frameHidden, "frameHidden");
      sKeys.put(BR.frameOpen, "frameOpen");
      sKeys.put(BR.frameWidth, "frameWidth");
      sKeys.put(BR.genre, "genre");
      sKeys.put(BR.getCaption, "getCaption");
      sKeys.put(BR.getSubtitle, "getSubtitle");
      sKeys.put(BR.getText, "getText");
      sKeys.put(BR.getTitle, "getTitle");
      sKeys.put(BR.hasFooter, "hasFooter");
      sKeys.put(BR.hasHeader, "hasHeader");
      sKeys.put(BR.hasMenu, "hasMenu");
      sKeys.put(BR.hasSubtitle, "hasSubtitle");
      sKeys.put(BR.hasText, "hasText");
      sKeys.put(BR.highlighted, "highlighted");
      sKeys.put(BR.highlightedChanged, "highlightedChanged");
      sKeys.put(BR.hint, "hint");
      sKeys.put(BR.hintId, "hintId");
      sKeys.put(BR.home, "home");
      sKeys.put(BR.homeEnabled, "homeEnabled");
      sKeys.put(BR.icon, "icon");
      sKeys.put(BR.iconActive, "iconActive");
      sKeys.put(BR.imageUrl2, "imageUrl2");
      sKeys.put(BR.imageVisible, "imageVisible");
      sKeys.put(BR.implementingViewModelChanged, "implementingViewModelChanged");
      sKeys.put(BR.indeterminate, "indeterminate");
      sKeys.put(BR.isDimmed, "isDimmed");
      sKeys.put(BR.isFocusable, "isFocusable");
      sKeys.put(BR.isFrameAnimated, "isFrameAnimated");
      sKeys.put(BR.isFrameEnabled, "isFrameEnabled");
      sKeys.put(BR.isFrameFocused, "isFrameFocused");
      sKeys.put(BR.isFrameVisible, "isFrameVisible");
      sKeys.put(BR.isIndeterminate, "isIndeterminate");
      sKeys.put(BR.isPlaying, "isPlaying");
      sKeys.put(BR.itemIndex, "itemIndex");
      sKeys.put(BR.items, "items");
      sKeys.put(BR.labelAText, "labelAText");
      sKeys.put(BR.labelBText, "labelBText");
      sKeys.put(BR.latencyHistoryText, "latencyHistoryText");
      sKeys.put(BR.latencyText, "latencyText");
      sKeys.put(BR.leaderText, "leaderText");
      sKeys.put(BR.level, "level");
      sKeys.put(BR.levelId, "levelId");
      sKeys.put(BR.likeFilledIcon, "likeFilledIcon");
      sKeys.put(BR.likeOutlineIcon, "likeOutlineIcon");
      sKeys.put(BR.likeText, "likeText");
      sKeys.put(BR.likedOutlineIcon, "likedOutlineIcon");
      sKeys.put(BR.listViewModel, "listViewModel");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.loadingVisibility, "loadingVisibility");
      sKeys.put(BR.menuViewModel, "menuViewModel");
      sKeys.put(BR.menuVisible, "menuVisible");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.message2, "message2");
      sKeys.put(BR.myLibrary, "myLibrary");
      sKeys.put(BR.myLibraryEnabled, "myLibraryEnabled");
      sKeys.put(BR.notStarted, "notStarted");
      sKeys.put(BR.overlayVisibility, "overlayVisibility");
      sKeys.put(BR.pauseResumeText, "pauseResumeText");
      sKeys.put(BR.playerState, "playerState");
      sKeys.put(BR.playing, "playing");
      sKeys.put(BR.plot, "plot");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.positionId, "positionId");
      sKeys.put(BR.primaryId, "primaryId");
      sKeys.put(BR.primaryText, "primaryText");
      sKeys.put(BR.progressData, "progressData");
      sKeys.put(BR.progressPercentText, "progressPercentText");
      sKeys.put(BR.resumable, "resumable");
      sKeys.put(BR.runtime, "runtime");
      sKeys.put(BR.savedCached, "savedCached");
      sKeys.put(BR.savedVisible, "savedVisible");
      sKeys.put(BR.scale, "scale");
      sKeys.put(BR.scaleId, "scaleId");
      sKeys.put(BR.screenManager, "screenManager");
      sKeys.put(BR.screenManagerEnabled, "screenManagerEnabled");
      sKeys.put(BR.searchHintText, "searchHintText");
      sKeys.put(BR.secondIcon, "secondIcon");
      sKeys.put(BR.secondSelectedIcon, "secondSelectedIcon");
      sKeys.put(BR.secondText, "secondText");
      sKeys.put(BR.secondaryText, "secondaryText");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.settingEnabled, "settingEnabled");
      sKeys.put(BR.settingEnabledChanged, "settingEnabledChanged");
      sKeys.put(BR.settings, "settings");
      sKeys.put(BR.settingsMenuEnabled, "settingsMenuEnabled");
      sKeys.put(BR.seventhContainerVisible, "seventhContainerVisible");
      sKeys.put(BR.shortClips, "shortClips");
      sKeys.put(BR.shortClipsEnabled, "shortClipsEnabled");
      sKeys.put(BR.shouldDisplayContainerView, "shouldDisplayContainerView");
      sKeys.put(BR.showExtra, "showExtra");
      sKeys.put(BR.showHintText, "showHintText");
      sKeys.put(BR.showIconEnd, "showIconEnd");
      sKeys.put(BR.showIconStart, "showIconStart");
      sKeys.put(BR.showLoaderChanged, "showLoaderChanged");
      sKeys.put(BR.showSearch, "showSearch");
      sKeys.put(BR.showText, "showText");
      sKeys.put(BR.showsPlaceholder, "showsPlaceholder");
      sKeys.put(BR.showsSearch, "showsSearch");
      sKeys.put(BR.showsSecondary, "showsSecondary");
      sKeys.put(BR.sixthContainerVisible, "sixthContainerVisible");
      sKeys.put(BR.startDate, "startDate");
      sKeys.put(BR.stateViewModel, "stateViewModel");
      sKeys.put(BR.statusTextData, "statusTextData");
      sKeys.put(BR.subtitle2, "subtitle2");
      sKeys.put(BR.subtitleId, "subtitleId");
      sKeys.put(BR.subtitleText, "subtitleText");
      sKeys.put(BR.tagline, "tagline");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.textColor2, "textColor2");
      sKeys.put(BR.textEnabled, "textEnabled");
      sKeys.put(BR.textId, "textId");
      sKeys.put(BR.thirdContainerVisible, "thirdContainerVisible");
      sKeys.put(BR.thirdIcon, "thirdIcon");
      sKeys.put(BR.thirdSelectedIcon, "thirdSelectedIcon");
      sKeys.put(BR.thirdText, "thirdText");
      sKeys.put(BR.toolbarVisible, "toolbarVisible");
      sKeys.put(BR.topSpacerVisible, "topSpacerVisible");
      sKeys.put(BR.trailerSubtitle, "trailerSubtitle");
      sKeys.put(BR.ue, "ue");
      sKeys.put(BR.utilViewModel, "utilViewModel");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.valueText, "valueText");
      sKeys.put(BR.viewModelId, "viewModelId");
      sKeys.put(BR.visibility, "visibility");
      sKeys.put(BR.watchlistText, "watchlistText");
      sKeys.put(BR.weight, "weight");
      sKeys.put(BR.weightId, "weightId");
      sKeys.put(BR.writer, "writer");
      // Last of the 235 entries. Any id not listed here makes convertBrIdToString return null.
      sKeys.put(BR.x4, "x4");
    }
  }

  /**
   * Loaded lazily like InnerBrLookup, on the first getLayoutId call with a non-null tag. Each key
   * must be exactly the tag literal that getDataBinder checks for the same layout, or a tag
   * accepted there would map to 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 32 is only an initial capacity; HashMap resizes as the 36 entries below are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Round trip: getLayoutId("layout/card_0") returns R.layout.card, which resourceToLayoutId
      // maps to 1, the case that expects this same tag.
      sKeys.put("layout/card_0", R.layout.card);
      sKeys.put("layout/card_layout_0", R.layout.card_layout);
      sKeys.put("layout/content_panel_0", R.layout.content_panel);
      sKeys.put("layout/control_bar_0", R.layout.control_bar);
      sKeys.put("layout/detail_layout_0", R.layout.detail_layout);
      sKeys.put("layout/dynamic_menu_icon_0", R.layout.dynamic_menu_icon);
      sKeys.put("layout/flag_0", R.layout.flag);
      sKeys.put("layout/fragment_screen_0", R.layout.fragment_screen);
      sKeys.put("layout/header_2_0", R.layout.header_2);
      sKeys.put("layout/icon_list_0", R.layout.icon_list);
      sKeys.put("layout/icon_text_0", R.layout.icon_text);
      sKeys.put("layout/image_card_0", R.layout.image_card);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/multi_view_0", R.layout.multi_view);
      sKeys.put("layout/options_list_0", R.layout.options_list);
      sKeys.put("layout/options_panel_0", R.layout.options_panel);
      sKeys.put("layout/overlay_controls_0", R.layout.overlay_controls);
      sKeys.put("layout/pager_list_0", R.layout.pager_list);
      sKeys.put("layout/profile_layout_0", R.layout.profile_layout);
      sKeys.put("layout/recycler_0", R.layout.recycler);
      sKeys.put("layout/screen_0", R.layout.screen);
      sKeys.put("layout/screen_layout_0", R.layout.screen_layout);
      sKeys.put("layout/search_shimmer_0", R.layout.search_shimmer);
      sKeys.put("layout/shape_options_0", R.layout.shape_options);
      sKeys.put("layout/side_menu_container_0", R.layout.side_menu_container);
      sKeys.put("layout/single_view_0", R.layout.single_view);
      sKeys.put("layout/synopsis_popup_layout_0", R.layout.synopsis_popup_layout);
      sKeys.put("layout/text_options_0", R.layout.text_options);
      sKeys.put("layout/third_constraint_text_pair_0", R.layout.third_constraint_text_pair);
      sKeys.put("layout/top_menu_layout_0", R.layout.top_menu_layout);
      sKeys.put("layout/top_menu_util_buttons_0", R.layout.top_menu_util_buttons);
      sKeys.put("layout/top_menu_body_0", R.layout.top_menu_body);
      sKeys.put("layout/activity_base_activity_container_0", R.layout.activity_base_activity_container);
      sKeys.put("layout/side_menu_0", R.layout.side_menu);
      sKeys.put("layout/top_menu_layout_right_alignment_0", R.layout.top_menu_layout_right_alignment);
      // Last of the 36 tags, one for each key in resourceToLayoutId and each case in
      // getDataBinder.
      sKeys.put("layout/version_layout_0", R.layout.version_layout);
    }
  }
}
