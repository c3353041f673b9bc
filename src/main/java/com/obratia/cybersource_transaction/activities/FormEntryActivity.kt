/*
 * Runs a payment form that collects card and billing fields, turns the card fields into a token,
 * asks PurchaseFlow to authorize, and then opens UserConfirmActivity. A submit click calls
 * tokenizeCard, which answers at once for the two test keys or otherwise signs the card map. Once
 * a token arrives, the click handler builds a BillingInfo from the inputs, encodes it and calls
 * startUserConfirm. submitEnabled blocks repeat submits until authorization reports a non-success
 * status or the activity resumes. errorCode and errorMessage carry a signing failure into the
 * result intent. When PurchaseFlow.enabled is set, extra buttons fill in sample address and card
 * data.
 */
package com.obratia.cybersource_transaction.activities

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.obratia.cybersource_transaction.ByteCipher
import com.obratia.cybersource_transaction.DebugLog
import com.obratia.cybersource_transaction.PurchaseFlow
import com.obratia.cybersource_transaction.R
import com.squareup.picasso.Picasso
import payment.checkout.BillingInfo
import payment.checkout.OrderTotals
import payment.checkout.ValidationState
import signing.Callback
import signing.EncodedValue
import signing.SignatureService
import signing.SigningException
import signing.TokenSigner

class FormEntryActivity : BaseActivity() {
    /**
     * The code returned when no token comes back. It stays at DEFAULT_ERROR_CODE (100) on the
     * TEST_KEY_FAIL path and becomes 101 or 102 on signing errors.
     */
    var errorCode = DEFAULT_ERROR_CODE

    /**
     * Sent as RESULT_ERROR_MESSAGE together with errorCode when tokenizing yields null.
     */
    var errorMessage = ""

    /**
     * Registered in onCreate. startUserConfirm launches the confirm screen through it, and
     * handleResult receives that screen's outcome.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Read from the CONTENT_DATA extra. Its message and code drive the header text and image, and
     * it is passed on to the confirm screen.
     */
    var contentData: ValidationState? = null

    /**
     * Cleared when a submit starts so taps during signing or authorization are ignored. It is set
     * again on a non-success authorization status or in onResume.
     */
    var submitEnabled = true


    companion object {
        private const val TAG = "PaymentActivity"
        /**
         * A key equal to one of these two values skips signing: TEST_KEY_SUCCESS yields an empty
         * token and TEST_KEY_FAIL yields null.
         */
        const val TEST_KEY_SUCCESS = "TEST_KEY_SUCCESS"

        const val TEST_KEY_FAIL = "TEST_KEY_FAIL"

        /**
         * Names of the extras read in onCreate.
         */
        const val PUBLIC_KEY = "PUBLIC_KEY"

        const val TRANSACTION_ID = "TRANSACTION_ID"

        const val CONTENT_DATA = "CONTENT_DATA"

        /**
         * Names of the extras placed on the result intent.
         */
        const val RESULT_TRANSIENT_TOKEN = "RESULT_TRANSIENT_TOKEN"

        const val RESULT_ENTRY_DATA = "RESULT_ENTRY_DATA"

        const val RESULT_ERROR_CODE = "RESULT_ERROR_CODE"

        const val RESULT_ERROR_MESSAGE = "RESULT_ERROR_MESSAGE"

        /**
         * Values for errorCode: 100 when nothing recorded a reason, 101 when the signer reported
         * failure, 102 when an exception was thrown while signing.
         */
        const val DEFAULT_ERROR_CODE = 100

        const val ERROR_CARD_FAILED = 101

        const val ERROR_CARD_EXCEPTION = 102
    }

    /**
     * On success, the token, the original encoded bytes, the returned bytes, the OrderTotals and
     * contentData all go to UserConfirmActivity. Its outcome comes back to handleResult.
     */
    private fun startUserConfirm(encodedEntryData: ByteArray, transientToken: String) {
        PurchaseFlow.getCallbacks().authorize(encodedEntryData, transientToken, object : PurchaseFlow.ResultCallback<Pair<ByteArray, OrderTotals?>> {
            override fun onSuccess(result: Pair<ByteArray, OrderTotals?>?) {
                val intent = Intent(this@FormEntryActivity, UserConfirmActivity::class.java)
                intent.putExtra("TRANSIENT_TOKEN", transientToken)
                intent.putExtra("ENTRY_DATA_ORIGINAL", encodedEntryData)
                intent.putExtra("ENTRY_DATA_RESOLVED", result?.first)
                intent.putExtra("PAYMENT_DATA", result?.second)
                intent.putExtra("CONTENT_DATA", contentData)
                resultLauncher?.launch(intent)
            }

            // A status marked success closes this form without opening the confirm screen. Any
            // other status re-enables submit so the user can try again.
            override fun onStatus(error: PurchaseFlow.PurchaseStatus) {
                if(error.success){
                    finish()
                }else {
                    submitEnabled = true;
                }
            }
        })
    }

