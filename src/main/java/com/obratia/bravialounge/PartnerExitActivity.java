/*
 * Shows a page before the user leaves for a partner's link. onCreate reads the page id, link,
 * studio name and artwork from the intent, records a view event, binds a SearchViewModel and
 * requests the page. The page result arrives in onSuccess or onError through the
 * BaseSession.Callback. The main button opens the link with ACTION_VIEW, falling back to the
 * page's own deeplink when the intent gave none, and the secondary button goes back. A global
 * focus listener keeps focusedView current so onKeyDown can move focus for directional keys.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.amazonaws.util.StringUtils;
import com.obratia.bravialounge.databinding.PartnerExitPageBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import callbacks.ConnectionCallback;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.SearchViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Pages.DeeplinkPage;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The same object is the click, focus and page-request callback for its views and the view model.
 */
public class PartnerExitActivity extends BaseActivity implements View.OnClickListener, BaseSession.Callback, View.OnFocusChangeListener {
    public static final String pageIdExtra = "EXTRA_PAGE_ID";
    public static final String linkUrlExtra = "EXTRA_LINK_URL";
    public static final String metadataExtra = "EXTRA_METADATA";
    public static final String studioNameExtra = "STUDIO_NAME";

    private String logTag = PartnerExitActivity.class.getSimpleName();
    /**
     * Read from EXTRA_PAGE_ID only when still blank; a blank id leads to the no-content popup
     * instead of a page.
     */
    private String pageId;
    /**
     * May stay null from the intent and be filled from the loaded page; null at click time means
     * there is no content to open.
     */
    private String linkUrl;
    private String studioName;
    private ContentDetails metadata;
    private SearchViewModel viewModel;
    /**
     * Set once a page has loaded. It stops a second fetch in onCreate and hides page errors that
     * arrive after a page is shown.
     */
    private boolean pageLoaded = false;
    /**
     * Last view to gain focus, updated by the global focus listener installed in onCreate.
     */
    private View focusedView;

    static void setFocusedView(PartnerExitActivity activity, View v) {
        activity.focusedView = v;
    }

    /**
     * The secondary (back) button is the default focus once the page is shown.
     */
    private void focusDefaultButton() {
        findViewById(R.id.cta_text_secondary).requestFocus();
    }


    @Override
    public void onSuccess(Object result, BaseSession.RequestKind kind) {

        switch (kind) {
            case PAGE_REQUEST:
                // Anything other than a DeeplinkPage, or a missing view model, is only logged and
                // leaves pageLoaded false.
                if (result instanceof DeeplinkPage && viewModel != null) {
                    DeeplinkPage page = (DeeplinkPage) result;
                    viewModel.setPage(page);
                    viewModel.onPendingChanged(false);
                    // A link passed in the intent takes precedence over the page's deeplink.
                    if (linkUrl == null) {
                        linkUrl = page.getDeeplink();
                    }
                    // The page body is spoken aloud only when it has text.
                    if (!StringUtils.isBlank(viewModel.getBody())) {
                        TextToSpeechHelper.speak(this, viewModel.getBody());
                    }
                    // Posted through runOnUiThread so the focus request runs on the UI thread.
                    runOnUiThread(this::focusDefaultButton);
                    pageLoaded = true;
                } else {
                    Logger2.logError(logTag, "Response type received does not match with expected response type for " + BaseSession.RequestKind.PAGE_REQUEST);
                }
                break;

            default:
                Logger2.logError(logTag, "Response type received does not match with expected response type for " + kind);
                break;
        }
    }

    @Override
    public void onProgress(Object result, BaseSession.RequestKind kind) {

    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String message, int networkStatus, Exception exception, BaseSession.RequestKind kind) {
        // Only page-request errors are handled; errors for other request kinds are dropped.
        switch (kind) {
            case PAGE_REQUEST:
                // An error popup appears only if no page has loaded yet, so a later failure does
                // not cover a page already shown.
                if (!pageLoaded) {
                    PopupLauncher.showErrorDetail(this, new ApiError.ExternalError(ApiError.codeForRequest(BaseSession.RequestKind.PAGE_REQUEST), networkStatus, errorType.getHttpCode(), errorType.getErrorCode()));
                }
                break;
        }
    }


