/*
 * Extends the v7 product redemption request with a list of supported codecs that is sent as a
 * query parameter. The builder gathers the v7 arguments plus the codecs and passes the first five
 * to the v7 constructor unchanged. This class overrides only the request type and the URL;
 * everything else is inherited from the v7 class.
 */
package com.obratia.networking.requests.v8

import com.obratia.networking.NetworkConstants
import com.obratia.networking.NetworkHelper
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest

class ProductRedemptionRequest(
    apiKey: String,
    appLang: String,
    session: String,
    productId: Int,
    definition: Int,
    private val supportedCodecs: List<String>?,
) : com.obratia.networking.requests.v7.ProductRedemptionRequest(
    apiKey,
    appLang,
    session,
    productId,
    definition
) {

    override fun getRequestType(): Int =
            NetworkConstants.RequestType.PRODUCT_REDEMPTION_V8.ordinal

    /**
     * The path is fixed. NetworkHelper.joinStrings joins the codec list into one string before it
     * is added, and a null list passes a null value to addParam.
     */
    override fun buildUrl(nonce: String?): String? {
        val urlBuilder = NetworkHelper.QueryUrlBuilder(
            BaseRequest.baseUrlV6 + BaseRequest.appContext.getString(
                R.string.productRedemptionPath
            )
        )
        urlBuilder.addParam(
            BaseRequest.appContext.getString(R.string.supportedCodecsParam),
            supportedCodecs?.let { NetworkHelper.joinStrings(it) }
        )

        return urlBuilder.build()
    }

    /**
     * productId and definition default to 0 and are not validated, so a builder that never sets
     * them produces a request with product 0 and definition 0. Only a missing API key, language or
     * session causes a RequestException.
     */
    class ProductRedemptionRequestBuilder {
        protected var apiKey: String? = null
        protected var definition: Int = 0
        protected var appLang: String? = null
        protected var productId: Int = 0
        protected var session: String? = null
        private var supportedCodecs: List<String>? = null

        fun withApiKey(apiKey: String?): ProductRedemptionRequestBuilder {
            this.apiKey = apiKey
            return this
        }

        fun withDefinition(definition: Int): ProductRedemptionRequestBuilder {
            this.definition = definition
            return this
        }

        fun withAppLang(language: String?): ProductRedemptionRequestBuilder {
            this.appLang = language
            return this
        }

        fun withProductId(productId: Int): ProductRedemptionRequestBuilder {
            this.productId = productId
            return this
        }

        fun withSession(session: String?): ProductRedemptionRequestBuilder {
            this.session = session
            return this
        }

        fun withSupportedCodecs(codecs: List<String>?): ProductRedemptionRequestBuilder {
            this.supportedCodecs = codecs
            return this
        }

        @Throws(BaseRequest.RequestException::class)
        fun build(): ProductRedemptionRequest {
            if (apiKey == null) {
                throw BaseRequest.RequestException("ApiKey cannot be null")
            }

            if (appLang == null) {
                throw BaseRequest.RequestException("AppLang cannot be null")
            }

            if (session == null) {
                throw BaseRequest.RequestException("Session cannot be null")
            }

            return ProductRedemptionRequest(
                this.apiKey!!,
                this.appLang!!,
                this.session!!,
                this.productId,
                this.definition,
                this.supportedCodecs,
            )
        }
    }
}
