/*
 * Runs the email-and-password and Google sign-in screen and carries a login through verification,
 * location checks, legal acceptance and user settings to the welcome screen. The email path is
 * submitLogin, then the session callback, then either a verification popup or checkLocationRules,
 * then finishLogin, loadUserSettings, onSetupComplete, handlePostLogin and navigateToWelcome.
 * Popups started with startActivityForResult return through onActivityResult, which resumes or
 * ends the flow by request code. The fields authSession, account and legalsAccepted carry state
 * between these asynchronous callbacks, and fetchAccount fills account on each onStart. When
 * isBraviaTablet() is true, legal options are shown through an OptionsAdapter and the form becomes
 * visible only once all of them are accepted.
 */
package com.obratia.bravialounge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obratia.bravialounge.adapters.OptionsAdapter;
import com.obratia.bravialounge.databinding.ContentBinding;
import com.obratia.bravialounge.databinding.PageLayoutBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.sign_in.activities.GettingStartedActivity;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.SignInViewModel2;
import com.obratia.core.BaseSession;
import com.obratia.core.data.Categories;
import com.obratia.core.data.Genre;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.data.content.LegalRejection;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;

import com.obratia.bravialounge.listeners.AudioProfileChangeListener;
import com.obratia.bravialounge.listeners.AudioProfileClickListener;

import java.util.ArrayList;

/**
 * Implements the click, focus, request and audio-profile listener interfaces itself and passes
 * this instance to the SignInViewModel2 and OptionsAdapter constructors.
 */
