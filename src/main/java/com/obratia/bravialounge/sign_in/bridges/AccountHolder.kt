package com.obratia.bravialounge.sign_in.bridges

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.networking.data.catalog.OptionResponse
import com.obratia.networking.data.content.LegalAcceptance

/**
 * The accounts being created, each under the key that the landing screen chose and sent on as
 * "createAccountDataIdExtra". The sign-up screens and DataManagementActivity fill the entry.
 */
class AccountHolder {

    val accounts = HashMap<Int, AccountInfo>()

    class AccountInfo {
        var email: String? = null
        var password: String? = null
        var displayName: String? = null
        var account: GoogleSignInAccount? = null
        var isSignedIn = false
        var consents: ArrayList<LegalAcceptance>? = null
        var devices: ArrayList<OptionResponse>? = null
        var birthYear: Int? = null
        var birthMonth: Int? = null

        /** Signed in with Google: registered with its ID token instead of a password. */
        val isGoogleAccount: Boolean
            get() = isSignedIn

        val googleToken: String?
            get() = account?.idToken

        /** A Google account needs no password of its own. */
        val isNewAccount: Boolean
            get() = !isSignedIn

        /** The consents and devices have been chosen on the data management screen. */
        val isReady: Boolean
            get() = consents != null

        /** Fills the email from the one stored at the last sign-in. */
        fun fetchAccount(context: Context) {
            email = BraviaAppManager.getEncryptedString(context, "bc.USER_EMAIL")
        }
    }
}
