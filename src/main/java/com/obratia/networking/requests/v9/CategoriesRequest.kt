/*
 * Builds the request for the category list and parses its reply into category and page-text
 * objects. Builder checks the API key and language and collects the optional page, session,
 * support flags, IMAX and demo values. The constructor puts a non-empty session into a Session
 * header. buildUrl picks one of six URL templates, depending on whether page, support flags and
 * session are non-empty, and appends the result to baseUrlV6. CategoriesResponse.onJsonParsed
 * turns the categories array into ContentDetails objects, then reads the page-level text
 * translations, and its two getters hand both lists to callers.
 */
package com.obratia.networking.requests.v9

import android.util.Pair
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.data.CategoryColour
import com.obratia.networking.data.CategoryImage
import com.obratia.networking.data.CategoryTextTranslation
import com.obratia.networking.data.ContentDetails
import com.obratia.networking.data.PageTextTranslation
import com.obratia.networking.data.StringHolder
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.requests.BaseRequest.RequestException
import com.obratia.networking.requests.BaseRequest.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

/**
 * Only apiKey and appLanguage go to BaseRequest; the other values stay here and are read by the
 * init block and buildUrl.
 */
class CategoriesRequest(
    apiKey: String, appLanguage: String,
    private val session: String?, private val page: String?,
    private val supportFlags: String?, private val imaxSupported: Boolean,
    private val demo: Boolean
) : BaseRequest(apiKey, appLanguage) {

    init {
        // An empty session counts the same as null: no header is added, and buildUrl then picks a
        // template without the session suffix.
        if (session?.isNotEmpty() == true) {
            headers.add(Pair("Session", session))
        }
    }

    override fun createResponse(): Response {
        return CategoriesResponse()
    }

    /**
     * The nonce is not used. Example: with page "3", support flags set and session null,
     * url_categories_page_flags is formatted with page, demo, imaxSupported and supportFlags. With
     * page null, only url_categories or url_categories_session is used, and support flags, demo
     * and IMAX are not sent at all.
     */
    override fun buildUrl(nonce: String?): String {
        val url = StringBuilder()

        url.append(baseUrlV6)

        val urlEnd: String

        // Locale.ENGLISH keeps the formatting independent of the device locale, so the URL does
        // not change with the phone's language settings.
        val mLocale = Locale.ENGLISH

        // Support flags, demo and IMAX reach the URL only when both page and support flags are
        // non-empty; with a page but no flags, only the page is formatted in.
        if (page != null && page.isNotEmpty()) {
            if (supportFlags != null && supportFlags.isNotEmpty()) {
                // In the session branch the template gets the same arguments as the other branch;
                // the session value itself is never a format argument, because it already travels
                // in the header added by init.
                if (session == null || session.isEmpty()) {
                    urlEnd = String.format(
                        mLocale,
                        appContext.getString(R.string.url_categories_page_flags),
                        page, demo, imaxSupported, supportFlags
                    )
                    url.append(urlEnd)
                } else {
                    // Session supplied
                    urlEnd = String.format(
                        mLocale,
                        appContext.getString(R.string.url_categories_page_flags_session),
                        page, demo, imaxSupported, supportFlags
                    )
                    url.append(urlEnd)
                }
            } else {
                if (session == null || session.isEmpty()) {
                    urlEnd = String.format(
                        mLocale,
                        appContext.getString(R.string.url_categories_page),
                        page
                    )
                    url.append(urlEnd)
                } else {
                    // Session supplied
                    urlEnd = String.format(
                        mLocale,
                        appContext.getString(R.string.url_categories_page_session),
                        page
                    )
                    url.append(urlEnd)
                }
            }
        } else {
            // Here the templates take no arguments, so they must hold no format specifiers other
            // than %% or %n, or String.format throws.
            if (session == null || session.isEmpty()) {
                urlEnd = String.format(
                    mLocale,
                    appContext.getString(R.string.url_categories)
                )
                url.append(urlEnd)
            } else {
                // Session supplied
                urlEnd = String.format(
                    mLocale,
                    appContext.getString(R.string.url_categories_session)
                )
                url.append(urlEnd)
            }
        }

        return url.toString()
    }

    /**
     * The value is the ordinal of CATEGORIES_V9, so reordering RequestType's constants changes the
     * number returned.
     */
    override fun getRequestType(): Int {
        return RequestType.CATEGORIES_V9.ordinal
    }

    /**
     * Only apiKey and appLanguage are required; every other field keeps its default of null or
     * false when its setter is not called.
     */
    class Builder {
        private var apiKey: String? = null
        private var appLanguage: String? = null

        private var session: String? = null
        private var page: String? = null
        private var supportFlags: String? = null
        private var imaxSupported: Boolean = false
        private var demo: Boolean = false

        /**
         * The API key is checked before the language, so with both missing the exception message
         * names the key.
         */
        @Throws(RequestException::class)
        fun build(): CategoriesRequest {
            val key: String
            if (apiKey != null) {
                key = apiKey!!
            } else {
                throw RequestException(
                    "ApiKey cannot be null"
                )
            }

            val lang: String
            if (appLanguage != null) {
                lang = appLanguage!!
            } else {
                throw RequestException(
                    "Language cannot be null"
                )
            }

            return CategoriesRequest(
                key, lang, session,
                page, supportFlags, imaxSupported, demo
            )
        }

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setAppLanguage(appLanguage: String): Builder {
            this.appLanguage = appLanguage
            return this
        }

        fun setDemo(demo: Boolean): Builder {
            this.demo = demo
            return this
        }

        fun setImaxSupported(supportImax: Boolean): Builder {
            this.imaxSupported = supportImax
            return this
        }

        fun setPage(page: String?): Builder {
            this.page = page
            return this
        }

        fun setSession(session: String?): Builder {
            this.session = session
            return this
        }

        /**
         * A null or empty list is ignored and leaves any earlier flags in place, so an empty list
         * cannot clear flags set before. The joined string is what buildUrl formats into the flags
         * templates.
         */
        fun setSupportFlags(supportFlags: ArrayList<String>?): Builder {
            if (supportFlags != null && supportFlags.isNotEmpty()) {
                this.supportFlags = NetworkHelper.joinStrings(supportFlags)
            }
            return this
        }
    }

    /**
     * Both lists stay null until onJsonParsed runs with a non-null object.
     */
    class CategoriesResponse : Response() {

        /**
         * nameKey is shared by categories, colours, images, text translations, the others entries
         * and page text translations.
         */
        private val categoriesKey = "categories"
        private val pageTextTranslationsKey = "pageTextTranslations"
        private val nameKey = "name"
        private val playlistIdKey = "playlistId"
        private val consumerPlaylistIdKey = "consumerPlaylistId"
        private val customListIdKey = "customListId"
        private val categoryTemplateTypeKey = "categoryTemplateType"
        private val featureTypesKey = "featureTypes"
        private val categoryColoursKey = "categoryColours"
        private val hexCodeKey = "hexCode"
        private val categoryImagesKey = "categoryImages"
        private val imageUrlKey = "imageUrl"
        private val categoryTextTranslationsKey = "categoryTextTranslations"
        private val textKey = "text"
        private val categoryOthersKey = "categoryOthers"
        private val valueKey = "value"

        /**
         * Its value is stored in each category's item-type holder rather than passed to the
         * ContentDetails constructor.
         */
        private val thinkAnalyticsPlaylistKey = "thinkAnalyticsPlaylistKey"

        private var categories: ArrayList<ContentDetails>? = null
        private var pageTextTranslations: ArrayList<PageTextTranslation>? = null
        /**
         * These lists are fields of the response, not locals of the category loop. A category that
         * lacks one of these arrays is built with null for it, as they are cleared before each
         * category is parsed.
         */
        private var featureTypes: ArrayList<String>? = null
        private var categoryColours: ArrayList<CategoryColour>? = null
        private var categoryImages: ArrayList<CategoryImage>? = null
        private var categoryTextTranslations: ArrayList<CategoryTextTranslation>? =
            null
        private var categoryOthers: HashMap<String, String>? = null

        /**
         * A null object leaves both lists as they were. The categories array is required:
         * getJSONArray throws JSONException if the key is absent. Every nested array is read with
         * optJSONArray and skipped when missing. categories is replaced by a new list on each
         * call.
         */
        override fun onJsonParsed(jsonObj: JSONObject?) {
            if (jsonObj != null) {
                val categoryArray = jsonObj.getJSONArray(categoriesKey)
                if (categoryArray != null) {
                    categories = ArrayList()

                    for (i in 0 until categoryArray.length()) {
                        val playlistObj = categoryArray.getJSONObject(i)

                        // An array that is present but empty still yields an empty, non-null list,
                        // unlike the null kept for an absent array.
                        featureTypes = null
                        categoryColours = null
                        categoryImages = null
                        categoryTextTranslations = null
                        categoryOthers = null

                        // id and name are required: getInt and getString throw JSONException when
                        // the key is missing or its value can't be converted, which ends the whole
                        // parse. The remaining fields are optional.
                        val id = playlistObj.getInt(KEY_ID)
                        val name = playlistObj.getString(nameKey)

                        val playlistId = NetworkHelper.optNullableString(playlistObj, playlistIdKey)
                        val consumerPlaylistId = NetworkHelper.optNullableString(
                            playlistObj, consumerPlaylistIdKey
                        )
                        val customListId = NetworkHelper.optNullableString(playlistObj, customListIdKey)

                        val categoryTemplateType =
                            NetworkHelper.optNullableString(playlistObj, categoryTemplateTypeKey)

                        // Every element is added, with no null filtering, unlike the colour, image
                        // and translation arrays below.
                        val fTypes = playlistObj.optJSONArray(featureTypesKey)
                        if (fTypes != null) {
                            featureTypes = ArrayList()

                            for (iFTypes in 0 until fTypes.length()) {
                                val featureType = fTypes.optString(iFTypes)
                                featureTypes!!.add(featureType)
                            }
                        }

                        // Each element must be an object, or getJSONObject throws. An entry
                        // without a hexCode is dropped, while a missing name is kept as null.
                        // Example: [{hexCode:"A1"},{name:"bg"}] yields one CategoryColour.
                        val cColours = playlistObj.optJSONArray(categoryColoursKey)
                        if (cColours != null) {
                            categoryColours = ArrayList()

                            for (iCCols in 0 until cColours.length()) {
                                val cCol = cColours.getJSONObject(iCCols)
                                val hexCode = NetworkHelper.optNullableString(cCol, hexCodeKey)
                                val cColourName = NetworkHelper.optNullableString(cCol, nameKey)

                                if (hexCode != null) {
                                    val cColour =
                                        CategoryColour(hexCode, cColourName)
                                    categoryColours!!.add(cColour)
                                }
                            }
                        }

                        // Images follow the same rule as colours, keyed on imageUrl: entries
                        // without an image URL are skipped and a missing name stays null.
                        val cImages = playlistObj.optJSONArray(categoryImagesKey)
                        if (cImages != null) {
                            categoryImages = ArrayList()

                            for (iCimgs in 0 until cImages.length()) {
                                val cImg = cImages.getJSONObject(iCimgs)
                                val imgUrl = NetworkHelper.optNullableString(cImg, imageUrlKey)
                                val cImgName = NetworkHelper.optNullableString(cImg, nameKey)

                                if (imgUrl != null) {
                                    val cImage =
                                        CategoryImage(imgUrl, cImgName)
                                    categoryImages!!.add(cImage)
                                }
                            }
                        }

                        // For translations the name is required and the text may be null.
                        val cTTrans = playlistObj.optJSONArray(categoryTextTranslationsKey)
                        if (cTTrans != null) {
                            categoryTextTranslations = ArrayList()

                            for (iCTTs in 0 until cTTrans.length()) {
                                val cTTObj = cTTrans.getJSONObject(iCTTs)
                                val cTTname = NetworkHelper.optNullableString(cTTObj, nameKey)
                                val cTTtext = NetworkHelper.optNullableString(cTTObj, textKey)

                                if (cTTname != null) {
                                    val cTTobj =
                                        CategoryTextTranslation(cTTname, cTTtext)
                                    categoryTextTranslations!!.add(cTTobj)
                                }
                            }
                        }


                        // Builds a map from name to value, and both must be present. A repeated
                        // name keeps its last value: [{name:k,value:1},{name:k,value:2}] maps k to
                        // 2.
                        val cOthers = playlistObj.optJSONArray(categoryOthersKey)
                        if (cOthers != null) {
                            categoryOthers = HashMap()

                            for (iCOthers in 0 until cOthers.length()) {
                                val cOthersObj = cOthers.getJSONObject(iCOthers)
                                val cOName = NetworkHelper.optNullableString(cOthersObj, nameKey)
                                val cOValue = NetworkHelper.optNullableString(cOthersObj, valueKey)

                                if (cOName != null && cOValue != null) {
                                    categoryOthers!![cOName] =
                                        cOValue
                                }
                            }
                        }

                        // Gets the current lists from the per-category fields; those fields are
                        // set to null again on the next iteration, so each ContentDetails keeps
                        // its own lists.
                        val items =
                            ContentDetails(
                                id,
                                name,
                                playlistId,
                                consumerPlaylistId,
                                customListId,
                                categoryTemplateType,
                                featureTypes,
                                categoryColours,
                                categoryImages,
                                categoryTextTranslations,
                                categoryOthers
                            )

                        // A fresh StringHolder is set before its value is assigned, so
                        // getItemType() is only read once a holder exists. The value is null when
                        // the key is absent.
                        val o = NetworkHelper.optNullableString(playlistObj, thinkAnalyticsPlaylistKey)

                        items.setItemType(StringHolder())
                        items.getItemType().value = (o)

                        categories!!.add(items)
                    }

                    // Page translations are read only after the categories array was parsed. They
                    // follow the same name-required rule as category translations, and the field
                    // is left untouched when the array is absent.
                    val pageTTranslationsArr =
                        jsonObj.optJSONArray(pageTextTranslationsKey)
                    if (pageTTranslationsArr != null) {
                        pageTextTranslations = ArrayList()

                        for (iPTTs in 0 until pageTTranslationsArr.length()) {
                            val cPTTObj = pageTTranslationsArr.getJSONObject(iPTTs)
                            val cTTname = NetworkHelper.optNullableString(cPTTObj, nameKey)
                            val cTTtext = NetworkHelper.optNullableString(cPTTObj, textKey)

                            if (cTTname != null) {
                                val ptTranslation =
                                    PageTextTranslation(cTTname, cTTtext)
                                pageTextTranslations!!.add(ptTranslation)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns null before a successful parse; otherwise it returns the same list instance that
         * onJsonParsed filled, not a copy.
         */
        fun getCategories(): ArrayList<ContentDetails>? {
            return categories
        }

        fun getPageTextTranslations(): ArrayList<PageTextTranslation>? {
            return pageTextTranslations
        }
    }
}