    private fun handleResult(result: ActivityResult) {
        // Cancellation or a result code of 2 from the confirm screen also closes this form; any
        // other code leaves it open.
        if (result.resultCode == RESULT_CANCELED || result.resultCode == 2) {
            finish()
        }
    }



    private fun onFillAddressOneClick(view: View) {
        fillAddress(1)
    }

    private fun onFillAddressTwoClick(view: View) {
        fillAddress(2)
    }

    private fun onFillTestCardClick(view: View) {
        fillTestCard(1)
    }

    private fun onSubmitClick(key: String?, view: View) {
        if (submitEnabled) {
            // The flag is cleared before the asynchronous tokenize. A null key returns here with
            // the flag still false, so submit stays inert until onResume.
            submitEnabled = false
            if (key != null) {
                tokenizeCard(key) { token ->
                    // No token: the card was not signed, so the recorded error is returned
                    // instead of authorizing.
                    if (token == null) {
                        setResult(RESULT_CANCELED, Intent().putExtra(RESULT_ERROR_CODE, errorCode).putExtra(RESULT_ERROR_MESSAGE, errorMessage))
                        finish()
                        return@tokenizeCard
                    }
                    DebugLog.verbose(TAG, "finished with token:$token")
                    Intent().putExtra(RESULT_TRANSIENT_TOKEN, token)

                    // The billing fields are read only after a token exists, so edits made while
                    // signing was running are included.
                    val billingData = BillingInfo()

                    billingData.country = findViewById<EditText>(R.id.countryInput)?.text.toString()
                    billingData.firstName = findViewById<EditText>(R.id.firstNameInput)?.text.toString()
                    billingData.lastName = findViewById<EditText>(R.id.lastNameInput)?.text.toString()
                    billingData.address = findViewById<EditText>(R.id.addressInput)?.text.toString()
                    billingData.address2 = findViewById<EditText>(R.id.address2Input)?.text.toString()
                    billingData.postalCode = findViewById<EditText>(R.id.postalCodeInput)?.text.toString()
                    billingData.city = findViewById<EditText>(R.id.cityInput)?.text.toString()
                    billingData.province = findViewById<EditText>(R.id.provinceInput)?.text.toString()
                    billingData.email = findViewById<EditText>(R.id.emailInput)?.text.toString()


                    // The billing JSON is encoded the same way as in PaymentHelper before
                    // authorization.
                    startUserConfirm(
                        ByteCipher.encode(billingData.toJson().toString().toByteArray()),
                        token
                    )

                }
            }
        }
    }

    /**
     * Reads the four card inputs, logs a masked summary and reports a token through onComplete. On
     * failure it records errorCode and errorMessage before calling onComplete(null), and
     * onSubmitClick puts those values into the result intent.
     */
    fun tokenizeCard(key: String?,   onComplete: (String?) -> Unit) {
        val number = findViewById<EditText>(R.id.cardNumberInput)!!.text.toString() ?: ""
        val month = findViewById<EditText>(R.id.expirationMonthInput)!!.text ?: ""
        val year = findViewById<EditText>(R.id.expirationYearInput)!!.text ?: ""
        val code = findViewById<EditText>(R.id.securityCodeInput)!!.text ?: ""
        // Card number and security code are masked in the log.
        DebugLog.verbose(TAG, "****${number.takeLast(4)} x$month x$year x***")
        // The keys follow a dotted paymentInformation.card path and are handed to the signer as
        // they stand.
        val cardData: MutableMap<String, String> =
            HashMap()
        cardData["paymentInformation.card.number"] = number.toString()
        cardData["paymentInformation.card.securityCode"] = code.toString()
        cardData["paymentInformation.card.expirationMonth"] = month.toString()
        cardData["paymentInformation.card.expirationYear"] = year.toString()
        // This check comes after the map is built, so test keys still read the inputs but never
        // create a signer.
        if (key == TEST_KEY_SUCCESS) {
            onComplete("")
            return
        } else if (key == TEST_KEY_FAIL) {
            onComplete(null)
            return
        }
        try {
            val signer = TokenSigner.create(key)
            SignatureService.getInstance().sign(signer, cardData, object : Callback {
                override fun onSuccess(response: EncodedValue) {
                    DebugLog.verbose(TAG, "credit card success")
                    val token = response.encoded
                    DebugLog.verbose(TAG, "credit card success:$token")
                    onComplete(token)
                }

                override fun onFailure(error: SigningException) {
                    DebugLog.verbose(
                        TAG,
                        "credit card failed! " + error.message + " : " + error.localizedMessage
                    )
                    // A failure reported by the signer is code 101. An exception while creating or
                    // calling the signer is handled below as 102.
                    errorCode = ERROR_CARD_FAILED
                    errorMessage = error.localizedMessage
                    onComplete(null)
                }
            })
        } catch (e: Exception) {
            errorCode = ERROR_CARD_EXCEPTION
            errorMessage = e.localizedMessage
            onComplete(null)
        }
    }


