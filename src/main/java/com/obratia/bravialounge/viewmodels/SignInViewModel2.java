/*
 * Backs a sign-in form with an email field, a password field and a continue button. The typed-text
 * setters validate each field and set its border state, error or hint visibility and the submit
 * flag. Which control has focus comes from the inherited status id: setStatus re-notifies the
 * focus-derived properties. setLoading dims the form and disables the button. Static binding
 * adapters turn a FocusState into a background drawable and a boolean into View.setEnabled. A
 * batch of text setters let the screen fill headings, captions and legal copy, and clicks are
 * forwarded to the listener given at construction.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;

import java.util.Locale;

public class SignInViewModel2 extends BindingAdapters implements View.OnClickListener {
    private String email;

    @Bindable
    private String typedEmail = "";
    @Bindable
    private String typedPassword = "";
    private String note;
    private String errorMessage;
    private boolean emailValid = false;
    private boolean passwordValid = false;
    private boolean passwordMasked = true;
    private boolean submitEnabled = false;
    private boolean formVisible = true;
    private boolean loading = false;
    private String description;
    private String caption;
    private String label;
    private String detail;
    private String legalText;
    private String heading;
    private String secondaryText;
    private String buttonText;
    private String footerText;
    private String title;
    private String hint;
    private boolean voucherManual = false;
    private boolean errorVisible = false;
    private boolean hintVisible = false;
    private String actionText;
    /**
     * Both fields start UNFOCUSED and move to FOCUSED or INVALID_ENTRY as the typed-text setters
     * validate input. The borderState adapter reads these values.
     */
    private LoungeUtils.FocusState emailFocusState = LoungeUtils.FocusState.UNFOCUSED;
    private LoungeUtils.FocusState passwordFocusState = LoungeUtils.FocusState.UNFOCUSED;

    private GoogleSignInAccount googleAccount;
    private String passwordError;
    private String helperText;
    private View.OnClickListener clickListener9;

    /**
     * focusChangeListener is not declared in this class, so it is the inherited field.
     * clickListener9 receives every onClick routed through this model.
     */
    public SignInViewModel2(View.OnClickListener clickListener9, View.OnFocusChangeListener focusChangeListener) {
        this.clickListener9 = clickListener9;
        this.focusChangeListener = focusChangeListener;
    }

    @BindingAdapter("borderState")
    public static void applyBorderState3(View view, LoungeUtils.FocusState focusState) {
        int resId;
        switch (focusState) {
            case FOCUSED:
                resId = R.drawable.binding_adapters_drawable_048a;
                view.setBackgroundResource( resId);
                break;
            case UNFOCUSED:
                resId = R.drawable.sign_in_view_model2_drawable_048c;
                view.setBackgroundResource( resId);
                break;
            case INVALID_ENTRY:
                resId = R.drawable.binding_adapters_drawable_048b;
                view.setBackgroundResource( resId);
                break;
        }
    }

    @BindingAdapter("enabled")
    public static void applyEnabled2(View view, boolean isEnabled){
        view.setEnabled(isEnabled);
    }

    @Bindable
    public String getActionText() {
        return actionText;
    }

    @Bindable
    public String getTitle(){
        return title;
    }

    @Bindable
    public boolean isVoucherManual(){ return voucherManual; }

    @Bindable
    public boolean isEmailValid(){
        return emailValid;
    }

    @Bindable
    public boolean isFormEmpty(){
        // True only when both fields are empty and nothing is loading. setLoading re-notifies
        // formEmpty because of that last term.
        return typedEmail.isEmpty() && typedPassword.isEmpty() && !loading;
    }

    @Bindable
    public boolean isPasswordMasked(){
        return passwordMasked;
    }

    @Bindable
    public boolean isPasswordValid(){
        return passwordValid;
    }

    @Bindable
    public boolean isPasswordFieldFocused(){
        // status holds the id of the focused control. Here and in the getters for email, button
        // and action focus, the result is a comparison against a layout id.
        return status == R.id.setup_password;
    }

    public void setDetail(String detail) {
        this.detail = detail;
        notifyPropertyChanged(BR.detail);
    }


    @Override
    public void setStatus(int status) {
        // Four bindable getters derive from status, so each must be re-notified here or the focus
        // highlights would stay stale.
        super.setStatus(status);
        notifyPropertyChanged(BR.actionFocused);
        notifyPropertyChanged(BR.passwordFieldFocused);
        notifyPropertyChanged(BR.emailFieldFocused);
        notifyPropertyChanged(BR.buttonFocused);
    }

    public boolean isFormVisible(){
        return formVisible;
    }

    public void setEmail(String email) {
        this.email = email;
        // lowercaseEmail derives from email, so it is notified before the full notifyChange.
        notifyPropertyChanged(BR.lowercaseEmail);
        notifyChange();
    }

    public void setTypedEmail(String typedEmail) {
        this.typedEmail = typedEmail;
        // A blank entry is not treated as an error: the field keeps the FOCUSED border and the
        // error stays hidden. Only non-blank text is validated.
        if (LoungeUtils.isBlank(typedEmail)){
            setEmailFocusState(LoungeUtils.FocusState.FOCUSED);
            setErrorVisible(false);
        } else {
            // setEmailValid sets the border to INVALID_ENTRY and shows the error on a failed
            // check. The message is then filled only in that failing case.
            setEmailValid(LoungeUtils.isValidEmail(getTypedEmail()));
            if (!emailValid) setErrorMessage(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
        }
        // Submit depends on both fields, so it is recomputed after every email change. With a
        // valid email but an invalid password, it stays false.
        updateSubmitEnabled();
        notifyPropertyChanged(BR.typedEmail);
    }

    public void setEmailValid(boolean emailValid) {
        this.emailValid = emailValid;
        // Validity drives two things together: the border (FOCUSED when valid, INVALID_ENTRY when
        // not) and error visibility, which is the negation of validity.
        setEmailFocusState(emailValid ? LoungeUtils.FocusState.FOCUSED : LoungeUtils.FocusState.INVALID_ENTRY);
        setErrorVisible(!this.emailValid);
        notifyChange();
    }

    public void setEmailFocusState(LoungeUtils.FocusState emailFocusState) {
        this.emailFocusState = emailFocusState;
        notifyPropertyChanged(BR.emailFocusState);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyChange();
    }

    public void setErrorVisible(boolean errorVisible){
        this.errorVisible = errorVisible;
        notifyChange();
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(BR.footerText);
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(BR.caption);
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    public boolean isInputValid() {
        // Both checks are rerun on the raw typed text rather than read from the emailValid and
        // passwordValid flags. The password is checked with isValidPin.
        return LoungeUtils.isValidEmail(typedEmail) && LoungeUtils.isValidPin(typedPassword);
    }

    public void setHeading(String heading) {
        this.heading = heading;
        notifyPropertyChanged(BR.heading);
    }

    @Bindable
    public String getLowercaseEmail(){
        // A null email gives an empty string. Otherwise the text is lower-cased with the device's
        // default locale.
        return email != null ? email.toLowerCase(Locale.getDefault()) : "";
    }

    public void setGoogleAccount(GoogleSignInAccount googleAccount) {
        this.googleAccount = googleAccount;
    }

    public String getEmail() {
        return email;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        notifyPropertyChanged(BR.helperText);
    }

    public String getTypedEmail() {
        return typedEmail;
    }

    @Bindable
    public boolean isEmailFieldFocused(){
        return status == R.id.setup_email;
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        notifyChange();
    }

    @Bindable
    public LoungeUtils.FocusState getEmailFocusState() {
        return emailFocusState;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Four bound values read loading (formEmpty, loading, buttonEnabled and formAlpha), so
        // each is notified here.
        notifyPropertyChanged(BR.formEmpty);
        notifyPropertyChanged(BR.loading);
        notifyPropertyChanged(BR.buttonEnabled);
        notifyPropertyChanged(BR.formAlpha);
    }

    @Bindable
    public String getErrorMessage(){
        return errorMessage;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(BR.hint);
    }

    @Bindable
    public int getErrorVisibility(){
        return errorVisible ? View.VISIBLE : View.GONE;
    }

    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(BR.note);
    }

    @Bindable
    public String getFooterText() {
        return footerText;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public String getCaption() {
        return caption;
    }

    public void setTypedPassword(String typedPassword) {
        this.typedPassword = typedPassword;
        // Mirrors setTypedEmail: a blank password keeps the FOCUSED border and hides the hint.
        // Non-blank text is checked with isValidPin, and the error text is set only on failure.
        if (LoungeUtils.isBlank(typedPassword)){
            setPasswordFocusState(LoungeUtils.FocusState.FOCUSED);
            setHintVisible(false);
        } else {
            setPasswordValid(LoungeUtils.isValidPin(getTypedPassword()));
            if (!passwordValid) setPasswordError(StringManager.getText(StringManager.StringKey.error_invalid_password_format));
        }
        // Submit is recomputed from both fields after every password change, just as after every
        // email change.
        updateSubmitEnabled();
        notifyPropertyChanged(BR.typedEmail);
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public void setPasswordFocusState(LoungeUtils.FocusState passwordFocusState){
        this.passwordFocusState = passwordFocusState;
        notifyPropertyChanged(BR.passwordFocusState);
    }

    @Bindable
    public String getHeading() {
        return heading;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }

    public GoogleSignInAccount getGoogleAccount() {
        return googleAccount;
    }

    public void setHintVisible(boolean hintVisible){
        this.hintVisible = hintVisible;
        notifyChange();
    }

    @Bindable
    public String getHelperText() {
        return helperText;
    }

    public void setLegalText(String legalText) {
        this.legalText = legalText;
        notifyPropertyChanged(BR.legalText);
    }

    @Bindable
    public String getDetail() {
        return detail;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(BR.buttonText);
    }

    @Bindable
    public float getFormAlpha(){
        // The form is drawn at 40% opacity while loading and fully opaque otherwise.
        return loading ? 0.4f : 1.0f;
    }

    public void setPasswordValid(boolean passwordValid) {
        this.passwordValid = passwordValid;
        // A failed password check sets the INVALID_ENTRY border and shows the hint. A passing
        // check sets FOCUSED and hides the hint.
        setPasswordFocusState(passwordValid ? LoungeUtils.FocusState.FOCUSED : LoungeUtils.FocusState.INVALID_ENTRY);
        setHintVisible(!this.passwordValid);
        notifyChange();
    }

    @Bindable
    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(BR.secondaryText);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setPasswordMasked(boolean passwordMasked) {
        this.passwordMasked = passwordMasked;
        notifyPropertyChanged(BR.passwordMasked);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
        notifyPropertyChanged(BR.actionText);
    }

    @Bindable
    public String getNote() {
        return note;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public boolean isButtonEnabled(){
        // Unlike submitEnabled, which setters store, this value is recomputed on each read and
        // also turns false while loading.
        return isInputValid() && !loading;
    }

    public void setFormVisible(boolean formVisible){
        this.formVisible = formVisible;
        // formVisible does not enter isInputValid, so this call only re-derives submitEnabled from
        // the current typed text.
        updateSubmitEnabled();
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void updateVoucherManual(Context context){
        // True only when the device has a non-blank voucher code and the stored boolean preference
        // "bc.IS_DEVICE_VOUCHER_MANUAL" is set.
        voucherManual = !LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(context)) && BraviaAppManager.getBooleanPreference(context, "bc.IS_DEVICE_VOUCHER_MANUAL");
        notifyPropertyChanged(BR.voucherManual);
    }

    @Override
    public void onClick(View view) {
        // Every click is handed to the listener passed to the constructor, so the screen decides
        // what each view id does.
        clickListener9.onClick(view);
    }

    public String getTypedPassword() {
        return typedPassword;
    }

    public void togglePasswordMask(){
        // Flipping the mask also changes the toggle text and hint, so all three properties are
        // notified.
        passwordMasked = !passwordMasked;
        notifyPropertyChanged(BR.passwordMasked);
        notifyPropertyChanged(BR.passwordToggleText);
        notifyPropertyChanged(BR.passwordToggleHint);
    }

    @Bindable
    public LoungeUtils.FocusState getPasswordFocusState() {
        return passwordFocusState;
    }

    @Bindable
    public String getPasswordError() {
        return passwordError;
    }

    public void updateSubmitEnabled(){
        // Stores the current isInputValid result so the bound isSubmitEnabled returns it until the
        // next update.
        setSubmitEnabled(isInputValid());
    }

    @Bindable
    public int getHintVisibility(){
        return hintVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isButtonFocused(){
        return status == R.id.setup_continue;
    }

    @Bindable
    public String getLegalText() {
        return legalText;
    }

    @Bindable
    public String getButtonText() {
        return buttonText;
    }

    @Bindable
    public String getSecondaryText() {
        return secondaryText;
    }

    @Bindable
    public String getPasswordToggleText(){
        // Text for the mask toggle: while masked it offers to unmask, otherwise to mask. The hint
        // getter below follows the same rule.
        return passwordMasked ? StringManager.getText(StringManager.StringKey.unmask_your_password) : StringManager.getText(StringManager.StringKey.mask_your_password);
    }

    @Bindable
    public String getPasswordToggleHint(){
        return passwordMasked ? StringManager.getText(StringManager.StringKey.press_to_show_password) : StringManager.getText(StringManager.StringKey.press_to_hide_password);
    }

    @Bindable
    public boolean isActionFocused(){
        // The action counts as focused for two ids: the continue button and the password field.
        return status == R.id.setup_continue || status == R.id.setup_password;
    }
}
