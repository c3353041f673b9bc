/*
 * Syncs a list of local user options against the options already posted on the server. Each local
 * item whose option id matches a posted one goes into a PATCH batch, and the rest go into a POST
 * batch. Each non-empty batch is sent as one SetUserOptionsRequest whose listener records a result
 * on a shared SyncCompletion gate, and that gate reports success. Errors reaching this callback
 * are passed through unchanged, keeping their original kind.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.CompletionGate;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.HttpMethod;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;

import java.util.ArrayList;
import java.util.Iterator;

class SyncItemsCallback implements Callback<ArrayList<OptionResponse>> {
    final UserDataService service;
    /**
     * Raw list of local items; onSuccess casts every element to OptionResponse.
     */
    final ArrayList items;
    final Callback callback;

    SyncItemsCallback(UserDataService service, ArrayList options, Callback callback) {
        this.service = service;
        this.items = options;
        this.callback = callback;
    }

    private static boolean sameItem(OptionResponse item, OptionResponse posted) {
        return posted.getOptionId() == item.getOptionId();
    }

    @Override
    public void onSuccess(ArrayList<OptionResponse> posted, RequestKind requestKind) {
        ArrayList<OptionResponse> toUpdate = new ArrayList<>();
        ArrayList<OptionResponse> toPost = new ArrayList<>();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            OptionResponse item = (OptionResponse) iterator.next();

            // Each item scans the whole posted list, so the split costs items times posted
            // comparisons; duplicate ids in posted do not change the outcome.
            boolean alreadyPosted = posted.stream()
                    .anyMatch(posted1 -> sameItem(item, posted1));

            if (alreadyPosted) {
                toUpdate.add(item);
            } else {
                toPost.add(item);
            }
        }

        // One gate is given to both listeners; expectOne is called once per batch before its
        // request is built, and markDone only after both branches.
        CompletionGate gate = new SyncCompletion(this);

        // Example: items with ids 1, 2 and 3 against posted ids 2 and 4 give a PATCH batch of [2]
        // and a POST batch of [1, 3], so expectOne runs twice.
        if (toUpdate.size() > 0) {
            gate.expectOne();

            try {
                BaseRequest request = (new SetUserOptionsRequest.SetUserOptionsRequestBuilder())
                        .setApiKey(this.service.accountProvider.getContentId())
                        .setAppLanguage(this.service.accountProvider.getPlatform())
                        .setSession(this.service.accountProvider.getUserId())
                        .setRequestMethod(HttpMethod.PATCH)
                        .setUserOptions(toUpdate)
                        .build();
                request.setCallback(new SyncPatchListener(this, gate));
                NetworkManager.getInstance().enqueue(request);
            } catch (RequestException ex) {
                // A build failure is printed, and the method goes on to the next batch and to
                // markDone.
                ex.printStackTrace();
            }
        }

        if (toPost.size() > 0) {
            gate.expectOne();

            try {
                BaseRequest request = (new SetUserOptionsRequest.SetUserOptionsRequestBuilder())
                        .setApiKey(this.service.accountProvider.getContentId())
                        .setAppLanguage(this.service.accountProvider.getPlatform())
                        .setSession(this.service.accountProvider.getUserId())
                        .setRequestMethod(HttpMethod.POST)
                        .setUserOptions(toPost)
                        .build();
                request.setCallback(new SyncPostListener(this, gate));
                NetworkManager.getInstance().enqueue(request);
            } catch (RequestException ex) {
                ex.printStackTrace();
            }
        }

        // With both batches empty, no request is sent and markDone is the only call made on the
        // gate.
        gate.markDone();
    }

    @Override
    public void onError(ErrorType type, String code, int errorCode, Exception errorType, RequestKind requestKind) {
        callback.onError(type, code, errorCode, errorType, requestKind);
    }
}
