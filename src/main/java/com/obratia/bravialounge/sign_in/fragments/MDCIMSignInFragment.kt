/*
 * Shows a QR code for linking an MDC ID account and completes sign-in once the link is confirmed.
 * The QR image URL comes from one of two places: the fragment arguments in onCreate, or a register
 * request in fetchQrCode when no image is set by the time the view is built. Either way the image
 * goes to ImageViewModel, and responseCallback is handed to MdcimLoginFlow.listenForMdcimLogin
 * with the shared sessionId and userEmail. A successful response stores the session, email,
 * consumer id and an MDC ID flag through BraviaAppManager, then calls handleLoginResponse. Every
 * failure opens PopupActivity through resultLauncher, and handlePopupResult pops this fragment for
 * both failure codes used here.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.obratia.bravialounge.AppConstants
import com.obratia.bravialounge.BR
import com.obratia.bravialounge.DataManagementActivity
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.sign_in.util.MdcimLoginFlow
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel
import com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel
import com.obratia.core.BaseSession
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.ApiError
import com.obratia.networking.ServiceConstants
import java.util.UUID

/**
 * Scan the QR Code to complete the MDC ID Account linking process.
 * Fragment will do a background request to determine if the scan is successful.
 */
class MDCIMSignInFragment : AccountFormBaseFragment() {

    /**
     * Holds the QR image and the heading, caption and footnote texts bound into the layout; a null
     * image in onCreateView is what triggers fetchQrCode.
     */
    private val viewModel = ImageViewModel()
    private val footerViewModel = AccountHelpViewModel()
    private var navController: NavController? = null
    /**
     * Read from the arguments in onCreate; when it stays null, fetchQrCode shows an error popup
     * instead of sending a request, and the success path stores this value as the user email.
     */
    private var userEmail: String? = null
    /**
     * Identifies this linking attempt to both the register request and the login listener; it
     * starts as a random UUID and is replaced in onCreate by the GUID argument when one is
     * present.
     */
    private var sessionId: String = UUID.randomUUID().toString()

    companion object {
        private val TAG = MDCIMSignInFragment::class.java.simpleName
    }