@Deprecated
public class LoginActivity extends BaseActivity implements
		View.OnClickListener, RequestCallback, View.OnFocusChangeListener, AudioProfileChangeListener, AudioProfileClickListener {
	/**
	 * Tag for the debug lines that acceptLegals writes about accepted and rejected legal items.
	 */
	private static final String TAG6 = LoginActivity.class.getSimpleName();

	/**
	 * The prefixes below build those debug lines, and SEPARATOR_LINE frames each logged item.
	 */
	private static final String SEPARATOR_LINE = "--------------------------------------------------";
	private static final String ACCEPT_LEGALS_REQUEST_LOG = "AcceptLegalsRequest: ";
	private static final String LEGAL_ITEM_ACCEPTED_LOG = "Legal item accepted: ";
	private static final String LEGAL_ITEM_TYPE_LOG = "Legal item type: ";
	private static final String LEGAL_ITEM_VERSION_LOG = "Legal item version: ";
	private static final String LEGAL_ITEM_REJECTION_REASON_LOG = "Legal item rejection reason: ";
	private static final String LEGAL_ITEM_REJECTION_REASON_TEXT_LOG = "Legal item rejection reason text: ";

	private SignInViewModel2 viewModel;
    private OptionsAdapter adapter;
	/**
	 * Replaced each time loadLegals succeeds; fetchAccount runs from onStart, so coming back to
	 * the screen reloads it.
	 */
	private Categories account;

	/**
	 * acceptLegals sets this to true after a response and also after an exception, but not after
	 * an error response; navigateToWelcome does nothing on the tablet variant while it is false.
	 */
	private boolean legalsAccepted = false;

	protected boolean legalsPending = false;

	/**
	 * Set only by the email login's success callback; checkLocationRules and its callbacks pass it
	 * to finishLogin, so it must be set before they run. The Google path passes its own result and
	 * leaves this field unchanged.
	 */
	BaseSession.ContentDetails authSession;

	/**
	 * Does nothing when isInputValid() is false; if the input is valid but the password check
	 * fails, it shows the generic login error popup instead of sending a request.
	 */
	private void submitLogin() {
		if (viewModel.isInputValid()) {
			if (viewModel.isPasswordValid()) {
				viewModel.setTypedEmail(viewModel.getTypedEmail().replaceAll("\uff20", "@"));
				// The submit control is disabled only on the tablet variant.
				if (BraviaAppManager.isBraviaTablet()){
					viewModel.setSubmitEnabled(false);
				}
				// Credentials are written to encrypted storage before the server answers, so they
				// stay stored even if this login fails.
				BraviaAppManager.putEncryptedString(this, "bc.USER_EMAIL", viewModel.getTypedEmail());
				BraviaAppManager.putEncryptedString(this, "bc.USER_PASSWORD", viewModel.getTypedPassword());
				// While loading is true, onClick and onBackPressed ignore input; it is cleared in
				// onError, navigateToWelcome and at the start of onActivityResult.
				viewModel.setLoading(true);
				BraviaAppManager.getSessionManager().purchaseWithCode(NetworkConstants.LoginMethod.EMAIL, null, viewModel.getTypedEmail(), viewModel.getTypedPassword(), new BaseSession.Callback<BaseSession.ContentDetails>() {
					@Override
					public void onProgress(BaseSession.ContentDetails currentSegment, BaseSession.RequestKind requestKind) {

					}

					@Override
					public void onSuccess(BaseSession.ContentDetails result, BaseSession.RequestKind requestKind) {

						// A null result goes through the same onError path as a failure, with
						// NO_CONTENT and code -1, so the error popup appears and loading is
						// cleared.
						if (result == null) {
							onError(BaseSession.ErrorType.NO_CONTENT, null, -1, null, BaseSession.RequestKind.LOG_IN_REQUEST);
							return;
						}

						// Kept in a field because later steps read it only after further
						// asynchronous calls have returned.
						authSession = result;
						// getTitle() and getSubtitle() are stored as the session id and the
						// refresh token.
						BraviaAppManager.setSessionIdAndRefreshToken(LoginActivity.this, result.getTitle(), authSession.getSubtitle());

						// When isDrm() is true, login pauses on a verification popup; its result
						// comes back to onActivityResult, where RESULT_OK continues with
						// checkLocationRules and any other result logs out.
						if (authSession.isDrm()) {
							Intent popup = new Intent(getBaseContext(), PopupActivity.class);
							PopupContent data = new PopupContent();
							// The tablet variant shows custom content with only an OK button under
							// request code 237; other devices show resend and exit buttons and ask
							// the popup to send the first verification email.
							if (BraviaAppManager.isBraviaTablet()){
								data.setTitle(StringManager.getText(StringManager.StringKey.popup_unverified_email_title));
								data.setDescription(StringManager.getText(StringManager.StringKey.popup_unverified_email_description_xperia));
								data.setNegativeMessage(StringManager.getText(StringManager.StringKey.ok));
								popup.putExtra("EXTRA_POPUP_CONTENT", data);
								popup.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CUSTOM_CONTENT);
								// The literal 237 is matched again in onActivityResult, so both
								// places must use the same value.
								startActivityForResult(popup, 237);
							} else {
								popup.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_MDCIM_VERIFY);
								data.setTitle(StringManager.getText(StringManager.StringKey.popup_unverified_email_title));
								data.setDescription(StringManager.format(StringManager.StringKey.popup_unverified_email_description, viewModel.getTypedEmail()));
								data.setPositiveMessage(StringManager.getText(StringManager.StringKey.popup_unverified_email_resend));
								data.setNegativeMessage(StringManager.getText(StringManager.StringKey.popup_unverified_email_exit));
								popup.putExtra("EXTRA_POPUP_CONTENT", data);
								popup.putExtra("EXTRA_SEND_INITIAL_VERIFICATION_EMAIL", true);
								startActivityForResult(popup, PopupActivity.REQUEST_MDCIM_VERIFY);
							}
						} else {
							checkLocationRules();
						}
					}

					@Override
					public void onError(BaseSession.ErrorType type, String errorText, int code, Exception ex, BaseSession.RequestKind requestKind) {
						if (ex != null) {
							ex.printStackTrace();
						}
						showLoginError(code,false, type, requestKind);
						viewModel.setLoading(false);
					}
				});
			} else {
				PopupLauncher.showPopup(this, PopupActivity.REQUEST_LOGIN_GENERIC_ERROR);
			}
		}
	}

	/**
	 * Chooses how to report a failed login from the response code and whether Google sign-in was
	 * used. For email logins in portrait, credential errors appear inline through the view model;
	 * in landscape they open popups. For example, INVALID_EMAIL_FORMAT in portrait sets the format
	 * message and marks the email invalid, but in landscape it opens REQUEST_INVALID_EMAIL.
	 */
	private void showLoginError(int responseCode, boolean isGoogleAuth, BaseSession.ErrorType type, BaseSession.RequestKind requestKind) {
		if (isGoogleAuth) {
			// The Google branch has two specific popups; any other code shows the generic Google
			// login error.
			switch (responseCode) {
				case ServiceConstants.CallbackConstants.UNKNOWN_CONSUMER_ERROR:
					PopupLauncher.showPopupWithDetail(this, PopupActivity.REQUEST_LOGIN_INVALID_EMAIL, new ApiError.ExternalError(222, 114));
					break;
				case ServiceConstants.CallbackConstants.USERNAME_PASSWORD_ACCOUNT_EXISTS:
					PopupLauncher.showPopupWithDetail(this, PopupActivity.REQUEST_GOOGLE_EMAIL_EXISTING, new ApiError.ExternalError(222, 114));
					break;
				default:
					PopupLauncher.showPopup(this, PopupActivity.REQUEST_GOOGLE_LOGIN_ERROR);
			}
		} else {
			switch (responseCode) {
				// An unknown consumer and an invalid username are reported the same way.
				case ServiceConstants.CallbackConstants.UNKNOWN_CONSUMER_ERROR:
				case ServiceConstants.CallbackConstants.INVALID_USERNAME:
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						viewModel.setErrorMessage(StringManager.getText(StringManager.StringKey.error_invalid_email_description));
						viewModel.setEmailValid(false);
					} else {
						Intent popup = new Intent(this, PopupActivity.class);
						popup.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_LOGIN_INVALID_EMAIL);
						popup.putExtra("EXTRA_NETWORK_RESPONSE_CODE", responseCode);
						startActivityForResult(popup, PopupActivity.REQUEST_LOGIN_INVALID_EMAIL);
					}
					break;
				case ServiceConstants.CallbackConstants.INVALID_PASSWORD:
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						viewModel.setPasswordFocusState(LoungeUtils.FocusState.INVALID_ENTRY);
						viewModel.setPasswordValid(true);
						viewModel.setPasswordError(StringManager.getText(StringManager.StringKey.error_invalid_password));
					} else {
						PopupLauncher.showPopup(this, PopupActivity.REQUEST_LOGIN_FAILED);
					}
					break;
				case ServiceConstants.CallbackConstants.INVALID_EMAIL_FORMAT:
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						viewModel.setErrorMessage(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
						viewModel.setEmailValid(false);
					} else {
						PopupLauncher.showPopup(this, PopupActivity.REQUEST_INVALID_EMAIL);
					}
					break;
				// The numeric cases below are matched only by their literal values.
				case 40156:
					PopupLauncher.showPopup(this, PopupActivity.REQUEST_DEVICE_NOT_SUPPORTED);
					break;
				case ServiceConstants.CallbackConstants.GOOGLE_ACCOUNT_EXISTS:
					PopupLauncher.showPopup(this, PopupActivity.REQUEST_BRAVIA_GOOGLE_EXISTING);
					break;
				case 40271:
					PopupLauncher.showPopupWithDetail(this, PopupActivity.REQUEST_MDCIM_ACCOUNT, new ApiError.CoreError(type, responseCode, requestKind));
					break;
				// Acts only on the tablet variant; on other devices this case shows nothing before
				// the handleErrorCode call below.
				case 40305:
					if (BraviaAppManager.isBraviaTablet()) {
						Intent answer = new Intent(this, PopupActivity.class);
						PopupContent data = new PopupContent();
						data.setTitle(StringManager.getText(StringManager.StringKey.popup_unverified_email_title));
						data.setDescription(StringManager.getText(StringManager.StringKey.popup_unverified_email_description_xperia));
						data.setNegativeMessage(StringManager.getText(StringManager.StringKey.ok));
						answer.putExtra("EXTRA_POPUP_CONTENT", data);
						answer.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CUSTOM_CONTENT);
						startActivityForResult(answer, 237);
					}
					break;
				default:
					// The CoreError carries the type, code and request kind so the popup can show
					// details.
					PopupLauncher.showPopupWithDetail(this, PopupActivity.REQUEST_LOGIN_GENERIC_ERROR, new ApiError.CoreError(type, responseCode, requestKind));
					break;
			}
		}

		// This runs after the switch. A code it knows gets that code's own popup; any other code
		// keeps the popup the switch already showed.
		PopupLauncher.handleErrorCode(this, responseCode);
	}

	/**
	 * Continuation given to loadUserSettings in finishLogin.
	 */
	private void onSetupComplete() {
		handlePostLogin();
	}

	/**
	 * Default editor listener for the search field; the IME Done action submits and returns true
	 * to consume the event, and any other action returns false so the default handling runs.
	 */
	private boolean onEditorSubmit(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submitLogin();
			return true;
		}
		return false;
	}

	/**
	 * Tablet replacement for onEditorSubmit, installed in onCreate; it hides the keyboard and
	 * clears the field's focus before submitting.
	 */
	private boolean onPasswordEditorAction(PageLayoutBinding header, TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			LoungeUtils.hideKeyboard(findViewById(R.id.setup_form), (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
			header.searchField.clearFocus();
			submitLogin();
			return true;
		}
		return false;
	}

	/**
	 * Speaks the mask state as it is at the time of the call, so after a toggle it announces the
	 * new state.
	 */
	private void announcePasswordVisibility() {
		if (viewModel.isPasswordMasked()) {
			TextToSpeechHelper.speak(this, AccessibilityDescriptions.buildButtonDescription(StringManager.getText(StringManager.StringKey.accessibility_password_hidden), false, true));
		} else {
			TextToSpeechHelper.speak(this, AccessibilityDescriptions.buildButtonDescription(StringManager.getText(StringManager.StringKey.accessibility_password_shown), false, true));
		}
	}

	/**
	 * Reads the stored temporary passcode for the reset screen and then clears it; the reset
	 * screen's result returns under RESET_MODE, where onActivityResult signs out and finishes.
	 */
	private void openResetPassword() {
		Intent openResetScreen = new Intent(this, ResetPasswordActivity.class);
		openResetScreen.putExtra(ResetPasswordActivity.EXTRA_KEY_TEMP_PASSCODE, BraviaAppManager.getEncryptedString(this, "bc.USER_TEMPORARY_PASSWORD_CODE"));
		BraviaAppManager.putEncryptedString(this, "bc.USER_TEMPORARY_PASSWORD_CODE", null);
		startActivityForResult(openResetScreen, ResetPasswordActivity.RESET_MODE);
	}

	/**
	 * Started without a result, so onActivityResult has no branch for this screen.
	 */
	private void openTemporaryPassword() {
		Intent openTempPasswordScreen = new Intent(this, TemporaryPasswordActivity.class);
		LoginActivity.this.startActivity(openTempPasswordScreen);
	}

	/**
	 * Chooses where to go after login. A non-empty temporary password code, which finishLogin
	 * stores from getImageUrl() when isPlayable(), opens the REQUEST_TEMP_PASSWORD_USED popup,
	 * whose result opens the reset screen. Otherwise a manual voucher goes to
	 * DataManagementActivity, and any other case goes to the welcome screen.
	 */
	private void handlePostLogin() {
		if (BraviaAppManager.getEncryptedString(this, "bc.USER_TEMPORARY_PASSWORD_CODE").length() == 0) {
			// All three must hold: a manual voucher device, a non-blank voucher code and the
			// eligibility preference set to true.
			if (BraviaAppManager.isDeviceVoucherManual(this) && !LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(LoginActivity.this)) && BraviaAppManager.getBooleanPreference(getBaseContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_REGISTER")) {
				Intent openVoucherPage = new Intent(LoginActivity.this, DataManagementActivity.class);
				// The user id and username from the session manager are passed as the reacceptance
				// session and token extras.
				openVoucherPage.putExtra("REFRESH_LEGAL_REACCEPTANCE_SESSION", BraviaAppManager.getSessionManager().getUserId());
				openVoucherPage.putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN", BraviaAppManager.getSessionManager().getUsername());
				openVoucherPage.putExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", true);
				openVoucherPage.putExtra("EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY", true);
				startActivity(openVoucherPage);
			} else {
				// HAS_LOGGED_IN is set before the legal check, so it is written again when this
				// method runs a second time.
				BraviaAppManager.putBooleanPreference(LoginActivity.this, "bc.HAS_LOGGED_IN", true);
				if (BraviaAppManager.isBraviaTablet() && !legalsAccepted) {
					// Passes this method as the continuation, so after acceptLegals sets
					// legalsAccepted it runs again and reaches navigateToWelcome. An error
					// response runs no continuation, and the flow stops here.
					acceptLegals(this::handlePostLogin);
				} else {
					navigateToWelcome();
				}
			}
		} else {
			Intent popup = new Intent(this, PopupActivity.class);
			popup.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_TEMP_PASSWORD_USED);
			startActivityForResult(popup, PopupActivity.REQUEST_TEMP_PASSWORD_USED);
		}
	}

	private void navigateToWelcome() {
		// On the alternate label this does nothing until legalsAccepted is true. handlePostLogin
		// requests acceptance first on that label.
		if (!BraviaAppManager.isBraviaTablet() || legalsAccepted) {
			// The task-clearing flags leave the welcome screen as the only activity in the task,
			// so back does not return to login.
			Intent returnToMainStack = new Intent(LoginActivity.this, WelcomeActivity.class);
			//clear backstack
			returnToMainStack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// Passes the literal request code 1 to the welcome screen.
			returnToMainStack.putExtra("EXTRA_REQUEST_CODE", 1);
			if (BraviaAppManager.isBraviaTablet()) {
				// On the tablet variant, each successful navigation resets the LOGIN_ATTEMPTS
				// preference to 3.
				BraviaAppManager.putIntPreference(this, "bc.LOGIN_ATTEMPTS", 3);
			}
			viewModel.setLoading(false);
			startActivity(returnToMainStack);
			finish();
		}
	}

	/**
	 * Only the two privacy view ids add the login origin and the privacy-policy link type; any
	 * other id opens the help screen without extras. CLEAR_TOP brings back an existing help screen
	 * in the stack.
	 */
	private void openAccountHelp(int viewId) {
		Intent openSupportScreen = new Intent(this, AccountHelpActivity.class);
		if (viewId == R.id.setup_read_privacy_button || viewId == R.id.setup_privacy){
			openSupportScreen.putExtra("EXTRA_HELP_ACTIVITY_ORIGIN", AccountHelpActivity.HelpOrigin.LOGIN);
			openSupportScreen.putExtra("EXTRA_HELP_ACTIVITY_LEGALS_LINK_TYPE", AccountHelpActivity.LegalsLinkType.PRIVACY_POLICY);
		}
		openSupportScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(openSupportScreen);
	}

	/**
	 * Used by onException; because the request code is REQUEST_NO_OP_102, closing the popup makes
	 * onActivityResult finish this activity.
	 */
	private void showErrorPopup(BaseRequest.Response response, ApiError error) {
		Intent popup = new Intent(this, PopupActivity.class);
		popup.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
		popup.putExtra("EXTRA_NETWORK_RESPONSE_CODE", response.getResponseCode());
		popup.putExtra("EXTRA_ERROR_DETAIL", error);
		popup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(popup, PopupActivity.REQUEST_NO_OP_102);
	}

	/**
	 * Requires account, which is set only when loadLegals succeeds. An empty or null genre
	 * list shows internal error 108, but the request is still built and sent with an empty list.
	 */
	private void acceptLegals(@Nullable Runnable onDone) {
		// Adds one LegalAcceptance with accept set to true for each genre in account, whatever was
		// selected in the adapter; genres of types 7 and 3 give two accepted items.
		ArrayList<LegalAcceptance> legalAcceptanceArrayList = new ArrayList<>();
		if (account.getGenres() != null && !account.getGenres().isEmpty()) {
			for (Genre genre : account.getGenres()) {
				legalAcceptanceArrayList.add(new LegalAcceptance(true, genre.getType(), genre.getVersion()));
			}
		}
		else {
			PopupLauncher.showErrorDetail(this, new ApiError.InternalError(108));
		}

		try {
			// If build() throws RequestException, the catch below shows internal error 102/207 and
			// onDone is not run.
			BaseRequest request = new AcceptLegalsRequest.AcceptLegalsRequestBuilder().withAppLang(BraviaAppManager.getUserLanguage(getBaseContext())).withApiKey(BraviaAppManager.getLocalApiKeyString(getBaseContext())).withSession(BraviaAppManager.getSessionManager().getUserId()).withLegalItems(legalAcceptanceArrayList).build();
			request.setCallback(new RequestCallback() {
				@Override
				public void onResponse(BaseRequest request, BaseRequest.Response response) {
					// Set before logging and the continuation, so handlePostLogin sees true when
					// it runs again.
					legalsAccepted = true;
					// The cast relies on AcceptLegalsRequest producing an AcceptLegalsResponse.
					AcceptLegalsRequest.AcceptLegalsResponse acceptLegalsResponse = (AcceptLegalsRequest.AcceptLegalsResponse) response;
					ArrayList<LegalAcceptance> acceptedList = acceptLegalsResponse.getAcceptedItems();
					ArrayList<LegalRejection> rejectionList = acceptLegalsResponse.getRejectedItems();

					//Log accepted items
					Logger2.logDebug(TAG6, ACCEPT_LEGALS_REQUEST_LOG);
					for (LegalAcceptance acceptedItem : acceptedList) {
						Logger2.logDebug(TAG6, SEPARATOR_LINE);
						Logger2.logDebug(TAG6, LEGAL_ITEM_ACCEPTED_LOG + acceptedItem.isAccept());
						Logger2.logDebug(TAG6, LEGAL_ITEM_TYPE_LOG + acceptedItem.getLegalType());
						Logger2.logDebug(TAG6, LEGAL_ITEM_VERSION_LOG + acceptedItem.getVersion());
					}
					Logger2.logDebug(TAG6, SEPARATOR_LINE);

					//Log rejected items
					for (LegalRejection rejectionItem : rejectionList) {
						Logger2.logDebug(TAG6, SEPARATOR_LINE);
						Logger2.logDebug(TAG6, LEGAL_ITEM_REJECTION_REASON_LOG + rejectionItem.getRejectionReason());
						Logger2.logDebug(TAG6, LEGAL_ITEM_REJECTION_REASON_TEXT_LOG + rejectionItem.getRejectionReasonText());
						Logger2.logDebug(TAG6, LEGAL_ITEM_ACCEPTED_LOG + rejectionItem.isAccept());
						Logger2.logDebug(TAG6, LEGAL_ITEM_TYPE_LOG + rejectionItem.getLegalType());
						Logger2.logDebug(TAG6, LEGAL_ITEM_VERSION_LOG + rejectionItem.getVersion());
					}
					Logger2.logDebug(TAG6, SEPARATOR_LINE);

					if (onDone != null) {
						onDone.run();
					}
				}

				// An error response leaves legalsAccepted false and does not run onDone.
				@Override
				public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
					//Do nothing
				}

				@Override
				public void onException(BaseRequest request, Exception e) {
					// An exception continues the flow just like a response does: legalsAccepted
					// becomes true and onDone runs.
					Logger2.logException(e);
					legalsAccepted = true;
					if (onDone != null) {
						onDone.run();
					}
				}
			});
			// Sent asynchronously, so the callbacks above run after this method has returned.
			NetworkManager.getInstance().enqueue(request);
		} catch (BaseRequest.RequestException e) {
			Logger2.logException(e);
			PopupLauncher.showErrorDetail(this, new ApiError.InternalError(102, 207));
		}
	}

	/**
	 * Loads the legal categories into account. On the tablet variant, genres of type 7 become
	 * adapter items; if there are none, the form is shown at once. It then sets the action text
	 * from getTypeTwo(), and a blank value opens internal error 106, whose result finishes this
	 * activity.
	 */
	private void fetchAccount() {
		BraviaAppManager.getUserDataManager().loadLegals(new BaseSession.Callback<Categories>() {
			@Override
			public void onProgress(Categories currentSegment, BaseSession.RequestKind requestKind) {

			}

			// Raw ArrayList because buildDataManagementItems returns an untyped list.
			private void updateAdapter(ArrayList list) {
				LoginActivity.this.adapter.setItems(list);
			}

			@Override
			public void onSuccess(Categories result, BaseSession.RequestKind requestKind) {
				LoginActivity.this.account = result;
				if (BraviaAppManager.isBraviaTablet()) {
					ArrayList<Genre> legalGenres = new ArrayList<>();
					for (Genre genre : LoginActivity.this.account.getGenres()) {
						if (genre.getType() == 7) {
							legalGenres.add(genre);
						}
					}
					if (legalGenres.isEmpty()) {
						LoginActivity.this.viewModel.setFormVisible(true);
					} else {
						final ArrayList list = LoungeUtils.buildDataManagementItems(LoginActivity.this.getBaseContext(), legalGenres);
						// Posted with runOnUiThread so setItems runs on the main thread whatever
						// thread delivers the callback.
						runOnUiThread(() -> updateAdapter(list));
					}
				}

				LoginActivity.this.viewModel.setActionText(result.getTypeTwo());

				if (LoungeUtils.isBlank(LoginActivity.this.viewModel.getActionText())) {
					Intent popup = new Intent(LoginActivity.this, PopupActivity.class);
					popup.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
					popup.putExtra("EXTRA_ERROR_DETAIL", new ApiError.InternalError(106));
					popup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(popup, PopupActivity.REQUEST_NO_OP_102);
				}
			}

			@Override
			public void onError(BaseSession.ErrorType type, String errorText, int code, Exception ex, BaseSession.RequestKind requestKind) {
				// Load failures are shown through the email branch of showLoginError.
				showLoginError(code,false, type, requestKind);
			}
		});
	}

	/**
	 * If IGNORE_SVOD_LOCATION_RULES is set, login finishes at once. Otherwise it requests the
	 * location, records its accuracy and a timestamp, and calls checkApiKey: true restarts
	 * submitLogin, while false or any error finishes the login.
	 */
	private void checkLocationRules() {
		if (BraviaAppManager.getBooleanPreference(this, "bc.IGNORE_SVOD_LOCATION_RULES")) {
			finishLogin(authSession);
			return;
		}

		BraviaAppManager.getSessionManager().requestLocation(new BaseSession.Callback<BaseSession.LocationInfo>() {
			@Override
			public void onProgress(BaseSession.LocationInfo currentSegment, BaseSession.RequestKind requestKind) {

			}

			@Override
			public void onSuccess(BaseSession.LocationInfo result, BaseSession.RequestKind requestKind) {
				BraviaAppManager.getSessionManager().setStatusCode(result.getAccuracy());
				BraviaAppManager.getSessionManager().setLastLocationUpdate(System.currentTimeMillis());
				LoungeUtils.checkApiKey(LoginActivity.this, result, new BaseSession.Callback<Boolean>() {
					@Override
					public void onProgress(Boolean currentSegment, BaseSession.RequestKind requestKind) {

					}

					@Override
					public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {
						if (result) {
							// A true result sends the typed credentials again, which yields a new
							// authSession before this check is reached once more.
							submitLogin();
						} else {
							finishLogin(authSession);
						}
					}

					@Override
					public void onError(BaseSession.ErrorType type, String errorText, int code, Exception ex, BaseSession.RequestKind requestKind) {
						finishLogin(authSession);
					}
				});
			}

			@Override
			public void onError(BaseSession.ErrorType type, String errorText, int code, Exception ex, BaseSession.RequestKind requestKind) {
				finishLogin(authSession);
			}
		});
	}

	/**
	 * Clears the FCM token, stores the consumer id from getCount(), sets the content id from the
	 * local API key, then loads user settings with onSetupComplete as the continuation.
	 */
	protected void finishLogin(BaseSession.ContentDetails result) {
		BraviaAppManager.putEncryptedString(this, "bc.FCM_TOKEN", "");
		BraviaAppManager.putIntPreference(LoginActivity.this, "bc.CONSUMER_ID", result.getCount());
		BraviaAppManager.getSessionManager().setContentId(BraviaAppManager.getLocalApiKeyString(LoginActivity.this));

		LoungeUtils.hideKeyboard(findViewById(R.id.setup_password), (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		// The access-type callbacks are empty and nothing waits on them, so the steps below run
		// without waiting for this request.
		BraviaAppManager.getSessionManager().fetchAccessTypes(BraviaAppManager.getSessionManager().getUserId(), new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
			@Override
			public void onProgress(ArrayList<BaseSession.AccessType> currentSegment, BaseSession.RequestKind requestKind) {

			}

			@Override
			public void onSuccess(ArrayList<BaseSession.AccessType> result, BaseSession.RequestKind requestKind) {

			}

			@Override
			public void onError(BaseSession.ErrorType type, String errorText, int code, Exception ex, BaseSession.RequestKind requestKind) {

			}
		});

		// When isPlayable() is true, the session tokens are written again and getImageUrl() is
		// stored as the temporary password code that handlePostLogin checks.
		if (result.isPlayable()) {
			BraviaAppManager.setSessionIdAndRefreshToken(LoginActivity.this, result.getTitle(), result.getSubtitle());
			BraviaAppManager.putEncryptedString(this, "bc.USER_TEMPORARY_PASSWORD_CODE", result.getImageUrl());
		}

		// Each call removes all downloaded videos before loading the user settings.
		VideoPlayerDownloader.deleteAllDownloads(ServiceLocator.getInstance().getRequestManager(), getBaseContext());
		loadUserSettings(this::onSetupComplete);
	}

	/**
	 * This activity's own request callback; only response code 40184 does anything, opening the
	 * VPN-detected popup.
	 */
	@Override
	public void onResponse(BaseRequest request, BaseRequest.Response response) {
		if (response.getResponseCode() == 40184){
			PopupLauncher.showPopup(this, PopupActivity.REQUEST_VPN_DETECTED);
		}
	}

	@Override
	public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
		//Do nothing
	}

	/**
	 * Clears loading for every result before dispatching on the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		viewModel.setLoading(false);
		if (requestCode == PopupActivity.REQUEST_TEMP_PASSWORD_USED) {
			openResetPassword();
		} else if (requestCode == ResetPasswordActivity.RESET_MODE) {
			// The reset screen's result signs out and finishes this screen, whatever the result
			// code, before the field states are reset.
			LoungeUtils.signOut(this);
			finish();
			viewModel.setEmailFocusState(LoungeUtils.FocusState.UNFOCUSED);
			viewModel.setPasswordFocusState(LoungeUtils.FocusState.UNFOCUSED);
			viewModel.setTypedPassword("");
			viewModel.setPasswordValid(false);
		} else if (requestCode == PopupActivity.REQUEST_NO_OP_102) {
			// Any result from a REQUEST_NO_OP_102 popup closes this screen; showErrorPopup and
			// fetchAccount's error 106 use that code.
			finish();
		} else if (requestCode == Constants.RC_SIGN_IN) {
			Logger2.logDebug("google_sign_in", "Received RC response");
			// getResult throws ApiException on failure; the catch leaves account null, which leads
			// to the else branch below.
			com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
			GoogleSignInAccount account = null;
			try {
				account = task.getResult(com.google.android.gms.common.api.ApiException.class);
			} catch (com.google.android.gms.common.api.ApiException exception) {
				exception.printStackTrace();
			}
			if (account != null) {
				viewModel.setGoogleAccount(account);
				viewModel.setLoading(true);
				// Google login sends the ID token and email with an empty password under the
				// GOOGLE login method.
				BraviaAppManager.getSessionManager().purchaseWithCode(NetworkConstants.LoginMethod.GOOGLE, account.getIdToken(), account.getEmail(), "", new BaseSession.Callback<BaseSession.ContentDetails>() {
					@Override
					public void onProgress(BaseSession.ContentDetails currentSegment, BaseSession.RequestKind requestKind) {

					}

					@Override
					public void onSuccess(BaseSession.ContentDetails result, BaseSession.RequestKind requestKind) {
						// Stores the tokens, email, consumer id and Google flag, then calls
						// finishLogin directly, without the verification popup or location check
						// of the email path.
						BraviaAppManager.setSessionIdAndRefreshToken(LoginActivity.this, result.getTitle(), result.getSubtitle());
						BraviaAppManager.putEncryptedString(LoginActivity.this, "bc.USER_EMAIL", viewModel.getGoogleAccount().getEmail());
						BraviaAppManager.putIntPreference(LoginActivity.this, "bc.CONSUMER_ID", result.getCount());
						BraviaAppManager.putBooleanPreference(LoginActivity.this, "bc.LOGGED_IN_WITH_GOOGLE", true);
						finishLogin(result);
					}

					@Override
					public void onError(BaseSession.ErrorType type, String errorText, int code, Exception ex, BaseSession.RequestKind requestKind) {
						viewModel.setLoading(false);
						showLoginError(code, true, type, requestKind);
						// Clears the Google sign-in state after reporting the error.
						LoungeUtils.clearGoogleSignIn(LoginActivity.this);
					}
				});
			} else {
				Logger2.logError("google_sign_in", "Google Account is null, please check if you are using the correct build");
				// A cancelled sign-in shows nothing; any other missing account shows internal
				// error 113.
				if (!LoungeUtils.isGoogleSignInCancelled(data)) {
					PopupLauncher.showPopupWithDetail(this, PopupActivity.REQUEST_GOOGLE_LOGIN_ERROR, new ApiError.InternalError(113));
				}
			}
		} else if (requestCode == PopupActivity.REQUEST_MDCIM_VERIFY || requestCode == 237) {
			// Only RESULT_OK resumes at the location check; any other result, including dismissal,
			// logs out and restarts the task at GettingStartedActivity.
			if (resultCode == PopupActivity.RESULT_OK) {
				checkLocationRules();
			}
			else {
				BraviaAppManager.logout(LoginActivity.this);
				Intent openWelcome = new Intent(LoginActivity.this, GettingStartedActivity.class);
				openWelcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(openWelcome);
				finish();
			}
		}
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		if (viewModel.isLoading()){
			return;
		}
		switch (v.getId()) {
			case R.id.setup_continue:{
				submitLogin();
				break;
			}
			case R.id.setup_google_sign_in_button:{
				// The result returns to onActivityResult under request code RC_SIGN_IN.
				Intent googleSignIn = CoreUtils.getGoogleSignInClient(this, NDKStringManager.getBraviaGoogleSignInRequestIdToken()).getSignInIntent();
				startActivityForResult(googleSignIn, Constants.RC_SIGN_IN);
				break;
			}
			case R.id.setup_read_privacy_button:
			case R.id.setup_privacy:{
				openAccountHelp(v.getId());
				break;
			}
			case R.id.setup_password_help:
			case R.id.setup_forgot_password: {
				openTemporaryPassword();
				break;
			}
			case R.id.footer_back_navigation:{
				onBackPressed();
				break;
			}
			// Toggles first, so the announcement speaks the new state.
			case R.id.setup_password_visible:{
				viewModel.togglePasswordMask();
				announcePasswordVisibility();
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		viewModel = new SignInViewModel2(this, this);
		binding.setViewModel(viewModel);
		binding.executePendingBindings();
		viewModel.setCaption(StringManager.getText(StringManager.StringKey.registration_enter_email));
		viewModel.setButtonText(StringManager.getText(StringManager.StringKey.login_password));
		viewModel.setNote(StringManager.getText(StringManager.StringKey.continue_key));
		viewModel.setHeading(StringManager.getText(StringManager.StringKey.recover_password_title));
		viewModel.setDetail(StringManager.getText(StringManager.StringKey.login_header));
		// The welcome text is formatted with the device credits and periods.
		String welcomeMessage = StringManager.format(StringManager.StringKey.registration_welcome, BraviaAppManager.getDeviceCredits(this), BraviaAppManager.getDevicePeriods(this));
		viewModel.setDescription(welcomeMessage);
		viewModel.updateVoucherManual(this);
		viewModel.setLabel(StringManager.getText(StringManager.StringKey.registration_email_address_info));
		viewModel.setSecondaryText(StringManager.getText(StringManager.StringKey.registration_password_info));
		viewModel.setEmail(StringManager.getText(StringManager.StringKey.or).toUpperCase());
		viewModel.setTitle(StringManager.getText(StringManager.StringKey.read_privacy_policy));
		viewModel.setHelperText(StringManager.getText(StringManager.StringKey.sign_in_with_google));
		// The selection menu of the search field loses cut, copy and share; onActionItemClicked
		// returns true for the remaining items, so the TextView does not run its own action for
		// them.
		binding.header.searchField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				menu.removeItem(android.R.id.cut);
				menu.removeItem(android.R.id.copy);
				menu.removeItem(android.R.id.shareText);
				return true;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

			}
		});

		// Replaced on the tablet variant below by onPasswordEditorAction.
		binding.header.searchField.setOnEditorActionListener(this::onEditorSubmit);
		if (BraviaAppManager.isBraviaTablet()) {
			PageLayoutBinding header = binding.header;
			viewModel.setCaption(LoungeUtils.getBackBreadcrumb());
			viewModel.setEmailFocusState(LoungeUtils.FocusState.UNFOCUSED);
			viewModel.setPasswordFocusState(LoungeUtils.FocusState.UNFOCUSED);
			viewModel.setFooterText(StringManager.getText(StringManager.StringKey.registration_enter_email));
			viewModel.setLegalText(StringManager.getText(StringManager.StringKey.login_password));
			// ORs in UNDERLINE_TEXT_FLAG so the existing paint flags are kept.
			header.countText.setPaintFlags(header.countText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			header.dateText.setPaintFlags(header.dateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

			header.searchField.setOnEditorActionListener((v, actionId, event) -> onPasswordEditorAction(header, v, actionId, event));
		}

		if (!viewModel.isPasswordMasked()) {
			viewModel.setPasswordMasked(false);
		}

		// The adapter is created only on the tablet variant and only once; fetchAccount uses it
		// only on that variant.
		if (BraviaAppManager.isBraviaTablet() && adapter == null){
			adapter = new OptionsAdapter(this, this, this);
		}
	}

	/**
	 * Resets both focus states first so that at most one field shows as focused, then speaks the
	 * focused view; any other view hides the keyboard.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		viewModel.setEmailFocusState(LoungeUtils.FocusState.UNFOCUSED);
		viewModel.setPasswordFocusState(LoungeUtils.FocusState.UNFOCUSED);
		if (hasFocus) {
			viewModel.setStatus(v.getId());
			switch (v.getId()) {
				case R.id.setup_email: {
					viewModel.setEmailFocusState(LoungeUtils.FocusState.FOCUSED);
					TextToSpeechHelper.speakContentDescription(this, v);
					break;
				}
				case R.id.setup_password: {
					viewModel.setPasswordFocusState(LoungeUtils.FocusState.FOCUSED);
					TextToSpeechHelper.speakContentDescription(this, v);
					break;
				}
				case R.id.setup_password_visible: {
					announcePasswordVisibility();
					TextToSpeechHelper.speakContentDescription(getApplicationContext(), v);
					break;
				}
				case R.id.setup_privacy:{
					TextToSpeechHelper.speak(this, AccessibilityDescriptions.buildLinkDescription(viewModel.getTitle(), true));
					break;
				}
				default:{
					LoungeUtils.hideKeyboard(v, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
					break;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard only when a view has focus.
		if (getCurrentFocus() != null) {
			LoungeUtils.hideKeyboard(getCurrentFocus(), (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while loading; in portrait the keyboard is hidden before the default
		// handling.
		if (viewModel.isLoading()){
			return;
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			LoungeUtils.hideKeyboard(findViewById(R.id.header_wrapper), (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		}
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		// Runs on each start, so legals and the action text are reloaded whenever the screen comes
		// back.
		super.onStart();
		fetchAccount();
	}

	@Override
	public void onRowFocused(int dx, int dy, boolean isLeft, int scrollValue) {
		//Do nothing
	}

	/**
	 * Reports a request exception through showErrorPopup, using the code from codeForRequestObject
	 * and a flag that is true when the failure reason is MAX_REQUEST_LIMIT_REACHED.
	 */
	@Override
	public void onException(BaseRequest request, Exception e) {
		showErrorPopup(request.createResponse(), new ApiError.InternalError(ApiError.codeForRequestObject(request), request.getFailureReason() == BaseRequest.FailureReason.MAX_REQUEST_LIMIT_REACHED));
	}

	@Override
	public void onSelectionChanged(ArrayList<OptionResponse> optionList, ArrayList<LegalAcceptance> legalItems) {
		boolean acceptance = true;
		for (LegalAcceptance acceptanceItem : legalItems) {
			if (!acceptanceItem.isAccept()) {
				acceptance = false;
			}
		}
		viewModel.setFormVisible(acceptance);
	}
}
