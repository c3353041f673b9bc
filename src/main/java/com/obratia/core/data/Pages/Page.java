/*
 * Holds one catalog page for the core layer: its identity and display text, a gradient that uses a
 * sentinel for "none", a sort order, lists of items, child pages and tags, and maps of localized
 * strings and styles. Subclasses such as the deeplink page set pageType and fill styles in their
 * constructors. setItems rebuilds the item list from a default list, either keeping a leading top
 * item or, for enhanced promo pages, adding a promo item and one navigation button per child at
 * the front. The getters return the page's own lists and maps, so changes made through them change
 * the page.
 */
package com.obratia.core.data.Pages;

import androidx.annotation.NonNull;

import com.obratia.core.data.PageItems.EnhancedPromoItem;
import com.obratia.core.data.PageItems.NavigationButtonItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.TopItem;
import com.obratia.core.utility.CoreUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Page implements Serializable {

    private static final long serialVersionUID = 65959408388419837L;

    public final static String DESCRIPTION_KEY = "description";
    public final static String LINE_KEY = "line";

    public final static String GRADIENT_UNDEFINED_KEY = "GRADIENT_UNDEFINED";

    public enum PageType {
        NORMAL,
        ENHANCED_PROMO,
        DEEPLINK_PAGE,
        OFFLINE_PAGE,
        TV_DETAILS,
        SERIES_DETAILS,
        SEASON_DETAILS,
        GEN_VID_DETAILS,
        LIVE_DETAILS,
        PLACEHOLDER,
    }

    protected boolean expanded;
    private String backgroundUrl;
    private String caption;
    private String fallbackText = "";
    private String secondaryText = "";
    protected PageType pageType = PageType.NORMAL;
    private String pageKey;
    private String gradient = GRADIENT_UNDEFINED_KEY;
    private String title;
    private int sortOrder = -1;
    private List<PageItem> items = new ArrayList<PageItem>();
    private List<Page> children = new ArrayList<Page>();
    private List<String> tags = new ArrayList<String>();
    private HashMap<String, String> localizedStrings = new HashMap<String, String>();
    protected HashMap<String, String> styles = new HashMap<>();

    public Page() {
        gradient = GRADIENT_UNDEFINED_KEY;
        expanded = false;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setItems(List<PageItem> defaultPageItems) {
        synchronized (items) {
            // A TopItem at index 0 of the current list is carried into the new list on other page
            // types, while an enhanced promo page drops it and leads with its promo item instead.
            TopItem topItem = null;
            if (items.size() > 0 && items.get(0) instanceof TopItem) {
                topItem = (TopItem) items.get(0);
            }
            // The given list is copied, so the inserts below leave the caller's list unchanged.
            List<PageItem> pageItems = new ArrayList<>(defaultPageItems);
            if (this.pageType.equals(PageType.ENHANCED_PROMO)) {
                List<NavigationButtonItem> buttons = new ArrayList<>();
                // Each child becomes a button whose URL is the child's title and whose label is
                // the localized string "line1", "line2" and so on, falling back to the child's own
                // fallback text through CoreUtils.getTrimmedOrDefault.
                for (int iterator = 0; iterator < this.getChildren().size(); iterator++) {
                    Page page = this.getChildren().get(iterator);
                    NavigationButtonItem button = new NavigationButtonItem();
                    button.setUrl(page.getTitle());
                    String color = "line" + (iterator + 1);
                    button.setLabel(CoreUtils.getTrimmedOrDefault(this.getLocalizedStrings(), color, page.getFallbackText()));
                    // Buttons are collected in reverse and then each is inserted at the front,
                    // which restores child order: children A, B, C give buttons [C, B, A], and
                    // pageItems then becomes [A, B, C, defaults...].
                    buttons.add(0, button);
                    button.setEnabled(true);
                }
                for (NavigationButtonItem button : buttons) {
                    pageItems.add(0, button);
                }
                EnhancedPromoItem promoItem = new EnhancedPromoItem();
                // the modified content depends on the page
                if(CoreUtils.isSpecialStudioPage(this.getTitle())){
                    promoItem.setPromoType(EnhancedPromoItem.PromoType.ROBLOX_PROMOTION);
                }
                promoItem.setEnabled(true);
                promoItem.loadFromPage(this);
                // The promo item is inserted last at index 0, so the final list reads [promo,
                // buttons..., defaults...].
                pageItems.add(0, promoItem);
            } else if (topItem != null) {
                pageItems.add(0, topItem);
            }
            items = pageItems;
        }
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    public void setLocalizedStrings(HashMap<String, String> localized) {
        this.localizedStrings = localized;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A later setItems call replaces the list with its argument plus at most a leading top item,
     * so other items added here do not survive it.
     */
    public void addItem(PageItem pageItem) {
        this.items.add(pageItem);
    }

    public String getBackground() {
        return backgroundUrl;
    }

    public String getCaption() {
        return caption;
    }

    @NonNull
    @Override
    public Object clone() {
        // Builds a plain Page rather than the runtime subclass and copies the scalar fields and
        // pageType; styles and localizedStrings are the same map objects as this page's, and
        // items, children and tags start empty. A clone of a DeeplinkPage therefore reports
        // DEEPLINK_PAGE, but its getBackground returns backgroundUrl instead of the colour.
        Page page = new Page();
        page.setPageType(this.pageType);
        page.setExpanded(this.expanded);
        page.setGradient(this.gradient);
        page.setStyles(this.styles);
        page.setBackgroundUrl(this.backgroundUrl);
        page.setCaption(this.caption);
        page.setSecondaryText(this.secondaryText);
        page.setSortOrder(this.sortOrder);
        page.setPageKey(this.pageKey);
        page.setLocalizedStrings(this.localizedStrings);
        page.setFallbackText(this.fallbackText);
        page.setTitle(this.title);
        return page;
    }

    public HashMap<String, String> getStyles() {
        return styles;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getGradient() {
        return gradient;
    }

    public boolean hasGradient(){
        // A null gradient counts as present, because the sentinel string never equals null.
        return (!GRADIENT_UNDEFINED_KEY.equals(gradient));
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<Page> getChildren() {
        return children;
    }

    public String getPageKey() {
        return pageKey;
    }

    public List<PageItem> getItems() {
        return items;
    }

    public PageType getPageType() {
        return pageType;
    }

    public String getFallbackText() {
        return fallbackText;
    }

    public HashMap<String, String> getLocalizedStrings() {
        return localizedStrings;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setBackgroundUrl(String background) {
        this.backgroundUrl = background;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setStyles(HashMap<String, String> styles) {
        this.styles = styles;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setGradient(String gradient) {
        this.gradient = gradient;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
