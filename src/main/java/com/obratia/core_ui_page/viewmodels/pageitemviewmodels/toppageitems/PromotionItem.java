/*
 * Shows a promotion at the top of a page with description, footer and detail texts and a bindable
 * image size and width, bound through PromotionViewHolder. The constructor fills the texts, sets a
 * fixed width for one promo type and makes the item not clickable, and clicks do nothing.
 * computeDecoration, given the page and its list of item view models, shrinks the image on
 * expanded pages. It then sets top margins for this item and, when a single carousel sits second
 * in the list, for that carousel too. getCombinedText builds its text on each call instead of
 * reading the stored field.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.EnhancedPromoItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.databinding.TopPageItemBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel;

import java.util.ArrayList;

public class PromotionItem extends BaseTopPageItem {

    protected final float defaultImageSize = 32.5f;
    protected final float compactImageSize = 24f;
    protected final float promotionWidth = 200f;

    protected float width;
    protected String footerText;
    protected String detailText;
    protected float imageSize;

    public PromotionItem(EnhancedPromoItem enhancedPromoItem, Page model, int position) {
        super(enhancedPromoItem, model, position);
        width = 0f;
        // Width stays 0 unless the promo type matches the one checked below, in which case it
        // becomes 200.
        secondaryText = enhancedPromoItem.getDescription();
        footerText = enhancedPromoItem.getFooterText();
        detailText = enhancedPromoItem.getDetailText();
        imageSize = defaultImageSize;
        if (enhancedPromoItem.getPromoType().equals(EnhancedPromoItem.PromoType.ROBLOX_PROMOTION)) {
            setWidth(promotionWidth);
        }
        setClickable(false);
    }

    @Override
    public void onItemClicked(Activity activity, int position, SelectionCallback onSelected) {

    }

    @Override
    public void computeDecoration(Context context, Page model, ArrayList<PageItemViewModel> dataSource) {
        // Expanded pages use the 24 image size instead of the default 32.5; this applies even when
        // the method returns early below.
        if (model != null && model.isExpanded()) {
            setImageSize(compactImageSize);
        }

        boolean topBannerExist = false;

        // A SingleCarouselViewModel at index 1 counts as a top banner.
        if (dataSource != null && dataSource.size() > 1) {
            if (dataSource.get(1) instanceof SingleCarouselViewModel) {
                topBannerExist = true;
            }
        }
        if (dataSource != null) {
            // Any VoucherItemViewModel in the list ends the method here, leaving the margins of
            // this item and of the carousel untouched.
            for (PageItemViewModel pageItemViewModel : dataSource) {
                if (pageItemViewModel instanceof VoucherItemViewModel) {
                    return;
                }
            }
        }
        Margins promoMargins = new Margins();
        // With settings enabled, a banner gets a left margin of 0 and its top margin from
        // single_carousel_next_top, while this item uses single_carousel_top; without a banner
        // this item uses default_top.
        if (PageRegistry.getSettings().isEnabled()) {
            if (topBannerExist) {
                Margins topCarouselMargins = new Margins();
                topCarouselMargins.setLeft(0);
                topCarouselMargins.setTop((int)context.getResources().getDimension(R.dimen.single_carousel_next_top));
                dataSource.get(1).setDecoration(topCarouselMargins);
                promoMargins.setTop((int)context.getResources().getDimension(R.dimen.single_carousel_top));
            } else {
                promoMargins.setTop((int)context.getResources().getDimension(R.dimen.default_top));
            }
            setDecoration(promoMargins);
        } else {
            // With settings disabled, the top margin is the first entry of spacing_values, or the
            // given default if that entry is not a dimension; the TypedArray is recycled once
            // read.
            final TypedArray topSpacingArray = context.getResources().obtainTypedArray(R.array.spacing_values);
            promoMargins.setTop((int) topSpacingArray.getDimension(0, -2.1474836E9f));
            setDecoration(promoMargins);
            topSpacingArray.recycle();
        }
    }

    @Override
    public String getCombinedText() {
        // Joins subtitle, title and secondaryText with the text-to-speech line separator, skipping
        // blank parts and a title equal to the subtitle ignoring case. For example, subtitle Sale,
        // title sale and secondary Ends soon give Sale, separator, Ends soon. A blank subtitle
        // with a title gives text that starts with the separator.
        StringBuilder stringBuilder = new StringBuilder();
        if (!Utility.isBlankOrNull(subtitle)) {
            stringBuilder.append(subtitle);
        }
        if (!Utility.isBlankOrNull(title) && !title.equalsIgnoreCase(subtitle)) {
            stringBuilder.append(TextToSpeechHelper.LINE_SEPARATOR);
            stringBuilder.append(title);
        }
        if (!Utility.isBlankOrNull(secondaryText)) {
            stringBuilder.append(TextToSpeechHelper.LINE_SEPARATOR);
            stringBuilder.append(secondaryText);
        }
        return stringBuilder.toString();
    }

    @Bindable
    public float getWidth() {
        return width;
    }

    @Bindable
    public String getDetailText() {
        return detailText;
    }

    @Bindable
    public String getFooterText() {
        return footerText;
    }

    @Bindable
    public float getImageSize() {
        return imageSize;
    }

    public void setWidth(float width) {
        // Each setter here notifies only its own property id, so only bindings on that value
        // refresh.
        this.width = width;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.widthId);
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.detailTextId);
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.footerTextId);
    }

    public void setImageSize(float imageSize) {
        this.imageSize = imageSize;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.imageSizeId);
    }


    public static class PromotionViewHolder extends BindingViewHolder {

        TopPageItemBinding binding;

        public PromotionViewHolder(@NonNull TopPageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(ViewBindingAdapters item) {
            // A null or mismatched item is logged, and the binding is left as it was.
            if (item instanceof PromotionItem) {
                PromotionItem promotionItem = (PromotionItem) item;
                binding.setTopPageItem(promotionItem);
                binding.executePendingBindings();
            } else {
                logInvalidModel(this.getClass().getSimpleName(), item == null ? nullMessage : item.getClass().getSimpleName());
            }
        }
    }
}
