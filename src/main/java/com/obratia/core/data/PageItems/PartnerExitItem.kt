package com.obratia.core.data.PageItems

import com.obratia.core.BaseSession.Callback
import com.obratia.core.BaseSession.CompletionGate
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.DataRepository
import com.obratia.core.DataSource2
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.PageItems.PageItem.PageItemType
import com.obratia.core.data.Pages.Page
import com.obratia.core.data.StudioInfo

/**
 * Page item representing a partner handoff point, linking the content with an external partner studio.
 */
class PartnerExitItem : PageItem(PageItemType.PARTNER_EXIT) {

    /** Whether the partner content details should be fetched while loading. */
    var contentEnabled = false

    /** Whether loading of this item has finished. */
    var finished = false

    /** Page body text below the title. */
    var description: String = ""

    /** Partner page key used to fetch display content. */
    var pageKey: String? = null

    /** Partner studio information including logo and styling hints. */
    var pageData: StudioInfo? = null
        set(value) {
            field = value
            // Every assignment reapplies the studio fields, overwriting pageKey, subtitle, name,
            // description and logoUrl; assigning null keeps the previous values.
            applyPageData()
        }
    var logoUrl: String = ""
    var name: String = ""

    /** Partner page content returned from the content API. */
    var pageResponse: ContentDetails? = null
        set(value) {
            field = value
            // A null response leaves pageId as it was; otherwise pageId is taken from the
            // response's product id.
            if (value != null) {
                pageId = value.productId
            }
        }

    /** Identifier used to fetch the partner page response. */
    var pageId: Int? = null

    /** Background color hint resolved from the partner page. */
    var backgroundColor: String = ""

    /** Subtitle copy resolved from the studio or the partner page. */
    var subtitle: String? = null

    /**
     * Loads any missing partner content and then completes the hosting request.
     *
     * @param userDataManager Repository looking up user-specific metadata (unused here).
     * @param contentManager Source providing show and page data.
     * @param callback Signals completion once descriptive content has been resolved.
     */
    override fun loadItems(userDataManager: DataRepository?, contentManager: DataSource2?, callback: Callback<PageItem>?) {
        if (contentManager != null) {
            // Each expectOne below is matched by exactly one recordResult on every path, including
            // errors, so the gate always completes.
            val batchRequest = object : CompletionGate() {
                override fun onComplete() {
                    setEnabled(true)
                    finished = true
                    callback?.onSuccess(this@PartnerExitItem, RequestKind.PAGE_ITEM_REQUEST)
                }
            }

            // Both expectations are registered before markDone, so the gate is not closed while
            // the second load is still unregistered.
            batchRequest.expectOne()
            fetchPageResponse(contentManager) {
                if (pageResponse != null) {
                    callback?.onProgress(this@PartnerExitItem, RequestKind.PAGE_ITEM_REQUEST)
                }
                batchRequest.recordResult(true)
            }

            batchRequest.expectOne()
            loadPageData(contentManager) {
                if (pageData != null) {
                    callback?.onProgress(this@PartnerExitItem, RequestKind.PAGE_ITEM_REQUEST)
                }
                // This is checked only after loadPageData, because a fetched studio can supply
                // pageKey through the pageData setter.
                if (!pageKey.isNullOrBlank()) {
                    loadPageContent(contentManager) {
                        // Progress is reported even when the page fetch failed, since the callback
                        // runs on both success and error.
                        callback?.onProgress(this@PartnerExitItem, RequestKind.PAGE_ITEM_REQUEST)
                        batchRequest.recordResult(true)
                    }
                } else {
                    batchRequest.recordResult(true)
                }
            }

            batchRequest.markDone()
        } else {
            // Without a content manager the gate is never built, so only onError is sent and
            // finished stays false.
            callback?.onError(ErrorType.NO_MANAGER, "No content manager", 0, null, RequestKind.PAGE_ITEM_REQUEST)
        }
    }

    /** Copies the studio fields into this item's display properties. */
    private fun applyPageData() {
        pageData?.let { studio ->
            pageKey = studio.partnerExitLink
            subtitle = studio.deeplinkCopyPage
            name = studio.title
            // endCardLink is preferred, then carouselLink, and an empty string when both are null.
            description = studio.endCardLink ?: studio.carouselLink ?: ""
            logoUrl = studio.logoHorizontal
        }
    }

    /** Indicates whether a subtitle could be determined from the loaded content. */
    private fun hasSubtitle(): Boolean = !subtitle.isNullOrBlank()

    /**
     * Fetches the backend partner content details when enabled and not yet loaded.
     */
    private fun fetchPageResponse(contentManager: DataSource2, onComplete: Runnable?) {
        if (contentEnabled) {
            // An existing response is reused without another fetch, provided a completion callback
            // was given.
            if (pageResponse != null && onComplete != null) {
                onComplete.run()
                return
            }
            val response = pageId
            if (response != null) {
                contentManager.fetchTitle(response, object : Callback<ContentDetails> {
                    override fun onSuccess(responseObject: ContentDetails?, requestType: RequestKind?) {
                        pageResponse = responseObject
                        onComplete?.run()
                    }

                    override fun onError(errorType: ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: RequestKind?) {
                        onComplete?.run()
                    }
                })
            } else {
                onComplete?.run()
            }
        } else {
            onComplete?.run()
        }
    }

    /**
     * Loads the partner page definition (background color, subtitle) while either is still missing.
     */
    private fun loadPageContent(contentManager: DataSource2, onComplete: Runnable?) {
        val key = pageKey
        // A fetch happens only when a key exists and either the background color or the subtitle
        // is still missing.
        if (!key.isNullOrBlank() && (backgroundColor.isEmpty() || subtitle.isNullOrEmpty())) {
            contentManager.fetchPageList(key, object : Callback<Page> {
                override fun onSuccess(responseObject: Page?, requestType: RequestKind?) {
                    responseObject?.let { page ->
                        backgroundColor = page.background
                        if (subtitle.isNullOrBlank()) {
                            subtitle = page.secondaryText
                        }
                    }
                    onComplete?.run()
                }

                override fun onError(errorType: ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: RequestKind?) {
                    onComplete?.run()
                }
            })
        } else {
            onComplete?.run()
        }
    }

    /**
     * Ensures we have studio metadata, like logos and descriptive text, before display.
     */
    private fun loadPageData(contentManager: DataSource2, onComplete: Runnable?) {
        if (pageData != null) {
            applyPageData()
            if (onComplete != null) {
                onComplete.run()
                return
            }
        }
        fun loadPageDataFallback() {
            // An existing subtitle counts as enough studio data, so no show info is fetched.
            if (hasSubtitle()) {
                onComplete?.run()
                return
            }
            val responseId = pageId
            if (responseId != null) {
                contentManager.fetchShowInfo(responseId, object : Callback<StudioInfo> {
                    override fun onSuccess(responseObject: StudioInfo?, requestType: RequestKind?) {
                        // Assigning through the setter applies the studio fields; a null response
                        // leaves the current data in place.
                        responseObject?.let { pageData = it }
                        onComplete?.run()
                    }

                    override fun onError(errorType: ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: RequestKind?) {
                        onComplete?.run()
                    }
                })
            } else {
                onComplete?.run()
            }
        }
        loadPageDataFallback()
    }

    /** Indicates whether loading of this item has finished. */
    override fun hasContent(): Boolean = finished

    companion object {
        /**
         * Changing this value makes previously serialized instances unreadable.
         */
        private const val serialVersionUID = 1167929630816093976L
    }
}
