/*
 * Pairs a Google sign-in account with the Status of the attempt and exposes both through getters,
 * with getStatus meeting the StatusResult contract; both values are stored without a null check.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import result.StatusResult;

public class SignInResult implements StatusResult {

    private GoogleSignInAccount account;
    private Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
