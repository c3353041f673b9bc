/*
 * Defines what hosted fragments can ask the host activity to do, such as play content, navigate,
 * show network errors, set titles and make announcements, and holds the service managers and UI
 * settings that those fragments share. A host subclass implements the abstract actions and
 * supplies the managers through the setters. Fragments then read them back through the getters, so
 * each manager is null until the host sets it. The host config and the string manager are created
 * with the bridge, so both are non-null from construction, although setStringManager can replace
 * the latter. The nested listener interface declares the callbacks for a download menu's actions.
 */
package com.obratia.core_ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obratia.core.CommunicationManager;
import com.obratia.core.ContentManager;
import com.obratia.core.SessionManager;
import com.obratia.core.UserDataManager;
import com.obratia.core.analytics.AnalyticsManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core_ui.data.DynamicMenuConfig;
import com.obratia.core_ui.utility.StringManager;

import java.util.ArrayList;

/**
 * Top level bridge facilitating communication between the hosted fragments
 * and the host activity.
 */
public abstract class HostBridge {
    /**
     * Created once and never reassigned. getConfig hands out this same instance, so settings
     * changed through it are seen by every caller of the bridge.
     */
    protected HostConfig mHostConfig = new HostConfig();

    /**
     * This and the other managers start null. They are only assigned through their setters, so a
     * getter called before the host wires them returns null.
     */
    protected SessionManager mSessionManager;
    protected ContentManager mContentManager;
    /**
     * The default instance keeps getStringManager non-null unless a caller explicitly sets null.
     */
    protected StringManager mStringManager = new StringManager();
    protected UserDataManager mUserDataManager;
    /**
     * Only stored and returned here; the bridge itself never reads this view.
     */
    protected View mLeftFocusView;
    protected AnalyticsManager mAnalyticsManager;
    protected CommunicationManager mCommunicationManager;
    // Configuration for the dynamic menu button
    protected DynamicMenuConfig mDynamicMenuConfig;

    public HostBridge() {

    }

    /**
     * The parameter is typed as Object, so an implementation must cast it, and a wrong type only
     * fails at run time.
     */
    public abstract void playMovie(Object generalVideoModel);
    public abstract void playEpisode(int demandId, ArrayList<Metadata> metadata, String playListTitle, boolean autoPlay, boolean resume);
    public abstract void popupNetworkError(boolean isNetworkStateChange);
    public abstract void setPageTitleText(String title);
    public abstract void onSessionRefreshed();
    public abstract long getLastNewMovieProgressTime();
    public abstract long getLastMovieRedeemedTime();
    public abstract void closeSubFragments();
    public abstract Fragment getTopBackstackFragment();
    public abstract void makeAccessibilityAnnouncement(String message);
    public abstract void displayTitleBar(boolean expandMiniGuide);
    public abstract int getCreditCount();
    public abstract void gotoPage(String pageId);
    public abstract void gotoPlaylistPage(ItemListPageItem bundleItem, String modelName, String pageId);
    /**
     * Unlike the abstract gotoPage, this does nothing unless a subclass overrides it.
     */
    public void navigateToPage(String pageId) {}
    public abstract void gotoPartnerExit(String partnerId, String backgroundUrl);
    public abstract void gotoItemDetails(BaseItem clickedItem, int loadToken, String clickedViewHeaderName);
    public abstract void playTrailer(PlaybackItem bundleItem);
    /**
     * No method in this class assigns mDynamicMenuConfig, so getDynamicMenuConfig returns null
     * unless a subclass sets the field.
     */
    public abstract void updateDynamicMenuConfig(DynamicMenuConfig config);
    public abstract void playVAM(int panelId, int moduleId, String loadToken, String originButtonModel);

    /**
     * Uses the item's parent product id as the load token and delegates to the three-argument
     * overload. A null clickedItem throws before any delegation.
     */
    public void gotoItemDetails(BaseItem clickedItem, String clickedViewHeaderName) {
        gotoItemDetails(clickedItem, clickedItem.getParentProductId(), clickedViewHeaderName);
    }

    // Optional Overrides
    public void onResumePage() {}
    /**
     * These hooks have empty bodies, so a host overrides only the ones it needs and the rest are
     * safe no-ops.
     */
    public void onPlayerStart(AppCompatActivity fragment) {}
    public void onPlayerEnd(AppCompatActivity currentActivity) {}
    public void onPlayerControlsShow() {}
    public void onPlayerControlsHide() {}

    public void setLeftFocusView(View leftFocusView) { mLeftFocusView = leftFocusView; }
    public View getLeftFocusView() { return mLeftFocusView; }

    public void setStringManager(StringManager stringManager) {
        mStringManager = stringManager;
    }
    public StringManager getStringManager() {
        return mStringManager;
    }

    public HostConfig getConfig() {
        return mHostConfig;
    }
    public SessionManager getSessionManager() {
        return mSessionManager;
    }
    public void setSessionManager(SessionManager sessionManager) {
        mSessionManager = sessionManager;
    }

    public ContentManager getContentManager() {
        return mContentManager;
    }
    public void setContentManager(ContentManager contentManager) {
        mContentManager = contentManager;
    }

    public void setUserDataManager(UserDataManager userDataManager) {
        mUserDataManager=userDataManager;
    }
    public UserDataManager getUserDataManager() {
        return mUserDataManager;
    }

    public void setAnalyticsManager(AnalyticsManager analyticsManager) {
        mAnalyticsManager = analyticsManager;
    }
    public AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    public void setCommunicationManager(CommunicationManager communicationManager) {
        mCommunicationManager = communicationManager;
    }
    public CommunicationManager getCommunicationManager() {
        return mCommunicationManager;
    }

    public DynamicMenuConfig getDynamicMenuConfig() {
        return mDynamicMenuConfig;
    }

    /**
     * onStartPlayback takes an Object id, so implementations cast it to whatever id type the menu
     * passes.
     */
    public interface DownloadMenuEventListener {

        void onStartPlayback(Object episodeId);
        void onViewAllDownloads();
        void onPauseDownload();
        void onResumeDownload();
        void onRemoveDownload();
        void onCloseMenu();
    }


}
