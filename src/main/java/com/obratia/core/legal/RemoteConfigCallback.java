/*
 * Handles the remote config reply. A RemoteConfigRequest.Response2 becomes a RemoteSettings built
 * from its config JSON; any other response type is reported as API_REQUEST_EXCEPTION with code -1
 * and no exception. Outside maintenance mode the settings are applied at once. In maintenance
 * mode, applying waits until RemoteConfigResponseHandler hears back from the translations request.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.MaintenanceModeTranslationsRequest;
import com.obratia.networking.requests.RemoteConfigRequest;

class RemoteConfigCallback implements RequestCallback {

    final SessionManager sessionManager;
    final BaseSession.Callback callback;

    RemoteConfigCallback(SessionManager sessionManager, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    /**
     * Steps run in this order: profile, the poller's config, maintenance listener, then success, so
     * the callback runs after the settings are saved.
     */
    private void applyConfig(RemoteSettings settings, BaseSession.Callback callback) {
        sessionManager.setProfile(settings);
        sessionManager.getConfigPoller().setConfig(settings);
        // The auth listener is told only when the saved settings are in maintenance mode.
        if (settings.getMaintenanceMode())
            sessionManager.notifyAuthListener();
        callback.onSuccess(settings, RequestKind.REMOTE_CONFIG_REQUEST);
    }

    @Override public void onResponse(BaseRequest request, Response response) {
        if (response instanceof RemoteConfigRequest.Response2) {
            RemoteSettings settings = new RemoteSettings(((RemoteConfigRequest.Response2) response).getConfigJson());
            BaseRequest maintenanceRequest = new MaintenanceModeTranslationsRequest(sessionManager.getPlatform());
            Runnable runnable;
            // The lambda captures this settings object and callback, so the same apply step runs
            // here or later from the handler.
            runnable = () -> applyConfig(settings, callback);
            // In maintenance mode the config is applied once the translations request finishes
            if (settings.getMaintenanceMode())
                maintenanceRequest.setCallback(new RemoteConfigResponseHandler(this, runnable, settings));
            else
                runnable.run();
            // The translations request is enqueued on both paths; outside maintenance mode the
            // config was already applied before it is sent.
            NetworkManager.getInstance().enqueue(maintenanceRequest);
        } else
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, null, RequestKind.REMOTE_CONFIG_REQUEST);
    }

    /**
     * Error replies go to the shared session-failure handling, and nothing is applied.
     */
    @Override public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.REMOTE_CONFIG_REQUEST, response, sessionManager, callback);
    }

    @Override public void onException(BaseRequest  request, Exception exception) {
        CoreUtils.handleFailure(request, exception, callback, RequestKind.REMOTE_CONFIG_REQUEST);
    }
}
