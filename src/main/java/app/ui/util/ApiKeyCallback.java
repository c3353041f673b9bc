/*
 * Handles the result of the API key request for the loading wizard. On success it stores the
 * returned session's refresh token as the QR token, then loads content, refreshes the controller
 * and loads the background, in that order. On failure it logs the error and starts the wizard
 * instead.
 */
package app.ui.util;

import com.obratia.core.BaseSession;
import com.obratia.core.data.UserSession;
import com.obratia.networking.Logger2;
import com.obratia.oobe.bravialounge.LoadingWizardActivity;

public final class ApiKeyCallback implements BaseSession.Callback {
    public final LoadingWizardActivity activity;

    public ApiKeyCallback(LoadingWizardActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object responsePojo, BaseSession.RequestKind requestKind) {
        // A null response passes this cast; any other type that is not a UserSession throws
        // ClassCastException.
        UserSession userSession = (UserSession) responsePojo;
        Logger2.logDebug(LoadingWizardActivity.getTag(), "API Key response successful");
        // A null session only skips storing the token; content, controller refresh and background
        // still run.
        if (userSession != null) {
            LoadingWizardActivity.setQrToken(activity, userSession.getRefreshToken());
        }
        LoadingWizardActivity.loadContent(activity);
        activity.getController().refresh();
        LoadingWizardActivity.loadBackground(activity);
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String message, int code, Exception exception, BaseSession.RequestKind requestKind) {
        Logger2.logError(LoadingWizardActivity.getTag(), "Api key request failure");
        LoadingWizardActivity.startWizard(activity);
    }
}
