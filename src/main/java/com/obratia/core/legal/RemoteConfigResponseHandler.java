/*
 * Finishes a deferred remote config apply once the maintenance translations request answers. A
 * translations response fills in the config url and key before the stored runnable runs.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.MaintenanceModeTranslationsRequest.MaintenanceModeTranslationsResponse;

class RemoteConfigResponseHandler implements RequestCallback {

    final RemoteConfigCallback parent;
    final Runnable runnable;
    /**
     * The same instance the runnable captured, so the setters below change what it applies.
     */
    final RemoteSettings settings;

    RemoteConfigResponseHandler(RemoteConfigCallback parent, Runnable runnable, RemoteSettings settings) {
        this.parent = parent;
        this.runnable = runnable;
        this.settings = settings;
    }

    @Override public void onResponse(BaseRequest request, Response response) {
        if (response instanceof MaintenanceModeTranslationsResponse) {
            MaintenanceModeTranslationsResponse detailsResponse = (MaintenanceModeTranslationsResponse) response;
            // Only a translations response updates the settings; any response applies them.
            settings.setConfigUrl(detailsResponse.getDescription());
            settings.setConfigKey(detailsResponse.getTitle());
        }
        runnable.run();
    }

    /**
     * An error reply does not run the runnable, so the settings are never applied and the callback
     * gets an error instead.
     */
    @Override public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.REMOTE_CONFIG_REQUEST, response, parent.sessionManager, parent.callback);
    }

    @Override public void onException(BaseRequest  request, Exception exception) {
        // An exception still runs the runnable, so the settings are applied and reported as a
        // success without translations.
        runnable.run();
    }
}
