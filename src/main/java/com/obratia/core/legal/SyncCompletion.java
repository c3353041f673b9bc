/*
 * Gate completion hook that reports the option sync as a success of true, kind
 * SET_USER_OPTION_REQUEST, through the owning SyncItemsCallback's callback.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;

class SyncCompletion extends BaseSession.CompletionGate {
    final SyncItemsCallback owner;

    SyncCompletion(SyncItemsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.callback.onSuccess(true, BaseSession.RequestKind.SET_USER_OPTION_REQUEST);
    }
}
