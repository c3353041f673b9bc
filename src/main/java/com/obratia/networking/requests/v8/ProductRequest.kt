/*
 * Describes a GET for one product's pricing tiers, sent with a session header. buildUrl formats
 * the parent product id into a path and adds the codec string as a query parameter.
 * ProductResponse then turns each element of the productTierDetails array into a
 * ProductTierDetails, which reads prices, SKUs, discount data and other fields from its own JSON
 * object. No builder is provided, so callers construct the request directly.
 */
package com.obratia.networking.requests.v8

import android.util.Pair
import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * supportedCodecs defaults to an empty string, and that value is still passed to addParam.
 */
class ProductRequest(
    apiKey: String, appLanguage: String, private val mParentProductId: Int, mSession: String, private val supportedCodecs: String = ""
) : BaseRequest(apiKey, appLanguage) {

    override fun getRequestType(): Int =
            NetworkConstants.RequestType.GET_PRODUCT_V8.ordinal

    init {
        this.httpMethod = "GET"
        headers.add(Pair("Session", mSession))
    }

    /**
     * Locale.ENGLISH keeps the product id in ASCII digits whatever the device locale. For id 42,
     * the resource format is filled with "42" and appended to baseUrlV6. The nonce argument is not
     * used.
     */
    override fun buildUrl(nonce: String?): String? {
        val url = StringBuilder(BaseRequest.baseUrlV6).append(
            String.format(
                Locale.ENGLISH,
                BaseRequest.appContext.getString(R.string.productPathFormat),
                mParentProductId
            )
        )

        val urlBuilder = NetworkHelper.QueryUrlBuilder(url.toString())
        urlBuilder.addParam(BaseRequest.appContext.getString(R.string.supportedCodecsParam), supportedCodecs)

        return urlBuilder.build()

    }

    override fun createResponse(): BaseRequest.Response {
        return ProductResponse()
    }

    class ProductResponse : BaseRequest.Response() {

        val productTierDetails = ArrayList<ProductTierDetails>()

        /**
         * A missing array leaves productTierDetails empty. getJSONObject throws a JSONException if
         * any element is not an object. Entries are appended, so parsing twice into one instance
         * accumulates them.
         */
        override fun onJsonParsed(jsonObj: JSONObject) {
            jsonObj.optJSONArray(productTierDetailsKey)?.let { tierDetails ->
                for (i in 0 until tierDetails.length()) {
                    productTierDetails.add(ProductTierDetails(tierDetails.getJSONObject(i)))
                }
            }
        }

        companion object {
            private const val productTierDetailsKey: String = "productTierDetails"
        }
    }

    class ProductTierDetails(jsonObject: JSONObject) {
        val countryCode: String?
        val sku: String?
        val transactionTypeId: Int
        val videoType: Int
        val profile: String?
        val price: Double
        val currency: String?
        val originalSku: String?
        val discountedPrice: Double
        val discountEndDate: String?
        var discountReasons = ArrayList<Int>()

        /**
         * For missing keys, optInt gives 0 and optDouble gives NaN. An absent price or
         * discountedPrice therefore reads as NaN, not 0, so comparisons against it are always
         * false.
         */
        init {
            countryCode = NetworkHelper.optNullableString(jsonObject, countryCodeKey)
            sku = NetworkHelper.optNullableString(jsonObject, skuKey)
            transactionTypeId = jsonObject.optInt(transactionTypeIdKey)
            videoType = jsonObject.optInt(videoTypeKey)
            profile = NetworkHelper.optNullableString(jsonObject, profileKey)
            price = jsonObject.optDouble(priceKey)
            currency = NetworkHelper.optNullableString(jsonObject, currencyKey)
            originalSku = NetworkHelper.optNullableString(jsonObject, originalSkuKey)
            discountedPrice = jsonObject.optDouble(discountedPriceKey)
            discountEndDate = NetworkHelper.optNullableString(jsonObject, discountEndDateKey)

            val discountReasonsArray = jsonObject.optJSONArray(discountReasonsKey)
            discountReasons = parseDiscountReasons(discountReasonsArray)
        }

        /**
         * A null array yields a new empty list. getInt throws a JSONException for any element that
         * cannot be read as a number, for example the second element of [1, "x"].
         */
        private fun parseDiscountReasons(jsonArray: JSONArray?): ArrayList<Int> {
            jsonArray ?: return ArrayList()

            val result = ArrayList<Int>()
            for (i in 0 until jsonArray.length()) {
                result.add(jsonArray.getInt(i))
            }
            return result
        }

        companion object {
            private const val countryCodeKey: String = "countryCode"
            private const val skuKey: String = "sku"
            private const val transactionTypeIdKey: String = "transactionTypeId"
            private const val videoTypeKey: String = "videoType"
            private const val profileKey: String = "profile"
            private const val priceKey: String = "price"
            private const val currencyKey: String = "currency"
            private const val originalSkuKey: String = "originalSku"
            private const val discountedPriceKey: String = "discountedPrice"
            private const val discountEndDateKey: String = "discountEndDate"
            private const val discountReasonsKey: String = "discountReasons"
        }
    }
}
