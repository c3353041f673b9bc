/*
 * Serializable holder for a validation outcome's message, status, code, detail and errors.
 */
package payment.checkout

import java.io.Serializable

class ValidationState : Serializable {
    var message: String = ""
    var status: String = ""
    var code: String = ""
    var detail: String = ""
    /**
     * The list starts with one empty string, so its size is 1, not 0.
     */
    var errors: ArrayList<String> = arrayListOf("")
}
