/*
 * Presents a partner exit item as a row with four bindable text fields. It also sets a title that
 * falls back to a localized string when the item's subtitle is null. A click plays a video when
 * the item carries page data, and otherwise opens a link with the display title and description.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels

import android.app.Activity
import android.content.Context
import androidx.databinding.Bindable
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.PageItems.PartnerExitItem
import com.obratia.core.data.Pages.Page
import com.obratia.core.data.StudioInfo
import com.obratia.core_ui.data.Margins
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui_page.BR
import com.obratia.core_ui_page.PageRegistry
import com.obratia.core_ui_page.R

class TitlePageItemViewModel(pageItem: PartnerExitItem, page: Page, index: Int)
    : PageItemViewModel(pageItem, page, index) {

    @get:Bindable
    var title17 = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title17)
        }

    @get:Bindable
    var subtitle5 = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.subtitle5)
        }

    @get:Bindable
    var footer = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.footer)
        }

    @get:Bindable
    var description7 = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.description7)
        }

    /**
     * Plain field, not bindable. It is false when the description is empty or only whitespace, for
     * example "  ".
     */
    var hasDescription = true

    var contentInfo: ContentDetails? = null
    var clickTarget: StudioInfo? = null

    init {
        val text = (pageItem ).subtitle
        title = (text ?: PageRegistry.getCore().stringResources.get(StringResources.StringKey.discover_tv_series_leading_retailers))
        // Each field is copied as it stands: title17 takes backgroundColor, subtitle5 takes
        // logoUrl and footer takes name.
        title17 = pageItem.backgroundColor
        subtitle5 = pageItem.logoUrl
        description7 = pageItem.description
        footer = pageItem.name
        contentInfo = pageItem.pageResponse
        clickTarget = pageItem.pageData
        hasDescription = !pageItem.description.isBlank()
    }

    override fun onItemClicked(activity: Activity?, position: Int, onFocusComplete: SelectionCallback?) {
        // The return inside the block also leaves onItemClicked, so openLink runs only when
        // clickTarget is null.
        clickTarget?.also {
            PageRegistry.getCore().playVideo(null, it, contentInfo)
            return
        }
        PageRegistry.getCore().openLink(displayTitle, description7)
    }

    override fun computeDecoration(context : Context?, page: Page?, pageItems: ArrayList<PageItemViewModel>?) {
        // A null context leaves decoration unchanged. Otherwise only the left margin is set,
        // truncated to whole pixels, so 16.7 becomes 16.
        context?.apply {
            decoration = Margins()
            decoration.left = resources.getDimension(R.dimen.title_item_margin_start).toInt()
        }
    }
}