    /**
     * Fills the billing inputs with one of two fixed sample addresses: id 2 picks the first set
     * and any other id the second. address2 is never assigned, so its input receives whatever a
     * new BillingInfo holds.
     */
    fun fillAddress(id: Int) {
        val addData = BillingInfo()
         if (id == 2) {
              addData.country = "US"
              addData.firstName = "John"
              addData.lastName = "Doe"
              addData.address = "100 Example Road"
              addData.postalCode = "00001"
              addData.city = "Sampleton"
              addData.province = "PA"
              addData.email = "abc@abc.com"
        } else {
             addData.country = "US"
             addData.firstName = "John"
             addData.lastName = "Doe"
             addData.address = "200 Sample Avenue"
             addData.postalCode = "00002"
             addData.city = "Exampleville"
             addData.province = "CA"
             addData.email = "abc@abc.com"
        }

        findViewById<EditText>(R.id.countryInput)?.setText(addData.country)
        findViewById<EditText>(R.id.firstNameInput)?.setText(addData.firstName)
        findViewById<EditText>(R.id.lastNameInput)?.setText(addData.lastName)
        findViewById<EditText>(R.id.addressInput)?.setText(addData.address)
        findViewById<EditText>(R.id.address2Input)?.setText(addData.address2)
        findViewById<EditText>(R.id.postalCodeInput)?.setText(addData.postalCode)
        findViewById<EditText>(R.id.cityInput)?.setText(addData.city)
        findViewById<EditText>(R.id.provinceInput)?.setText(addData.province)
        findViewById<EditText>(R.id.emailInput)?.setText(addData.email)
    }

    fun fillTestCard(id: Int) {
        // Writes fixed sample values into the four card inputs.
        findViewById<EditText>(R.id.cardNumberInput)?.setText("4111111111111111")
        findViewById<EditText>(R.id.expirationMonthInput)?.setText("12")
        findViewById<EditText>(R.id.expirationYearInput)?.setText("2031")
        findViewById<EditText>(R.id.securityCodeInput)?.setText("123")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_form_entry) // Reference layout from the resources

        // A missing PUBLIC_KEY extra gives null, and a submit then only clears submitEnabled.
        val publicKey = intent.extras?.getString(PUBLIC_KEY)
        intent.extras?.getString(TRANSACTION_ID)
        // The as? cast leaves contentData null when the extra is absent or of another type, so the
        // text and image below receive null.
        contentData = intent.extras?.getSerializable(CONTENT_DATA) as? ValidationState
        val activity = this
        // Registered during onCreate because launchers must be registered before the activity
        // starts. handleResult decides whether the form closes.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                activity.handleResult(
                    result
                )
            }

        findViewById<TextView>(R.id.contentMessageText)?.text = contentData?.message
        // contentData.code is used as the image location passed to Picasso.
        Picasso.get().load(contentData?.code).into(findViewById<ImageView>(R.id.contentImage))

        // Show the buttons that fill in test data.
        if (PurchaseFlow.enabled) {
            val button1 = findViewById<Button>(R.id.fillAddressOneButton)!!;
            button1.visibility = View.VISIBLE;
            button1.setOnClickListener { view -> activity.onFillAddressOneClick(view) }


            val button2 = findViewById<Button>(R.id.fillAddressTwoButton)!!;
            button2.visibility = View.VISIBLE;
            button2.setOnClickListener { view -> activity.onFillAddressTwoClick(view) }


            val button3 = findViewById<Button>(R.id.fillTestCardButton)!!;
            button3.visibility = View.VISIBLE;
            button3.setOnClickListener { view -> activity.onFillTestCardClick(view) }


        }

        // Each click passes along the public key read when the activity was created.
        findViewById<Button>(R.id.submitButton)!!.setOnClickListener { view ->
            activity.onSubmitClick(
                publicKey,
                view
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Returning to this screen, for example from the confirm screen, allows another submit.
        submitEnabled = true
    }
}
