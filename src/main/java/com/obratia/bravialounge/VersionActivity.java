/*
 * Shows a forced-upgrade screen whose upgrade button opens this app's listing in the Play Store
 * app. Its texts come from StringManager. An artwork fetched through the app session either puts
 * an image URL into the view model's title and flips its flags, or, on error, sets the flags the
 * other way. On each resume an accessibility announcement reads the upgrade message aloud.
 */
package com.obratia.bravialounge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.CardItemBinding2;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.HeaderViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core.DataSource2;
import com.obratia.core.data.Artwork;

public class VersionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The listing URL is this prefix with the running package name appended.
     */
    private static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private HeaderViewModel viewModel;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.upgrade_button) {
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse(PLAY_STORE_URL_PREFIX + getPackageName()));
            // Restricts the intent to the Play Store app; if no activity matches, startActivity
            // throws ActivityNotFoundException.
            launchIntent.setPackage(PLAY_STORE_PACKAGE);
            startActivity(launchIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardItemBinding2 viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_version);
        viewModel = new HeaderViewModel(this);
        viewBinding.setViewModel(viewModel);
        viewBinding.executePendingBindings();
        findViewById(R.id.upgrade_button).setOnClickListener(this);
        viewModel.setSubtitleText(StringManager.getText(StringManager.StringKey.force_upgrade));
        viewModel.setFooterText(StringManager.getText(StringManager.StringKey.continue_key));
        viewModel.setHeaderText(StringManager.getText(StringManager.StringKey.force_upgrade) + "\n" + StringManager.getText(StringManager.StringKey.continue_key));
        // Bravia TVs fetch the artwork tagged "ver" and other devices "verx", newest first.
        String versionTag = "ver";

        if (!BraviaAppManager.isBraviaTV()) {
            versionTag = "verx";
        }

        ServiceLocator.getInstance().getAppSession()
                .fetchImage(versionTag, null, DataSource2.SortOrder.NEWEST, new BaseSession.Callback<Artwork>() {
                            @Override
                            public void onSuccess(Artwork artwork, BaseSession.RequestKind requestKind) {
                                String imageUrl = artwork.resolve(ServiceLocator.getInstance().getAppSession());

                                // Only on Bravia TVs does a resolved URL X become X?height=1080;
                                // other devices use X unchanged.
                                if (BraviaAppManager.isBraviaTV()) {
                                    // request the image at a height of 1080
                                    imageUrl = imageUrl + "?height=1080";
                                }

                                // Success hides one flag and sets the other; onError does the
                                // reverse and leaves the title text as it was.
                                getViewModel().setVisibleFlag(false);
                                getViewModel().setActiveFlag(true);
                                getViewModel().setTitleText(imageUrl);
                            }

                            @Override
                            public void onProgress(Artwork artwork, BaseSession.RequestKind requestKind) {

                            }

                            @Override
                            public void onError(BaseSession.ErrorType errorType, String errorMessage, int resultCode, Exception exception, BaseSession.RequestKind requestKind) {
                                getViewModel().setVisibleFlag(true);
                                getViewModel().setActiveFlag(false);
                            }
                        }
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // announce the upgrade message when accessibility is enabled
        Context context = getBaseContext();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Sent only when accessibility is on. Because this runs on every resume, coming back to
        // the screen repeats the announcement.
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(getClass().getName());
            event.setPackageName(context.getPackageName());
            event.getText().add(StringManager.getText(StringManager.StringKey.force_upgrade));
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Gives the anonymous artwork callback access to the view model field.
     */
    private HeaderViewModel getViewModel() {
        return viewModel;
    }

}