    // Request QR Code
    private fun fetchQrCode() {
        // Copying userEmail into a local keeps the smart cast to non-null valid inside the
        // request; a null email skips the network call and goes straight to the error popup in the
        // else branch.
        val email = userEmail
        if (email != null) {
            // The register request is keyed by sessionId and email, and its String result is
            // treated as the QR image URL.
            ServiceLocator.getInstance().requestManager.register(sessionId, email, object : BaseSession.Callback<String> {
                override fun onSuccess(responseObject: String?, requestType: BaseSession.RequestKind?) {
                    // A null result leaves the screen without an image and starts no listener, and
                    // no popup is shown in that case.
                    if (responseObject != null) {
                        viewModel.loadImage(responseObject)
                        // Listening starts only after a QR code exists and uses the same sessionId
                        // the code was registered under.
                        MdcimLoginFlow.listenForMdcimLogin(
                            requireActivity(),
                            resultLauncher,
                            sessionId,
                            userEmail,
                            TAG,
                            responseCallback
                        )
                    }
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                    // A failed register request opens PopupActivity with NO_REQUEST_CODE, which
                    // handlePopupResult answers by popping this fragment.
                    val intent = Intent(requireContext(), PopupActivity::class.java)
                    intent.putExtra(
                        "POPUP_EXTRA_REQUEST_CODE",
                        PopupActivity.NO_REQUEST_CODE
                    )
                    // This InternalError value differs from the one in the missing-email branch
                    // (116 here, 117 there), so the two cases carry distinct error details.
                    intent.putExtra(
                        "EXTRA_ERROR_DETAIL", ApiError.InternalError(
                            116
                        )
                    )
                    resultLauncher.launch(intent)
                }
            })
        } else {
            // With no email no request is sent; the same NO_REQUEST_CODE popup is shown, so the
            // user is also sent back once the popup returns with data.
            val intent = Intent(requireContext(), PopupActivity::class.java)
            intent.putExtra(
                "POPUP_EXTRA_REQUEST_CODE",
                PopupActivity.NO_REQUEST_CODE
            )
            intent.putExtra(
                "EXTRA_ERROR_DETAIL", ApiError.InternalError(
                    117
                )
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * Receives the login outcome from both start points, onCreate and fetchQrCode, as one shared
     * instance. The success branch calls requireContext, which throws if the fragment is no longer
     * attached, so it must only fire while the fragment is attached.
     */
    private val responseCallback =
        object : BaseSession.Callback<BaseSession.ContentDetails> {
            override fun onSuccess(
                responseObject: BaseSession.ContentDetails?,
                requestType: BaseSession.RequestKind?
            ) {
                if (responseObject != null) {
                    // The response's title and subtitle are stored as session id and refresh
                    // token, and its count as the consumer id; all four writes finish before
                    // handleLoginResponse runs.
                    BraviaAppManager.setSessionIdAndRefreshToken(
                        requireContext(),
                        responseObject.title,
                        responseObject.subtitle
                    )
                    BraviaAppManager.putEncryptedString(
                        requireContext(),
                        "bc.USER_EMAIL",
                        userEmail
                    )
                    BraviaAppManager.putIntPreference(
                        requireContext(),
                        "bc.CONSUMER_ID",
                        responseObject.count
                    )
                    BraviaAppManager.putBooleanPreference(
                        requireContext(),
                        "bc.LOGGED_IN_WITH_MDCIM",
                        true
                    )
                    handleLoginResponse(responseObject)
                } else {
                    // A success with no body is treated as a failure: the popup carries
                    // REQUEST_MDCIM_SIGNIN_FAILED and a NO_CONTENT_FOUND external error, so
                    // handlePopupResult pops back.
                    val intent =
                        Intent(
                            activity,
                            PopupActivity::class.java
                        )
                    intent.putExtra(
                        "POPUP_EXTRA_REQUEST_CODE",
                        PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                    )
                    intent.putExtra(
                        "EXTRA_ERROR_DETAIL", ApiError.ExternalError(
                            ApiError.codeForRequest(requestType), ServiceConstants.CallbackConstants.NO_CONTENT_FOUND
                        )
                    )
                    resultLauncher.launch(intent)
                }
            }

            // Network or server failures put the response code and error type into the popup
            // detail. They use the same request code as an empty response, so both end with a
            // back-stack pop.
            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String?,
                responseCode: Int,
                exception: Exception?,
                requestType: BaseSession.RequestKind?
            ) {
                val intent = Intent(activity, PopupActivity::class.java)
                intent.putExtra(
                    "POPUP_EXTRA_REQUEST_CODE",
                    PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                )
                intent.putExtra(
                    "EXTRA_ERROR_DETAIL", ApiError.ExternalError(
                        ApiError.codeForRequest(requestType), responseCode, errorType
                    )
                )
                resultLauncher.launch(intent)
            }
        }

    /**
     * Routes popup results from resultLauncher. A result without data returns early and does
     * nothing; a missing request code is read as 0 and lands in the no-op branch unless it matches
     * a listed code.
     */
    private fun handlePopupResult(result: ActivityResult) {
        val data = result.data ?: return
        when (data.getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0)) {
            PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED -> {
                // Both failure codes leave the QR screen by popping the activity's fragment back
                // stack.
                requireActivity().supportFragmentManager.popBackStack()
            }
            PopupActivity.NO_REQUEST_CODE -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
            else -> {
                /* NOOP */
            }
        }
    }

    /**
     * Called from onCreate, before any popup can be launched and before resultLauncher is handed
     * to MdcimLoginFlow; the Activity Result API requires registration before the fragment is
     * started.
     */
    override fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePopupResult(result)
        }
    }

    /**
     * Chooses between the voucher flow and finishing login. Example: with auto voucher on, a
     * non-blank code and the eligibility preference true, hasPendingVoucher becomes true and
     * DataManagementActivity opens; a blank code or a false eligibility flag leads to finishLogin
     * instead.
     */
    private fun proceedAfterSignIn() {
        var hasPendingVoucher = false
        // The code and eligibility are only checked when automatic vouchers are enabled; otherwise
        // hasPendingVoucher stays false.
        if(BraviaAppManager.getIsDeviceVoucherAuto(context)){
            val voucherCode = BraviaAppManager.getDeviceVoucherCode(context)
            hasPendingVoucher = !LoungeUtils.isBlank(voucherCode)
            hasPendingVoucher = hasPendingVoucher && BraviaAppManager.getBooleanPreference(context,
                "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER")
        }
        if(hasPendingVoucher) {
            val dataManagementActivity = Intent(context, DataManagementActivity::class.java).apply{
                // The session manager's userId and username go in as the legal re-acceptance
                // session and token, with the two boolean extras set to true.
                putExtra("REFRESH_LEGAL_REACCEPTANCE_SESSION", BraviaAppManager.getSessionManager().userId)
                putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN", BraviaAppManager.getSessionManager().username)
                putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", true)
                putExtra("EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY", true)

            }
            startActivity(dataManagementActivity)
        }else{
            finishLogin()
        }
    }
    /**
     * Override of the AccountFormBaseFragment callback; here it runs the voucher check before
     * finishing login.
     */
    override fun onSignInReady() {
        proceedAfterSignIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultLauncher()
        navController = NavHostFragment.findNavController(this)
        arguments?.let {
            userEmail = it.getString(AppConstants.BUNDLE_EMAIL_KEY)
            // getString with a default keeps the random UUID when the GUID argument is missing or
            // null.
            sessionId = it.getString(AppConstants.BUNDLE_GUID_KEY, sessionId)
            val imageUrl = it.getString(AppConstants.BUNDLE_QR_URL_KEY)
            // When a QR URL arrives with the arguments, the image is loaded and listening starts
            // here, so onCreateView's null-image check can skip fetchQrCode.
            imageUrl?.let { qrUrl ->
                viewModel.loadImage(qrUrl)
                MdcimLoginFlow.listenForMdcimLogin(
                    requireActivity(),
                    resultLauncher,
                    sessionId,
                    userEmail,
                    TAG,
                    responseCallback
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val networkDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_mdcim_sign_in_fragment,
            container,
            false
        )
        networkDataBinding.setVariable(BR.viewModel, viewModel)
        networkDataBinding.setVariable(BR.stateViewModel, footerViewModel)
        viewModel.heading = StringManager.getText(StringManager.StringKey.mdcim_sign_in_title)
        viewModel.caption = StringManager.getText(StringManager.StringKey.mdcim_sign_in_qr_header)
        viewModel.footnote = StringManager.getText(StringManager.StringKey.mdcim_sign_in_qr_footer)
        // A register request is sent only when no image is set yet, so a recreated view whose
        // image is still held in viewModel does not fetch a new QR code.
        if (viewModel.image == null) {
            fetchQrCode()
        }

        footerViewModel.activity = activity
        footerViewModel.privacyPolicyUrl =
            StringManager.getText(StringManager.StringKey.read_privacy_policy)
        // Applies the variables and texts set above immediately instead of on the next frame.
        networkDataBinding.executePendingBindings()
        return networkDataBinding.root
    }

    /**
     * The request manager is a ServiceLocator instance shared beyond this screen; stopPlayback is
     * called on it every time this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val tvSession = ServiceLocator.getInstance().requestManager
        tvSession.stopPlayback()
    }
}
