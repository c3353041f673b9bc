/*
 * Forwards page callbacks from the core_ui library to the main screen and reads stored values for
 * them. createHostBridge must run before ModuleManager can give the bridge to any page. Each
 * screen-facing call looks MainActivity up again through main(), which logs a miss and returns
 * null. Playback calls pack a Bundle of EXTRA_ keys and pass it to MainActivity.startPlayback.
 * Credit and time reads use only the stored application context, so they answer even when no
 * MainActivity is running.
 */
package com.obratia.bravialounge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core_ui.HostBridge;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.data.DynamicMenuConfig;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of core_ui's HostBridge: the UI libraries' pages reach the main screen through it.
 * Each call goes to the running MainActivity; without one it is logged and dropped.
 */
public class ModuleBridge extends HostBridge {
    private static final String LOG_TAG = "ModuleBridge";

    /**
     * The application context, so the bridge keeps no Activity alive and the stored-value reads
     * need no running screen.
     */
    private final Context mContext;

    /**
     * Private, so createHostBridge is the only way a bridge is built.
     */
    private ModuleBridge(Context context) {
        mContext = context;
    }

    /** Creates the bridge once and hands it to ModuleManager. */
    public static void createHostBridge(Activity host) {
        ModuleManager.setHostBridge(new ModuleBridge(host.getApplicationContext()));
    }

    /**
     * Looked up on every call rather than kept, so a recreated MainActivity is found; call names
     * the caller in the error line, and callers must check for null.
     */
    private MainActivity main(String call) {
        MainActivity main = MainActivity.getInstance();
        if (main == null) {
            Logger2.logError(LOG_TAG, call + " - no MainActivity");
        }
        return main;
    }

    @Override
    public void playMovie(Object generalVideoModel) {
        MainActivity main = main("playMovie()");
        // A model that is not a Bundle is dropped without any log line.
        if (main != null && generalVideoModel instanceof Bundle) {
            main.startPlayback((Bundle) generalVideoModel);
        }
    }

    /** Opens the episode's details, where it is played. */
    @Override
    public void playEpisode(int demandId, ArrayList<Metadata> metadata, String playListTitle, boolean autoPlay, boolean resume) {
        MainActivity main = main("playEpisode()");
        if (main != null) {
            main.loadContentAndOpen(demandId, playListTitle, null);
        }
    }

    @Override
    public void popupNetworkError(boolean isNetworkStateChange) {
        MainActivity main = main("popupNetworkError()");
        if (main != null) {
            PopupLauncher.showPopup(main, PopupActivity.REQUEST_CONNECTION_LOST);
        }
    }

    @Override
    public void setPageTitleText(String title) {
        // Uses the static view model rather than main(), so a missing screen logs nothing here.
        if (MainActivity.getViewModel() != null) {
            MainActivity.getViewModel().setTitle(title);
        }
    }

    @Override
    public void onSessionRefreshed() {
        MainActivity main = main("onSessionRefreshed()");
        if (main != null) {
            main.updateCreditText();
        }
    }

    @Override
    public long getLastNewMovieProgressTime() {
        // Read from storage with the application context, so this works with no MainActivity.
        return BraviaAppManager.getStoredLong(mContext, BraviaAppManager.LAST_MOVIE_PROGRESS_PRECHECK_TIME);
    }

    @Override
    public long getLastMovieRedeemedTime() {
        return BraviaAppManager.getStoredLong(mContext, BraviaAppManager.NEW_MOVIE_REDEEMED_TIME);
    }

    @Override
    public void closeSubFragments() {
        MainActivity main = main("closeSubFragments()");
        if (main != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry;
            // FragmentManager carries the pop out later, not during this call.
            main.getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public Fragment getTopBackstackFragment() {
        MainActivity main = main("getTopBackstackFragment()");
        if (main == null) {
            return null;
        }
        List<Fragment> fragments = main.getBackStackFragments();
        // The last entry is taken as the top; an empty stack answers null, as a missing activity
        // does.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    @Override
    public void makeAccessibilityAnnouncement(String message) {
        MainActivity main = main("makeAccessibilityAnnouncement()");
        if (main != null) {
            main.getWindow().getDecorView().announceForAccessibility(message);
        }
    }

    @Override
    public void displayTitleBar(boolean expandMiniGuide) {
        MainActivity main = main("displayTitleBar()");
        if (main != null) {
            // Always shows the bar and passes the activity to the static setter.
            MainActivity.setTitleBarVisible(true, main);
        }
    }

    @Override
    public int getCreditCount() {
        return BraviaAppManager.getDeviceCredits(mContext);
    }

    @Override
    public void gotoPage(String pageId) {
        MainActivity main = main("gotoPage()");
        if (main != null) {
            main.navigateToMenu(pageId);
        }
    }

    @Override
    public void gotoPlaylistPage(ItemListPageItem bundleItem, String modelName, String pageId) {
        MainActivity main = main("gotoPlaylistPage()");
        if (main != null) {
            main.gotoPlaylist(modelName, pageId, false);
        }
    }

    @Override
    public void gotoPartnerExit(String partnerId, String backgroundUrl) {
        MainActivity main = main("gotoPartnerExit()");
        if (main != null) {
            main.gotoDestination(partnerId);
        }
    }

    @Override
    public void gotoItemDetails(BaseItem clickedItem, int loadToken, String clickedViewHeaderName) {
        MainActivity main = main("gotoItemDetails()");
        if (main != null) {
            // loadToken serves as the content id and the header name as the title.
            main.loadContentAndOpen(loadToken, clickedViewHeaderName, null);
        }
    }

    @Override
    public void playTrailer(PlaybackItem bundleItem) {
        MainActivity main = main("playTrailer()");
        if (main != null) {
            // The trailer type and the PlaybackItem go in as Serializable extras, so the item
            // travels inside the Bundle.
            Bundle extras = new Bundle();
            extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
            extras.putSerializable("EXTRA_PLAYBACK_ITEM", bundleItem);
            main.startPlayback(extras);
        }
    }

    @Override
    public void updateDynamicMenuConfig(DynamicMenuConfig config) {
        // Stored in the field that HostBridge declares; no MainActivity is needed for this call.
        mDynamicMenuConfig = config;
    }

    @Override
    public void playVAM(int panelId, int moduleId, String loadToken, String originButtonModel) {
        MainActivity main = main("playVAM()");
        if (main != null) {
            Bundle extras = new Bundle();
            extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_VAM);
            extras.putInt("EXTRA_PARENT_PRODUCT_ID", panelId);
            extras.putInt("EXTRA_VAM_ID", moduleId);
            // The request code is fixed at 1 for every VAM playback.
            extras.putInt("EXTRA_REQUEST_CODE", 1);
            main.startPlayback(extras);
        }
    }
}
