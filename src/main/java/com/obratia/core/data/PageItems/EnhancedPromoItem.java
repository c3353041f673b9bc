/*
 * Models a top-of-page promotion that takes its content from an already loaded Page instead of
 * from its own request. loadFromPage copies the fallback and secondary texts, a trimmed title and
 * description from the page styles, and an item id from the page's localized strings. It then
 * marks the item loaded, and that flag alone decides hasContent. A PromoType, which defaults to
 * STANDARD, separates ordinary promotions from the one special kind.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.NonNull;

import com.obratia.core.data.Pages.Page;
import com.obratia.core.utility.CoreUtils;

public class EnhancedPromoItem extends TopItem {
    /**
     * serialVersionUID6 - the serial version id
     */
    private static final long serialVersionUID6 = 6154908743242388285L;
    /**
     * Takes its value from serialVersionUID6, so both constants must stay equal to keep serialized
     * forms compatible.
     */
    private static final long serialVersionUID = serialVersionUID6;
    protected String title;
    protected String description;
    @NonNull
    protected PromoType promoType = PromoType.STANDARD;
    protected boolean loaded = false;
    protected String fallbackText;
    protected String secondaryText;

    public EnhancedPromoItem() {
        // The type is set after construction through setType rather than passed to a super
        // constructor.
        setType(PageItemType.ENHANCED_PROMO_TOP);
    }

    public String getDescription() {
        return description;
    }

    @NonNull
    public PromoType getPromoType() {
        return promoType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Load the content from the specified page
     *
     * @param page that has been loaded
     */
    public void loadFromPage(Page page) {
        // A null page returns early and leaves loaded false, so the item keeps reporting no
        // content.
        if (page == null) {
            return;
        }

        setFallbackText(page.getFallbackText());
        setSecondaryText(page.getSecondaryText());

        setTitle(CoreUtils.getTrimmedValue(page.getStyles(), "title"));
        setDescription(CoreUtils.getTrimmedValue(page.getStyles(), "description"));

        // The item id comes from the page's localized strings under "title-no-credits", not from
        // the styles.
        setItemId(CoreUtils.getTrimmedValue(page.getLocalizedStrings(), "title-no-credits"));

        loaded = true;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /**
     * The page's fallback text, shown under the promotion.
     */
    public String getFooterText() {
        return fallbackText;
    }

    /**
     * The page's secondary text.
     */
    public String getDetailText() {
        return secondaryText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPromoType(@NonNull PromoType promoType) {
        this.promoType = promoType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRobloxPromotion() {
        return getPromoType().equals(PromoType.ROBLOX_PROMOTION);
    }

    @Override
    public boolean hasContent() {
        return loaded;
    }

    public enum PromoType {
        /**
         * The default promotion type
         */
        STANDARD,
        /**
         * A promotion related to Roblox
         */
        ROBLOX_PROMOTION
    }
}
