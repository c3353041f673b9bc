/*
 * Wraps a Google Sign-In client so a fragment can launch the sign-in screen and get the chosen
 * account back through a BaseSession callback. register must be called first to get the launcher.
 * signIn then signs the client out and launches its sign-in intent through that launcher. When the
 * activity returns, the companion onActivityResult checks for a data intent and passes it to
 * handleSignInResult, so each result ends in exactly one onSuccess or onError call. Cancellations
 * matched by isIgnorableFailure are reported as a success with a null account rather than as an
 * error.
 */
package com.obratia.core

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.obratia.core.utility.CoreUtils
import com.obratia.networking.Logger2

class GoogleSignInHelper(context: Context, requestIdToken: String) {
    private var client: GoogleSignInClient? = null
    private val statusKey = "googleSignInStatus"
    /**
     * These two substrings are searched for in the status extra's text by isIgnorableFailure; a
     * match turns a failed sign-in into onSuccess(null).
     */
    private val unknownStatusMessage = "statusCode=unknown status code: 12501"
    private val canceledStatusMessage = "statusCode=CANCELED"

    init {
        this.client = CoreUtils.getGoogleSignInClient(context, requestIdToken)
    }

    /**
     * getResult throws ApiException when sign-in failed; the exception is logged and mapped to a
     * null account, so a thrown failure and a missing account both take the same null branch
     * below.
     */
    private fun handleSignInResult(data: Intent, response: BaseSession.Callback<GoogleSignInAccount?>){
        Logger2.logDebug(tag, "Received RC response")
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        val account: GoogleSignInAccount? = try {
            task.getResult(ApiException::class.java)
        }catch(e: ApiException){
            Logger2.logException(e)
            null
        }

        if(account == null){
            Logger2.logError(tag,"Google Account is null, please check if you are using the correct build")
            // Ignorable cancellations give onSuccess with a null account, so callers must read
            // null as the user backing out; any other failure becomes onError with
            // ErrorType.OTHER, code -1 and an empty message.
            if(isIgnorableFailure(data)){
                response.onSuccess(null, BaseSession.RequestKind.GOOGLE_SIGN_IN);
            } else{
                response.onError(BaseSession.ErrorType.OTHER, "", -1, Exception(""), BaseSession.RequestKind.GOOGLE_SIGN_IN)
            }
        } else{
            response.onSuccess(account, BaseSession.RequestKind.GOOGLE_SIGN_IN)
        }

    }

    private fun isIgnorableFailure(data: Intent): Boolean{

        // The extra is read without a type check and turned into text; if it is absent, Kotlin's
        // nullable toString yields "null", which matches neither message, so the failure is not
        // ignorable.
        val status = data.getParcelableExtra<Parcelable>(statusKey).toString()
        return if(status.contains(unknownStatusMessage) || status.contains(canceledStatusMessage)){
            Logger2.logDebug(tag, "Google Sign-In failure Ignored.")
            true
        } else{
            false
        }
    }

    fun signIn(activityResultLauncher: ActivityResultLauncher<Intent>){
        // Signing out only starts an asynchronous task whose outcome is just logged, so the launch
        // below does not wait for it to finish.
        signOut()
        activityResultLauncher.launch(client?.signInIntent)
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is started, so
     * call this during fragment setup; the returned launcher is what signIn expects, and every
     * result it delivers goes to the given callback.
     */
    fun register(fragment: Fragment, response: BaseSession.Callback<GoogleSignInAccount?>): ActivityResultLauncher<Intent>{
        return fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){
            onActivityResult(this, response, it)
        }
    }

    fun signOut(){
        // With no client only a warning is logged; otherwise the task's outcome goes to
        // onSignOutComplete, which only logs it.
        client?.let {
            it.signOut()
            .addOnCompleteListener(OnCompleteListener { task ->
                onSignOutComplete(task)
            })
        } ?: Logger2.logWarning(tag, "GoogleSignInClient sign out failed: Client is null.")

    }

    companion object {
        private val tag = GoogleSignInHelper::class.java.simpleName

        private fun onActivityResult(
            helper: GoogleSignInHelper,
            response: BaseSession.Callback<GoogleSignInAccount?>,
            result: ActivityResult
        ){
            // A result with no data intent is reported as onError with code -1.
            val data: Intent = result.data ?: run {
                response.onError(BaseSession.ErrorType.OTHER, "", -1, Exception(""), BaseSession.RequestKind.GOOGLE_SIGN_IN)
                return
            }
            helper.handleSignInResult(data, response)
        }

        private fun onSignOutComplete(task: Task<Void>){
            if(task.isSuccessful){
                Logger2.logDebug(tag, "GoogleSignInClient sign out successful")
            }else{
                val e = task.exception
                Logger2.logDebug(tag, "GoogleSignInClient sign out failed: " + e?.message)
            }
        }
    }

}
