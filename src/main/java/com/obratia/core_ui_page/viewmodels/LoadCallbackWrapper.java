/*
 * Passes each page item's load result on to the caller's callback, then reports success or failure
 * to a completion gate shared by the whole batch. Progress updates go through without touching the
 * gate.
 */
package com.obratia.core_ui_page.viewmodels;

import com.obratia.core.BaseSession;
import com.obratia.core.data.PageItems.PageItem;

class LoadCallbackWrapper implements BaseSession.Callback<PageItem> {
    final PageEventHandler handler;
    final BaseSession.Callback callback;
    final BaseSession.CompletionGate completionGate;

    LoadCallbackWrapper(PageEventHandler pageEventHandler, BaseSession.Callback callback, BaseSession.CompletionGate refreshCallback) {
        this.handler = pageEventHandler;
        this.callback = callback;
        this.completionGate = refreshCallback;
    }

    @Override
    public void onSuccess(PageItem item, BaseSession.RequestKind requestKind) {
        callback.onSuccess(item, requestKind);
        // The gate records the result only after the caller's callback has returned, so the caller
        // always sees a result before it counts toward completion.
        completionGate.recordResult(true);
    }

    @Override
    public void onProgress(PageItem item, BaseSession.RequestKind requestKind) {
        callback.onProgress(item, requestKind);
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String message, int reconnectTime, Exception exception, BaseSession.RequestKind requestKind) {
        callback.onError(errorType, message, reconnectTime, exception, requestKind);
        completionGate.recordResult(false);
    }
}
