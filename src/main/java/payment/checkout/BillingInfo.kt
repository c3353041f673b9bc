/*
 * Holds a customer's billing details as mutable strings that start empty, and moves them between
 * instances and JSON. copy builds an independent instance field by field. toJson writes a subset
 * of the fields, and populateFromJson reads the same subset back, so phone, company, fax and
 * middleName do not round-trip through JSON.
 */
package payment.checkout

import java.io.Serializable
import org.json.JSONObject

/**
 * Billing information data holder.
 */
class BillingInfo : Serializable {
    var firstName: String = ""
    var lastName: String = ""
    var phone: String = ""
    var company: String = ""
    var fax: String = ""
    var address: String = ""
    var address2: String = ""
    var country: String = ""
    var province: String = ""
    var city: String = ""
    var postalCode: String = ""
    var email: String = ""
    var middleName: String = ""

    /**
     * All thirteen fields are assigned here, so a field added to the class must also be added
     * here, or copies will carry its default instead.
     */
    fun copy(): BillingInfo {
        val bi = BillingInfo()
        bi.firstName = firstName
        bi.lastName = lastName
        bi.phone = phone
        bi.company = company
        bi.fax = fax
        bi.address = address
        bi.address2 = address2
        bi.country = country
        bi.province = province
        bi.city = city
        bi.postalCode = postalCode
        bi.email = email
        bi.middleName = middleName
        return bi
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("firstName", firstName)
            put("lastName", lastName)
            put("address", address)
            put("address2", address2)
            put("country", country)
            put("province", province)
            put("city", city)
            put("postalCode", postalCode)
            put("email", email)
        }
    }

    /**
     * A key missing from the payload keeps the current value, because each optString falls back to
     * the field itself. If the bytes are not a JSON object, the constructor throws, the catch
     * drops the exception, and no field is changed.
     */
    fun populateFromJson(data: ByteArray) {
        try {
            val json = JSONObject(String(data, Charsets.UTF_8))
            firstName = json.optString("firstName", firstName)
            lastName = json.optString("lastName", lastName)
            address = json.optString("address", address)
            address2 = json.optString("address2", address2)
            country = json.optString("country", country)
            province = json.optString("province", province)
            city = json.optString("city", city)
            postalCode = json.optString("postalCode", postalCode)
            email = json.optString("email", email)
        } catch (_: Exception) {}
    }
}
