/*
 * A landscape packshot that links to product details rather than to a media title. It passes a
 * null content item to its parent, takes its image URL from the product's slug, and runs a
 * DynamicAction built from the product when opened, passing the page key. Selecting or focusing it
 * always reports page settings with the HIDE update mode at the item's position.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.content.Context;

import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductDetails;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui_page.data.DynamicAction;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class PackshotLinkViewModel extends LandscapePackshotViewModel {

    DynamicAction pageNavigator;
    Context context;
    ProductDetails contentData;

    public PackshotLinkViewModel(Context context, ProductDetails contentData, Page page, int position) {
        // The content item is null, and getSubtitle4 is overridden below, so the parent's source
        // scan never runs against it.
        super(null, page, position);
        this.contentData = contentData;
        this.context = context;
        pageNavigator = new DynamicAction(contentData);
    }

    @Override
    public void openPage() {
        // pageNavigator is assigned in the constructor, so this check only matters if a subclass
        // clears it.
        if(pageNavigator!= null) {
            pageNavigator.execute(context, getPageId());
        }
    }

    @Override
    public void submitItemState(boolean selected, boolean focused, PageItemViewModel.SelectionCallback callback) {
        PageConfig pageConfig = new PageConfig();
        pageConfig.setUpdateMode(PageConfig.UpdateMode.HIDE);

        PageSettings pageSettings = new PageSettings();
        pageSettings.setConfig(pageConfig);
        pageSettings.setPosition(getPosition());

        // The selected and focused flags are ignored; the callback receives the same HIDE settings
        // either way and must not be null.
        callback.onSelected(pageSettings);
    }

    @Override
    public String getSubtitle4() {
        return ImageHelper.appendSizeParam(contentData.getSlug(), ImageHelper.ImageKind.LANDSCAPE );
    }
}
