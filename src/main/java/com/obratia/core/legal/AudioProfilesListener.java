/*
 * Handles the reply to an AudioProfileRequest. Each returned string pair becomes an AudioProfile
 * carrying a Label whose raw title is the profile code, and the finished list reaches the caller
 * through an AudioProfilesCompletion gate. A null or empty list succeeds with a new empty list,
 * while a failed success check or an unexpected response type becomes an AVAILABLE_AUDIO_PROFILES
 * error. Error responses and exceptions go to the CoreUtils handlers using the stored request, not
 * the one passed in.
 */
package com.obratia.core.legal;

import androidx.core.util.Pair;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.Label;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v7.AudioProfileRequest;

import java.util.ArrayList;

class AudioProfilesListener implements RequestCallback {
    final UserDataService service;
    final AudioProfileRequest profileRequest;
    final Callback callback;

    AudioProfilesListener(UserDataService service, AudioProfileRequest profileRequest, Callback callback) {
        this.service = service;
        this.profileRequest = profileRequest;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseRequest request, Response response) {
        if (UserDataService.isSuccessCode(this.service, response.getResponseCode())) {
            if (response instanceof AudioProfileRequest.Response2) {
                AudioProfileRequest.Response2 audioProfileResp = (AudioProfileRequest.Response2) response;
                ArrayList genericList = audioProfileResp.getProfiles();
                // Null and empty are handled alike, so the callback never receives null from this
                // listener.
                if (genericList != null && !genericList.isEmpty()) {
                    ArrayList resultList = new ArrayList();
                    // The completion holds the same list object that the loop fills, so the
                    // profiles added below are what onComplete delivers.
                    AudioProfilesCompletion completion = new AudioProfilesCompletion(this, resultList);
                    for (int idx = 0; idx < genericList.size(); ++idx) {
                        // Each element is cast to a Pair of two strings; an element of any other
                        // type throws ClassCastException here.
                        AudioProfile audioProfile = new AudioProfile((Pair<String, String>) genericList.get(idx));
                        Label channelLayout = new Label(audioProfile);
                        channelLayout.setRawTitle(audioProfile.getProfileCode());
                        audioProfile.setChannelLayout(channelLayout);
                        resultList.add(audioProfile);
                    }

                    // Signalled only after every profile has been added, so the callback sees the
                    // full list.
                    completion.markDone();
                } else {
                    this.callback.onSuccess(new ArrayList(), RequestKind.AVAILABLE_AUDIO_PROFILES);
                }
            } else {
                this.callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                        "Response type received does not match with expected response type", response.getResponseCode(),
                        (Exception) null, RequestKind.AVAILABLE_AUDIO_PROFILES);
            }
        } else {
            this.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response.getResponseCode(),
                    (Exception) null, RequestKind.AVAILABLE_AUDIO_PROFILES);
        }
    }


    @Override
    public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(this.profileRequest, RequestKind.AVAILABLE_AUDIO_PROFILES, response, this.service.accountProvider, this.callback);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(this.profileRequest, exception, this.callback, RequestKind.AVAILABLE_AUDIO_PROFILES);
    }
}
