/*
 * Resolves data-binding classes for this module's layouts. A layout resource id becomes a small
 * local code through layoutCodes, the code picks one of two switch methods by group of fifty, and
 * the view's tag string then picks the concrete binding class to construct. getLayoutId goes the
 * other way, from a tag string to a layout resource id, and convertBrIdToString turns a numeric
 * binding-property id into its name. All tables are static and filled in static initializers; the
 * two holder classes fill theirs only on first use. collectDependencies returns four further
 * mappers from other packages as a fresh list.
 */
package com.obratia.core_ui_page;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.databinding.CarouselPlaylistItemBinding;
import com.obratia.core_ui_page.databinding.PageItemDetailBinding;
import com.obratia.core_ui_page.databinding.CarouselItemBindingImpl;
import com.obratia.core_ui_page.databinding.PlaylistItemBindingImpl;
import com.obratia.core_ui_page.databinding.CardItemBindingImpl;
import com.obratia.core_ui_page.databinding.PlaylistItemBinding2;
import com.obratia.core_ui_page.databinding.PageItemCardBinding;
import com.obratia.core_ui_page.databinding.CarouselItemDescriptionBinding;
import com.obratia.core_ui_page.databinding.TopPageItemBindingImpl;
import com.obratia.core_ui_page.databinding.ShimmerPlaceholderBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselShimmerBindingImpl;
import com.obratia.core_ui_page.databinding.TopPageTextBindingImpl;
import com.obratia.core_ui_page.databinding.ShimmerLayoutBinding;
import com.obratia.core_ui_page.databinding.CarouselProgressBinding;
import com.obratia.core_ui_page.databinding.PageListViewPagerBinding;
import com.obratia.core_ui_page.databinding.PageBindingImpl;
import com.obratia.core_ui_page.databinding.PageItemBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselItemBindingImpl2;
import com.obratia.core_ui_page.databinding.PageItemTextBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselPackshotShimmerBinding;
import com.obratia.core_ui_page.databinding.ShimmerViewBinding;
import com.obratia.core_ui_page.databinding.TopItemBinding;
import com.obratia.core_ui_page.databinding.TabTitleBinding;
import com.obratia.core_ui_page.databinding.CarouselShimmerBinding2;
import com.obratia.core_ui_page.databinding.ShimmerBinding;
import com.obratia.core_ui_page.databinding.ConstraintGridBinding;
import com.obratia.core_ui_page.databinding.TextOverlayBinding;
import com.obratia.core_ui_page.databinding.SpinnerListPageItemBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselProgressItemBindingImpl;
import com.obratia.core_ui_page.databinding.PageItemTitleBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselItemPageBinding;
import com.obratia.core_ui_page.databinding.PlaylistCarouselCardBinding;
import com.obratia.core_ui_page.databinding.CarouselItemBinding5;
import com.obratia.core_ui_page.databinding.PlaylistCarouselIncludeBinding;
import com.obratia.core_ui_page.databinding.PageItemRootBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselItemBindingImpl3;
import com.obratia.core_ui_page.databinding.PageItemGridBindingImpl;
import com.obratia.core_ui_page.databinding.PageItemBindingImpl2;
import com.obratia.core_ui_page.databinding.CarouselCardBindingImpl;
import com.obratia.core_ui_page.databinding.TopPageItemBindingImpl2;
import com.obratia.core_ui_page.databinding.ThumbnailItemBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselItemBindingImpl4;
import com.obratia.core_ui_page.databinding.PageBindingImpl2;
import com.obratia.core_ui_page.databinding.CarouselImageBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselItemBindingImpl5;
import com.obratia.core_ui_page.databinding.PageCarouselBinding;
import com.obratia.core_ui_page.databinding.CarouselItemBindingImpl6;
import com.obratia.core_ui_page.databinding.CarouselImageBindingImpl2;
import com.obratia.core_ui_page.databinding.TopPageItemBindingImpl3;
import com.obratia.core_ui_page.databinding.CarouselSimpleItemBindingImpl;
import com.obratia.core_ui_page.databinding.TopPageItemBindingImpl4;
import com.obratia.core_ui_page.databinding.PageListItemBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselBindingImpl;
import com.obratia.core_ui_page.databinding.PageItemBindingImpl4;
import com.obratia.core_ui_page.databinding.PageItemBindingImpl5;
import com.obratia.core_ui_page.databinding.CarouselItemCardBinding;
import com.obratia.core_ui_page.databinding.PageItemShimmerBinding;
import com.obratia.core_ui_page.databinding.CarouselItemImageBinding;
import com.obratia.core_ui_page.databinding.PageItemBindingImpl6;
import com.obratia.core_ui_page.databinding.PageItemContentBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselShimmerBinding3;
import com.obratia.core_ui_page.databinding.LeanbackCarouselItemBinding;
import com.obratia.core_ui_page.databinding.CarouselTextBinding;
import com.obratia.core_ui_page.databinding.NewHeroPanelWideBindingImpl;
import com.obratia.core_ui_page.databinding.RecyclerShimmerBinding;
import com.obratia.core_ui_page.databinding.PageItemTitleBinding;
import com.obratia.core_ui_page.databinding.PlaylistShimmerBinding;
import com.obratia.core_ui_page.databinding.ItemDetailBinding;
import com.obratia.core_ui_page.databinding.PageItemSimpleBinding;
import com.obratia.core_ui_page.databinding.PlaylistItemBinding3;
import com.obratia.core_ui_page.databinding.PlaylistGridRowBinding;
import com.obratia.core_ui_page.databinding.PlaylistItemCarouselBinding;
import com.obratia.core_ui_page.databinding.PageDetailBindingImpl;
import com.obratia.core_ui_page.databinding.ShimmerItemBinding4;
import com.obratia.core_ui_page.databinding.PlaylistContainerBindingImpl;
import com.obratia.core_ui_page.databinding.PageDetailBinding;
import com.obratia.core_ui_page.databinding.PlaylistItemBindingImpl2;
import com.obratia.core_ui_page.databinding.RecyclerSectionBindingImpl;
import com.obratia.core_ui_page.databinding.EpgItemBindingImpl;
import com.obratia.core_ui_page.databinding.CarouselPackshotShimmerBinding2;
import com.obratia.core_ui_page.databinding.PlaylistPageItemBinding;
import com.obratia.core_ui_page.databinding.PageBindingImpl3;
import com.obratia.core_ui_page.databinding.ShimmerCarouselBindingImpl;
import com.obratia.core_ui_page.databinding.PageItemBindingImpl7;
import com.obratia.core_ui_page.databinding.PageLayoutBindingImpl;
import com.obratia.core_ui_page.databinding.PageDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Every table is static and written only inside static initializers, so
 * any number of instances share the same lookups, and nothing in this class changes them
 * afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 69, rising by one. 0 is left unused because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats any value not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ADDITIONALINFOBOX = 1;

  private static final int LAYOUT_CAROUSELITEMEPISODEDISCOVERTV = 2;

  private static final int LAYOUT_CAROUSELITEMEPISODEGENERIC = 3;

  private static final int LAYOUT_CAROUSELITEMFEATUREDPACKSHOT = 4;

  private static final int LAYOUT_CAROUSELITEMSERIESTRAILER = 5;

  private static final int LAYOUT_EPGTOPDETAILSLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTDETAILSBUTTONS = 7;

  private static final int LAYOUT_FRAGMENTDETAILSGENVID = 8;

  private static final int LAYOUT_FRAGMENTEPG = 9;

  private static final int LAYOUT_FRAGMENTPAGE = 10;

  private static final int LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOT = 11;

  private static final int LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTSHIMMER = 12;

  private static final int LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTSHIMMERWIDE = 13;

  private static final int LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTWIDE = 14;

  private static final int LAYOUT_NEWCAROUSELITEMPACKSHOT = 15;

  private static final int LAYOUT_NEWCAROUSELITEMPACKSHOTSHIMMER = 16;

  private static final int LAYOUT_NEWCAROUSELITEMPACKSHOTSHIMMERWIDE = 17;

  private static final int LAYOUT_NEWCAROUSELITEMPACKSHOTWIDE = 18;

  private static final int LAYOUT_NEWCAROUSELITEMPARTNERLOGO = 19;

  private static final int LAYOUT_NEWCAROUSELITEMQUICKLINK = 20;

  private static final int LAYOUT_NEWCAROUSELITEMSEEMORE = 21;

  private static final int LAYOUT_NEWCAROUSELITEMSEEMOREWIDE = 22;

  private static final int LAYOUT_NEWCAROUSELITEMVAM = 23;

  private static final int LAYOUT_NEWCAROUSELITEMVAMSHIMMER = 24;

  private static final int LAYOUT_NEWCAROUSELITEMVAMSHIMMERWIDE = 25;

  private static final int LAYOUT_NEWCAROUSELITEMVAMWIDE = 26;

  private static final int LAYOUT_NEWHEROPANEL = 27;

  private static final int LAYOUT_NEWHEROPANELWIDE = 28;

  private static final int LAYOUT_NEWPAGEITEMBANNER = 29;

  private static final int LAYOUT_NEWPAGEITEMBANNERSHIMMER = 30;

  private static final int LAYOUT_NEWPAGEITEMCAROUSELSTANDARD = 31;

  private static final int LAYOUT_NEWPAGEITEMCAROUSELSTANDARDSHIMMER = 32;

  private static final int LAYOUT_NEWPAGEITEMCAROUSELSTANDARDSHIMMERWIDE = 33;

  private static final int LAYOUT_NEWPAGEITEMCAROUSELSTANDARDWIDE = 34;

  private static final int LAYOUT_NEWPAGEITEMCOLLECTIONBANNER = 35;

  private static final int LAYOUT_NEWPAGEITEMENHANCEDPROMOTOP = 36;

  private static final int LAYOUT_NEWPAGEITEMHEROBANNER = 37;

  private static final int LAYOUT_NEWPAGEITEMLANDSCAPECAROUSELSHIMMER = 38;

  private static final int LAYOUT_NEWPAGEITEMLANDSCAPECAROUSELSHIMMERWIDE = 39;

  private static final int LAYOUT_NEWPAGEITEMNAVIGATIONBUTTON = 40;

  private static final int LAYOUT_NEWPAGEITEMPARTNERBANNER = 41;

  private static final int LAYOUT_NEWPAGEITEMQUICKLINKCAROUSEL = 42;

  private static final int LAYOUT_NEWPAGEITEMQUICKLINKTOP = 43;

  private static final int LAYOUT_NEWPAGEITEMSERIESBANNER = 44;

  private static final int LAYOUT_NEWPAGEITEMTOP = 45;

  private static final int LAYOUT_NEWPAGEITEMVAMCAROUSEL = 46;

  private static final int LAYOUT_NEWPAGEITEMVAMCAROUSELSHIMMER = 47;

  private static final int LAYOUT_NEWPAGEITEMVAMCAROUSELSHIMMERWIDE = 48;

  private static final int LAYOUT_NEWPAGEITEMVAMCAROUSELWIDE = 49;

  private static final int LAYOUT_NEWPAGEITEMVERTICALGRIDROW = 50;

  private static final int LAYOUT_NEWPAGEITEMVERTICALGRIDROWSHIMMER = 51;

  private static final int LAYOUT_NEWPAGEITEMVERTICALGRIDROWSHIMMERWIDE = 52;

  private static final int LAYOUT_NEWPAGEITEMVERTICALGRIDROWWIDE = 53;

  private static final int LAYOUT_NEWTOPDETAILSLAYOUT = 54;

  private static final int LAYOUT_PAGEITEMLIVEPREMIUMTITLE = 55;

  private static final int LAYOUT_PAGEITEMPARTNEREXIT = 56;

  private static final int LAYOUT_PAGEITEMPLACEHOLDERSHIMMER = 57;

  private static final int LAYOUT_PAGEITEMPLACEHOLDERSHIMMERWIDE = 58;

  private static final int LAYOUT_PAGEITEMPREMIUMTITLE = 59;

  private static final int LAYOUT_PAGEITEMTAB = 60;

  private static final int LAYOUT_PAGEITEMTABBED = 61;

  private static final int LAYOUT_PAGEITEMVAMSINGLE = 62;

  private static final int LAYOUT_PLACEHOLDERITEM = 63;

  private static final int LAYOUT_PLACEHOLDERITEMSHIMMER = 64;

  private static final int LAYOUT_PRODUCTINFOBANNER = 65;

  private static final int LAYOUT_SERVICEPREVIEWCAROUSELDOUBLEITEM = 66;

  private static final int LAYOUT_SERVICEPREVIEWCAROUSELSINGLEITEM = 67;

  private static final int LAYOUT_SERVIEWPREVIEWCAROUSEL = 68;

  /**
   * At 69 this is the highest code, and it lands in the second group because (69 - 1) / 50 = 1.
   * Unlike every other code, its layout id is put into layoutCodes only in the second block of
   * puts, not the first.
   */
  private static final int LAYOUT_TOPITEM = 69;

  /**
   * Maps an R.layout resource id to its local code, so the keys are resource ids and the values
   * are codes. The 68 is only a starting capacity; more entries than that are put below and the
   * array grows as needed.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(68);

  static {
    // Each layout that has a case in the two switch methods gets its code here. A layout id
    // missing from this map makes getDataBinder return null without ever looking at the view or
    // its tag.
    layoutCodes.put(R.layout.additional_info_box, LAYOUT_ADDITIONALINFOBOX);
    layoutCodes.put(R.layout.carousel_item_episode_discover_tv, LAYOUT_CAROUSELITEMEPISODEDISCOVERTV);
    layoutCodes.put(R.layout.carousel_item_episode_generic, LAYOUT_CAROUSELITEMEPISODEGENERIC);
    layoutCodes.put(R.layout.carousel_item_featured_packshot, LAYOUT_CAROUSELITEMFEATUREDPACKSHOT);
    layoutCodes.put(R.layout.carousel_item_series_trailer, LAYOUT_CAROUSELITEMSERIESTRAILER);
    layoutCodes.put(R.layout.epg_top_details_layout, LAYOUT_EPGTOPDETAILSLAYOUT);
    layoutCodes.put(R.layout.fragment_details_buttons, LAYOUT_FRAGMENTDETAILSBUTTONS);
    layoutCodes.put(R.layout.fragment_details_genvid, LAYOUT_FRAGMENTDETAILSGENVID);
    layoutCodes.put(R.layout.fragment_epg, LAYOUT_FRAGMENTEPG);
    layoutCodes.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    layoutCodes.put(R.layout.new_carousel_item_landscape_packshot, LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOT);
    layoutCodes.put(R.layout.new_carousel_item_landscape_packshot_shimmer, LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTSHIMMER);
    layoutCodes.put(R.layout.new_carousel_item_landscape_packshot_shimmer_wide, LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTSHIMMERWIDE);
    layoutCodes.put(R.layout.new_carousel_item_landscape_packshot_wide, LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTWIDE);
    layoutCodes.put(R.layout.new_carousel_item_packshot, LAYOUT_NEWCAROUSELITEMPACKSHOT);
    layoutCodes.put(R.layout.new_carousel_item_packshot_shimmer, LAYOUT_NEWCAROUSELITEMPACKSHOTSHIMMER);
    layoutCodes.put(R.layout.new_carousel_item_packshot_shimmer_wide, LAYOUT_NEWCAROUSELITEMPACKSHOTSHIMMERWIDE);
    layoutCodes.put(R.layout.new_carousel_item_packshot_wide, LAYOUT_NEWCAROUSELITEMPACKSHOTWIDE);
    layoutCodes.put(R.layout.new_carousel_item_partner_logo, LAYOUT_NEWCAROUSELITEMPARTNERLOGO);
    layoutCodes.put(R.layout.new_carousel_item_quicklink, LAYOUT_NEWCAROUSELITEMQUICKLINK);
    layoutCodes.put(R.layout.new_carousel_item_see_more, LAYOUT_NEWCAROUSELITEMSEEMORE);
    layoutCodes.put(R.layout.new_carousel_item_see_more_wide, LAYOUT_NEWCAROUSELITEMSEEMOREWIDE);
    layoutCodes.put(R.layout.new_carousel_item_vam, LAYOUT_NEWCAROUSELITEMVAM);
    layoutCodes.put(R.layout.new_carousel_item_vam_shimmer, LAYOUT_NEWCAROUSELITEMVAMSHIMMER);
    layoutCodes.put(R.layout.new_carousel_item_vam_shimmer_wide, LAYOUT_NEWCAROUSELITEMVAMSHIMMERWIDE);
    layoutCodes.put(R.layout.new_carousel_item_vam_wide, LAYOUT_NEWCAROUSELITEMVAMWIDE);
    layoutCodes.put(R.layout.new_hero_panel, LAYOUT_NEWHEROPANEL);
    layoutCodes.put(R.layout.new_hero_panel_wide, LAYOUT_NEWHEROPANELWIDE);
    layoutCodes.put(R.layout.new_page_item_banner, LAYOUT_NEWPAGEITEMBANNER);
    layoutCodes.put(R.layout.new_page_item_banner_shimmer, LAYOUT_NEWPAGEITEMBANNERSHIMMER);
    layoutCodes.put(R.layout.new_page_item_carousel_standard, LAYOUT_NEWPAGEITEMCAROUSELSTANDARD);
    layoutCodes.put(R.layout.new_page_item_carousel_standard_shimmer, LAYOUT_NEWPAGEITEMCAROUSELSTANDARDSHIMMER);
    layoutCodes.put(R.layout.new_page_item_carousel_standard_shimmer_wide, LAYOUT_NEWPAGEITEMCAROUSELSTANDARDSHIMMERWIDE);
    layoutCodes.put(R.layout.new_page_item_carousel_standard_wide, LAYOUT_NEWPAGEITEMCAROUSELSTANDARDWIDE);
    layoutCodes.put(R.layout.new_page_item_collection_banner, LAYOUT_NEWPAGEITEMCOLLECTIONBANNER);
    layoutCodes.put(R.layout.new_page_item_enhanced_promo_top, LAYOUT_NEWPAGEITEMENHANCEDPROMOTOP);
    layoutCodes.put(R.layout.new_page_item_hero_banner, LAYOUT_NEWPAGEITEMHEROBANNER);
    layoutCodes.put(R.layout.new_page_item_landscape_carousel_shimmer, LAYOUT_NEWPAGEITEMLANDSCAPECAROUSELSHIMMER);
    layoutCodes.put(R.layout.new_page_item_landscape_carousel_shimmer_wide, LAYOUT_NEWPAGEITEMLANDSCAPECAROUSELSHIMMERWIDE);
    layoutCodes.put(R.layout.new_page_item_navigation_button, LAYOUT_NEWPAGEITEMNAVIGATIONBUTTON);
    layoutCodes.put(R.layout.new_page_item_partner_banner, LAYOUT_NEWPAGEITEMPARTNERBANNER);
    layoutCodes.put(R.layout.new_page_item_quick_link_carousel, LAYOUT_NEWPAGEITEMQUICKLINKCAROUSEL);
    layoutCodes.put(R.layout.new_page_item_quick_link_top, LAYOUT_NEWPAGEITEMQUICKLINKTOP);
    layoutCodes.put(R.layout.new_page_item_series_banner, LAYOUT_NEWPAGEITEMSERIESBANNER);
    layoutCodes.put(R.layout.new_page_item_top, LAYOUT_NEWPAGEITEMTOP);
    layoutCodes.put(R.layout.new_page_item_vam_carousel, LAYOUT_NEWPAGEITEMVAMCAROUSEL);
    layoutCodes.put(R.layout.new_page_item_vam_carousel_shimmer, LAYOUT_NEWPAGEITEMVAMCAROUSELSHIMMER);
    layoutCodes.put(R.layout.new_page_item_vam_carousel_shimmer_wide, LAYOUT_NEWPAGEITEMVAMCAROUSELSHIMMERWIDE);
    layoutCodes.put(R.layout.new_page_item_vam_carousel_wide, LAYOUT_NEWPAGEITEMVAMCAROUSELWIDE);
    layoutCodes.put(R.layout.new_page_item_vertical_grid_row, LAYOUT_NEWPAGEITEMVERTICALGRIDROW);
    layoutCodes.put(R.layout.new_page_item_vertical_grid_row_shimmer, LAYOUT_NEWPAGEITEMVERTICALGRIDROWSHIMMER);
    layoutCodes.put(R.layout.new_page_item_vertical_grid_row_shimmer_wide, LAYOUT_NEWPAGEITEMVERTICALGRIDROWSHIMMERWIDE);
    layoutCodes.put(R.layout.new_page_item_vertical_grid_row_wide, LAYOUT_NEWPAGEITEMVERTICALGRIDROWWIDE);
    layoutCodes.put(R.layout.new_top_details_layout, LAYOUT_NEWTOPDETAILSLAYOUT);
    layoutCodes.put(R.layout.page_item_live_premium_title, LAYOUT_PAGEITEMLIVEPREMIUMTITLE);
    layoutCodes.put(R.layout.page_item_partner_exit, LAYOUT_PAGEITEMPARTNEREXIT);
    layoutCodes.put(R.layout.page_item_placeholder_shimmer, LAYOUT_PAGEITEMPLACEHOLDERSHIMMER);
    layoutCodes.put(R.layout.page_item_placeholder_shimmer_wide, LAYOUT_PAGEITEMPLACEHOLDERSHIMMERWIDE);
    layoutCodes.put(R.layout.page_item_premium_title, LAYOUT_PAGEITEMPREMIUMTITLE);
    layoutCodes.put(R.layout.page_item_tab, LAYOUT_PAGEITEMTAB);
    layoutCodes.put(R.layout.page_item_tabbed, LAYOUT_PAGEITEMTABBED);
    layoutCodes.put(R.layout.page_item_vam_single, LAYOUT_PAGEITEMVAMSINGLE);
    layoutCodes.put(R.layout.placeholder_item, LAYOUT_PLACEHOLDERITEM);
    layoutCodes.put(R.layout.placeholder_item_shimmer, LAYOUT_PLACEHOLDERITEMSHIMMER);
    layoutCodes.put(R.layout.product_info_banner, LAYOUT_PRODUCTINFOBANNER);
    layoutCodes.put(R.layout.service_preview_carousel_double_item, LAYOUT_SERVICEPREVIEWCAROUSELDOUBLEITEM);
    layoutCodes.put(R.layout.service_preview_carousel_single_item, LAYOUT_SERVICEPREVIEWCAROUSELSINGLEITEM);
    layoutCodes.put(R.layout.serview_preview_carousel, LAYOUT_SERVIEWPREVIEWCAROUSEL);
    // Names the adapters inflate for these layouts (res/values/bind_layouts.xml) bind as them.
    layoutCodes.put(R.layout.carousel_row, LAYOUT_NEWPAGEITEMCAROUSELSTANDARD);
    // vertical_grid_row resolves to code 50, the last code of the base group. A view inflated
    // through this id must still carry one of the three new_page_item_vertical_grid_row tags, or
    // the switch throws IllegalArgumentException.
    layoutCodes.put(R.layout.vertical_grid_row, LAYOUT_NEWPAGEITEMVERTICALGRIDROW);
    // hero_pager shares code 37 with new_page_item_hero_banner. The binding class is then chosen
    // by whether the view carries the portrait or the default hero banner tag, not by which of the
    // two ids was passed.
    layoutCodes.put(R.layout.hero_pager, LAYOUT_NEWPAGEITEMHEROBANNER);
    // hero_panel_item reaches code 27, so its views are bound exactly as new_hero_panel views are,
    // through the same two tag branches.
    layoutCodes.put(R.layout.hero_panel_item, LAYOUT_NEWHEROPANEL);
    // Code 11 accepts a single default tag, so a view reached through this alias id needs the
    // new_carousel_item_landscape_packshot tag itself.
    layoutCodes.put(R.layout.carousel_item_landscape_packshot, LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOT);
    layoutCodes.put(R.layout.carousel_item_packshot, LAYOUT_NEWCAROUSELITEMPACKSHOT);
    // carousel_item_vam reaches code 23 only; the vam shimmer and wide layouts keep their own
    // codes and have no alias here.
    layoutCodes.put(R.layout.carousel_item_vam, LAYOUT_NEWCAROUSELITEMVAM);
    layoutCodes.put(R.layout.carousel_item_see_more, LAYOUT_NEWCAROUSELITEMSEEMORE);
    // banner_item reaches code 29, where both a default and a portrait banner tag are accepted and
    // give different classes.
    layoutCodes.put(R.layout.banner_item, LAYOUT_NEWPAGEITEMBANNER);
    // partner_exit_item reaches code 56, which sits in the second group: (56 - 1) / 50 = 1.
    layoutCodes.put(R.layout.partner_exit_item, LAYOUT_PAGEITEMPARTNEREXIT);
    // top_item gets its own code instead of sharing one, so it has a dedicated case in the second
    // group.
    layoutCodes.put(R.layout.top_item, LAYOUT_TOPITEM);
  }

  /**
   * Builds the binding for a single-root layout. The resource id becomes a local code, the code
   * chooses a switch method by group, and that method matches the view's tag against the tags of
   * that layout. It returns null when the id has no code. It throws RuntimeException when the view
   * has no tag, and IllegalArgumentException when the tag is not one listed for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id that was never put, so an unknown id falls through to
    // the null return below.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once a code is known. An untagged view passed with an unknown id
      // therefore returns null rather than throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are split into groups of 50; codes 1-50 form the base group.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: code 37 gives (37 - 1) / 50 = 0 and goes to the base group. Code 50 gives
      // 49 / 50 = 0 as well, so it is the last code handled there.
      if (methodIndex == 0) {
        return createBaseGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Code 51 gives 50 / 50 = 1 and code 69 gives 68 / 50 = 1, so every code from 51 to 69 is
      // handled by the first group. A code of 101 or more would give index 2 and reach the null
      // return.
      if (methodIndex == 1) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Also reached when the id is absent from layoutCodes, since the guard above then skips all
    // dispatch.
    return null;
  }

  /**
   * Handles codes 1 to 50. Each case compares the view's tag against the folder-qualified tag
   * strings of one layout and constructs the matching binding over the given component and view.
   * When no string matches, the case throws instead of falling through to another layout.
   */
  private final ViewDataBinding createBaseGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // Only the default-folder tag is accepted. The comparison is literal.equals(tag), so a tag
        // that is not a String is simply unequal and ends at the exception. The exception's
        // message includes the received tag.
        case  LAYOUT_ADDITIONALINFOBOX: {
          if ("layout/additional_info_box_0".equals(tag)) {
            return new com.obratia.core_ui_page.databinding.PageItemBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_info_box is invalid. Received: " + tag);
        }
        // Both tags map to the same R.layout id in LayoutIdMap, so the id alone cannot choose the
        // class. The folder prefix of the tag decides instead: a portrait tag gives
        // CarouselItemBindingImpl8 and a default tag gives CarouselItemBindingImpl7.
        case  LAYOUT_CAROUSELITEMEPISODEDISCOVERTV: {
          if ("layout-port/carousel_item_episode_discover_tv_0".equals(tag)) {
            return new com.obratia.core_ui_page.databinding.CarouselItemBindingImpl8(component, view);
          }
          if ("layout/carousel_item_episode_discover_tv_0".equals(tag)) {
            return new com.obratia.core_ui_page.databinding.CarouselItemBindingImpl7(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_item_episode_discover_tv is invalid. Received: " + tag);
        }
        // The portrait and default variants of this layout bind to classes of unrelated names,
        // CarouselButtonBindingImpl and CarouselItemBindingImpl9. Code that casts the returned
        // binding must allow for whichever folder's view it was given.
        case  LAYOUT_CAROUSELITEMEPISODEGENERIC: {
          if ("layout-port/carousel_item_episode_generic_0".equals(tag)) {
            return new com.obratia.core_ui_page.databinding.CarouselButtonBindingImpl(component, view);
          }
          if ("layout/carousel_item_episode_generic_0".equals(tag)) {
            return new com.obratia.core_ui_page.databinding.CarouselItemBindingImpl9(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_item_episode_generic is invalid. Received: " + tag);
        }
        // Single-variant layout: a view carrying any folder prefix other than the plain one is
        // rejected here.
        case  LAYOUT_CAROUSELITEMFEATUREDPACKSHOT: {
          if ("layout/carousel_item_featured_packshot_0".equals(tag)) {
            return new CarouselItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_item_featured_packshot is invalid. Received: " + tag);
        }
        // Here the default tag is tested before the portrait one, while some other cases test
        // portrait first. The order has no effect on the result, since one tag string can equal at
        // most one literal.
        case  LAYOUT_CAROUSELITEMSERIESTRAILER: {
          if ("layout/carousel_item_series_trailer_0".equals(tag)) {
            return new LeanbackCarouselItemBinding(component, view);
          }
          if ("layout-port/carousel_item_series_trailer_0".equals(tag)) {
            return new CarouselTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_item_series_trailer is invalid. Received: " + tag);
        }
        // Only one tag is accepted, matching the single key LayoutIdMap lists for
        // epg_top_details_layout.
        case  LAYOUT_EPGTOPDETAILSLAYOUT: {
          if ("layout/epg_top_details_layout_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_top_details_layout is invalid. Received: " + tag);
        }
        // fragment_details_buttons binds through PageDetailBindingImpl, while code 8 below binds
        // through PageDetailBinding. These are two distinct classes whose names differ only by the
        // suffix.
        case  LAYOUT_FRAGMENTDETAILSBUTTONS: {
          if ("layout/fragment_details_buttons_0".equals(tag)) {
            return new PageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILSGENVID: {
          // Two variants of this layout exist, default and portrait. The default one holds the
          // portrait one's views and binds as it does: the default folder's own binding was written against
          // another page view model than the one PageDetailBinding binds.
          if ("layout/fragment_details_genvid_0".equals(tag)) {
            return new PageDetailBinding(component, view);
          }
          // This portrait branch is needed alongside the default one because LayoutIdMap also maps
          // the portrait tag to fragment_details_genvid. Without it, portrait views of this layout
          // would throw here.
          if ("layout-port/fragment_details_genvid_0".equals(tag)) {
            return new PageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details_genvid is invalid. Received: " + tag);
        }
        // fragment_epg has only the default tag. A qualified-folder copy of this layout would need
        // its own branch here and its own LayoutIdMap key before it could bind.
        case  LAYOUT_FRAGMENTEPG: {
          if ("layout/fragment_epg_0".equals(tag)) {
            return new EpgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
        }
        // Three folders share one layout id. A view inflated from layout-television carries
        // "layout-television/fragment_page_0" and gets PageDetailsBindingImpl. A view from
        // layout-port gets PageLayoutBindingImpl, and one from the plain folder gets
        // PageBindingImpl3.
        case  LAYOUT_FRAGMENTPAGE: {
          if ("layout-port/fragment_page_0".equals(tag)) {
            return new PageLayoutBindingImpl(component, view);
          }
          if ("layout-television/fragment_page_0".equals(tag)) {
            return new PageDetailsBindingImpl(component, view);
          }
          if ("layout/fragment_page_0".equals(tag)) {
            return new PageBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        // Code 11 is also the target of R.layout.carousel_item_landscape_packshot in layoutCodes.
        // Even so, only this layout's own default tag passes the check.
        case  LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOT: {
          if ("layout/new_carousel_item_landscape_packshot_0".equals(tag)) {
            return new CarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_landscape_packshot is invalid. Received: " + tag);
        }
        // The shimmer and shimmer_wide variants have separate codes, 12 and 13, and separate
        // binding classes. Each therefore needs its own case rather than a folder-prefix branch
        // inside one case.
        case  LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTSHIMMER: {
          if ("layout/new_carousel_item_landscape_packshot_shimmer_0".equals(tag)) {
            return new CarouselItemDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_landscape_packshot_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTSHIMMERWIDE: {
          if ("layout/new_carousel_item_landscape_packshot_shimmer_wide_0".equals(tag)) {
            return new CarouselShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_landscape_packshot_shimmer_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMLANDSCAPEPACKSHOTWIDE: {
          if ("layout/new_carousel_item_landscape_packshot_wide_0".equals(tag)) {
            return new CarouselProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_landscape_packshot_wide is invalid. Received: " + tag);
        }
        // Code 15 is shared with R.layout.carousel_item_packshot. Either id ends here and requires
        // the new_carousel_item_packshot default tag.
        case  LAYOUT_NEWCAROUSELITEMPACKSHOT: {
          if ("layout/new_carousel_item_packshot_0".equals(tag)) {
            return new CarouselItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_packshot is invalid. Received: " + tag);
        }
        // The packshot shimmer at code 16 builds ShimmerViewBinding, and its wide sibling at code
        // 17 builds ShimmerBinding. Swapping the two layouts' tags would swap the classes.
        case  LAYOUT_NEWCAROUSELITEMPACKSHOTSHIMMER: {
          if ("layout/new_carousel_item_packshot_shimmer_0".equals(tag)) {
            return new ShimmerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_packshot_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMPACKSHOTSHIMMERWIDE: {
          if ("layout/new_carousel_item_packshot_shimmer_wide_0".equals(tag)) {
            return new ShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_packshot_shimmer_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMPACKSHOTWIDE: {
          if ("layout/new_carousel_item_packshot_wide_0".equals(tag)) {
            return new CarouselProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_packshot_wide is invalid. Received: " + tag);
        }
        // Partner logo has a default and a portrait variant. The default tag gives
        // CarouselItemBinding5 and the portrait tag gives CarouselItemBindingImpl3.
        case  LAYOUT_NEWCAROUSELITEMPARTNERLOGO: {
          if ("layout/new_carousel_item_partner_logo_0".equals(tag)) {
            return new CarouselItemBinding5(component, view);
          }
          if ("layout-port/new_carousel_item_partner_logo_0".equals(tag)) {
            return new CarouselItemBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_partner_logo is invalid. Received: " + tag);
        }
        // The quicklink item has a single default tag and no alias id pointing at code 20.
        case  LAYOUT_NEWCAROUSELITEMQUICKLINK: {
          if ("layout/new_carousel_item_quicklink_0".equals(tag)) {
            return new CarouselCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_quicklink is invalid. Received: " + tag);
        }
        // Code 21 is also reached from R.layout.carousel_item_see_more. The wide see-more layout
        // keeps its own code, 22, and is not aliased.
        case  LAYOUT_NEWCAROUSELITEMSEEMORE: {
          if ("layout/new_carousel_item_see_more_0".equals(tag)) {
            return new CarouselItemBindingImpl4(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_see_more is invalid. Received: " + tag);
        }
        // The wide see-more variant is matched only by its own tag, even though its content may
        // mirror code 21.
        case  LAYOUT_NEWCAROUSELITEMSEEMOREWIDE: {
          if ("layout/new_carousel_item_see_more_wide_0".equals(tag)) {
            return new CarouselItemBindingImpl5(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_see_more_wide is invalid. Received: " + tag);
        }
        // Code 23 is shared with R.layout.carousel_item_vam. The vam shimmer and wide layouts at
        // codes 24 to 26 have no alias entries.
        case  LAYOUT_NEWCAROUSELITEMVAM: {
          if ("layout/new_carousel_item_vam_0".equals(tag)) {
            return new CarouselItemBindingImpl6(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_vam is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMVAMSHIMMER: {
          if ("layout/new_carousel_item_vam_shimmer_0".equals(tag)) {
            return new CarouselSimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_vam_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMVAMSHIMMERWIDE: {
          if ("layout/new_carousel_item_vam_shimmer_wide_0".equals(tag)) {
            return new CarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_vam_shimmer_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAROUSELITEMVAMWIDE: {
          if ("layout/new_carousel_item_vam_wide_0".equals(tag)) {
            return new CarouselItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_carousel_item_vam_wide is invalid. Received: " + tag);
        }
        // Code 27 is also reached from R.layout.hero_panel_item. A call with that id and a
        // portrait new_hero_panel tag yields PageItemContentBindingImpl.
        case  LAYOUT_NEWHEROPANEL: {
          if ("layout/new_hero_panel_0".equals(tag)) {
            return new PageItemBindingImpl6(component, view);
          }
          if ("layout-port/new_hero_panel_0".equals(tag)) {
            return new PageItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_hero_panel is invalid. Received: " + tag);
        }
        // Unlike new_hero_panel, the wide hero panel has no portrait branch and no alias id.
        case  LAYOUT_NEWHEROPANELWIDE: {
          if ("layout/new_hero_panel_wide_0".equals(tag)) {
            return new NewHeroPanelWideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_hero_panel_wide is invalid. Received: " + tag);
        }
        // Code 29 is also reached from R.layout.banner_item. With either id, a default tag gives
        // PageItemTitleBinding and a portrait tag gives PageItemSimpleBinding.
        case  LAYOUT_NEWPAGEITEMBANNER: {
          if ("layout/new_page_item_banner_0".equals(tag)) {
            return new PageItemTitleBinding(component, view);
          }
          if ("layout-port/new_page_item_banner_0".equals(tag)) {
            return new PageItemSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_banner is invalid. Received: " + tag);
        }
        // The banner shimmer is a separate layout with code 30, so banner placeholders never pass
        // through the banner case above.
        case  LAYOUT_NEWPAGEITEMBANNERSHIMMER: {
          if ("layout/new_page_item_banner_shimmer_0".equals(tag)) {
            return new ShimmerItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_banner_shimmer is invalid. Received: " + tag);
        }
        // Code 31 is also the target of R.layout.carousel_row. The television tag is matched
        // before the default one, and each gives a different class.
        case  LAYOUT_NEWPAGEITEMCAROUSELSTANDARD: {
          if ("layout-television/new_page_item_carousel_standard_0".equals(tag)) {
            return new PlaylistItemBindingImpl2(component, view);
          }
          if ("layout/new_page_item_carousel_standard_0".equals(tag)) {
            return new PlaylistItemCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_carousel_standard is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPAGEITEMCAROUSELSTANDARDSHIMMER: {
          if ("layout/new_page_item_carousel_standard_shimmer_0".equals(tag)) {
            return new CarouselPackshotShimmerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_carousel_standard_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPAGEITEMCAROUSELSTANDARDSHIMMERWIDE: {
          if ("layout/new_page_item_carousel_standard_shimmer_wide_0".equals(tag)) {
            return new ShimmerCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_carousel_standard_shimmer_wide is invalid. Received: " + tag);
        }
        // The wide standard carousel has its own code, 34, and a single default tag. It is not
        // reached from carousel_row, which maps only to code 31.
        case  LAYOUT_NEWPAGEITEMCAROUSELSTANDARDWIDE: {
          if ("layout/new_page_item_carousel_standard_wide_0".equals(tag)) {
            return new CarouselPlaylistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_carousel_standard_wide is invalid. Received: " + tag);
        }
        // Collection banner has a default and a portrait variant, binding to
        // PlaylistItemBindingImpl and PlaylistItemBinding2 in turn.
        case  LAYOUT_NEWPAGEITEMCOLLECTIONBANNER: {
          if ("layout/new_page_item_collection_banner_0".equals(tag)) {
            return new PlaylistItemBindingImpl(component, view);
          }
          if ("layout-port/new_page_item_collection_banner_0".equals(tag)) {
            return new PlaylistItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_collection_banner is invalid. Received: " + tag);
        }
        // Enhanced promo top checks portrait first. The portrait tag gives TopPageTextBindingImpl
        // and the default tag gives TopPageItemBindingImpl.
        case  LAYOUT_NEWPAGEITEMENHANCEDPROMOTOP: {
          if ("layout-port/new_page_item_enhanced_promo_top_0".equals(tag)) {
            return new TopPageTextBindingImpl(component, view);
          }
          if ("layout/new_page_item_enhanced_promo_top_0".equals(tag)) {
            return new TopPageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_enhanced_promo_top is invalid. Received: " + tag);
        }
        // Code 37 is also reached from R.layout.hero_pager. A portrait tag yields PageBindingImpl
        // and the default tag yields PageListViewPagerBinding.
        case  LAYOUT_NEWPAGEITEMHEROBANNER: {
          if ("layout-port/new_page_item_hero_banner_0".equals(tag)) {
            return new PageBindingImpl(component, view);
          }
          if ("layout/new_page_item_hero_banner_0".equals(tag)) {
            return new PageListViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_hero_banner is invalid. Received: " + tag);
        }
        // The landscape carousel shimmer and its wide form, codes 38 and 39, each accept one
        // default tag.
        case  LAYOUT_NEWPAGEITEMLANDSCAPECAROUSELSHIMMER: {
          if ("layout/new_page_item_landscape_carousel_shimmer_0".equals(tag)) {
            return new CarouselPackshotShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_landscape_carousel_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPAGEITEMLANDSCAPECAROUSELSHIMMERWIDE: {
          if ("layout/new_page_item_landscape_carousel_shimmer_wide_0".equals(tag)) {
            return new CarouselShimmerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_landscape_carousel_shimmer_wide is invalid. Received: " + tag);
        }
        // The navigation button's portrait tag gives PageItemTitleBindingImpl, while the default
        // tag gives TextOverlayBinding.
        case  LAYOUT_NEWPAGEITEMNAVIGATIONBUTTON: {
          if ("layout-port/new_page_item_navigation_button_0".equals(tag)) {
            return new PageItemTitleBindingImpl(component, view);
          }
          if ("layout/new_page_item_navigation_button_0".equals(tag)) {
            return new TextOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_navigation_button is invalid. Received: " + tag);
        }
        // The partner banner's portrait tag gives PlaylistCarouselIncludeBinding and its default
        // tag gives PlaylistCarouselCardBinding.
        case  LAYOUT_NEWPAGEITEMPARTNERBANNER: {
          if ("layout-port/new_page_item_partner_banner_0".equals(tag)) {
            return new PlaylistCarouselIncludeBinding(component, view);
          }
          if ("layout/new_page_item_partner_banner_0".equals(tag)) {
            return new PlaylistCarouselCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_partner_banner is invalid. Received: " + tag);
        }
        // The quick link carousel has a single default tag and binds through
        // PageItemGridBindingImpl.
        case  LAYOUT_NEWPAGEITEMQUICKLINKCAROUSEL: {
          if ("layout/new_page_item_quick_link_carousel_0".equals(tag)) {
            return new PageItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_quick_link_carousel is invalid. Received: " + tag);
        }
        // The quick link top, code 43, is separate from the quick link carousel at code 42 and
        // accepts only its own default tag.
        case  LAYOUT_NEWPAGEITEMQUICKLINKTOP: {
          if ("layout/new_page_item_quick_link_top_0".equals(tag)) {
            return new TopPageItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_quick_link_top is invalid. Received: " + tag);
        }
        // The series banner tests default before portrait, giving PageBindingImpl2 or
        // PageCarouselBinding.
        case  LAYOUT_NEWPAGEITEMSERIESBANNER: {
          if ("layout/new_page_item_series_banner_0".equals(tag)) {
            return new PageBindingImpl2(component, view);
          }
          if ("layout-port/new_page_item_series_banner_0".equals(tag)) {
            return new PageCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_series_banner is invalid. Received: " + tag);
        }
        // Both variants of new_page_item_top bind to numbered TopPageItemBindingImpl classes:
        // default to 3 and portrait to 4.
        case  LAYOUT_NEWPAGEITEMTOP: {
          if ("layout/new_page_item_top_0".equals(tag)) {
            return new TopPageItemBindingImpl3(component, view);
          }
          if ("layout-port/new_page_item_top_0".equals(tag)) {
            return new TopPageItemBindingImpl4(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_top is invalid. Received: " + tag);
        }
        // The vam carousel has a television variant rather than a portrait one. The television tag
        // gives PageItemBindingImpl5 and the default tag gives PageItemBindingImpl4.
        case  LAYOUT_NEWPAGEITEMVAMCAROUSEL: {
          if ("layout-television/new_page_item_vam_carousel_0".equals(tag)) {
            return new PageItemBindingImpl5(component, view);
          }
          if ("layout/new_page_item_vam_carousel_0".equals(tag)) {
            return new PageItemBindingImpl4(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vam_carousel is invalid. Received: " + tag);
        }
        // The vam carousel shimmer, its wide form and the wide vam carousel, codes 47 to 49, each
        // accept only their default tag.
        case  LAYOUT_NEWPAGEITEMVAMCAROUSELSHIMMER: {
          if ("layout/new_page_item_vam_carousel_shimmer_0".equals(tag)) {
            return new PageItemShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vam_carousel_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPAGEITEMVAMCAROUSELSHIMMERWIDE: {
          if ("layout/new_page_item_vam_carousel_shimmer_wide_0".equals(tag)) {
            return new CarouselShimmerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vam_carousel_shimmer_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPAGEITEMVAMCAROUSELWIDE: {
          if ("layout/new_page_item_vam_carousel_wide_0".equals(tag)) {
            return new RecyclerShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vam_carousel_wide is invalid. Received: " + tag);
        }
        // Last case of the base group. Besides fragment_page, it is the only case with three
        // variants: portrait, default and television each map to a different class. Code 50 is
        // also the target of R.layout.vertical_grid_row.
        case  LAYOUT_NEWPAGEITEMVERTICALGRIDROW: {
          if ("layout-port/new_page_item_vertical_grid_row_0".equals(tag)) {
            return new PlaylistItemBinding3(component, view);
          }
          if ("layout/new_page_item_vertical_grid_row_0".equals(tag)) {
            return new PlaylistShimmerBinding(component, view);
          }
          if ("layout-television/new_page_item_vertical_grid_row_0".equals(tag)) {
            return new PlaylistGridRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vertical_grid_row is invalid. Received: " + tag);
        }
      }
      // Reached only for a code with no case above. getDataBinder sends only codes 1 to 50 here.
      return null;
  }

  /**
   * Handles codes 51 to 69 the same way as the base group. There is one case per code, tag
   * literals are matched in turn, and an exception naming the received tag is thrown when none
   * match.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // Code 51 is the first code past the group boundary, since (51 - 1) / 50 = 1.
        case  LAYOUT_NEWPAGEITEMVERTICALGRIDROWSHIMMER: {
          if ("layout/new_page_item_vertical_grid_row_shimmer_0".equals(tag)) {
            return new PlaylistContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vertical_grid_row_shimmer is invalid. Received: " + tag);
        }
        // The shimmer wide and wide variants of the vertical grid row, codes 52 and 53, have no
        // portrait or television branches, unlike code 50.
        case  LAYOUT_NEWPAGEITEMVERTICALGRIDROWSHIMMERWIDE: {
          if ("layout/new_page_item_vertical_grid_row_shimmer_wide_0".equals(tag)) {
            return new RecyclerSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vertical_grid_row_shimmer_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPAGEITEMVERTICALGRIDROWWIDE: {
          if ("layout/new_page_item_vertical_grid_row_wide_0".equals(tag)) {
            return new PlaylistPageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_page_item_vertical_grid_row_wide is invalid. Received: " + tag);
        }
        // New top details, code 54, accepts one default tag and binds through
        // PageItemBindingImpl7.
        case  LAYOUT_NEWTOPDETAILSLAYOUT: {
          if ("layout/new_top_details_layout_0".equals(tag)) {
            return new PageItemBindingImpl7(component, view);
          }
          throw new IllegalArgumentException("The tag for new_top_details_layout is invalid. Received: " + tag);
        }
        // The live premium title at code 55 is separate from the premium title at code 59 and has
        // no portrait variant.
        case  LAYOUT_PAGEITEMLIVEPREMIUMTITLE: {
          if ("layout/page_item_live_premium_title_0".equals(tag)) {
            return new PageItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_live_premium_title is invalid. Received: " + tag);
        }
        // Code 56 is also the target of R.layout.partner_exit_item. The default tag gives
        // CardItemBindingImpl and the portrait tag gives PageItemCardBinding.
        case  LAYOUT_PAGEITEMPARTNEREXIT: {
          if ("layout/page_item_partner_exit_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          if ("layout-port/page_item_partner_exit_0".equals(tag)) {
            return new PageItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_partner_exit is invalid. Received: " + tag);
        }
        // The placeholder shimmer and its wide form, codes 57 and 58, bind to
        // ShimmerPlaceholderBindingImpl and ShimmerLayoutBinding.
        case  LAYOUT_PAGEITEMPLACEHOLDERSHIMMER: {
          if ("layout/page_item_placeholder_shimmer_0".equals(tag)) {
            return new ShimmerPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_placeholder_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEITEMPLACEHOLDERSHIMMERWIDE: {
          if ("layout/page_item_placeholder_shimmer_wide_0".equals(tag)) {
            return new ShimmerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_placeholder_shimmer_wide is invalid. Received: " + tag);
        }
        // The premium title's default tag gives PageItemBindingImpl and its portrait tag gives
        // PageItemTextBindingImpl.
        case  LAYOUT_PAGEITEMPREMIUMTITLE: {
          if ("layout/page_item_premium_title_0".equals(tag)) {
            return new PageItemBindingImpl(component, view);
          }
          if ("layout-port/page_item_premium_title_0".equals(tag)) {
            return new PageItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_premium_title is invalid. Received: " + tag);
        }
        // The single tab at code 60 and the tabbed container at code 61 are separate layouts. Only
        // the tabbed one has a portrait branch.
        case  LAYOUT_PAGEITEMTAB: {
          if ("layout/page_item_tab_0".equals(tag)) {
            return new TabTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEITEMTABBED: {
          if ("layout/page_item_tabbed_0".equals(tag)) {
            return new ConstraintGridBinding(component, view);
          }
          if ("layout-port/page_item_tabbed_0".equals(tag)) {
            return new SpinnerListPageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_tabbed is invalid. Received: " + tag);
        }
        // The single vam item accepts one default tag.
        case  LAYOUT_PAGEITEMVAMSINGLE: {
          if ("layout/page_item_vam_single_0".equals(tag)) {
            return new CarouselItemPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for page_item_vam_single is invalid. Received: " + tag);
        }
        // The placeholder item and its shimmer, codes 63 and 64, each have one default tag and
        // bind to PageItemRootBindingImpl and PageItemBindingImpl2.
        case  LAYOUT_PLACEHOLDERITEM: {
          if ("layout/placeholder_item_0".equals(tag)) {
            return new PageItemRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDERITEMSHIMMER: {
          if ("layout/placeholder_item_shimmer_0".equals(tag)) {
            return new PageItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_item_shimmer is invalid. Received: " + tag);
        }
        // The product info banner, code 65, binds through ThumbnailItemBindingImpl.
        case  LAYOUT_PRODUCTINFOBANNER: {
          if ("layout/product_info_banner_0".equals(tag)) {
            return new ThumbnailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_info_banner is invalid. Received: " + tag);
        }
        // The double and single service preview items, codes 66 and 67, bind to two numbered
        // CarouselImageBindingImpl classes.
        case  LAYOUT_SERVICEPREVIEWCAROUSELDOUBLEITEM: {
          if ("layout/service_preview_carousel_double_item_0".equals(tag)) {
            return new CarouselImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_preview_carousel_double_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEPREVIEWCAROUSELSINGLEITEM: {
          if ("layout/service_preview_carousel_single_item_0".equals(tag)) {
            return new CarouselImageBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for service_preview_carousel_single_item is invalid. Received: " + tag);
        }
        // The tag literal must match the layout name exactly as it is spelled in LayoutIdMap, or
        // views of this layout throw here.
        case  LAYOUT_SERVIEWPREVIEWCAROUSEL: {
          if ("layout/serview_preview_carousel_0".equals(tag)) {
            return new PageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serview_preview_carousel is invalid. Received: " + tag);
        }
        // The only tag for code 69. LayoutIdMap maps the same string to R.layout.top_item, so both
        // directions agree for this layout.
        case  LAYOUT_TOPITEM: {
          if ("layout/top_item_0".equals(tag)) {
            return new TopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_item is invalid. Received: " + tag);
        }
      }
      // Reached only for a code without a case. Codes above 69 never occur because layoutCodes
      // holds none.
      return null;
  }

  /**
   * Variant for layouts bound from several root views. After the guards it returns null on every
   * path. For this module's layouts, callers get either null or, when the first view is untagged
   * and the id is known, a RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // views is tested for null before its length is read, and an unknown layout id is rejected
    // before any tag is inspected.
    if(views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0) {
      return null;
    }
    // Only the tag of the first view is checked; the remaining views are not read.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Works in the opposite direction to getDataBinder, turning a tag such as
   * "layout-port/fragment_page_0" into R.layout.fragment_page. Null and unknown tags both give 0,
   * the same value an absent key yields from layoutCodes.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching LayoutIdMap here is what first loads that holder class. Its table is therefore
    // built on the first non-null tag lookup, not when this mapper is created.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The conditional picks the int 0 before any unboxing takes place, so a missing key never
    // causes a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a numeric binding id. For example, 0 gives "_all" and
   * 213 gives "title". Ids outside 0 to 238 give null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads BrIdNameMap and runs its static block; later calls only read the filled
    // array.
    String tmpVal = BrIdNameMap.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding the androidx base adapters mapper followed by the
   * mappers of three other packages. The capacity of 4 matches the four add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obratia.core_ui.DataBinderMapperImpl());
    result.add(new com.obratia.core_ui_player.DataBinderMapperImpl());
    result.add(new com.obratia.cybersource_transaction.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static initializer fills brIdNames when the class is first used. That
   * happens on the first convertBrIdToString call, not when the outer mapper is loaded.
   */
  private static class BrIdNameMap {
    /**
     * Holds 239 entries with ids 0 to 238 and no gaps. The initial capacity equals that count, so
     * the array does not need to grow while it is filled.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(239);

    static {
      // Id 0 is the name data binding uses for a change to all properties at once. The remaining
      // names follow in ASCII order, each one id above the last.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "accessibilityEnabled");
      brIdNames.put(2, "active");
      brIdNames.put(3, "activeTab");
      brIdNames.put(4, "audioLanguageAvailableTitle");
      brIdNames.put(5, "audioLanguages");
      brIdNames.put(6, "audioLanguagesTitle");
      brIdNames.put(7, "backButtonVisible");
      brIdNames.put(8, "backgroundColor");
      brIdNames.put(9, "backgroundGradientVisible");
      brIdNames.put(10, "backgroundImage");
      brIdNames.put(11, "backgroundImageUrl");
      brIdNames.put(12, "backgroundUrl");
      brIdNames.put(13, "badgeContentDescription");
      brIdNames.put(14, "badgeRecyclerViewVisible");
      brIdNames.put(15, "badgeText");
      brIdNames.put(16, "bannerColor");
      brIdNames.put(17, "baseActivityViewModel");
      brIdNames.put(18, "bindingHeight");
      brIdNames.put(19, "bottomGradient");
      brIdNames.put(20, "buttonAdapterVisible");
      brIdNames.put(21, "buttonFocusedBackgroundColor");
      brIdNames.put(22, "buttonText");
      brIdNames.put(23, "buttonTextColor");
      brIdNames.put(24, "buttonUnfocusedBackgroundColor");
      brIdNames.put(25, "captionText");
      brIdNames.put(26, "carouselItemLabel");
      brIdNames.put(27, "carouselItemVisible");
      brIdNames.put(28, "carouselVamItemContentDescription");
      brIdNames.put(29, "carouselViewModel");
      brIdNames.put(30, "cast");
      brIdNames.put(31, "castTitle");
      brIdNames.put(32, "centerHeroPanelUi");
      brIdNames.put(33, "channelIcon");
      brIdNames.put(34, "closedCaptions");
      brIdNames.put(35, "closedCaptionsTitle");
      brIdNames.put(36, "contentAreaVisible");
      brIdNames.put(37, "contentDescription");
      brIdNames.put(38, "contentDownloading");
      brIdNames.put(39, "contentRank");
      brIdNames.put(40, "contentRanking");
      brIdNames.put(41, "contentsVisible");
      brIdNames.put(42, "copyright");
      brIdNames.put(43, "countDownTimerVisible");
      brIdNames.put(44, "currentPositionText");
      brIdNames.put(45, "currentlyWatchingText");
      brIdNames.put(46, "debugInfoCloseButtonVisible");
      brIdNames.put(47, "debugInfoVisible");
      brIdNames.put(48, "description");
      brIdNames.put(49, "descriptionText");
      brIdNames.put(50, "descriptionTextColor");
      brIdNames.put(51, "descriptionTextSize");
      brIdNames.put(52, "detailsAddWatchlistText");
      brIdNames.put(53, "detailsRemoveWatchlistText");
      brIdNames.put(54, "detailsSectionViewModel");
      brIdNames.put(55, "detailsSectionVisible");
      brIdNames.put(56, "deviceCountText");
      brIdNames.put(57, "directedBy");
      brIdNames.put(58, "directedByTitle");
      brIdNames.put(59, "directorTitle");
      brIdNames.put(60, "dislikeButtonFocused");
      brIdNames.put(61, "dislikeButtonText");
      brIdNames.put(62, "dislikedFilledIcon");
      brIdNames.put(63, "dislikedOutlineIcon");
      brIdNames.put(64, "downloadMenuPercentText");
      brIdNames.put(65, "downloadMenuPlayButtonText");
      brIdNames.put(66, "downloadMenuRemoveCancelText");
      brIdNames.put(67, "downloadMenuResumePauseText");
      brIdNames.put(68, "downloadMenuStartDownloadText");
      brIdNames.put(69, "downloadMenuTitle");
      brIdNames.put(70, "drawable");
      brIdNames.put(71, "duration");
      brIdNames.put(72, "dynamicMenuIcon");
      brIdNames.put(73, "dynamicMenuIconViewModel");
      brIdNames.put(74, "enabled");
      brIdNames.put(75, "endCardLink");
      brIdNames.put(76, "episodeLength");
      brIdNames.put(77, "episodeWatched");
      brIdNames.put(78, "exitButtonVisible");
      brIdNames.put(79, "expired");
      brIdNames.put(80, "expiredBackground");
      brIdNames.put(81, "extraPlayButtonVisible");
      brIdNames.put(82, "focused");
      brIdNames.put(83, "focusedId");
      brIdNames.put(84, "fragmentVisible");
      brIdNames.put(85, "fullScreen");
      brIdNames.put(86, "fullScreenToggleVisible");
      brIdNames.put(87, "gridTitleVisible");
      brIdNames.put(88, "header");
      brIdNames.put(89, "headerIconResourceId");
      brIdNames.put(90, "helpLinkText");
      brIdNames.put(91, "helpLinkVisible");
      brIdNames.put(92, "hesImageUrl");
      brIdNames.put(93, "hesImageVisible");
      brIdNames.put(94, "homeFocused");
      brIdNames.put(95, "iconVisible");
      brIdNames.put(96, "imageBackgroundUrl");
      brIdNames.put(97, "imageTitleUrl");
      brIdNames.put(98, "imaxIcon");
      brIdNames.put(99, "info");
      brIdNames.put(100, "isBadgeVisible");
      brIdNames.put(101, "isCountDownTimerVisible");
      brIdNames.put(102, "item");
      brIdNames.put(103, "label");
      brIdNames.put(104, "labelColor");
      brIdNames.put(105, "landscapeCarouselShimmerVisible");
      brIdNames.put(106, "leaderDeviceName");
      brIdNames.put(107, "leaderPing");
      brIdNames.put(108, "leaderPreviousLatency");
      brIdNames.put(109, "leftFill");
      brIdNames.put(110, "leftGradient");
      brIdNames.put(111, "leftGradientFillAlphaAnimation");
      brIdNames.put(112, "leftGradientVisible");
      brIdNames.put(113, "leftLogoVisible");
      brIdNames.put(114, "likeButtonFocused");
      brIdNames.put(115, "likeButtonText");
      brIdNames.put(116, "likeButtonsVisible");
      brIdNames.put(117, "likedFilledIcon");
      brIdNames.put(118, "likedOutlineIcon");
      brIdNames.put(119, "loadingBarVisible");
      brIdNames.put(120, "logoImageUrl");
      brIdNames.put(121, "logoViewModel");
      brIdNames.put(122, "mainMenuVisible");
      brIdNames.put(123, "menuSideMargin");
      brIdNames.put(124, "myLibraryFocused");
      brIdNames.put(125, "name");
      brIdNames.put(126, "newTopDetailsViewModel");
      brIdNames.put(127, "newViewModel");
      brIdNames.put(128, "nextFocusDownId");
      brIdNames.put(129, "nextFocusLeftId");
      brIdNames.put(130, "onFocusChangeListener");
      brIdNames.put(131, "onWatchlist");
      brIdNames.put(132, "openedFromDetails");
      brIdNames.put(133, "optionSelected");
      brIdNames.put(134, "overlayVisible");
      brIdNames.put(135, "packshotImageUrl");
      brIdNames.put(136, "packshotViewModel");
      brIdNames.put(137, "packshotVisibile");
      brIdNames.put(138, "pageSubTitle");
      brIdNames.put(139, "pageSubTitleVisible");
      brIdNames.put(140, "pageTitle");
      brIdNames.put(141, "pageTitleShimmerVisible");
      brIdNames.put(142, "pageTitleVisible");
      brIdNames.put(143, "pageType");
      brIdNames.put(144, "pageViewModel");
      brIdNames.put(145, "paused");
      brIdNames.put(146, "playButtonVisible");
      brIdNames.put(147, "playSessionIdText");
      brIdNames.put(148, "playSpeedText");
      brIdNames.put(149, "playerLoadingVisible");
      brIdNames.put(150, "portraitImageUsedInLandscape");
      brIdNames.put(151, "primaryButtonFocused");
      brIdNames.put(152, "primaryButtonText");
      brIdNames.put(153, "productInfoBannerViewModel");
      brIdNames.put(154, "progress");
      brIdNames.put(155, "progressBarVisible");
      brIdNames.put(156, "progressIconVisible");
      brIdNames.put(157, "progressPaused");
      brIdNames.put(158, "progressText");
      brIdNames.put(159, "promoBadgeBackgroundColor");
      brIdNames.put(160, "promoBadgeText");
      brIdNames.put(161, "promoLineBackgroundColor");
      brIdNames.put(162, "promoLineText");
      brIdNames.put(163, "promoLineTextColor");
      brIdNames.put(164, "promotionFirstGradient");
      brIdNames.put(165, "promotionSecondGradient");
      // qRImageUrl, qRUrl and qrUrl differ only in letter case, and each is a separate id: 166,
      // 167 and 168.
      brIdNames.put(166, "qRImageUrl");
      brIdNames.put(167, "qRUrl");
      brIdNames.put(168, "qrUrl");
      brIdNames.put(169, "removeCancelDownloadButtonVisible");
      brIdNames.put(170, "resumePauseButtonVisible");
      brIdNames.put(171, "saved");
      brIdNames.put(172, "screenManagerFocused");
      brIdNames.put(173, "screenReaderOn");
      brIdNames.put(174, "scrollingTextEnabled");
      brIdNames.put(175, "searchBarVisible");
      brIdNames.put(176, "searchButtonVisible");
      brIdNames.put(177, "searchClearVisible");
      brIdNames.put(178, "searchText");
      brIdNames.put(179, "secondaryButtonFocused");
      brIdNames.put(180, "secondaryButtonText");
      brIdNames.put(181, "secondaryButtonVisible");
      brIdNames.put(182, "seeMoreFocused");
      brIdNames.put(183, "seeMoreText");
      brIdNames.put(184, "selectedFontFamilyId");
      brIdNames.put(185, "selectedImageAlpha");
      brIdNames.put(186, "settingsFocused");
      brIdNames.put(187, "shouldShowCornerBadge");
      brIdNames.put(188, "shouldShowPromoBadge");
      brIdNames.put(189, "sideMenuViewModel");
      brIdNames.put(190, "solidBackground");
      brIdNames.put(191, "spannedQrUrl");
      brIdNames.put(192, "spannedQrUrlEmpty");
      brIdNames.put(193, "standardCarouselShimmerVisible");
      brIdNames.put(194, "starring");
      brIdNames.put(195, "starringTitle");
      brIdNames.put(196, "startDownloadButtonVisible");
      brIdNames.put(197, "statusText");
      brIdNames.put(198, "studioName");
      brIdNames.put(199, "subtitleLanguageAvailableTitle");
      brIdNames.put(200, "syncDebugViewModel");
      brIdNames.put(201, "synopsis");
      brIdNames.put(202, "synopsisDescription");
      brIdNames.put(203, "synopsisExpandedPageItemAdapterMarginTop");
      brIdNames.put(204, "synopsisMinimizedPageItemAdapterMarginTop");
      brIdNames.put(205, "synopsisTitle");
      brIdNames.put(206, "synposisExpanded");
      brIdNames.put(207, "tabContentDescription");
      brIdNames.put(208, "tag");
      brIdNames.put(209, "targetPositionText");
      brIdNames.put(210, "tbgUrl");
      brIdNames.put(211, "tbgVisible");
      brIdNames.put(212, "textColor");
      brIdNames.put(213, "title");
      brIdNames.put(214, "titleArtUrl");
      brIdNames.put(215, "titleArtVisible");
      brIdNames.put(216, "titleText");
      brIdNames.put(217, "titleTextColor");
      brIdNames.put(218, "titleTextSize");
      brIdNames.put(219, "titleTextVisible");
      brIdNames.put(220, "topDetailsVisible");
      brIdNames.put(221, "topHeaderBgColor");
      brIdNames.put(222, "topHeaderVisibility");
      brIdNames.put(223, "tripAssistFocused");
      brIdNames.put(224, "uiFocusable");
      brIdNames.put(225, "underlineVisible");
      brIdNames.put(226, "unselectedFontFamilyId");
      brIdNames.put(227, "unselectedImageAlpha");
      brIdNames.put(228, "useEndItemSpacing");
      brIdNames.put(229, "useHeroPanelCenteringMargin");
      brIdNames.put(230, "useNoContentLayout");
      brIdNames.put(231, "vamCarouselShimmerVisible");
      brIdNames.put(232, "viewAllDownloadsButtonVisible");
      brIdNames.put(233, "viewModel");
      brIdNames.put(234, "visible");
      brIdNames.put(235, "watchlistButtonFocused");
      brIdNames.put(236, "watchlistButtonText");
      brIdNames.put(237, "watchlistFilledIcon");
      // The last id, 238, is the upper bound for convertBrIdToString returning a name.
      brIdNames.put(238, "watchlistOutlineIcon");
    }
  }

  /**
   * Holder for the tag-to-layout table, loaded on the first getLayoutId call with a non-null tag.
   */
  private static class LayoutIdMap {
    /**
     * Keys are tags of the form folder/name_0, and values are R.layout ids. Several keys can share
     * one value, one for each folder variant of a layout.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(91);

    static {
      // Only each layout's own tags appear here. The alias ids that layoutCodes also maps, such as
      // R.layout.carousel_row and R.layout.hero_pager, have no key, so getLayoutId never returns
      // them.
      layoutIds.put("layout/additional_info_box_0", R.layout.additional_info_box);
      layoutIds.put("layout-port/carousel_item_episode_discover_tv_0", R.layout.carousel_item_episode_discover_tv);
      layoutIds.put("layout/carousel_item_episode_discover_tv_0", R.layout.carousel_item_episode_discover_tv);
      layoutIds.put("layout-port/carousel_item_episode_generic_0", R.layout.carousel_item_episode_generic);
      layoutIds.put("layout/carousel_item_episode_generic_0", R.layout.carousel_item_episode_generic);
      layoutIds.put("layout/carousel_item_featured_packshot_0", R.layout.carousel_item_featured_packshot);
      layoutIds.put("layout/carousel_item_series_trailer_0", R.layout.carousel_item_series_trailer);
      layoutIds.put("layout-port/carousel_item_series_trailer_0", R.layout.carousel_item_series_trailer);
      layoutIds.put("layout/epg_top_details_layout_0", R.layout.epg_top_details_layout);
      layoutIds.put("layout/fragment_details_buttons_0", R.layout.fragment_details_buttons);
      layoutIds.put("layout/fragment_details_genvid_0", R.layout.fragment_details_genvid);
      layoutIds.put("layout-port/fragment_details_genvid_0", R.layout.fragment_details_genvid);
      layoutIds.put("layout/fragment_epg_0", R.layout.fragment_epg);
      // There are three keys for fragment_page, one per folder. getLayoutId gives the same id for
      // each, and getDataBinder then tells them apart by reading the tag again.
      layoutIds.put("layout-port/fragment_page_0", R.layout.fragment_page);
      layoutIds.put("layout-television/fragment_page_0", R.layout.fragment_page);
      layoutIds.put("layout/fragment_page_0", R.layout.fragment_page);
      layoutIds.put("layout/new_carousel_item_landscape_packshot_0", R.layout.new_carousel_item_landscape_packshot);
      layoutIds.put("layout/new_carousel_item_landscape_packshot_shimmer_0", R.layout.new_carousel_item_landscape_packshot_shimmer);
      layoutIds.put("layout/new_carousel_item_landscape_packshot_shimmer_wide_0", R.layout.new_carousel_item_landscape_packshot_shimmer_wide);
      layoutIds.put("layout/new_carousel_item_landscape_packshot_wide_0", R.layout.new_carousel_item_landscape_packshot_wide);
      layoutIds.put("layout/new_carousel_item_packshot_0", R.layout.new_carousel_item_packshot);
      layoutIds.put("layout/new_carousel_item_packshot_shimmer_0", R.layout.new_carousel_item_packshot_shimmer);
      layoutIds.put("layout/new_carousel_item_packshot_shimmer_wide_0", R.layout.new_carousel_item_packshot_shimmer_wide);
      layoutIds.put("layout/new_carousel_item_packshot_wide_0", R.layout.new_carousel_item_packshot_wide);
      layoutIds.put("layout/new_carousel_item_partner_logo_0", R.layout.new_carousel_item_partner_logo);
      layoutIds.put("layout-port/new_carousel_item_partner_logo_0", R.layout.new_carousel_item_partner_logo);
      layoutIds.put("layout/new_carousel_item_quicklink_0", R.layout.new_carousel_item_quicklink);
      layoutIds.put("layout/new_carousel_item_see_more_0", R.layout.new_carousel_item_see_more);
      layoutIds.put("layout/new_carousel_item_see_more_wide_0", R.layout.new_carousel_item_see_more_wide);
      layoutIds.put("layout/new_carousel_item_vam_0", R.layout.new_carousel_item_vam);
      layoutIds.put("layout/new_carousel_item_vam_shimmer_0", R.layout.new_carousel_item_vam_shimmer);
      layoutIds.put("layout/new_carousel_item_vam_shimmer_wide_0", R.layout.new_carousel_item_vam_shimmer_wide);
      layoutIds.put("layout/new_carousel_item_vam_wide_0", R.layout.new_carousel_item_vam_wide);
      layoutIds.put("layout/new_hero_panel_0", R.layout.new_hero_panel);
      layoutIds.put("layout-port/new_hero_panel_0", R.layout.new_hero_panel);
      layoutIds.put("layout/new_hero_panel_wide_0", R.layout.new_hero_panel_wide);
      layoutIds.put("layout/new_page_item_banner_0", R.layout.new_page_item_banner);
      layoutIds.put("layout-port/new_page_item_banner_0", R.layout.new_page_item_banner);
      layoutIds.put("layout/new_page_item_banner_shimmer_0", R.layout.new_page_item_banner_shimmer);
      layoutIds.put("layout-television/new_page_item_carousel_standard_0", R.layout.new_page_item_carousel_standard);
      layoutIds.put("layout/new_page_item_carousel_standard_0", R.layout.new_page_item_carousel_standard);
      layoutIds.put("layout/new_page_item_carousel_standard_shimmer_0", R.layout.new_page_item_carousel_standard_shimmer);
      layoutIds.put("layout/new_page_item_carousel_standard_shimmer_wide_0", R.layout.new_page_item_carousel_standard_shimmer_wide);
      layoutIds.put("layout/new_page_item_carousel_standard_wide_0", R.layout.new_page_item_carousel_standard_wide);
      layoutIds.put("layout/new_page_item_collection_banner_0", R.layout.new_page_item_collection_banner);
      layoutIds.put("layout-port/new_page_item_collection_banner_0", R.layout.new_page_item_collection_banner);
      layoutIds.put("layout-port/new_page_item_enhanced_promo_top_0", R.layout.new_page_item_enhanced_promo_top);
      layoutIds.put("layout/new_page_item_enhanced_promo_top_0", R.layout.new_page_item_enhanced_promo_top);
      layoutIds.put("layout-port/new_page_item_hero_banner_0", R.layout.new_page_item_hero_banner);
      layoutIds.put("layout/new_page_item_hero_banner_0", R.layout.new_page_item_hero_banner);
      layoutIds.put("layout/new_page_item_landscape_carousel_shimmer_0", R.layout.new_page_item_landscape_carousel_shimmer);
      layoutIds.put("layout/new_page_item_landscape_carousel_shimmer_wide_0", R.layout.new_page_item_landscape_carousel_shimmer_wide);
      layoutIds.put("layout-port/new_page_item_navigation_button_0", R.layout.new_page_item_navigation_button);
      layoutIds.put("layout/new_page_item_navigation_button_0", R.layout.new_page_item_navigation_button);
      layoutIds.put("layout-port/new_page_item_partner_banner_0", R.layout.new_page_item_partner_banner);
      layoutIds.put("layout/new_page_item_partner_banner_0", R.layout.new_page_item_partner_banner);
      layoutIds.put("layout/new_page_item_quick_link_carousel_0", R.layout.new_page_item_quick_link_carousel);
      layoutIds.put("layout/new_page_item_quick_link_top_0", R.layout.new_page_item_quick_link_top);
      layoutIds.put("layout/new_page_item_series_banner_0", R.layout.new_page_item_series_banner);
      layoutIds.put("layout-port/new_page_item_series_banner_0", R.layout.new_page_item_series_banner);
      layoutIds.put("layout/new_page_item_top_0", R.layout.new_page_item_top);
      layoutIds.put("layout-port/new_page_item_top_0", R.layout.new_page_item_top);
      layoutIds.put("layout-television/new_page_item_vam_carousel_0", R.layout.new_page_item_vam_carousel);
      layoutIds.put("layout/new_page_item_vam_carousel_0", R.layout.new_page_item_vam_carousel);
      layoutIds.put("layout/new_page_item_vam_carousel_shimmer_0", R.layout.new_page_item_vam_carousel_shimmer);
      layoutIds.put("layout/new_page_item_vam_carousel_shimmer_wide_0", R.layout.new_page_item_vam_carousel_shimmer_wide);
      layoutIds.put("layout/new_page_item_vam_carousel_wide_0", R.layout.new_page_item_vam_carousel_wide);
      // Portrait, default and television tags all resolve to new_page_item_vertical_grid_row,
      // mirroring the three branches of code 50.
      layoutIds.put("layout-port/new_page_item_vertical_grid_row_0", R.layout.new_page_item_vertical_grid_row);
      layoutIds.put("layout/new_page_item_vertical_grid_row_0", R.layout.new_page_item_vertical_grid_row);
      layoutIds.put("layout-television/new_page_item_vertical_grid_row_0", R.layout.new_page_item_vertical_grid_row);
      layoutIds.put("layout/new_page_item_vertical_grid_row_shimmer_0", R.layout.new_page_item_vertical_grid_row_shimmer);
      layoutIds.put("layout/new_page_item_vertical_grid_row_shimmer_wide_0", R.layout.new_page_item_vertical_grid_row_shimmer_wide);
      layoutIds.put("layout/new_page_item_vertical_grid_row_wide_0", R.layout.new_page_item_vertical_grid_row_wide);
      layoutIds.put("layout/new_top_details_layout_0", R.layout.new_top_details_layout);
      layoutIds.put("layout/page_item_live_premium_title_0", R.layout.page_item_live_premium_title);
      layoutIds.put("layout/page_item_partner_exit_0", R.layout.page_item_partner_exit);
      layoutIds.put("layout-port/page_item_partner_exit_0", R.layout.page_item_partner_exit);
      layoutIds.put("layout/page_item_placeholder_shimmer_0", R.layout.page_item_placeholder_shimmer);
      layoutIds.put("layout/page_item_placeholder_shimmer_wide_0", R.layout.page_item_placeholder_shimmer_wide);
      layoutIds.put("layout/page_item_premium_title_0", R.layout.page_item_premium_title);
      layoutIds.put("layout-port/page_item_premium_title_0", R.layout.page_item_premium_title);
      layoutIds.put("layout/page_item_tab_0", R.layout.page_item_tab);
      layoutIds.put("layout/page_item_tabbed_0", R.layout.page_item_tabbed);
      layoutIds.put("layout-port/page_item_tabbed_0", R.layout.page_item_tabbed);
      layoutIds.put("layout/page_item_vam_single_0", R.layout.page_item_vam_single);
      layoutIds.put("layout/placeholder_item_0", R.layout.placeholder_item);
      layoutIds.put("layout/placeholder_item_shimmer_0", R.layout.placeholder_item_shimmer);
      layoutIds.put("layout/product_info_banner_0", R.layout.product_info_banner);
      layoutIds.put("layout/service_preview_carousel_double_item_0", R.layout.service_preview_carousel_double_item);
      layoutIds.put("layout/service_preview_carousel_single_item_0", R.layout.service_preview_carousel_single_item);
      layoutIds.put("layout/serview_preview_carousel_0", R.layout.serview_preview_carousel);
      // top_item is the one layout whose code, 69, is absent from the first block of layoutCodes
      // puts. Its tag still resolves here like every other entry.
      layoutIds.put("layout/top_item_0", R.layout.top_item);
    }
  }
}
