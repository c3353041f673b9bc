/*
 * Runs a screen where the user reviews data-sharing switches and legal consents, then either sends
 * them to the server to re-accept the legals or stores them for an account that is being created.
 * onStart starts two loads, data options and legals, without waiting between them. Each success
 * sets its own flag and calls buildSettingsScreen, which fills the two OptionsAdapters only once
 * both flags are set. Adapter callbacks write the chosen devices and consents back into fields,
 * and the header indicator's click reads them. In re-acceptance mode the path runs matchDevices,
 * saveDevices, submitConsents, redeemAutoVoucher and returnToWelcome, and onActivityResult
 * finishes each popup's branch by request code.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.adapters.OptionsAdapter;
import com.obratia.bravialounge.databinding.ActivityDataManagementBinding;
import com.obratia.bravialounge.viewmodels.DataManagementActivityViewModel;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.CheckableItemViewModel;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;
import com.obratia.bravialounge.viewmodels.SettingItemViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.data.Categories;
import com.obratia.core.data.MediaInfo;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click and focus listener for its own views, but onCreate wires the focus and click
 * listeners only when the screen is not in portrait.
 */
public class DataManagementActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set only when the intent carries EXTRA_REFRESH_LEGAL_REACCEPTANCE. When non-null, the next
     * action submits to the server and back asks about unsaved data.
     */
    private String reacceptanceSession;
    private String reacceptanceToken;
    private String userEmail;
    /**
     * Legals categories from loadLegals, with type 7 removed unless the device voucher is manual.
     * needsAccountPopup reads it, and buildSettingsScreen takes the legals group's genres from it.
     */
    private Categories accountInfo;
    private AccountHelpViewModel toolbarViewModel = new AccountHelpViewModel();
    /**
     * Shared header state that the handlers read and change: checked, selected (every consent
     * accepted), interactive, locked, plus the spinner and footer visibility that setRefreshing
     * drives.
     */
    private CheckableItemViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private View firstFocusView;

    /**
     * These three focus targets are assigned only outside portrait, so in portrait they stay null
     * and every focus move that checks them is skipped.
     */
    private View legalsFocusView;
    private View switchesFocusView;
    private View footerFocusView;
    /**
     * Only the first MediaInfo is ever read, both for the switches and for the options sent by
     * matchDevices.
     */
    private ArrayList<MediaInfo> settingsGroups;
    /**
     * Null until the legals adapter first reports its consents through consentChangeCallback,
     * after which each report replaces the list.
     */
    private ArrayList<LegalAcceptance> consentItems;
    /**
     * Replaced by every device-selection report from the main adapter, and sent as is by
     * saveDevices and by the account-creation path.
     */
    private ArrayList<OptionResponse> deviceList;
    /**
     * The main list scrolls its layout manager to the requested index, while the legals list gets
     * a callback that ignores scroll requests.
     */
    private com.obratia.bravialounge.listeners.AudioProfileChangeListener scrollCallback;
    private com.obratia.bravialounge.listeners.AudioProfileChangeListener noopScrollCallback;

    private com.obratia.bravialounge.listeners.AudioProfileClickListener deviceSelectionCallback;
    private com.obratia.bravialounge.listeners.AudioProfileClickListener consentChangeCallback;
    private OptionsAdapter mainAdapter;
    private OptionsAdapter legalsAdapter;
    /**
     * Cleared for good once loading ends, so a five-second timer that is still pending does
     * nothing.
     */
    private boolean mayRefresh = true;
    /**
     * Keeps only the first error popup when both loads fail. Example: if the options load and the
     * legals load both fail, one popup opens and its result finishes the activity.
     */
    private boolean popupShown = false;
    /**
     * Blocks a second press of next while a submission is running. Only a matchDevices error and
     * the account-creation path reset it.
     */
    private boolean actionInProgress = false;
    /**
     * buildSettingsScreen needs both this flag and accountLoaded to be true before it builds
     * anything.
     */
    private boolean settingsLoaded = false;
    private boolean accountLoaded = false;
    /**
     * Set once the server accepts the consents. onDestroy reads it to decide whether to keep the
     * re-acceptance session.
     */
    private boolean reacceptanceConfirmed = false;

    /**
     * Runs after the consents are accepted in re-acceptance mode. It redeems only when the intent
     * asks for it, the voucher is manual and its code is not blank; otherwise it goes straight to
     * the welcome screen. The success popup (216) and the 40147 popup (240) both end in
     * onActivityResult, which clears the voucher and returns to welcome.
     */
    private void redeemAutoVoucher() {

        if (getIntent().getBooleanExtra("EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY", false) && BraviaAppManager.isDeviceVoucherManual(this) && !LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(this))) {
            BraviaAppManager.getUserDataManager().redeemVoucher(BraviaAppManager.getDeviceVoucherCode(this), new BaseSession.Callback<SimpleInfo>() {
                @Override
                public void onSuccess(SimpleInfo info, BaseSession.RequestKind requestKind) {
                    Intent intent = new Intent(getBaseContext(), PopupActivity.class);
                    // Request code 216 is handled next to 240 in onActivityResult.
                    int requestCode = 216;
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
                    intent.putExtra("EXTRA_CREDITS_REDEEMED", BraviaAppManager.getDeviceCredits(getApplicationContext()));
                    String periodUnit = BraviaAppManager.getDeviceSubscriptionUnit(getApplicationContext());
                    // Stays empty when the unit matches neither the day label nor the month label,
                    // and the description is then formatted with an empty unit.
                    String subscriptionType = "";
                    if (periodUnit.equalsIgnoreCase(AppConstants.DAY_LABEL))
                        subscriptionType = StringManager.getText(StringManager.StringKey.subscription_unit_day);
                    else if (periodUnit.equalsIgnoreCase(AppConstants.MONTH_LABEL))
                        subscriptionType = StringManager.getText(StringManager.StringKey.subscription_unit_month);
                    intent.putExtra("EXTRA_AUTO_VOUCHER_DESCRIPTION", StringManager.format(StringManager.StringKey.popup_auto_voucher_redeemed_description, BraviaAppManager.getDevicePeriods(getApplicationContext()), subscriptionType));
                    intent.putExtra("EXTRA_VOUCHER_TEXT", BraviaAppManager.getDeviceVoucherCode(getApplicationContext()).toUpperCase());
                    startActivityForResult(intent, requestCode);
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String s, int errorCode, Exception e, BaseSession.RequestKind requestKind) {
                    // Error code 40147 gets its own popup, with request code 240, instead of being
                    // logged.
                    if (errorCode == 40147) {
                        Intent intent = new Intent(getBaseContext(), PopupActivity.class);
                        int requestCode = 240;
                        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
                        startActivityForResult(intent, requestCode);
                    } else {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, s, errorCode, e, requestKind));
                        BraviaAppManager.setDeviceVoucherManual(DataManagementActivity.this, false); // don't try to redeem this token again
                        BraviaAppManager.setDeviceVoucherCode(DataManagementActivity.this, null);
                        returnToWelcome();
                    }
                }
            });
        } else returnToWelcome();
    }

    /**
     * true hides the footer and schedules the spinner to show after 5000 ms on a Timer thread.
     * false clears mayRefresh and hides the spinner. Example: if both loads finish after 2 s,
     * mayRefresh is already false when the timer fires at 5 s, so no spinner appears. Each true
     * call creates a new Timer, and none of them is cancelled.
     */
    private void setRefreshing(boolean refreshing) {
        if (refreshing) {
            viewModel.setFooterVisible(false);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mayRefresh)
                        viewModel.setVisible(true);
                }
            }, 5000);
        } else {
            mayRefresh = false;
            viewModel.setFooterVisible(true);
            viewModel.setVisible(false);
        }
    }

    /**
     * Despite its parameter name, it receives the new checked state from onClick and applies it to
     * every group in the main list and to each group's items.
     */
    private void applyToMainItems(boolean oldValue) {
        ArrayList<SettingGroupViewModel> groups = mainAdapter.getItems();
        groups.forEach(g -> setGroupEnabled(oldValue, g));
    }

    /**
     * Syncs the chosen indices against deviceList on the server. On success it moves on to the
     * consents. On error it shows the detail popup, and only ErrorType.OTHER still goes on to
     * submitConsents; other error types stop the chain at this point.
     */
    private void saveDevices(ArrayList<Integer> selection) {
        BraviaAppManager.getUserDataManager().syncItems(selection, deviceList, new BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse>() {
            @Override
            public void onSuccess(SetUserOptionsRequest.SetUserOptionsResponse setUserOptionsResponse, BaseSession.RequestKind requestKind) {
                submitConsents();
            }

            @Override
            public void onProgress(SetUserOptionsRequest.SetUserOptionsResponse setUserOptionsResponse, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                PopupLauncher.showErrorDetail(getBaseContext(), new ApiError.CoreError(errorType, i, requestKind));
                if (errorType == BaseSession.ErrorType.OTHER) {
                    submitConsents();
                }
            }
        });
    }

    /**
     * Sends consentItems under reacceptanceSession. Success marks the re-acceptance confirmed, so
     * onDestroy keeps the stored session, and redeems the voucher only in refresh mode. Any error
     * signs the user out and closes the screen.
     */
    private void submitConsents() {
        BraviaAppManager.getUserDataManager().sendLegalAcceptances(reacceptanceSession, consentItems, new BaseSession.Callback<AcceptLegalsRequest.AcceptLegalsResponse>() {
            @Override
            public void onSuccess(AcceptLegalsRequest.AcceptLegalsResponse acceptLegalsResponse, BaseSession.RequestKind requestKind) {
                reacceptanceConfirmed = true;
                if (getIntent().getBooleanExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", false)) {
                    redeemAutoVoucher();
                }
            }

            @Override
            public void onProgress(AcceptLegalsRequest.AcceptLegalsResponse acceptLegalsResponse, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                LoungeUtils.signOut(DataManagementActivity.this);
                finish();
            }
        });
    }

    /**
     * Precondition: accountInfo is set, since it is called only right after the assignment. It
     * returns true when type two, three or six is blank; the voucher clause tests type two again,
     * so it adds no case.
     */
    private boolean needsAccountPopup() {
        return LoungeUtils.isBlank(accountInfo.getTypeTwo()) || LoungeUtils.isBlank(accountInfo.getTypeThree())
                || LoungeUtils.isBlank(accountInfo.getTypeSix()) || (!BraviaAppManager.isDeviceVoucherManual(this) && LoungeUtils.isBlank(accountInfo.getTypeTwo()));
    }

    /**
     * Each callback is created only once. This must run before the adapters are built in onCreate,
     * because they receive these references.
     */
    private void initCallbacks() {
        if (scrollCallback == null) scrollCallback = (scrollIndex, scrollOffset, animated, duration) -> {
            layoutManager.scrollToPosition(scrollIndex);
        };
        if (deviceSelectionCallback == null) deviceSelectionCallback = (selection, devices) -> {
            setDeviceList(selection, devices);
        };
        if (noopScrollCallback == null) noopScrollCallback = (scrollIndex, scrollOffset, animated, duration) -> {
        };
        if (consentChangeCallback == null) consentChangeCallback = (acceptances, consents) -> {
            setConsentItems(acceptances, consents);
        };
    }

    /**
     * Keeps only the first list that the main adapter reports; the second argument is ignored.
     */
    private void setDeviceList(ArrayList devices, ArrayList items) {
        deviceList = devices;
    }

    /**
     * Marks the header selected only when every consent is accepted, and an empty list counts as
     * all accepted. Example: three consents with one declined give false, so the next action in
     * onClick does nothing.
     */
    private void setConsentItems(ArrayList options, ArrayList<LegalAcceptance> consents) {
        consentItems = consents;
        boolean hasAllConsents = true;
        for (LegalAcceptance accept : consents) {
            if (!accept.isAccept()) {
                hasAllConsents = false;
            }
        }
        viewModel.setSelected(hasAllConsents);
    }

    /**
     * Moves focus into the legals list only when the header is not interactive.
     */
    private void updateLegals(ArrayList<SettingGroupViewModel> settings) {
        legalsAdapter.setItems(settings);
        if (legalsFocusView != null && !viewModel.isInteractive()) {
            legalsFocusView.requestFocus();
        }
    }

    /**
     * Focuses the next button when the header is interactive, and blocks the up key in the legals
     * list whenever the main list has items.
     */
    private void updateSwitches(ArrayList<SettingGroupViewModel> items) {
        mainAdapter.setItems(items);
        if (switchesFocusView != null && viewModel.isInteractive()) {
            switchesFocusView.requestFocus();
        }
        legalsAdapter.setUpKeyBlocked(!items.isEmpty());
    }

    private static void setItemEnabled(boolean enabled, SettingItemViewModel i) {
        i.setChecked(enabled);
    }

    /**
     * Sets the items before the group itself, all to the same value.
     */
    private static void setGroupEnabled(boolean enabled, SettingGroupViewModel g) {
        g.getItems().forEach(i -> setItemEnabled(enabled, i));
        g.setChecked(enabled);
    }

    /**
     * Opens the popup with REQUEST_NO_OP_102, and onActivityResult finishes the activity on that
     * code, so any load error ends the screen.
     */
    private void showError(ApiError error) {
        if (!popupShown) {
            popupShown = true;
            Intent intent = new Intent(DataManagementActivity.this, PopupActivity.class);
            int requestCode = PopupActivity.REQUEST_NO_OP_102;
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
            intent.putExtra("EXTRA_ERROR_DETAIL", error);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Called after each load succeeds, and does nothing until both flags are set. It may run on
     * the callback's thread, so adapter updates go through runOnUiThread. The legals group is
     * shown whatever the data options hold, and the first MediaInfo supplies one switch group per
     * option.
     */
    private void buildSettingsScreen() {
        if (settingsLoaded && accountLoaded) {
            ArrayList<SettingGroupViewModel> settings = new ArrayList<>();
            String title = StringManager.getText(StringManager.StringKey.data_management_legals_title);
            SettingGroupViewModel legalsGroup = new SettingGroupViewModel(getBaseContext(), LoungeUtils.SettingsOptionType.LEGALS, title, accountInfo.getGenres());
            ArrayList<SettingGroupViewModel> legals = new ArrayList<>();
            legals.add(legalsGroup);
            runOnUiThread(() -> {
                updateLegals(legals);
            });
            // Example: one MediaInfo with three options gives three switch groups. With zero
            // options a NO_MAIN_OPTION placeholder is shown instead, and the header leaves
            // interactive mode.
            if (settingsGroups.size() > 0) {
                MediaInfo media = settingsGroups.get(0);
                viewModel.setSecondaryText(media.getTitle());
                for (MediaInfo.MediaOption availableOption : media.getOptions()) {
                    SettingGroupViewModel group = new SettingGroupViewModel(getBaseContext(), LoungeUtils.SettingsOptionType.SWITCH, availableOption);
                    settings.add(group);
                }
                if (settings.size() > 0) {
                    SettingGroupViewModel first = settings.get(0);
                    // A first group with no items of its own gets two text rows, one from the
                    // media's subtitle and thumbnail and one from its description and short
                    // description.
                    if (first.getItems().size() == 0) {
                        first.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE, media.getSubtitle(), media.getThumbnail()));
                        first.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE, media.getDescription(), media.getShortDescription()));
                    }
                } else {
                    settings.add(0, new SettingGroupViewModel(getBaseContext(), LoungeUtils.SettingsOptionType.NO_MAIN_OPTION));
                    SettingGroupViewModel first = settings.get(0);
                    first.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE, media.getSubtitle(), media.getThumbnail()));
                    first.addItem(new SettingItemViewModel(LoungeUtils.SettingsOptionType.NONE, media.getDescription(), media.getShortDescription()));
                    viewModel.setInteractive(false);
                }
                runOnUiThread(() -> {
                    updateSwitches(settings);
                });
                viewModel.setLabel(media.getImageUrl());
                setRefreshing(false);
            } else {
                viewModel.setInteractive(false);
                setRefreshing(false);
            }
        }
    }

    /**
     * Loads the user's saved options, asks findUnansweredOptions which of the available options to
     * pick, and passes those indices to saveDevices. An error resets actionInProgress so that next
     * can be pressed again.
     */
    private void matchDevices(ArrayList<MediaInfo.MediaOption> availableOptions) {
        BraviaAppManager.getUserDataManager().loadUserOptions(new BaseSession.Callback<ArrayList<OptionResponse>>() {
            @Override
            public void onSuccess(ArrayList<OptionResponse> optionsResponse, BaseSession.RequestKind requestKind) {
                ArrayList<Integer> pickExisting = BraviaAppManager.getUserDataManager().findUnansweredOptions(availableOptions, optionsResponse);
                // send this selection to the server
                saveDevices(pickExisting);
            }

            @Override
            public void onProgress(ArrayList<OptionResponse> optionsResponse, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                PopupLauncher.showErrorDetail(getBaseContext(), new ApiError.CoreError(errorType, i, requestKind));
                actionInProgress = false;
            }
        });
    }

    /**
     * When the account data is incomplete, it opens error popup 109 and leaves accountLoaded
     * false, so the screen is never built and the popup's result finishes the activity.
     */
    public void loadAccountInfo() {
        BraviaAppManager.getUserDataManager().loadLegals(new BaseSession.Callback<Categories>() {
            @Override
            public void onSuccess(Categories categories, BaseSession.RequestKind requestKind) {
                if (!BraviaAppManager.isDeviceVoucherManual(DataManagementActivity.this)) {
                    // Type 7 is removed before needsAccountPopup runs, so it never takes part in
                    // that check.
                    categories.removeType(7);
                }
                accountInfo = categories;
                if (needsAccountPopup()) {
                    showError(new ApiError.InternalError(109));
                } else {
                    accountLoaded = true;
                    buildSettingsScreen();
                }
            }

            @Override
            public void onProgress(Categories categories, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                showError(new ApiError.CoreError(errorType, i, requestKind));
            }
        });
    }

    /**
     * Returns the same header view model instance that this activity changes.
     */
    public CheckableItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // 102 closes the screen. 240 and 216 clear the voucher so it is not redeemed again, then
        // return to welcome. REQUEST_UNSAVED_DATA signs out only when the result is OK. Any other
        // code, such as REQUEST_PENDING_LEGALS, does nothing.
        switch (requestCode) {
            case PopupActivity.REQUEST_NO_OP_102:
                finish();
                break;
            case 240:
            case 216:
                BraviaAppManager.setDeviceVoucherManual(this, false);
                BraviaAppManager.setDeviceVoucherCode(this, null);
                returnToWelcome();
                break;
            case PopupActivity.REQUEST_UNSAVED_DATA:
                if (resultCode == PopupActivity.RESULT_OK) {
                    LoungeUtils.signOut(this);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // On a tablet with a non-interactive header and more than one main item, back restores
        // interactive mode and does not leave the screen.
        if (BraviaAppManager.isBraviaTablet() && !viewModel.isInteractive() && mainAdapter.getItemCount() > 1) {
            viewModel.setInteractive(true);
            return;
        }
        // In re-acceptance mode, back opens the unsaved-data popup, and only an OK result signs
        // out and finishes.
        if (reacceptanceSession != null) {
            Intent intent = new Intent(this, PopupActivity.class);
            int requestCode = PopupActivity.REQUEST_UNSAVED_DATA;
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, requestCode);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The header indicator works as the next button. The checkbox toggles the header and copies
     * its new state to every switch group.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_policy_button:
            case R.id.privacy_policy_label:
                Intent intent = new Intent(this, AccountHelpActivity.class);
                intent.putExtra("EXTRA_HELP_ACTIVITY_ORIGIN", AccountHelpActivity.HelpOrigin.LOGIN);
                intent.putExtra("EXTRA_HELP_ACTIVITY_LEGALS_LINK_TYPE", AccountHelpActivity.LegalsLinkType.PRIVACY_POLICY);
                startActivity(intent);
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.category_check_box:
                viewModel.toggleChecked();
                boolean newValue = viewModel.isChecked();
                applyToMainItems(newValue);
                break;
            case R.id.header_indicator:
                Configuration configuration = getResources().getConfiguration();
                // In portrait, a press while the header is interactive only leaves interactive
                // mode, locked if all consents are accepted and unlocked otherwise, and then
                // returns. The next press, now non-interactive, falls through to submit.
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (viewModel.isInteractive()) {
                        if (!viewModel.isSelected()) {
                            viewModel.setInteractive(false);
                            viewModel.setLocked(false);
                        }
                        if (viewModel.isSelected()) {
                            viewModel.setInteractive(false);
                            viewModel.setLocked(true);
                        }
                        return;
                    }
                }
                // Submits only when every consent is accepted and no submission is already
                // running. Both adapters are told to notifySelection before the stored lists are
                // read.
                if (viewModel.isSelected()) {
                    if (actionInProgress == false) {
                        mainAdapter.notifySelection();
                        legalsAdapter.notifySelection();
                        actionInProgress = true;
                        if (reacceptanceSession != null) {
                            // If the first MediaInfo has options, the devices are matched and
                            // saved before the consents; otherwise only the consents are sent.
                            if (!settingsGroups.isEmpty() && settingsGroups.get(0).getOptions().size() > 0) { // available devices
                                ArrayList<MediaInfo.MediaOption> availableOptions = settingsGroups.get(0).getOptions();
                                matchDevices(availableOptions);
                            } else {
                                submitConsents();
                            }
                        } else {
                            // Without the extra, the key is Integer.MIN_VALUE. When the holder has
                            // no entry under the key, a new AccountInfo is stored under a random
                            // int key.
                            int ADD_ACCOUNT_ID = getIntent().getIntExtra("createAccountDataIdExtra", Integer.MIN_VALUE); // store the chosen consents and devices for the account being created
                            com.obratia.bravialounge.sign_in.bridges.SignInBridge bridge = com.obratia.bravialounge.sign_in.bridges.SignInBridge.SignInBridgeProvider.Companion.getInstance().getBridge();
                            com.obratia.bravialounge.sign_in.bridges.AccountHolder.AccountInfo info = bridge.getHolder().getAccounts().get(ADD_ACCOUNT_ID);
                            if (info == null) {
                                ADD_ACCOUNT_ID = (new Random()).nextInt();
                                info = new com.obratia.bravialounge.sign_in.bridges.AccountHolder.AccountInfo();
                            }
                            info.setConsents(consentItems);
                            info.setDevices(deviceList);
                            bridge.getHolder().getAccounts().put(ADD_ACCOUNT_ID, info);
                            actionInProgress = false;
                            // The legacy sign-up (SetupActivity, CreateAccountActivity) names no
                            // account: it goes on in CreateAccountActivity with these choices.
                            if (!getIntent().hasExtra("createAccountDataIdExtra")) {
                                ArrayList<UserOption> userOptions = new ArrayList<>();
                                // Wraps each stored OptionResponse in a UserOption so the devices
                                // can go as an intent extra to CreateAccountActivity.
                                for (OptionResponse option : deviceList) userOptions.add(new UserOption(option));
                                startActivity(new Intent(this, CreateAccountActivity.class).putExtra(CreateAccountActivity.USER_OPTIONS, userOptions)
                                        .putExtra(CreateAccountActivity.LEGALS_ACCEPTANCE_ITEMS, consentItems));
                            }
                            // The screen closes whether or not CreateAccountActivity was started.
                            finish();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session and refresh token are stored here, before onStart starts the loads that use
        // the user data manager.
        if (getIntent().getBooleanExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", false)) {
            reacceptanceSession = getIntent().getStringExtra("REFRESH_LEGAL_REACCEPTANCE_SESSION");
            reacceptanceToken = getIntent().getStringExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN");
            BraviaAppManager.setSessionIdAndRefreshToken(this, reacceptanceSession, reacceptanceToken);
        }
        if (getIntent().getStringExtra("EXTRA_USER_EMAIL") != null) {
            userEmail = getIntent().getStringExtra("EXTRA_USER_EMAIL");
        }

        // Shown only for a non-blank session. Its request code has no case in onActivityResult, so
        // returning from it changes nothing.
        if (!LoungeUtils.isBlank(reacceptanceSession)) {
            PopupLauncher.showClearTopPopup(this, PopupActivity.REQUEST_PENDING_LEGALS);
        }

        ActivityDataManagementBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_data_management);
        viewModel = new CheckableItemViewModel(this);
        DataManagementActivityViewModel screenViewModel = new DataManagementActivityViewModel(this);
        screenViewModel.setUIVisible(true);
        binding.setViewModel(screenViewModel);
        toolbarViewModel.setActivity(this);
        toolbarViewModel.setHelpVisible(true);
        toolbarViewModel.setQrUrl(StringManager.getText(StringManager.StringKey.read_privacy_policy));
        binding.setVariable(BR.toolbarViewModel, toolbarViewModel);
        // Starts the five-second spinner timer before any load begins in onStart.
        setRefreshing(true);
        viewModel.setPrimaryText(StringManager.getText(StringManager.StringKey.data_management_header));
        viewModel.setTertiaryText(LoungeUtils.getBackBreadcrumb());
        viewModel.setDetailText(StringManager.getText(StringManager.StringKey.next).toUpperCase());
        viewModel.setFooterText(StringManager.getText(StringManager.StringKey.read_privacy_policy));
        screenViewModel.setDataManagementHeaderText(StringManager.getText(StringManager.StringKey.data_management_header));
        screenViewModel.setBreadCrumbText(LoungeUtils.getBackBreadcrumb());
        screenViewModel.setNextButtonText(StringManager.getText(StringManager.StringKey.next).toUpperCase());
        screenViewModel.setPrivacyPolicyText(StringManager.getText(StringManager.StringKey.read_privacy_policy));
        Configuration configuration = getResources().getConfiguration();
        // Focus targets and focus listeners are wired only outside portrait.
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            firstFocusView = binding.dataManagementMainSection.dataManagementOptionRecyclerView;
            legalsFocusView = binding.dataManagementLegalsRecyclerView;
            switchesFocusView = binding.dataManagementNextButton;
            footerFocusView = binding.dataManagementPrivacyPolicyLayout;
            footerFocusView.setOnFocusChangeListener(this);
            binding.dataManagementNextButton.setOnFocusChangeListener(this);
            binding.dataManagementNextButton.setOnClickListener(this);
            binding.dataManagementHeader.setOnFocusChangeListener(this);
        }
        // The callbacks must exist before the adapters are constructed, because the adapters
        // receive them.
        initCallbacks();
        if (mainAdapter == null) mainAdapter = new OptionsAdapter(this, scrollCallback, deviceSelectionCallback);

        if (legalsAdapter == null)
            legalsAdapter = new OptionsAdapter(this, noopScrollCallback, consentChangeCallback);


        // Both branches use the same recycler view.
        if (BraviaAppManager.isBraviaTV()) {
            recyclerView = binding.dataManagementMainSection.dataManagementOptionRecyclerView;
        } else {
            recyclerView = binding.dataManagementMainSection.dataManagementOptionRecyclerView;
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mainAdapter);
        RecyclerView legalsList = binding.dataManagementLegalsRecyclerView;
        legalsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        legalsList.setAdapter(legalsAdapter);
        binding.executePendingBindings();
    }

    /**
     * In re-acceptance mode, a screen closed before the server accepted the consents clears the
     * stored session and refresh token that onCreate set. Speech is stopped in every case.
     */
    @Override
    protected void onDestroy() {
        if (getIntent().getBooleanExtra("EXTRA_REFRESH_LEGAL_REACCEPTANCE", false)) {
            if (!reacceptanceConfirmed) {
                BraviaAppManager.setSessionIdAndRefreshToken(this, null, null);
            }
        }
        TextToSpeechHelper.stopSpeaking(this);
        super.onDestroy();
    }

    /**
     * On focus, each known view has its description spoken. Focusing the header indicator also
     * marks the last legals item selected and the header pressed. The footer and title show at
     * full opacity while focused and at half opacity otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.category_check_box:
                    viewModel.setFocused(true);
                    TextToSpeechHelper.speak(this, AccessibilityDescriptions.buildCheckboxDescription(viewModel.getLabel(), viewModel.isChecked(), null, true));
                    break;
                case R.id.privacy_policy_button:
                    TextToSpeechHelper.speak(this, AccessibilityDescriptions.buildLinkDescription(viewModel.getFooterText(), true));
                    break;
                case R.id.header_indicator:
                    legalsAdapter.setLastItemSelected(true);
                    viewModel.setPressed(true);
                    TextToSpeechHelper.speak(this, AccessibilityDescriptions.buildButtonDescription(viewModel.getDetailText(), !viewModel.isEffectivelyEnabled(), true));
                    break;
                case R.id.footer_text:
                case R.id.toolbar_title:
                    TextToSpeechHelper.speak(this, ((TextView) v).getText().toString());
                    v.setAlpha(1.0f);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.category_check_box:
                    viewModel.setFocused(false);
                    break;
                case R.id.header_indicator:
                    viewModel.setPressed(false);
                    break;
                case R.id.footer_text:
                case R.id.toolbar_title:
                    v.setAlpha(0.5f);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The main list is checked first. When its last group is highlighted, D-pad down jumps to
        // the next button; otherwise a highlighted last legals group sends focus to the footer.
        ArrayList<SettingGroupViewModel> leftSettings = mainAdapter.getItems();
        ArrayList<SettingGroupViewModel> rightSettings = legalsAdapter.getItems();
        switch (keyCode) {
            // move focus past the end of either list on D-pad down
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (leftSettings.size() > 0) {
                    SettingGroupViewModel vm = leftSettings.get(leftSettings.size() - 1);
                    if (vm.isHighlighted()) {
                        // In portrait these targets are null, so the key falls through to the
                        // default handling.
                        if (switchesFocusView != null) {
                            switchesFocusView.requestFocus();
                            return true;
                        }
                    }
                }
                if (rightSettings.size() > 0) {
                    SettingGroupViewModel vm = rightSettings.get(rightSettings.size() - 1);
                    if (vm.isHighlighted()) {
                        if (footerFocusView != null) {
                            footerFocusView.requestFocus();
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads only while the legals list is empty, so returning from a popup does not reload. A
        // failed media load shows the error, and settingsLoaded stays false.
        if (legalsAdapter.getItemCount() <= 0) {
            // Whichever of this load and loadAccountInfo finishes second triggers the actual build
            // in buildSettingsScreen.
            BraviaAppManager.getUserDataManager().loadDataOptions(true, new BaseSession.Callback<ArrayList<MediaInfo>>() {
                @Override
                public void onSuccess(ArrayList<MediaInfo> mediaInfos, BaseSession.RequestKind requestSession) {
                    settingsGroups = mediaInfos;
                    settingsLoaded = true;
                    buildSettingsScreen();
                }

                @Override
                public void onProgress(ArrayList<MediaInfo> mediaInfos, BaseSession.RequestKind requestSession) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestSession) {
                    showError(new ApiError.CoreError(errorType, i, requestSession));
                }
            });
            loadAccountInfo();
        }
    }

    /**
     * Stores the re-acceptance session and token again; outside re-acceptance mode both are null.
     * The email is saved encrypted only when it is not blank. The task is cleared so the welcome
     * screen starts fresh, and this activity finishes.
     */
    public void returnToWelcome() {
        BraviaAppManager.setSessionIdAndRefreshToken(this, reacceptanceSession, reacceptanceToken);
        if (!LoungeUtils.isBlank(userEmail))
            BraviaAppManager.putEncryptedString(getBaseContext(), "bc.USER_EMAIL", userEmail);

        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // WelcomeActivity receives request code 1 as an extra, not as a startActivityForResult
        // code.
        intent.putExtra("EXTRA_REQUEST_CODE", 1);
        startActivity(intent);
        finish();
    }
}
