/*
 * Shows terms text in a WebView, loaded from a URL extra or from an HTML fragment extra, and the
 * URL wins when both are set. An HTML fragment is wrapped in a page with day or night colors, plus
 * right-to-left direction for Hebrew and Arabic languages. The wrapped page is also stripped of
 * tags, cut into 2000-character pages and spoken through TextToSpeechHelper, the first page via
 * speak and the rest via speakText. Focusing the night-mode WebView speaks the pages again, and
 * speech stops on destroy. Links never navigate inside the WebView.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.WebPanelBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.FlagViewModel;
import com.obratia.core_ui.utility.TextToSpeechHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TermsAndConditionsActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    public static final String EXTRA_TITLE_KEY = "EXTRA_TERMS_TITLE";
    public static final String EXTRA_URL_KEY = "EXTRA_TERMS_CONDITIONS_URL";
    public static final String EXTRA_HTML_KEY = "EXTRA_TERMS_CONDITIONS_HTML";
    /**
     * Wait, in milliseconds, after a page finishes loading before it is scrolled back to the top.
     */
    public static final long SCROLL_DELAY_MS = 125L;
    /**
     * Upper-case codes, matched against the user language after it is upper-cased in onCreate.
     */
    public static final String RTL_LANG_HE = "HE";
    public static final String RTL_LANG_AR = "AR";
    public static final String RTL_LANG_AR_SY = "AR-SY";
    public static final String RTL_LANG_AR_PS = "AR-PS";
    public static final String RTL_LANG_AR_LB = "AR-LB";

    private FlagViewModel viewModel;

    private int chunkSize = 2000;
    /**
     * Filled by splitIntoPages and read by both the speech loop in onCreate and onFocusChange.
     */
    private List<String> pages = new ArrayList();

    /**
     * Appends to pages, so callers clear it first. Example with chunkSize 2000: a 4500-character
     * text gives [0,2000), [2000,4000) and a 500-character tail. Exactly 4000 characters gives two
     * pages of 2000. Text of 2000 characters or fewer skips the loop, and the fallback adds it as
     * one page, even when it is empty.
     */
    private void splitIntoPages(String input) {
        // Each tag, matched non-greedily, becomes one space instead of nothing, so text from
        // neighbouring elements does not run together.
        input = input.replaceAll("\\<.*?\\>", " ");
        // strip the tags and split the text into chunks of chunkSize characters
        for (int i = chunkSize; i < input.length(); i += chunkSize) {
            String message = input.substring(i - chunkSize, i);
            pages.add(message);

            // The loop condition stops before the tail, so when the next step would reach or pass
            // the end, the rest of the text from i is added here.
            if (i + chunkSize >= input.length()) {
                message = input.substring(i);
                pages.add(message);
            }
        }

        if (pages.isEmpty()) {
            pages.add(input);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up events for left and right are swallowed before any view sees them, so
        // horizontal D-pad movement does nothing on this screen.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Only the back view registers this listener, so any click closes the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebPanelBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_terms_and_conditions);
        String titleText = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        String urlString = getIntent().getStringExtra(EXTRA_URL_KEY);
        String htmlData = getIntent().getStringExtra(EXTRA_HTML_KEY);
        View backView = findViewById(R.id.terms_back_button);
        backView.setOnClickListener(this);
        backView.setOnFocusChangeListener(this);
        // Decides both which WebView is used and whether the HTML gets dark colors.
        boolean nightMode = BraviaAppManager.alwaysTrue();
        viewModel = new FlagViewModel(nightMode);

        // Portrait shows a "back" caption. Landscape shows the title extra and a "done" caption
        // instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.captionText.setText(StringManager.getText(StringManager.StringKey.back).toUpperCase());
            viewBinding.dividerView.setContentDescription(StringManager.getText(StringManager.StringKey.back));
        } else {
            viewBinding.statusText.setText(titleText);
            viewBinding.dividerView.setContentDescription(StringManager.getText(StringManager.StringKey.done));
            viewBinding.captionText.setText(StringManager.getText(StringManager.StringKey.done).toUpperCase());
        }

        viewBinding.setViewModel(viewModel);
        WebView webView = findViewById(R.id.web_view);

        if (nightMode) {
            // In night mode this view replaces the default one, and only it receives the focus
            // listener, client and settings below.
            webView = findViewById(R.id.night_mode_web_View);
        }

        webView.setOnFocusChangeListener(this);
        // Cleared before splitting because splitIntoPages appends.
        pages.clear();
        webView.setWebViewClient(new PageWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        webView.setHorizontalScrollBarEnabled(false);

        // With a URL, no pages are built, so nothing is spoken now or on focus.
        if (urlString != null && !urlString.isEmpty()) {
            webView.loadUrl(urlString);
        } else if (htmlData != null && !htmlData.isEmpty()) {
            final String htmlTextAlignLeft = "text-align:justify;";
            String htmlContent;
            String htmlEndContent = "</body></html>";
            String backgroundColor = "white";
            String fontColor = "black";
            if (nightMode) {
                fontColor = "white";
                backgroundColor = "black";
            }
            String combineHtmlStyle = "background-color:" + backgroundColor + "; color:" + fontColor + ";";
            switch (BraviaAppManager.getUserLanguage(this).toUpperCase()) {
                case RTL_LANG_HE:
                case RTL_LANG_AR:
                case RTL_LANG_AR_LB:
                case RTL_LANG_AR_PS:
                case RTL_LANG_AR_SY:
                    // Right-to-left languages also get dir="rtl" and justified text; the other
                    // languages get only the colors.
                    htmlContent = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body dir=\"rtl\"; style=\"" + htmlTextAlignLeft + combineHtmlStyle + "\">" + htmlData + "" + htmlEndContent;
                    break;
                default:
                    htmlContent = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body style=\"" + combineHtmlStyle + "\">" + htmlData + "" + htmlEndContent;
                    break;
            }
            // On tablets, anchor tags are removed but their text is kept, so links are not shown.
            if (LoungeUtils.isTablet(this)) {
                htmlContent = htmlContent.replaceAll("\\<a.*?\\>|</a>", "");
            }
            final String data = htmlContent.replace("#(?!8209;)", "&num;");
            webView.getSettings().setDefaultTextEncodingName("utf-8");

            // add text to be read aloud
            splitIntoPages(data);

            if (pages.size() > 0) {
                TextToSpeechHelper.speak(this, pages.get(0));
                for (int i = 1; i < pages.size(); i++) {
                    TextToSpeechHelper.speakText(this, pages.get(i));
                }
            }

            // Base64 encoding keeps characters such as # and % in the HTML from being read as URL
            // syntax by loadData.
            webView.loadData(Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT),
                    "text/html; charset=utf-8", "base64");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech queued by onCreate or onFocusChange once the screen is gone.
        TextToSpeechHelper.stopSpeaking(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The back button speaks its content description, and the night-mode WebView replays every
        // page. The default WebView id is not handled here.
        if (hasFocus) {
            if (view.getId() == R.id.terms_back_button) {
                TextToSpeechHelper.speakContentDescription(this, view);
            } else if (view.getId() == R.id.night_mode_web_View) {
                if (pages.size() > 0) {
                    TextToSpeechHelper.speak(this, pages.get(0));
                    for (int i = 1; i < pages.size(); i++) {
                        TextToSpeechHelper.speakText(this, pages.get(i));
                    }
                }
            }
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // scroll back to the top once the page has loaded
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.scrollTo(0, 0);
                }
            }, SCROLL_DELAY_MS);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true for every link keeps the WebView on the terms page. Only on Bravia
            // tablets is the link opened elsewhere, through an ACTION_VIEW intent.
            if (BraviaAppManager.isBraviaTablet()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
            }

            return true;
        }

    }
}
