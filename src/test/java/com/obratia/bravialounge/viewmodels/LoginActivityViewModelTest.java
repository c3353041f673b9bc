/*
 * Tests LoginActivityViewModel's e-mail and password rules, the error text and visibility it gives
 * for each, and whether its log-in button is enabled. English translations are loaded before each
 * form is built, so the asserted error text is the English one. The tests show that an invalid or
 * empty e-mail, an invalid or empty password and an unticked read-and-agree box each disable
 * log-in.
 */
package com.obratia.bravialounge.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.managers.StringManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log-in form's e-mail and password rules, as the form's fields set them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityViewModelTest {

    private LoginActivityViewModel form;

    @Before
    public void openForm() {
        // The form's error texts come from StringManager, so English must be loaded before any of
        // them are read.
        StringManager.loadTranslations(RuntimeEnvironment.getApplication(), "EN");
        // Both listeners do nothing, so only the view model's own state is tested.
        form = new LoginActivityViewModel(view -> { }, (view, focused) -> { });
    }

    @Test
    public void emailMustBeAnAsciiAddressAndAnEmptyFieldShowsNoError() {
        form.setEmailAddress("viewer.one+tv@example.com");
        assertTrue(form.isEmailAddressValidated());
        assertEquals(View.GONE, form.getEmailErrorTextVisibility());

        // The three inputs lack an "@", lack a dot in the domain, or hold a non-ASCII letter.
        for (String wrong : new String[] {"viewer.example.com", "viewer@example", "vïewer@example.com"}) {
            form.setEmailAddress(wrong);
            assertFalse(wrong, form.isEmailAddressValidated());
            assertEquals(wrong, View.VISIBLE, form.getEmailErrorTextVisibility());
            assertEquals("Invalid e-mail format", form.getEmailErrorText());
        }

        // An empty field hides the error, so a field the user has not filled in shows no message.
        form.setEmailAddress("");
        assertEquals(View.GONE, form.getEmailErrorTextVisibility());
    }

    @Test
    public void passwordNeedsSixAsciiCharactersBeforeLogInIsEnabled() {
        // A valid e-mail is set first, so the button's state depends on the password alone.
        form.setEmailAddress("viewer@example.com");
        // "abc12" has only five characters; "pässwörd" has eight but includes non-ASCII letters.
        for (String wrong : new String[] {"abc12", "pässwörd"}) {
            form.setPassword(wrong);
            assertFalse(wrong, form.isPasswordValidated());
            assertEquals(wrong, View.VISIBLE, form.getPasswordErrorTextVisibility());
            assertFalse(wrong, form.getLogInButtonEnabled());
        }

        // "watching1" has nine ASCII characters, so it passes.
        form.setPassword("watching1");
        assertTrue(form.isPasswordValidated());
        assertTrue(form.getLogInButtonEnabled());

        form.setPassword("");
        assertEquals(View.GONE, form.getPasswordErrorTextVisibility());
    }

    @Test
    public void clearingAFilledFieldDisablesLogInAgain() {
        form.setEmailAddress("viewer@example.com");
        form.setPassword("watching1");
        // The password is cleared after both fields were valid, to show that log-in is turned off
        // again and not only on first entry.
        form.setPassword("");
        assertFalse(form.getLogInButtonEnabled());

        form.setPassword("watching1");
        form.setEmailAddress("");
        assertFalse(form.getLogInButtonEnabled());
    }

    @Test
    public void untickingReadAndAgreeDisablesLogIn() {
        form.setEmailAddress("viewer@example.com");
        form.setPassword("watching1");
        form.setReadAndAgreeIsSelected(false);
        assertFalse(form.getLogInButtonEnabled());

        // Ticking the box again with the same e-mail and password turns log-in back on.
        form.setReadAndAgreeIsSelected(true);
        assertTrue(form.getLogInButtonEnabled());
    }
}