    /**
     * When the session manager is absent it initializes BraviaAppManager and calls itself again;
     * the recursion stops once getSessionManager returns a value.
     */
    protected void registerConnectionCallbacks() {
        // The session manager can be missing here; initialize it and try again
        if (BraviaAppManager.getSessionManager() == null) {
            BraviaAppManager.initialize(this);
            registerConnectionCallbacks();
        } else {
            BraviaAppManager.getSessionManager().setLegacyLogger(new ConnectionCallback() {
                        @Override
                        public void onConnected() {
                            // A connection event replaces this screen with MainActivity and
                            // finishes this activity.
                            Intent intent = new Intent(PartnerExitActivity.this, MainActivity.class);
                            startActivity(intent);
                            PartnerExitActivity.this.finish();
                        }

                        @Override
                        public void onDisconnected() {

                        }
                    }
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when the no-content popup returns, or for request code 1001, the same
        // number used for the internal error in onClick.
        if (requestCode == PopupActivity.REQUEST_NO_CONTENT || requestCode == 1001)
            finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cta_image:
                HashMap<AnalyticsTracker.EventProperty, Object> eventProperties = new HashMap<>();
                // The analytics event is recorded before any navigation, and a blank studio name
                // is reported as "Unknown Studio".
                eventProperties.put(AnalyticsTracker.EventProperty.STUDIO_NAME, LoungeUtils.isBlank(studioName) ? "Unknown Studio" : studioName);
                BraviaAppManager.getAnalyticsTracker(this).recordEventWithProperties(AnalyticsTracker.EventName.Click_Deep_Link, eventProperties);


                // With no link from either the intent or the page, the no-content popup is shown,
                // and its result finishes this activity.
                if (linkUrl == null) {
                    Intent intent = new Intent(this, PopupActivity.class);
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_CONTENT);
                    startActivityForResult(intent, PopupActivity.REQUEST_NO_CONTENT);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    // ACTION_VIEW is started only when at least one installed activity can handle
                    // the link; otherwise an internal error popup is shown.
                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        startActivity(intent);
                    } else {
                        PopupLauncher.showErrorDetail(this, new ApiError.InternalError(1001));
                    }
                }

                break;

            case R.id.cta_text_secondary:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so that a connection event can replace this screen with MainActivity
        // even while the page is loading.
        registerConnectionCallbacks();
        HashMap<AnalyticsTracker.EventProperty, Object> eventProperties = new HashMap<>();
        // Without an intent the view event is still recorded, using the placeholder studio name.
        if (getIntent() == null) {
            eventProperties.put(AnalyticsTracker.EventProperty.STUDIO_NAME, "Unknown Studio");
        } else {
            linkUrl = getIntent().getStringExtra(linkUrlExtra);
            Serializable metadata = getIntent().getSerializableExtra(metadataExtra);
            if (metadata instanceof ContentDetails) {
                this.metadata = (ContentDetails) metadata;
            }
            studioName = getIntent().getStringExtra(studioNameExtra);
            eventProperties.put(AnalyticsTracker.EventProperty.STUDIO_NAME, studioName);
        }
        BraviaAppManager.getAnalyticsTracker(this).recordEventWithProperties(AnalyticsTracker.EventName.View_Partner_Exit_Page, eventProperties);

        // pageId is blank on a fresh start, so it comes from the intent here.
        if (LoungeUtils.isBlank(pageId)) {
            pageId = getIntent().getStringExtra(pageIdExtra);
        }
        if (!LoungeUtils.isBlank(pageId)) {
            // The view model is built only once. Its query holds the localized "back" text, which
            // onFocusChange reads for the secondary button, and its filter is set from the main
            // packshot URL when metadata came in.
            if (viewModel == null) {
                viewModel = new SearchViewModel(this, this, this);
                viewModel.setQuery(StringManager.getText(StringManager.StringKey.back));
                if (metadata != null) {
                    viewModel.setFilter(metadata.getMainPackshot().getUrl());
                }
            }
            PartnerExitPageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_partner_exit);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
            // Skips the request when a page has already loaded, so onSuccess and onError are not
            // triggered twice for one page.
            if (!pageLoaded) {
                BraviaAppManager.getContentManager().fetchPageList(pageId, this);
            }
            // Tracks every focus change in the window, not just this activity's two buttons, so
            // onKeyDown has a starting view.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    setFocusedView(PartnerExitActivity.this, newFocus);
                }
            });
        } else {
            // A missing page id sends the user to the no-content popup, whose result closes this
            // screen through onActivityResult.
            Intent intent = new Intent(this, PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_CONTENT);
            startActivityForResult(intent, PopupActivity.REQUEST_NO_CONTENT);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Stores the focused view's id in the view model before announcing it.
            viewModel.setStatus(v.getId());
            switch (v.getId()) {
                case R.id.cta_image:
                    // The main button is described using the footer text, the secondary one using
                    // the query text. speak is used when the body is blank and speakText
                    // otherwise.
                    String description = AccessibilityDescriptions.buildButtonDescription(viewModel.getFooter(), false, true);
                    if (StringUtils.isBlank(viewModel.getBody())) {
                        TextToSpeechHelper.speak(this, description);
                    } else {
                        TextToSpeechHelper.speakText(this, description);
                    }
                    break;

                case R.id.cta_text_secondary:
                    description = AccessibilityDescriptions.buildButtonDescription(viewModel.getQuery(), false, true);
                    if (StringUtils.isBlank(viewModel.getBody())) {
                        TextToSpeechHelper.speak(this, description);
                    } else {
                        TextToSpeechHelper.speakText(this, description);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Move focus manually from the last focused view for directional keys
        int focusDirection = LoungeUtils.directionToFocusCode(keyCode);
        // directionToFocusCode gives View.NO_ID for keys that are not directional, and such keys
        // go straight to the default handling.
        if (focusDirection != View.NO_ID && focusedView != null) {
            View viewRequested = focusedView.focusSearch(focusDirection);
            if (viewRequested != null) {
                viewRequested.requestFocus();
                // The key is consumed only when a focus target exists in that direction; otherwise
                // the default handling runs.
                return true;
            }
        }
        return super.onKeyDown(event.getKeyCode(), event);
    }


}
