/*
 * Completes a batch of page item loads. If the view model still has an activity and a data source
 * at that point, it posts to the UI thread a step that runs the after-load hook and then binds the
 * page data to the data source again.
 */
package com.obratia.core_ui_page.viewmodels;

import com.obratia.core.BaseSession;

class PageRefreshCallback extends BaseSession.CompletionGate {
    final PageEventHandler handler;

    PageRefreshCallback(PageEventHandler pageEventHandler) {
        this.handler = pageEventHandler;
    }

    private void refreshPage(){
            if(handler.viewModel.getOnAfterLoad()!=null)
                handler.viewModel.getOnAfterLoad().run();
            handler.viewModel.getDataSource().setPageWithItems(handler.viewModel.getActivity(), handler.viewModel.getPageData());
    }

    @Override
    public void onComplete() {
        if (handler.viewModel.getActivity() != null && handler.viewModel.getDataSource() != null) {
            handler.viewModel.getActivity().runOnUiThread(this::refreshPage);
        }
    }
}
