/*
 * A debug screen that picks the language, territory, backend environment and a set of debug
 * switches, then restarts the app through SplashActivity. onCreate first logs the session out,
 * wires the widgets and seeds preference checkboxes, and calls restoreSettings last. The language
 * and territory come from two spinners or from two typed fields, and the manualInput flag tracks
 * which source is active. Spinner positions are kept in languageIndex and territoryIndex and read
 * against the display-name array for the mode in modeId. onClick on the accept button saves the
 * choice and a year code (-1 typed, 0, 1 or 2), which restoreSettings reads back on the next
 * visit.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.ActivitySelectLanguageTerritoryBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.BaseRequest;

import java.util.Random;

public class SelectLanguageTerritoryActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Log tag used by every debug log call in this class.
     */
    public static final String TAG8 = "DebugMenu";

    /**
     *  MARK: Private members
     */
    private boolean manualInput;
    private RadioGroup modeGroup, environmentGroup;
    /**
     * Positions last reported by onItemSelected; onClick uses them to index the display-name array
     * for the current mode, so they must stay in range of that array.
     */
    private int languageIndex = 0;
    private int territoryIndex = 0;
    /**
     * Id of the checked mode radio button, or -1 when none is checked; it selects which resource
     * arrays the labels and saved values come from.
     */
    private int modeId = -1;
    private Spinner languageSpinner, territorySpinner;
    private EditText languageEditText, territoryEditText;
    private TextView languageLabel, territoryLabel;
    private Button confirmButton, defaultButton, clearButton, autoFillButton, applyButton;
    /**
     * Each field holds whichever binding view onCreate assigns, so the field name and the bound
     * view do not always match; onClick reads these states on confirm.
     */
    private CheckBox hwidCheckBox, ssaidCheckBox, tdp2CheckBox, networkCachingCheckBox, mdcimFlowCheckBox;

    private final int modeNone = -1, modeZero = 0, modeOne = 1, modeTwo = 2;

    /**
     * Restores the saved choice into the widgets; it needs every field assigned, which is why
     * onCreate calls it last.
     */
    private void restoreSettings() {
        CharSequence[] languageList = getResources().getTextArray(R.array.language_list);
        CharSequence[] territoryList = getResources().getTextArray(R.array.territory_list_display_names);
        // Year code written by onClick: -1 means typed input, 1 and 2 select their own arrays, and
        // anything else, including 0, falls back to the full lists.
        switch(BraviaAppManager.getYear()) {
            case -1:
                modeGroup.check(R.id.radio_year_all);
                // The flag is set before setText so that clearTypedInputs, reached through the
                // watcher and selectMatchingEntry, keeps the restored text instead of wiping it.
                manualInput = true;
                territoryEditText.setText(BraviaAppManager.getCountry());
                languageEditText.setText(BraviaAppManager.getLanguage());
                break;
            case 1:
                modeGroup.check(R.id.radio_year_one);
                languageList = getResources().getTextArray(R.array.language_list_h1);
                territoryList = getResources().getTextArray(R.array.territory_list_display_names_h1);
                // The spinner adapters are swapped to the matching value arrays before
                // selectMatchingEntry, so the positions it sets refer to the same row order as the
                // display-name arrays.
                loadSpinnerEntries(R.array.language_list2_h1, R.array.territory_list_saved_values_h1);
                modeId = R.id.radio_year_one;
                break;
            case 2:
                modeGroup.check(R.id.radio_year_two);
                languageList = getResources().getTextArray(R.array.language_list_h2);
                territoryList = getResources().getTextArray(R.array.territory_list_display_names_h2);
                loadSpinnerEntries(R.array.language_list2_h2, R.array.territory_list_saved_values_h2);
                modeId = R.id.radio_year_two;
                break;
            default:
                modeGroup.check(R.id.radio_year_all);
                break;
        }
        // The saved language and country are matched against the display-name arrays chosen above;
        // on no match the spinner goes back to position 0.
        selectMatchingEntry(languageSpinner, BraviaAppManager.getLanguage(), languageList);
        selectMatchingEntry(territorySpinner, BraviaAppManager.getCountry(), territoryList);
        BaseRequest.Environment env = BraviaAppManager.getForcedEnvironment();
        if (env != null) {
            switch (env) {
                case PROD:
                    environmentGroup.check(R.id.radio_endpoint_prod);
                    break;
                case STAGING:
                    environmentGroup.check(R.id.radio_endpoint_staging);
                    break;
                case UAT:
                    environmentGroup.check(R.id.radio_endpoint_uat);
                    break;
            }
        } else {
            // With no forced environment saved, PROD is stored as the default; no radio button is
            // checked by this branch.
            BraviaAppManager.setForcedEnvironment(BaseRequest.Environment.PROD);
        }

        // The checkbox states mirror the app manager's current flags and are written back only
        // when onClick confirms.
        hwidCheckBox.setChecked(BraviaAppManager.getForceContentQA());
        ssaidCheckBox.setChecked(BraviaAppManager.isDeviceSupported());
        tdp2CheckBox.setChecked(BraviaAppManager.isImaxCatalogEnabled());
    }

    // MARK: HWID

    private void saveDebugHwid(@NonNull String hwid) {
        // Stored under the same key that setupHwidCheckBox reads, so an empty string here shows
        // the checkbox unchecked on the next visit.
        BraviaAppManager.putEncryptedString(SelectLanguageTerritoryActivity.this, "bc.DEBUG_HWID", hwid);
        BaseSession sessionManager = BraviaAppManager.getSessionManager();
        if (sessionManager == null) {
            Logger2.logWarning(TAG8, "Failed to save HWID to session manager: Session manager is null");
        } else {
            // HWID Stored as Device Token
            sessionManager.setDeviceToken(hwid);
        }
        // A blank value is the cleared state, which onHwidToggled writes when the box is
        // unchecked.
        if (LoungeUtils.isBlank(hwid)) {
            Logger2.logDebug(TAG8, "Debug HWID Cleared");
        } else {
            Logger2.logDebug(TAG8, "Saved Debug HWID:" + hwid);
        }
    }

    // MARK: SSAID

    private void saveDebugSsaid(@NonNull String debugSsaid) {
        // Same flow as saveDebugHwid under the SSAID key: persist, push into the session as the
        // device token if one exists, then log.
        BraviaAppManager.putEncryptedString(SelectLanguageTerritoryActivity.this, "bc.DEBUG_SSAID", debugSsaid);
        BaseSession sessionManager = BraviaAppManager.getSessionManager();
        if (sessionManager == null) {
            Logger2.logWarning(TAG8, "Failed to save SSAID to session manager: Session manager is null");
        } else {
            sessionManager.setDeviceToken(debugSsaid);
        }
        if (LoungeUtils.isBlank(debugSsaid)) {
            Logger2.logDebug(TAG8, "Debug SSAID Cleared");
        } else {
            Logger2.logDebug(TAG8, "Saved Debug SSAID:" + debugSsaid);
        }
    }

    /**
     * Attaches a watcher that keeps the labels and the confirm button in step with the two typed
     * fields; the same listener reads both fields, whichever one changed.
     */
    private void watchTextInput(EditText editText) {
        if (editText == null) {
            return;
        }

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isValidInput = false;

                if (confirmButton != null && languageEditText != null && territoryEditText != null) {
                    // Text of the edited field that is empty stops the handler, so clears from
                    // clearTypedInputs do not run the matching again and leave the confirm button
                    // as it was.
                    if (!editText.getText().toString().isEmpty()) {
                        String languageStr = languageEditText.getText().toString();
                        String territoryStr = territoryEditText.getText().toString();
                        boolean languageIsEmpty = languageStr.isEmpty();
                        boolean territoryIsEmpty = territoryStr.isEmpty();

                        // When one field is filled, the other label shows the placeholder string,
                        // for example typed language with empty territory.
                        if (!languageIsEmpty || !territoryIsEmpty) {
                            languageLabel.setText(languageIsEmpty ? getString(R.string.debug_textfield_watermark_text) : languageStr);
                            territoryLabel.setText(territoryIsEmpty ? getString(R.string.debug_textfield_watermark_text) : territoryStr);
                        }

                        // Only when both fields have text are the spinners synced and the confirm
                        // button enabled.
                        if (!languageIsEmpty && !territoryIsEmpty) {

                            // Automatically select the spinners correctly when the text matches an entry
                            selectMatchingEntry(languageSpinner, languageEditText.getText().toString(), getResources().getTextArray(R.array.language_list));
                            selectMatchingEntry(territorySpinner, territoryEditText.getText().toString(), getResources().getTextArray(R.array.territory_list_display_names));
                            isValidInput = true;
                        }

                        // Reached only while the edited field is non-empty, so confirm becomes
                        // disabled while exactly one field holds text.
                        confirmButton.setEnabled(isValidInput);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * MARK: Private Methods
     */
    private final View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching a spinner switches back to spinner input and wipes the typed fields.
            manualInput = false;
            clearTypedInputs();
            // Returning false leaves the touch unconsumed, so the spinner still opens normally.
            return false;
        }
    };

    private void setupHwidCheckBox(ActivitySelectLanguageTerritoryBinding binding){
        CompoundButton debugHwidCheckbox = binding.debugHwidCheckbox;

        // The checkbox shows checked when a non-blank stored value exists under the HWID key.
        boolean isDebugHwidSet = !(LoungeUtils.isBlank(BraviaAppManager.getEncryptedString(this, "bc.DEBUG_HWID")));
        // setChecked runs before the listener is attached, so showing the stored state does not
        // generate or clear an id.
        debugHwidCheckbox.setChecked(isDebugHwidSet);

        // Listen for checkbox toggling
        debugHwidCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onHwidToggled(buttonView, isChecked));
    }

    /**
     * Same pattern as setupHwidCheckBox for the SSAID key and its toggle handler.
     */
    private void setupSsaidCheckBox(ActivitySelectLanguageTerritoryBinding binding){
        CompoundButton debugSsaidCheckbox = binding.debugSsaidCheckbox;

        boolean isDebugSsaidSet = !(LoungeUtils.isBlank(BraviaAppManager.getEncryptedString(this, "bc.DEBUG_SSAID")));
        debugSsaidCheckbox.setChecked(isDebugSsaidSet);

        // Listen for checkbox toggling
        debugSsaidCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onSsaidToggled(buttonView, isChecked));
    }


    /**
     * Replaces both spinner adapters with the given value arrays; callers pair each with the
     * display-name array of the same mode, whose row order the index fields rely on.
     */
    private void loadSpinnerEntries(int languageList, int territoryList) {
        ArrayAdapter<CharSequence> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getTextArray(languageList));
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageAdapter);
        ArrayAdapter<CharSequence> territoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getTextArray(territoryList));
        territoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        territorySpinner.setAdapter(territoryAdapter);
    }

    /**
     * Empties both typed fields, but only when manualInput is false, so typing in a focused field
     * is never undone by the spinner callbacks.
     */
    private void clearTypedInputs() {
        if (territoryEditText != null && languageEditText != null) {
            if (!manualInput) {
                territoryEditText.setText("");
                languageEditText.setText("");
            }
        }
    }

    /**
     * Resets the saved session data
     */
    private void resetSession() {
        // Clears the stored API key and logs out; runs on every open of this screen, on clear, and
        // on confirm when the language or territory changed.
        BraviaAppManager.setLocalApiKeyString(this, null);
        BraviaAppManager.logout(this);
    }

    /**
     * Builds "debug" plus 21 random characters, 26 in all; nextInt(25) yields 0..24, so each added
     * char is 97..121, lowercase a through y.
     */
    private String generateRandomDebugId() {
        Random random = new Random();
        StringBuilder id = new StringBuilder("debug");
        for (int i = 0; i < 21; i++) {
            id.append((char) (random.nextInt(25) + 97));
        }
        return id.toString();
    }

    private void addBackPressCallback() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            Logger2.logDebug(TAG8, "No need to add back press callback");
        } else {
            OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                }
            };
        }
    }

    // MARK: onCreate Helpers

    private void onNetworkLoggingChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each of these handlers writes the checkbox state straight to a boolean preference under
        // its key, with no other effect on this screen.
        BraviaAppManager.putBooleanPreference(this, "bc.NETWORK_REQUEST_LOGGING", isChecked);
    }

    private void onSvodRulesChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.IGNORE_SVOD_LOCATION_RULES", isChecked);
    }

    private void onPreloadChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "PRELOAD_HES_BACKGROUNDS", isChecked);
    }

    private void onTunnelingChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.DEBUG_PLAYER_TUNNELING_MODE", isChecked);
    }

    private void onIntegrityChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.PLAY_INTEGRITY_ENFORCED", isChecked);
    }

    private void onTdp2Changed(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.IS_TDP2_ENABLED", isChecked);
    }

    private void onRebrandChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.REBRAND_26", isChecked);
    }

    private void onFastSupportChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.FAST_SUPPORT_ENABLED", isChecked);
    }

    private void onNetworkCachingChanged(CompoundButton compoundButton, boolean isChecked) {
        BraviaAppManager.putBooleanPreference(this, "bc.NETWORK_CACHING_ENABLED", isChecked);
    }

    private void onMdcimFlowChanged(CompoundButton compoundButton, boolean isChecked) {
        // One toggle writes two keys, so both read as set whenever the box is checked.
        BraviaAppManager.putBooleanPreference(this, "bc.USE_NEW_MDCIM_FLOW", isChecked);
        BraviaAppManager.putBooleanPreference(this, "bc.MDCIM_FLOW_FORCED_VIA_DEBUG", isChecked);
    }

    // MARK: HWID / SSAID

    private void onHwidToggled(CompoundButton compoundButton, boolean isChecked) {
        // Checking stores a fresh random id and unchecking stores an empty string, which
        // setupHwidCheckBox treats as cleared.
        String debugHwid = "";
        if (isChecked) {
            debugHwid = generateRandomDebugId();
            saveDebugHwid(debugHwid);
        } else {
            saveDebugHwid("");
        }

        // Apply
        BaseSession sessionManager = BraviaAppManager.getSessionManager();
        if (sessionManager != null) {
            // After saving, the session's device token is set again from getHardwareId, which
            // replaces the value saveDebugHwid put there.
            sessionManager.setDeviceToken(BraviaAppManager.getHardwareId(this));
        }
    }

    private void onSsaidToggled(CompoundButton compoundButton, boolean isChecked) {
        String debugSsaid = "";
        if (isChecked) {
            debugSsaid = generateRandomDebugId();
            // Checking stores a fresh random id, unchecking stores an empty string, mirroring
            // onHwidToggled.
            saveDebugSsaid(debugSsaid);
        } else {
            saveDebugSsaid("");
        }

        // Apply
        BaseSession sessionManager = BraviaAppManager.getSessionManager();
        if (sessionManager != null) {
            sessionManager.setCountryCode(BraviaAppManager.getDeviceId(this));
        }
    }

    /**
     * MARK: Lifecycle Methods
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every visit starts logged out, before any widget is built.
        resetSession();

        // executePendingBindings flushes the binding so the views below are ready for use.
        ActivitySelectLanguageTerritoryBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_language_territory);
        binding.executePendingBindings();

        addBackPressCallback();

        modeGroup = binding.langTerrRadioGroup;
        environmentGroup = binding.endpointRadioGroup;
        // Takes the mode checked in the layout as the starting mode; restoreSettings may change
        // it.
        modeId = modeGroup.getCheckedRadioButtonId();
        hwidCheckBox = binding.checkboxContentqa;
        ssaidCheckBox = binding.accessibilityCheckbox;
        tdp2CheckBox = binding.imaxCatalogCheckbox;
        // This field holds the fast-support checkbox, and onClick passes its state to enableFAST
        // on confirm.
        networkCachingCheckBox = binding.fastSupportCheckbox;
        mdcimFlowCheckBox = binding.mdcimFlowCheckbox;

        languageSpinner = binding.languageSpinner;
        languageSpinner.setOnItemSelectedListener(this);
        languageSpinner.setOnFocusChangeListener(this);
        // Both spinners share this activity's item, focus and touch listeners, and tell each other
        // apart by view id.
        languageSpinner.setOnTouchListener(spinnerTouchListener);
        territorySpinner = binding.territorySpinner;
        territorySpinner.setOnItemSelectedListener(this);
        territorySpinner.setOnFocusChangeListener(this);
        territorySpinner.setOnTouchListener(spinnerTouchListener);
        // Start with the full lists; restoreSettings swaps to the year arrays when needed.
        loadSpinnerEntries(R.array.language_list2, R.array.territory_list_saved_values);
        binding.languageEnglishButton.setOnClickListener(this);
        binding.languageJapaneseButton.setOnClickListener(this);
        binding.territoryUsButton.setOnClickListener(this);
        binding.territoryJapanButton.setOnClickListener(this);
        confirmButton = binding.acceptButton;
        confirmButton.setOnClickListener(this);
        defaultButton = binding.defaultLaunchButton;
        defaultButton.setOnClickListener(this);
        defaultButton.setOnFocusChangeListener(this);
        clearButton = binding.clearButton;
        clearButton.setOnClickListener(this);
        clearButton.setOnFocusChangeListener(this);
        autoFillButton = binding.autoFillButton;
        autoFillButton.setOnClickListener(this);
        autoFillButton.setOnFocusChangeListener(this);
        applyButton = binding.applyButton;
        applyButton.setOnClickListener(this);
        applyButton.setOnFocusChangeListener(this);
        languageLabel = binding.languageLabel;
        territoryLabel = binding.territoryLabel;
        languageEditText = binding.languageOverride;
        territoryEditText = binding.territoryOverride;
        languageEditText.setOnFocusChangeListener(this);
        territoryEditText.setOnFocusChangeListener(this);
        // Both fields get their own watcher, and each watcher reads both fields.
        watchTextInput(languageEditText);
        watchTextInput(territoryEditText);

        // Network Logger
        boolean isLoggingEnabled = BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.NETWORK_REQUEST_LOGGING", false);
        CompoundButton networkLoggerCheckbox = binding.networkLoggingCheckbox;
        networkLoggerCheckbox.setChecked(isLoggingEnabled);
        // The listener is attached after setChecked so that loading the state does not write it
        // back.
        networkLoggerCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onNetworkLoggingChanged(buttonView, isChecked));


        // SVOD Settings
        CompoundButton svodSettingCheckbox = binding.ignoreSvodRulesCheckbox;
        // When the key is absent, true is written first, so this box starts checked, unlike the
        // boxes below that default to false.
        if (!BraviaAppManager.inspectBooleanPreference(this, "bc.IGNORE_SVOD_LOCATION_RULES")) {
            boolean isBlockingEnabled = true;
            BraviaAppManager.putBooleanPreference(this, "bc.IGNORE_SVOD_LOCATION_RULES", isBlockingEnabled);
        }
        svodSettingCheckbox.setChecked(BraviaAppManager.getBooleanPreference(this, "bc.IGNORE_SVOD_LOCATION_RULES"));
        svodSettingCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onSvodRulesChanged(buttonView, isChecked));

        // Preload Backgrounds (disabled by default)
        CompoundButton preloadBackgroundCheckbox = binding.hesCheckbox;
        if (!BraviaAppManager.inspectBooleanPreference(this, "PRELOAD_HES_BACKGROUNDS")) {
            // Force save default value for this preference if it is not already saved
            BraviaAppManager.putBooleanPreference(this, "PRELOAD_HES_BACKGROUNDS", false);
        }
        // The absent case was just saved as false, so the default here only covers a failed write.
        boolean isPreloadBackgroundsEnabled = BraviaAppManager.getBooleanPreferenceOrDefault(this, "PRELOAD_HES_BACKGROUNDS", false);
        preloadBackgroundCheckbox.setChecked(isPreloadBackgroundsEnabled);
        preloadBackgroundCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onPreloadChanged(buttonView, isChecked));

        // Player Tunneling Mode
        CompoundButton playerTunnelingCheckbox = binding.playerTunnelingCheckbox;
        // The block is skipped when the binding has no such view; the same guard is used for the
        // next three checkboxes.
        if (playerTunnelingCheckbox != null) {
            if (!BraviaAppManager.inspectBooleanPreference(this, "bc.DEBUG_PLAYER_TUNNELING_MODE")) {
                // Force disabled
                BraviaAppManager.putBooleanPreference(this, "bc.DEBUG_PLAYER_TUNNELING_MODE", false);
            }
            playerTunnelingCheckbox.setChecked(BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.DEBUG_PLAYER_TUNNELING_MODE", false));
            playerTunnelingCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onTunnelingChanged(buttonView, isChecked));
        }

        // Play Integrity enforcement
        CompoundButton integrityCheckbox = binding.playIntegrityCheckbox;
        if (integrityCheckbox != null) {
            if (!BraviaAppManager.inspectBooleanPreference(this, "bc.PLAY_INTEGRITY_ENFORCED")) {
                // Force disabled
                BraviaAppManager.putBooleanPreference(this, "bc.PLAY_INTEGRITY_ENFORCED", false);
            }
            integrityCheckbox.setChecked(BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.PLAY_INTEGRITY_ENFORCED", false));
            integrityCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onIntegrityChanged(buttonView, isChecked));
        }

        // TDP2
        CompoundButton tdp2Checkbox = binding.tdp2Checkbox;
        if (tdp2Checkbox != null) {
            if (!BraviaAppManager.inspectBooleanPreference(this, "bc.IS_TDP2_ENABLED")) {
                // Default to disabled when the preference is not present
                BraviaAppManager.putBooleanPreference(this, "bc.IS_TDP2_ENABLED", false);
            }
            tdp2Checkbox.setChecked(BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.IS_TDP2_ENABLED", false));
            tdp2Checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onTdp2Changed(buttonView, isChecked));
        }

        // Enable Rebrand
        CompoundButton enableRebrandCheckbox = binding.enableRebrandCheckbox;
        if (enableRebrandCheckbox != null) {
            if (!BraviaAppManager.inspectBooleanPreference(this, "bc.REBRAND_26")) {
                // Default to disabled when the preference is not present
                BraviaAppManager.putBooleanPreference(this, "bc.REBRAND_26", false);
            }
            enableRebrandCheckbox.setChecked(BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.REBRAND_26", false));
            enableRebrandCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onRebrandChanged(buttonView, isChecked));
        }

        // Fast Support Enabled by Default.
        CompoundButton fastSupportCheckbox = binding.fastSupportCheckbox;
        if (fastSupportCheckbox != null) {
            // Defaults to true, and the shown state is written back at once so the key exists even
            // if the user never toggles it.
            boolean fastSupport = BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.FAST_SUPPORT_ENABLED", true);
            fastSupportCheckbox.setChecked(fastSupport);
            // Save value in devices.
            BraviaAppManager.putBooleanPreference(this, "bc.FAST_SUPPORT_ENABLED", fastSupportCheckbox.isChecked());

            // Listen for checkbox toggling
            fastSupportCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onFastSupportChanged(buttonView, isChecked));
        }

        // Network Caching Enabled by Default.
        boolean defaultCastingEnabled = true;
        CompoundButton networkCachingCheckbox = binding.enableNetworkCachingCheckbox;
        // Defaults to true without being stored, so the key stays absent until the box is toggled.
        networkCachingCheckbox.setChecked(BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.NETWORK_CACHING_ENABLED", defaultCastingEnabled));

        // Listen for checkbox toggling
        networkCachingCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onNetworkCachingChanged(buttonView, isChecked));

        // Subsections: HWID & SSAID
        setupSsaidCheckBox(binding);
        // Both are set up before restoreSettings, which does not touch these two boxes.
        setupHwidCheckBox(binding);

        // MDCIM Flow
        mdcimFlowCheckBox.setChecked(BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.USE_NEW_MDCIM_FLOW", false));
        // Only USE_NEW_MDCIM_FLOW is read for the shown state; the toggle writes both keys.
        mdcimFlowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onMdcimFlowChanged(buttonView, isChecked));

        // Runs last so it can reset spinners, text and radio groups that were all wired above.
        restoreSettings();
    }

    @Override
    public void onClick(@NonNull View view) {
        // Any click other than confirm leaves typed input mode and wipes the fields.
        if (view.getId() != R.id.accept_button) {
            manualInput = false;
            clearTypedInputs();
        }
        boolean languageChanged = false;
        boolean territoryChanged = false;
        switch (view.getId()) {
            case R.id.accept_button:
                // Two non-empty typed fields take precedence over the spinners, and year -1 marks
                // the choice as typed for restoreSettings.
                if (languageEditText != null && territoryEditText != null
                        && !languageEditText.getText().toString().isEmpty() && !territoryEditText.getText().toString().isEmpty()) {
                    languageChanged = BraviaAppManager.updateUserLanguage(this, languageEditText.getText().toString());
                    territoryChanged = BraviaAppManager.updateUserTerritory(this, territoryEditText.getText().toString());
                    BraviaAppManager.setLanguage(languageEditText.getText().toString());
                    BraviaAppManager.setCountry(territoryEditText.getText().toString());
                    BraviaAppManager.setYear(-1);
                } else {
                    // Spinner path: the indexes are read against the display-name array of the
                    // current mode, and the year code written lets restoreSettings pick the same
                    // arrays again.
                    switch (modeId) {
                        case R.id.radio_year_all:
                            // For example, with the full lists and languageIndex 3, entry 3 of
                            // language_list is both compared and saved.
                            languageChanged = BraviaAppManager.updateUserLanguage(this, (String) getResources().getTextArray(R.array.language_list)[languageIndex]);
                            territoryChanged = BraviaAppManager.updateUserTerritory(this, (String) getResources().getTextArray(R.array.territory_list_display_names)[territoryIndex]);
                            BraviaAppManager.setLanguage((String) getResources().getTextArray(R.array.language_list)[languageIndex]);
                            BraviaAppManager.setCountry((String) getResources().getTextArray(R.array.territory_list_display_names)[territoryIndex]);
                            BraviaAppManager.setYear(0);
                            break;
                        case R.id.radio_year_one:
                            languageChanged = BraviaAppManager.updateUserLanguage(this, (String) getResources().getTextArray(R.array.language_list_h1)[languageIndex]);
                            territoryChanged = BraviaAppManager.updateUserTerritory(this, (String) getResources().getTextArray(R.array.territory_list_display_names_h1)[territoryIndex]);
                            BraviaAppManager.setLanguage((String) getResources().getTextArray(R.array.language_list_h1)[languageIndex]);
                            BraviaAppManager.setCountry((String) getResources().getTextArray(R.array.territory_list_display_names_h1)[territoryIndex]);
                            BraviaAppManager.setYear(1);
                            break;
                        case R.id.radio_year_two:
                            languageChanged = BraviaAppManager.updateUserLanguage(this, (String) getResources().getTextArray(R.array.language_list_h2)[languageIndex]);
                            territoryChanged = BraviaAppManager.updateUserTerritory(this, (String) getResources().getTextArray(R.array.territory_list_display_names_h2)[territoryIndex]);
                            BraviaAppManager.setLanguage((String) getResources().getTextArray(R.array.language_list_h2)[languageIndex]);
                            BraviaAppManager.setCountry((String) getResources().getTextArray(R.array.territory_list_display_names_h2)[territoryIndex]);
                            BraviaAppManager.setYear(2);
                            break;
                    }
                }

                // The session is reset only if either update call reports a change; with no
                // checked mode, neither flag is set and nothing is saved.
                if (languageChanged || territoryChanged) {
                    resetSession();
                }

                // The checkbox states are applied only now, so toggling them has no effect without
                // confirm.
                BraviaAppManager.enableContentQA(hwidCheckBox.isChecked());
                BraviaAppManager.enableAccessibilityMode(ssaidCheckBox.isChecked());
                TextToSpeechHelper.setSpeechEnabled(ssaidCheckBox.isChecked());
                BraviaAppManager.enableIMAXCatalog(tdp2CheckBox.isChecked());
                BraviaAppManager.enableFAST(networkCachingCheckBox.isChecked());
                // Marks first launch as done so the splash flow accepts the saved choice.
                BraviaAppManager.putBooleanPreference(getApplicationContext(), "bc.IS_FIRST_LAUNCH", false);
                BraviaAppManager.putBooleanPreference(getApplicationContext(), "bc.USE_NEW_MDCIM_FLOW", mdcimFlowCheckBox.isChecked());
                Intent intent = new Intent(this, SplashActivity.class);
                // The extra tells SplashActivity that a choice was made; finish removes this
                // screen from the back stack.
                intent.putExtra("LANGUAGE_TERRITORY_SET", true);
                startActivity(intent);
                finish();
                break;
            case R.id.clear_cta:
                // Clears the saved choice, writes year 0 so the next restore shows the full lists,
                // and restarts with the default flag.
                resetSession();
                BraviaAppManager.updateUserLanguage(this, null);
                BraviaAppManager.updateUserTerritory(this, null);
                BraviaAppManager.setLanguage(null);
                BraviaAppManager.setCountry(null);
                BraviaAppManager.setYear(0);
                BraviaAppManager.putBooleanPreference(getApplicationContext(), "bc.IS_FIRST_LAUNCH", false);
                intent = new Intent(this, SplashActivity.class);
                intent.putExtra("USE_DEFAULT_LANGUAGE_TERRITORY", true);
                startActivity(intent);
                finish();
                break;
            case R.id.language_english_button:
                // Each shortcut button selects the spinner row whose item equals the given string
                // resource; if no row matches, the selection stays as it was.
                selectSpinnerValue(languageSpinner, getString(R.string.en));
                break;
            case R.id.language_japanese_button:
                selectSpinnerValue(languageSpinner, getString(R.string.en_hm));
                break;
            case R.id.territory_us_button:
                selectSpinnerValue(territorySpinner, getString(R.string.na));
                break;
            case R.id.territory_japan_button:
                selectSpinnerValue(territorySpinner, getString(R.string.uk));
                break;
        }
    }

  @Override
  public void onFocusChange(@NonNull View view, boolean b) {
    // Only focus gains are handled; losing focus keeps the current mode.
    if (b) {
      int viewId = view.getId();
      if (viewId == R.id.language_override || viewId == R.id.territory_override) {
        manualInput = true;
          // Typed input always uses the full lists, so any other mode is switched back first.
          if (modeId != R.id.radio_year_all) {
              modeGroup.check(R.id.radio_year_all);
              // check runs first because onRadioButtonClicked returns early for an unchecked
              // button; that call also clears manualInput and the typed fields.
              onRadioButtonClicked(findViewById(R.id.radio_year_all));
              languageIndex = 0;
              territoryIndex = 0;
              loadSpinnerEntries(R.array.language_list2, R.array.territory_list_saved_values);
              // Set again because onRadioButtonClicked cleared it, so the text the user is about
              // to type is kept.
              manualInput = true;
          }
      } else {
        // Focus on any other view, such as a spinner or button, returns to spinner input.
        manualInput = false;
      }
    }
  }

    /**
     * MARK: Matching Methods
     */

    public void selectSpinnerValue(@NonNull Spinner spinner, String myValue) {
        // Clears typed fields (when manualInput is false), then scans the adapter for the first
        // item equal to the value; a matching current selection is left untouched.
        clearTypedInputs();
        if (spinner.getSelectedItem() == null || !spinner.getSelectedItem().equals(myValue)) {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i) != null && spinner.getItemAtPosition(i).equals(myValue)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Selects the position of the first case-insensitive match in entries, so entries must share
     * row order with the spinner's adapter; myEntry must be non-null as it is the receiver of
     * equalsIgnoreCase.
     */
    public void selectMatchingEntry(@NonNull Spinner spinner, String myEntry, @NonNull CharSequence[] entries) {
        clearTypedInputs();
        boolean foundMatch = false;
        for (int i = 0; i < entries.length; i++) {
            if (myEntry.equalsIgnoreCase((String) entries[i])) {
                spinner.setSelection(i);
                foundMatch = true;
                break;
            }
        }
        // No match resets to position 0, which onItemSelected treats as no choice.
        if (!foundMatch) {
            spinner.setSelection(0);
        }
    }

    @Override
    public void onItemSelected(@NonNull AdapterView<?> adapterView, View view, int position, long id) {
        // The label array follows modeId, so a position from a year adapter reads the matching
        // year display name.
        if (adapterView.getId() == R.id.language_spinner) {
            languageIndex = position;
            CharSequence[] languageList;
            switch (modeId) {
                case R.id.radio_year_one:
                    languageList = getResources().getTextArray(R.array.language_list_h1);
                    break;
                case R.id.radio_year_two:
                    languageList = getResources().getTextArray(R.array.language_list_h2);
                    break;
                default:
                    languageList = getResources().getTextArray(R.array.language_list);
                    break;
            }
            // In typed mode row 0 leaves the label alone, so the typed text or placeholder shown
            // by the watcher stays.
            boolean isDefaultIndex = manualInput && (languageIndex == 0);
            if (!isDefaultIndex) {
                languageLabel.setText(languageList[languageIndex]);
            }
        } else if (adapterView.getId() == R.id.territory_spinner) {
            territoryIndex = position;
            CharSequence[] territoryList;
            switch (modeId) {
                case R.id.radio_year_one:
                    territoryList = getResources().getTextArray(R.array.territory_list_display_names_h1);
                    break;
                case R.id.radio_year_two:
                    territoryList = getResources().getTextArray(R.array.territory_list_display_names_h2);
                    break;
                default:
                    territoryList = getResources().getTextArray(R.array.territory_list_display_names);
                    break;
            }
            boolean isDefaultIndex = manualInput && (territoryIndex == 0);
            if (!isDefaultIndex) {
                territoryLabel.setText(territoryList[territoryIndex]);
            }
        }
        // Wipes the typed fields only when manualInput is false, so a selection fired by typing
        // does not clear the text.
        clearTypedInputs();

        // Language & Territory Must be selected
        if (!manualInput) {
            // Both spinners must be past row 0: languageIndex 3 with territoryIndex 0 keeps
            // confirm disabled; in typed mode the watcher owns this button.
            confirmButton.setEnabled((languageIndex > 0) && (territoryIndex > 0));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

        // Nothing to do

    }

    /**
     * Handles buttons from both radio groups: mode buttons reload the spinners and set modeId,
     * endpoint buttons store the forced environment.
     */
    public void onRadioButtonClicked(@NonNull View view) {

        // Must check if the selection changed first
        if (modeId == view.getId()) {
            return;
        }

        // A button that is not checked is ignored, so only a real selection changes state.
        boolean isChecked = ((RadioButton) view).isChecked();
        if (!isChecked) {
            return;
        }

        // Every handled click, endpoint ones included, leaves typed mode and wipes the typed
        // fields.
        manualInput = false;
        clearTypedInputs();

        switch (view.getId()) {
            case R.id.radio_year_all:
                loadSpinnerEntries(R.array.language_list2, R.array.territory_list_saved_values);
                modeId = view.getId();
                break;
            case R.id.radio_year_one:
                loadSpinnerEntries(R.array.language_list2_h1, R.array.territory_list_saved_values_h1);
                modeId = view.getId();
                break;
            case R.id.radio_year_two:
                loadSpinnerEntries(R.array.language_list2_h2, R.array.territory_list_saved_values_h2);
                modeId = view.getId();
                break;
            // Endpoint choices are stored at once and do not change modeId or the spinners.
            case R.id.radio_endpoint_prod:
                BraviaAppManager.setForcedEnvironment(BaseRequest.Environment.PROD);
                break;
            case R.id.radio_endpoint_staging:
                BraviaAppManager.setForcedEnvironment(BaseRequest.Environment.STAGING);
                break;
            case R.id.radio_endpoint_uat:
                BraviaAppManager.setForcedEnvironment(BaseRequest.Environment.UAT);
                break;
        }
    }
}
