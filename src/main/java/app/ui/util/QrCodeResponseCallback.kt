package app.ui.util

import android.graphics.Bitmap
import android.graphics.Color
import com.obratia.core.BaseSession
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.utility.CoreUtils
import com.obratia.networking.Logger2
import com.obratia.oobe.bravialounge.LoadingWizardActivity
import io.nayuki.qrcodegen.QrCode

/**
 * QR Code response callback
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 * @param qrFormat Format string for the QR code URL
 * @param territory Territory code inserted into the QR code URL
 */
class QrCodeResponseCallback(val activity: LoadingWizardActivity,
                             val qrFormat: String,
                             val territory: String)
    : BaseSession.Callback<Any?> {
    /**
     * Checks if the response is valid. If valid then set up the QR string to an image
     */
    override fun onSuccess(response: Any?, kind: RequestKind?) {
        // A null response is allowed and takes the no-UUID branch. Any other non-String response
        // throws on this cast.
        val responseAsString = response as String?

        Logger2.logDebug(LoadingWizardActivity.TAG, "QR Code response successful")

        if (responseAsString != null) {
            val viewModel = activity.viewModel
            // qrFormat must take three arguments in this order: base URL, territory, then the
            // response value.
            val url = String.format(qrFormat, activity.qrBaseUrl, territory, responseAsString)
            viewModel.qrUrl = url

            val qrCode = QrCode.encodeText(url, QrCode.Ecc.MEDIUM)
            // QR modules plus a border of 3 modules on each side, drawn at 4 pixels per module
            val side = qrCode.size + 6
            // Checked before multiplying so that side * 4 cannot overflow Int, since 536870911 * 4
            // = 2147483644 still fits.
            if (side > 536870911) {
                throw IllegalArgumentException("Scale or border too large")
            }
            // For example, a 21-module code gives side 27 and a 108 x 108 pixel bitmap.
            val pixels = side * 4
            // Only black and white are drawn, so no alpha channel is needed.
            val bitmap = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.RGB_565)
            for (y in 0 until bitmap.height) {
                for (x in 0 until bitmap.width) {
                    // The module index is pixel / 4 minus the 3-module border. Indices outside the
                    // code read as false and draw the white border.
                    bitmap.setPixel(x, y,
                        if (qrCode.getModule(x / 4 - 3, y / 4 - 3)) Color.BLACK else Color.WHITE)
                }
            }
            viewModel.qrBitmap = bitmap
            // The QR code counts as ready only when a non-empty URL was built.
            activity.viewModel.qrReady = activity.viewModel.qrUrl.isNotEmpty()
        } else {
            NoUuidAction(activity).invoke()
        }
        
        // This runs on both branches, so even a null response finishes the task as successful.
        activity.bindButtonStrings()
        activity.taskTracker().recordResult(true)
    }
    /**
     * Error response for the QR code. Print error tag to log
     */
    override fun onError(errorType: ErrorType?,
                         requestUrl: String?,
                         requestType: Int,
                         exception: Exception?,
                         kind: RequestKind?) {
        Logger2.logError(LoadingWizardActivity.TAG, "constructQrCodeUrl() - " +
                "No UUID returned due to failed response, QR Code will not display")
        Logger2.logError(
            LoadingWizardActivity.TAG,
            CoreUtils.formatFailureMessage(
                errorType,
                requestUrl,
                requestType,
                exception,
                kind
            )
        )

        with(activity.viewModel) {
            qrReady = false
        }
        // A failure here does not rebind the button strings, unlike onSuccess.
        activity.taskTracker().recordResult(false)
    }
}
