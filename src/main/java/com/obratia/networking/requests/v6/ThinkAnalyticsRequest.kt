/*
 * Posts a ThinkAnalytics event for a parent product to a v6 endpoint with the Session header.
 * Callers go through ThinkAnalyticsRequestBuilder, whose build rejects missing values and the
 * placeholder event type none before calling the constructor; the constructor itself checks
 * nothing. getBody sends the event type as its enum ordinal together with the product id, and
 * ThinkAnalyticsResponse reads back a success flag.
 */
package com.obratia.networking.requests.v6

import android.util.Pair
import com.obratia.networking.NetworkConstants.RequestType
import com.obratia.networking.R
import com.obratia.networking.requests.BaseRequest
import org.json.JSONObject

class ThinkAnalyticsRequest(apiKey: String, session: String, eventType: EventType,
                            parentProductId: Int) : BaseRequest(apiKey, null) {
    private val parentProductId: Int
    private val eventType: EventType

    /**
     * Each setter stores its value and returns the builder for chaining. Values stay nullable
     * until build checks them, and setApiKey and setSession accept null directly.
     */
    class ThinkAnalyticsRequestBuilder {
        private var eventType: EventType? = null
        protected fun getEventType(): EventType? {
            return eventType
        }

        protected fun assignEventType(eventType: EventType?) {
            this.eventType = eventType
        }

        /**
         * @param eventType ThinkAnalytics Event Type
         * @return this builder
         */
        fun setEventType(eventType: EventType): ThinkAnalyticsRequestBuilder {
            assignEventType(eventType)
            return this
        }

        private var apiKey: String? = null
        protected fun getApiKey(): String? {
            return apiKey
        }

        protected fun assignApiKey(apiKey: String?) {
            this.apiKey = apiKey
        }

        /**
         * @param apiKey String
         * @return this builder
         */
        fun setApiKey(apiKey: String?): ThinkAnalyticsRequestBuilder {
            assignApiKey(apiKey)
            return this
        }

        private var session: String? = null
        protected fun getSession(): String? {
            return session
        }

        protected fun assignSession(session: String?) {
            this.session = session
        }

        /**
         * @param session Session
         * @return this builder
         */
        fun setSession(session: String?): ThinkAnalyticsRequestBuilder {
            assignSession(session)
            return this
        }

        private var parentProductId: Int? = null
        protected fun getParentProductId(): Int? {
            return parentProductId
        }

        protected fun assignParentProductId(parentProductId: Int?) {
            this.parentProductId = parentProductId
        }

        /**
         * @param parentProductId ThinkAnalytics parent product id
         * @return this builder
         */
        fun setParentProductId(parentProductId: Int): ThinkAnalyticsRequestBuilder {
            assignParentProductId(parentProductId)
            return this
        }

        /**
         * Call this method once other setters have been called. An exception will be thrown if all parameters are not set.
         * @return [BaseRequest]
         * @throws RequestException if any params are null or the event type is none
         */
        @Throws(RequestException::class)
        fun build(): ThinkAnalyticsRequest? {
            val apiKey = this.apiKey ?: throw RequestException("ApiKey cannot be null")
            val session = this.session ?: throw RequestException("Session cannot be null")
            val eventType = this.eventType ?: throw RequestException("Event Type cannot be null")
            // none is rejected even when set explicitly, so only searchItemClicked can reach a
            // request. An identity check is enough because enum constants are singletons.
            if (eventType === EventType.none) {
                throw RequestException("Event Type cannot be none")
            }
            // The product id is checked last, so a builder missing both the session and the id
            // reports only the session.
            val parentProductId = this.parentProductId ?: throw RequestException("ParentProductId cannot be null")
            return ThinkAnalyticsRequest(apiKey, session, eventType, parentProductId)
        }
    }

    init {
        headers.add(Pair("Session", session))
        httpMethod = "POST"
        this.eventType = eventType
        this.parentProductId = parentProductId
    }

    public override fun buildUrl(nonce: String?): String {
        var url = StringBuilder()
        url.append(baseUrlV6)
        url.append(appContext.getString(R.string.v3))
        return url.toString()
    }

    public override fun getBody(): String {
        val dynamicJson = JSONObject()
        // Sent as an ordinal, so the wire value depends on declaration order: searchItemClicked
        // with parent id 42 gives 1 and 42 under the two resource-named keys. Reordering or
        // inserting constants in EventType changes what the server receives.
        dynamicJson.put(appContext.getString(R.string.o0), eventType.ordinal)
        dynamicJson.put(appContext.getString(R.string.B0), parentProductId)
        return dynamicJson.toString()
    }

    override fun getRequestType(): Int {
        return RequestType.POST_THINK_ANALYTICS_V6.ordinal
    }

    override fun createResponse(): BaseRequest.Response? {
        return ThinkAnalyticsResponse()
    }

    class ThinkAnalyticsResponse : BaseRequest.Response() {
        var isSuccess: Boolean

        override fun onJsonParsed(json: JSONObject?) {
            super.onJsonParsed(json)
            if (null != json) {
                // getBoolean throws JSONException if the key is missing or not convertible to a
                // boolean, and nothing here catches it. With null JSON, isSuccess stays false.
                this.isSuccess = json.getBoolean(KEY_SUCCESS)
            }
        }

        init {
            isSuccess = false
        }
    }

    /**
     * Constant order matters because getBody sends the ordinal; none exists only as a value the
     * builder refuses.
     */
    enum class EventType {
        none,
        searchItemClicked
    }
}
