/*
 * Runs the side navigation menu of the main screen as a data-binding model. Bound getters expose
 * row texts, per-section alpha values and visibility flags, and most setters raise a property
 * change so the layout refreshes. attachFocusListeners measures the panel, computes the slide
 * distance and registers focus listeners: one opens the menu when focus reaches the guide, another
 * closes it when focus leaves the rows. openMenu and closeMenu slide by that distance, which stays
 * 0 until attachFocusListeners has run. The panel state moves CLOSED, OPENING, OPEN, CLOSING
 * through animation callbacks, and row clicks fan out to the registered click listeners.
 */
package com.obratia.bravialounge.viewmodels;

import com.obratia.bravialounge.Utility;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

public class SideMenuViewModel extends BaseObservable implements View.OnClickListener {
    /**
     * Log tag used when the TalkBack announcement wait in openMenu is interrupted.
     */
    public static final String TAG = "s";

    /**
     * Public flag. closeMenu clears it when called with disableAutoClose, and the focus-driven
     * close passes false, so it stays as is; nothing in this class sets it to true.
     */
    public boolean autoCloseEnabled = false;

    /**
     * Set only by the constructor and read by getSignedInVisibility; nothing in this class changes
     * it afterwards.
     */
    @Bindable
    private boolean signedIn = false;

    private String detailText;
    private String label;
    private String heading;
    /**
     * Every label and icon alpha starts at 0.25, the same as dimAlpha, so all rows begin dimmed
     * until selectSection raises one to selectedAlpha.
     */
    private float contentToRedeemLabelAlpha = 0.25f;
    private float discoverTVLabelAlpha = 0.25f;
    private float liveTVLabelAlpha = 0.25f;
    private float backstagePassLabelAlpha = 0.25f;
    private float myLibraryLabelAlpha = 0.25f;
    private float imaxLabelAlpha = 0.25f;
    private float settingsLabelAlpha = 0.25f;
    private float unlimitedLabelAlpha = 0.25f;
    private float searchLabelAlpha = 0.25f;
    private float homeLabelAlpha = 0.25f;
    private Drawable iconDrawable = null;
    private String title;
    private String description;
    private boolean interactive = false;
    private boolean iconShown = true;
    private boolean showLoader;
    /**
     * Targets of onClick, kept in insertion order. addClickListener skips a listener already
     * present by equals, so each listener runs once per click.
     */
    private ArrayList<View.OnClickListener> listeners = new ArrayList<>();
    private float unlimitedIconAlpha = 0.25f;
    private String subtitle;
    private int count = 0;
    /**
     * Read by openMenu to pick the row that takes focus, and by moveFocus when leaving the guide.
     * selectSection does not change it; it updates currentSection instead.
     */
    public MainActivity.MenuSection selectedSection = MainActivity.MenuSection.Unselected;
    private float searchIconAlpha = 0.25f;
    private boolean hintVisible = true;
    /**
     * selectedAlpha (1) lights the chosen row, and dimAlpha (0.25) dims the one it replaces.
     */
    private float selectedAlpha = 1f;
    /**
     * Written through setState, mostly from the animation callbacks. openMenu and closeMenu return
     * early when the state is already heading their way.
     */
    private PanelState state = PanelState.CLOSED;
    private float homeIconAlpha = 0.25f;
    private float settingsIconAlpha = 0.25f;
    private float myLibraryIconAlpha = 0.25f;
    private float liveTVIconAlpha = 0.25f;
    private float backstagePassIconAlpha = 0.25f;
    private boolean panelVisible;
    private float dimAlpha = 0.25f;
    private float imaxIconAlpha = 0.25f;
    private float discoverTVIconAlpha = 0.25f;
    private boolean selectionEnabled = true;
    private float contentToRedeemIconAlpha = 0.25f;
    private String tagline;
    private String caption;
    private String footer;
    private boolean menuVisible = false;
    private boolean navBarPinned;
    private boolean subMenuVisible = false;
    private String hint;
    @Bindable
    private boolean showBanner = false;
    /**
     * The section whose row is lit; selectSection dims it before lighting the new one. The
     * constructor sets it to Home.
     */
    private MainActivity.MenuSection currentSection;
    private String badge;
    private String extraText;
    private boolean backEnabled = false;
    private boolean searchActive = false;
    /**
     * Cached value of menuAllowed && focusEnabled. syncContentVisible compares against it, so
     * selection and tab bar are pushed only when that combination flips.
     */
    private boolean contentVisible = true;
    private String countSuffix;
    private boolean focusEnabled = true;
    private String countText;
    /**
     * Copy of focusEnabled kept by syncMenuEnabled. It gates the count badges and whether focus on
     * the guide may open the menu.
     */
    private boolean menuEnabled = true;
    private String countDisplay;
    private boolean fullscreen = true;
    private boolean ready = true;
    private boolean tabBarVisible = true;
    private boolean tabsEnabled = true;
    private boolean menuAllowed = true;
    private boolean downloadInProgress = false;
    private boolean downloadPending = false;
    private String currentTitle;
    private String seriesThumbnail;

    /**
     * Shared helper so onClick can forward one view to each listener through a method reference.
     */
    private static void dispatchClick(View view, View.OnClickListener l) {
        l.onClick(view);
    }

    /**
     * A null drawable, which getIconDrawable returns until setIconDrawable is called, shows the
     * fixed mipmap instead of an empty image.
     */
    @BindingAdapter("dynamicIconDrawable")
    public static void setDynamicIcon(ImageView view, Drawable drawable) {
        if (drawable == null) {
            view.setImageResource(R.mipmap.side_menu_view_model_mipmap_0050);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Replaces how the binding sets the left margin. The float is truncated to whole pixels, so
     * 12.7 becomes 12, and written into the existing params. Those params must be
     * MarginLayoutParams or the cast throws ClassCastException.
     */
    @BindingAdapter({"android:layout_marginLeft"})
    public static void setLayoutMarginLeft(View view, float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Static accessor that the anonymous focus listeners use to read the outer instance's state.
     */
    static PanelState getState(SideMenuViewModel s) {
        return s.state;
    }

    /**
     * Both Boolean arguments are unboxed, so a null one throws NullPointerException. The banner
     * flag is forced off while BraviaAppManager.initialized is false, so (true, true) before
     * initialisation yields showBanner false. The listener is registered before the row texts are
     * loaded.
     */
    public SideMenuViewModel(Boolean signedIn, Boolean showBanner, View.OnClickListener listener) {
        this.signedIn = signedIn;
        this.showBanner = showBanner && BraviaAppManager.initialized;
        this.currentSection = MainActivity.MenuSection.Home;

        this.addClickListener(listener);
        setMenuTexts();
        notifyPropertyChanged(339);
    }

    /**
     * Static wrapper around isMenuItem for the close listener in attachFocusListeners.
     */
    static boolean checkMenuItem(SideMenuViewModel s, int id) {
        return s.isMenuItem(id);
    }

    /**
     * True for the same eleven row ids that attachFocusListeners wires to onClick. The close
     * listener treats focus on any other view, except the credits row, as leaving the menu.
     */
    private boolean isMenuItem(int id) {
        switch (id) {
            case R.id.homeContent:
            case R.id.searchContent:
            case R.id.myLibraryContent:
            case R.id.unlimitedStreamingContent:
            case R.id.contentToRedeemContent:
            case R.id.imaxContent:
            case R.id.discoverTVContent:
            case R.id.liveTVContent:
            case R.id.backstagePassContent:
            case R.id.settingsContent:
            case R.id.side_menu_view_model_id_05c0:
                return true;
        }
        return false;
    }

    @Bindable
    public boolean isSearchActive() {
        return this.searchActive;
    }

    @Bindable
    public String getCountText() {
        return countText;
    }

    @Bindable
    public boolean isConnected() {
        // Has no state of its own; the result is whatever BraviaAppManager.alwaysTrue() reports.
        return BraviaAppManager.alwaysTrue();
    }

    @Bindable
    public int getCountVisibility() {
        // Needs a positive count and an enabled menu; then it is the inverse of
        // getTrailingVisibility, GONE when BraviaAppManager.alwaysTrue() returns true. With count
        // 0 it is GONE either way.
        if (count > 0 && menuEnabled) {
            return BraviaAppManager.alwaysTrue() ? View.GONE : View.VISIBLE;
        }
        return View.GONE;
    }

    public boolean isAutoCloseEnabled() {
        return autoCloseEnabled;
    }

    public void openMenu(Activity activity) {
        // Returns at once when the menu is already OPEN or OPENING, so repeated focus triggers
        // don't queue more slides.
        if (state == PanelState.OPEN || state == PanelState.OPENING) {
            return;
        }


        // The focused view, or the content root when nothing has focus, goes to
        // LoungeUtils.hideKeyboard together with the input method service.
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

            View v = activity.getCurrentFocus();
        LoungeUtils.hideKeyboard(v == null ?
                activity
                        .findViewById(android.R.id.content) : v, inputManager);

        // Only the portrait configuration takes the overlay branch; every other orientation value
        // takes the content-shift branch.
        boolean portrait = false;

        Resources r = activity.getResources();
        Configuration c = r.getConfiguration();

        if (c.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        }

        // In portrait the side panel stays unclickable until the slide ends. Overlay and panel
        // both move right by slideDistance from their off-screen margin. On a 1080 px screen with
        // no earlier landscape setup, both start at -1080 and end at 0.
        if (portrait) {
            activity.findViewById(R.id.sidePanel).setClickable(false);

            if (this.state == PanelState.OPENING) {
                return;
            }
            View panel = activity.findViewById(R.id.mainPanel);
            View overlay = activity.findViewById(R.id.mainOverlay);


            setPanelVisible(true);
            overlay.animate().translationXBy(slideDistance);
            panel.animate().cancel();
            panel.animate().translationXBy(slideDistance)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // OPENING is recorded when the animation starts, and OPEN plus
                            // clickability when it ends.
                            setState(PanelState.OPENING);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setState(PanelState.OPEN);
                            activity.findViewById(R.id.sidePanel).setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
            return;
        }

        // In landscape the content loses focus and click handling during the slide, the panel
        // appears, and the debug overlay hides on supported devices; closeMenu undoes these.
        View content = activity.findViewById(R.id.mainContent);

        content.setFocusable(false);
        content.setClickable(false);
        activity.findViewById(R.id.mainPanel).setVisibility(View.VISIBLE);

        if(BraviaAppManager.isDeviceSupported()) {
            activity.findViewById(R.id.debugOverlay).setVisibility(View.GONE);
        }

        // Home takes focus first as a default; the switch below moves focus to the selected
        // section's row.
        View firstItem = activity.findViewById(R.id.homeContent);
        firstItem.requestFocus();

        View grid = activity.findViewById(R.id.gridOverlay);
        if(grid != null) {
            grid.setVisibility(View.VISIBLE);
        }

        // With TalkBack on, the credits row becomes focusable, is reachable by pressing down from
        // Settings, and gets a spoken credit count. Otherwise Settings' down target is itself, so
        // focus can't move below it.
        LinearLayout credits = activity.findViewById(R.id.creditsLayout);
        if(Utility.isTalkBackEnabled(activity)) {
            credits.setContentDescription(getCreditsDescription());
            activity.findViewById(R.id.settingsContent).setNextFocusDownId(credits.getId());
            credits.setFocusable(true);
        } else {
            activity.findViewById(R.id.settingsContent).setNextFocusDownId(activity.findViewById(R.id.settingsContent).getId());
            credits.setFocusable(false);
        }

        // Focus goes to the row of selectedSection, and focusedView records it for moveFocus and
        // the TalkBack announcement. Unselected and any section not listed fall back to Home. Home
        // and the fallback tolerate a missing view; the other cases expect their row in the
        // layout.
        switch (selectedSection) {
            case Home:
                View home = activity.findViewById(R.id.homeContent);
                if(home != null) {
                    home.requestFocus();
                    focusedView = home;
                }
                break;
            case Search:
                activity.findViewById(R.id.searchContent).requestFocus();
                focusedView = activity.findViewById(R.id.searchContent);
                break;
            case UnlimitedStreaming:
                activity.findViewById(R.id.unlimitedStreamingContent).requestFocus();
                focusedView = activity.findViewById(R.id.unlimitedStreamingContent);
                break;
            case ContentToRedeem:
                activity.findViewById(R.id.contentToRedeemContent).requestFocus();
                focusedView = activity.findViewById(R.id.contentToRedeemContent);
                break;
            case IMAXTheater:
                activity.findViewById(R.id.imaxContent).requestFocus();
                focusedView = activity.findViewById(R.id.imaxContent);
                break;
            case Settings:
                activity.findViewById(R.id.settingsContent).requestFocus();
                focusedView = activity.findViewById(R.id.settingsContent);
                break;
            case MyLibrary:
                activity.findViewById(R.id.myLibraryContent).requestFocus();
                focusedView = activity.findViewById(R.id.myLibraryContent);
                break;
            case DiscoverTV:
                activity.findViewById(R.id.discoverTVContent).requestFocus();
                focusedView = activity.findViewById(R.id.discoverTVContent);
                break;
            case LiveTV:
                activity.findViewById(R.id.liveTVContent).requestFocus();
                focusedView = activity.findViewById(R.id.liveTVContent);
                break;
            case BackstagePass:
                activity.findViewById(R.id.backstagePassContent).requestFocus();
                focusedView = activity.findViewById(R.id.backstagePassContent);
                break;
            default:
                View fallback = activity.findViewById(R.id.homeContent);
                if(fallback != null) {
                    fallback.requestFocus();
                    focusedView = fallback;
                }
                break;
        }

        content.animate().cancel();
        // Shifts the content right by slideDistance. A 600 px panel with a 120 px menu strip gives
        // 480 px.
        content.animate().translationXBy(slideDistance)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setState(PanelState.OPENING);
                        content.setFocusable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the slide the content is focusable and clickable again. With
                        // TalkBack on, a background thread schedules the focus announcement.
                        setState(PanelState.OPEN);
                        content.setFocusable(true);
                        content.setClickable(true);
                        if(Utility.isTalkBackEnabled(activity)) {
                            new Thread(this::announceFocus).start();
                        }
                    }

                    // Waits for the slide to settle, then lets TalkBack announce the focused item.
                    private void announceFocus() {
                        try {
                            // The sleep runs off the UI thread, and the events are posted to the
                            // content view's thread. focusedView is read when the post runs, so a
                            // focus change during the 700 ms wait is what gets announced.
                            Thread.sleep(700);
                            content.post(() -> {
                                if(focusedView != null) {
                                    focusedView.sendAccessibilityEvent(
                                            AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                    focusedView
                                            .sendAccessibilityEvent(
                                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

                                }
                            });
                        } catch (InterruptedException e) {
                            Logger2.logError(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Stores a row id for handlePendingClick to replay; 0 means nothing is pending.
     */
    public void setPendingClickId(int id) {
        pendingClickId = id;
    }

    public boolean isTabsEnabled() {
        return this.tabsEnabled;
    }

    private int slideDistance;
    private int savedMenuWidth;
    private int panelWidth;

    public void removeClickListener(View.OnClickListener onClickListener) {
        // Removes the listener by equals; since addClickListener keeps no duplicates, one call
        // removes it fully.
        listeners.remove(onClickListener);
    }

    /**
     * The view that had focus when the guide opened the menu. moveFocus sends focus back here
     * instead of to mainContent while this view is still attached.
     */
    public View returnFocusView;

    @Bindable
    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        notifyPropertyChanged(231);
    }

    /**
     * Works in two passes. The first dims the rows of the section currently lit, the second sets
     * the new section's rows to selectedAlpha, and notifyChange then refreshes every binding.
     * Choosing Search after Home leaves Home at 0.25 and Search at 1. Unselected matches no case
     * in the second pass, so the old rows dim and none light.
     */
    public void selectSection(MainActivity.MenuSection section) {
        switch (currentSection) {
            case Home:
                this.homeLabelAlpha = dimAlpha;
                this.homeIconAlpha = dimAlpha;
                break;
            case Search:
                this.searchLabelAlpha = dimAlpha;
                this.searchIconAlpha = dimAlpha;
                break;
            case UnlimitedStreaming:
                this.unlimitedLabelAlpha = dimAlpha;
                this.unlimitedIconAlpha = dimAlpha;
                break;
            case ContentToRedeem:
                this.contentToRedeemLabelAlpha = dimAlpha;
                this.contentToRedeemIconAlpha = dimAlpha;
                break;
            case IMAXTheater:
                this.imaxLabelAlpha = dimAlpha;
                this.imaxIconAlpha = dimAlpha;
                break;
            case Settings:
                this.settingsLabelAlpha = dimAlpha;
                this.settingsIconAlpha = dimAlpha;
                break;
            case MyLibrary:
                this.myLibraryLabelAlpha = dimAlpha;
                this.myLibraryIconAlpha = dimAlpha;
                break;
            case DiscoverTV:
                this.discoverTVLabelAlpha = dimAlpha;
                this.discoverTVIconAlpha = dimAlpha;
                break;
            case LiveTV:
                this.liveTVLabelAlpha = dimAlpha;
                this.liveTVIconAlpha = dimAlpha;
            case BackstagePass:
                this.backstagePassLabelAlpha = dimAlpha;
                this.backstagePassIconAlpha = dimAlpha;
                break;
        }

        switch (section) {
            case Home:
                this.homeLabelAlpha = selectedAlpha;
                this.homeIconAlpha = selectedAlpha;
                break;
            case Search:
                this.searchLabelAlpha = selectedAlpha;
                this.searchIconAlpha = selectedAlpha;
                break;
            case UnlimitedStreaming:
                this.unlimitedLabelAlpha = selectedAlpha;
                this.unlimitedIconAlpha = selectedAlpha;
                break;
            case ContentToRedeem:
                this.contentToRedeemLabelAlpha = selectedAlpha;
                this.contentToRedeemIconAlpha = selectedAlpha;
                break;
            case IMAXTheater:
                this.imaxLabelAlpha = selectedAlpha;
                this.imaxIconAlpha = selectedAlpha;
                break;
            case Settings:
                this.settingsLabelAlpha = selectedAlpha;
                this.settingsIconAlpha = selectedAlpha;
                break;
            case MyLibrary:
                this.myLibraryLabelAlpha = selectedAlpha;
                this.myLibraryIconAlpha = selectedAlpha;
                break;
            case DiscoverTV:
                this.discoverTVLabelAlpha = selectedAlpha;
                this.discoverTVIconAlpha = selectedAlpha;
                break;
            case LiveTV:
                this.liveTVLabelAlpha = selectedAlpha;
                this.liveTVIconAlpha = selectedAlpha;
                break;
            case BackstagePass:
                this.backstagePassLabelAlpha = selectedAlpha;
                this.backstagePassIconAlpha = selectedAlpha;
                break;
        }

        // Only currentSection moves here; selectedSection keeps its value.
        this.currentSection = section;
        notifyChange();
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public void setHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
        notifyPropertyChanged(117);
    }

    @Bindable
    public int getHiddenVisibility() {
        return View.GONE;
    }

    /**
     * Rebuilds countDisplay from the stored countText, so count 3 with suffix "items" reads "3
     * items". notifyChange refreshes all bindings, while setCount raises two specific changes.
     */
    public void setCountSuffix(String countSuffix) {
        this.countSuffix = countSuffix;
        this.countDisplay = this.countText + " " + this.countSuffix;
        notifyChange();
    }

    @Bindable
    public int getSignedInVisibility() {
        return signedIn ? View.VISIBLE : View.GONE;
    }

    /**
     * One count drives three values: the raw number for the visibility getters, its decimal
     * string, and that string joined to the suffix.
     */
    public void setCount(int count) {
        this.count = count;
        this.countText = String.valueOf(count);
        this.countDisplay = this.countText + " " + this.countSuffix;
        notifyPropertyChanged(146);
        notifyPropertyChanged(558);
    }

    @Bindable
    public boolean isShowLoader() {
        return showLoader;
    }

    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
        notifyPropertyChanged(202);
    }

    @Bindable
    public boolean isOpen() {
        // True only after the opening animation ends; while the state is OPENING it is still
        // false.
        return state == PanelState.OPEN;
    }

    public void setTabsEnabled(boolean tabsEnabled) {
        // Raises no property change; isTabsEnabled is read on demand.
        this.tabsEnabled = tabsEnabled;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isIconShown() {
        return iconShown;
    }

    @Bindable
    public int getSubMenuVisibility() {
        return subMenuVisible ? View.VISIBLE : View.GONE;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        notifyChange();
    }

    @Bindable
    public boolean isNavBarPinned() {
        return this.navBarPinned;
    }

    public void setMenuAllowed(boolean enabled) {
        // Affects only contentVisible through syncContentVisible; menuEnabled follows focusEnabled
        // alone.
        this.menuAllowed = enabled;
        syncContentVisible();
    }

    @Bindable
    public int getMenuVisibility() {
        return menuVisible ? View.VISIBLE : View.GONE;
    }

    public void setFocusEnabled(boolean focusEnabled) {
        // Does nothing when the value is unchanged. Example: setting false with menuAllowed true
        // makes the tab bar INVISIBLE, turns selection off, and sets menuEnabled false, which
        // hides the count badges.
        if(this.focusEnabled == focusEnabled) {
            return;
        }

        this.focusEnabled = focusEnabled;
        syncContentVisible();
        syncMenuEnabled();
    }

    @Bindable
    public int getIconVisibility() {
        return iconShown ? View.VISIBLE : View.GONE;
    }

    public void setShowLoader(boolean showLoader) {
        // Unlike most setters it raises no property change, so bound views see the value at their
        // next refresh.
        this.showLoader = showLoader;
    }

    /**
     * Last known focused view. The global focus tracker, openMenu and moveFocus write it, and
     * moveFocus searches from it.
     */
    public View focusedView;

    /**
     * The alpha getters return the fields selectSection writes; its notifyChange is what refreshes
     * them.
     */
    @Bindable
    public float getBackstagePassIconAlpha() {
        return this.backstagePassIconAlpha;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Bindable
    public float getDiscoverTVIconAlpha() {
        return this.discoverTVIconAlpha;
    }

    public void setIconShown(boolean iconShown) {
        this.iconShown = iconShown;
        notifyPropertyChanged(427);
    }

    @Bindable
    public float getHomeIconAlpha() {
        return this.homeIconAlpha;
    }

    @Bindable
    public float getIMAXIconAlpha() {
        return this.imaxIconAlpha;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        notifyPropertyChanged(421);
    }

    @Bindable
    public float getMyLibraryIconAlpha() {
        return this.myLibraryIconAlpha;
    }

    public void setSubMenuVisible(boolean subMenuVisible) {
        this.subMenuVisible = subMenuVisible;
        notifyPropertyChanged(420);
    }

    @Bindable
    public float getLiveTVIconAlpha() {
        return this.liveTVIconAlpha;
    }

    public void setNavBarPinned(boolean navBarPinned) {
        this.navBarPinned = navBarPinned;
        notifyPropertyChanged(422);
    }

    @Bindable
    public int getPanelVisibility() {
        return this.panelVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Every panel state transition passes through here, so bound views are notified. The second
     * change id is the same one setPanelVisible raises.
     */
    public void setState(PanelState state) {
        this.state = state;
        notifyPropertyChanged(356);
        notifyPropertyChanged(466);
    }

    @Bindable
    public float getContentToRedeemIconAlpha() {
        return this.contentToRedeemIconAlpha;
    }

    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
        notifyPropertyChanged(426);
    }

    @Bindable
    public float getSearchIconAlpha() {
        return this.searchIconAlpha;
    }

    public void setPanelVisible(boolean panelVisible) {
        this.panelVisible = panelVisible;
        notifyPropertyChanged(466);
    }

    @Bindable
    public float getSettingsIconAlpha() {
        return this.settingsIconAlpha;
    }

    public void setHeading(String heading) {
        this.heading = heading;
        notifyPropertyChanged(477);
    }

    @Bindable
    public float getUnlimitedIconAlpha() {
        return this.unlimitedIconAlpha;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(479);
    }

    @Bindable
    public String getHeading() {
        return heading;
    }

    /**
     * Package-private; setPendingClickId writes it and handlePendingClick reads and resets it.
     */
    int pendingClickId = 0;

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(481);
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public void setDescription(String desc) {
        this.description = desc;
        notifyPropertyChanged(482);
    }

    public void addClickListener(View.OnClickListener onClickListener) {
        // The duplicate check uses equals and scans the list, so registering the same listener
        // twice has no effect.
        if (!listeners.contains(onClickListener)) {
            listeners.add(onClickListener);
        }
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setBadge(String badge) {
        this.badge = badge;
        notifyPropertyChanged(484);
    }

    public void closeMenu(Activity act, boolean disableAutoClose) {
        // Returns when the menu is already CLOSING or CLOSED. A true disableAutoClose clears
        // autoCloseEnabled first.
        if (state == PanelState.CLOSING || state == PanelState.CLOSED) {
            return;
        }

        if (disableAutoClose) {
            this.autoCloseEnabled = false;
        }

        Resources r = act.getResources();
        Configuration c = r.getConfiguration();

        boolean portrait = false;

        if (c.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        }

        // In portrait the panel and overlay move left by slideDistance, back to their off-screen
        // start; on a 1080 px screen that is 0 to -1080. The panel stays flagged visible; only the
        // slide takes it out of view.
        if (portrait) {
            if (this.state == PanelState.CLOSING) {
                return;
            }
            View panel = act.findViewById(R.id.mainPanel);
            View overlay = act.findViewById(R.id.mainOverlay);

            setPanelVisible(true);
            overlay.animate().translationXBy(-1 * slideDistance);
            panel.animate().cancel();
            panel.animate().translationXBy(-1 * slideDistance)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setState(PanelState.CLOSING);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setState(PanelState.CLOSED);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            return;
        }

        // The content loses focus and clicks first. It slides back only when its X is positive,
        // and by exactly minus that X, so it lands at X 0 even after an interrupted open. CLOSING
        // and CLOSED are set only by this animation's callbacks.
        View content = act.findViewById(R.id.mainContent);
        content.setFocusable(false);
        content.setClickable(false);
        if (content.getX() > 0) {
            content.animate().cancel();
            content.animate().translationXBy(content.getX() * -1)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setState(PanelState.CLOSING);
                            content.setFocusable(false);
                            // main_guide leaves the focus order for the slide and is restored at
                            // the end, before the state becomes CLOSED.
                            act.findViewById(R.id.main_guide).setFocusable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            content.setFocusable(true);
                            act.findViewById(R.id.main_guide).setFocusable(true);
                            content.setClickable(true);
                            setState(PanelState.CLOSED);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        }

        // When LoungeUtils.isPortrait reports false, the hint comes back and the menu flag is
        // cleared.
        if(!LoungeUtils.isPortrait(act)) {
            setHintVisible(true);
            setMenuVisible(false);

        }

        // The panel hides at once, while the content may still be sliding back.
        act.findViewById(R.id.mainPanel).setVisibility(View.GONE);

        if(BraviaAppManager.isDeviceSupported()) {
            act.findViewById(R.id.debugOverlay).setVisibility(View.VISIBLE);
        }

        View grid = act.findViewById(R.id.gridOverlay);
        if(grid != null) {
            grid.setVisibility(View.GONE);
        }
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(485);
    }

    /**
     * Moves focus one step in a focusSearch direction, starting from focusedView. From the guide,
     * the search starts at the row whose id selectedSection.getViewId() gives. A mainContent
     * target is swapped for returnFocusView when that view is still attached. The action runs only
     * when focus actually changes, before the request. Returns false, leaving focus unchanged,
     * when focusedView is null or nothing lies in that direction.
     */
    public boolean moveFocus(Activity activity, int direction, Runnable action) {
        if (focusedView != null) {
            View newFocus;
            if (focusedView.getId() == R.id.main_guide) {
                newFocus = activity.findViewById(selectedSection.getViewId())
                        .focusSearch(direction);
            } else {
                newFocus = focusedView.focusSearch(direction);
            }

            if (newFocus != null) {
                if (newFocus.getId() == R.id.mainContent) {
                    if (returnFocusView != null
                            && returnFocusView.isAttachedToWindow()) {
                        newFocus = returnFocusView;
                    }
                }
                if (action != null && newFocus != focusedView) {
                    action.run();
                }

                newFocus.requestFocus();

                focusedView = newFocus;
                return true;
            }
        }
        return false;
    }

    @Bindable
    public String getBadge() {
        return badge;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
        notifyPropertyChanged(486);
    }

    @Bindable
    public String getFooter() {
        return footer;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
        notifyPropertyChanged(487);
    }

    @Bindable
    public String getDetailText() {
        return detailText;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(489);
    }

    @Bindable
    public String getCountLabel() {
        // Builds the same text as countDisplay, but anew on each call from the getters instead of
        // from the cached field.
        return this.getCountText() + " " + this.getCountSuffix();
    }

    @Bindable
    public String getTagline() {
        return tagline;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(493);
    }

    @Bindable
    public float getBackstagePassLabelAlpha() {
        return this.backstagePassLabelAlpha;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(563);
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
        notifyPropertyChanged(594);
    }

    @Bindable
    public float getDiscoverTVLabelAlpha() {
        return this.discoverTVLabelAlpha;
    }

    @Bindable
    public String getCaption() {
        return caption;
    }

    @Bindable
    public float getHomeLabelAlpha() {
        return this.homeLabelAlpha;
    }

    @Bindable
    public String getCountDisplay() {
        return countDisplay;
    }

    public void setTabBarVisible(boolean tabBarVisible) {
        this.tabBarVisible = tabBarVisible;
        notifyPropertyChanged(674);
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        notifyChange();
    }

    @Override
    public void onClick(View view) {
        // Forwards the view to each listener in insertion order. Listeners must not add or remove
        // listeners during this call, because ArrayList.forEach then throws
        // ConcurrentModificationException.
        listeners.forEach(l -> dispatchClick(view, l));
    }

    @Bindable
    public float getIMAXLabelAlpha() {
        return this.imaxLabelAlpha;
    }

    @Bindable
    public int getTabBarVisibility() {
        // INVISIBLE rather than GONE keeps the tab bar's space in the layout while it is hidden.
        return tabBarVisible ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Inverse form of setHintVisible for callers holding a hidden flag.
     */
    public void setHintHidden(boolean hidden) {
        setHintVisible(!hidden);
    }

    public MainActivity.MenuSection getSelectedSection() {
        return selectedSection;
    }

    public void syncMenuEnabled() {
        // Copies focusEnabled into menuEnabled and notifies only when the two differ.
        if(this.menuEnabled == this.focusEnabled) {
            return;
        }

        this.menuEnabled = this.focusEnabled;
        notifyPropertyChanged(706);
        notifyPropertyChanged(147);
        notifyPropertyChanged(144);
    }

    @Bindable
    public float getMyLibraryLabelAlpha() {
        return this.myLibraryLabelAlpha;
    }

    @Bindable
    public boolean isMenuEnabled() {
        return this.menuEnabled;
    }

    public void syncContentVisible() {
        // Example: menuAllowed false turns selection off and hides the tab bar whatever
        // focusEnabled is; both come back only when both flags are true.
        boolean currentName = menuAllowed && focusEnabled;
        if(currentName == this.contentVisible) {
            return;
        }
        this.contentVisible = currentName;
        setSelectionEnabled(currentName);
        setTabBarVisible(currentName);
        notifyPropertyChanged(421);
        notifyPropertyChanged(674);
    }

    @Bindable
    public float getLiveTVLabelAlpha() {
        return this.liveTVLabelAlpha;
    }

    @Bindable
    public int getBadgeVisibility() {
        // Shown only when the menu is enabled and the count or trailing view shows. With count 0
        // both are GONE, so the badge is too.
        if(!menuEnabled) {
            return View.GONE;
        } else {
            return getTrailingVisibility() == View.VISIBLE || getCountVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
        }
    }

    @Bindable
    public int getHintVisibility() {
        return hintVisible ? View.VISIBLE : View.GONE;
    }

    public boolean isReady() {
        return this.ready;
    }

    @Bindable
    public float getContentToRedeemLabelAlpha() {
        return this.contentToRedeemLabelAlpha;
    }

    public void handlePendingClick(Activity act) {
        // Replays a stored row click through onClick, with the view found in act, then resets the
        // id to 0. A new id set from inside a listener during that dispatch is overwritten by the
        // reset.
        if (pendingClickId == 0) {
            return;
        }

        onClick(act.findViewById(pendingClickId));
        pendingClickId = 0;
    }

    @Bindable
    public float getSearchLabelAlpha() {
        return this.searchLabelAlpha;
    }

    /**
     * Registers global focus listeners and returns them in registration order so the caller can
     * unregister them: three outside portrait, two in portrait. It also sizes the panel and sets
     * slideDistance, which openMenu and closeMenu slide by.
     */
    public ArrayList<ViewTreeObserver.OnGlobalFocusChangeListener> attachFocusListeners(Activity act) {
        ArrayList<ViewTreeObserver.OnGlobalFocusChangeListener> focusListeners = new ArrayList<>();

        // Keeps focusedView current on every focus change in the window.
        ViewTreeObserver.OnGlobalFocusChangeListener focusTracker = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                focusedView = newFocus;
            }
        };
        focusListeners.add(focusTracker);
        act.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusTracker);

        if (act.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Outside portrait, the debug overlay's layout width is saved and later subtracted
            // from the panel width to get the slide distance.
            savedMenuWidth = act.findViewById(R.id.debugOverlay).getLayoutParams().width;
            // Focus reaching the guide opens the menu, or is sent back while the menu is disabled.
            ViewTreeObserver.OnGlobalFocusChangeListener guideListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    // oldFocus is kept as returnFocusView so moveFocus can route back to it. A
                    // menu that is enabled but already opening, open or closing is left alone.
                    if (oldFocus != null && newFocus != null && newFocus.getId() == R.id.main_guide) {
                        if (getState(SideMenuViewModel.this) == PanelState.CLOSED && isMenuEnabled()) {
                            returnFocusView = oldFocus;
                            openMenu(act);
                        } else if (!isMenuEnabled()) {
                            oldFocus.requestFocus();
                        }
                    }
                }
            };
            focusListeners.add(guideListener);
            act.findViewById(R.id.debugOverlay).getViewTreeObserver().addOnGlobalFocusChangeListener(guideListener);
        } else {
            // In portrait, panel and overlay take the full screen width from the system display
            // metrics, with a left margin of minus that width so they sit just off the left edge.
            // A 1080 px screen gives width 1080 and margin -1080. The icon shows and the panel
            // starts hidden.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            View panel = act.findViewById(R.id.mainPanel);
            View overlay = act.findViewById(R.id.mainOverlay);
            ViewGroup.LayoutParams panelParams = panel.getLayoutParams();
            panelParams.width = screenWidth;
            panel.setLayoutParams(panelParams);
            ViewGroup.LayoutParams overlayParams = overlay.getLayoutParams();
            overlayParams.width = screenWidth;
            overlay.setLayoutParams(overlayParams);
            ViewGroup.MarginLayoutParams panelMargins = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();
            int offset = panelMargins.leftMargin = -screenWidth;
            panel.setLayoutParams(panelMargins);
            ViewGroup.MarginLayoutParams overlayMargins = (ViewGroup.MarginLayoutParams) overlay.getLayoutParams();
            overlayMargins.leftMargin = offset;
            overlay.setLayoutParams(overlayMargins);
            setIconShown(true);
            setPanelVisible(false);
        }

        // Example outside portrait: a 600 px panel and a 120 px overlay give a 480 px slide. In
        // portrait savedMenuWidth keeps its earlier value, 0 unless a landscape call set it, so a
        // 1080 px screen slides 1080.
        panelWidth = act.findViewById(R.id.mainPanel).getLayoutParams().width;
        slideDistance = panelWidth - savedMenuWidth;

        // Closes the open menu once focus leaves its items.
        ViewTreeObserver.OnGlobalFocusChangeListener closeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Passes false, so autoCloseEnabled is kept. The credits row counts as inside the
                // menu so TalkBack users can reach it without closing.
                if (newFocus != null && !checkMenuItem(SideMenuViewModel.this, newFocus.getId())
                        && getState(SideMenuViewModel.this) == PanelState.OPEN
                        && newFocus != act.findViewById(R.id.creditsLayout)) {
                    closeMenu(act, false);
                }
            }
        };
        focusListeners.add(closeListener);
        act.findViewById(R.id.mainPanel).getViewTreeObserver().addOnGlobalFocusChangeListener(closeListener);

        // When LoungeUtils.isMenuClickEnabled allows it, the eleven rows send clicks to onClick,
        // which fans them out to the listeners. With TalkBack on, showLoader is also set, without
        // a property change.
        if (LoungeUtils.isMenuClickEnabled(act)) {
            act.findViewById(R.id.side_menu_view_model_id_05c0).setOnClickListener(this);
            act.findViewById(R.id.homeContent).setOnClickListener(this);
            act.findViewById(R.id.searchContent).setOnClickListener(this);
            act.findViewById(R.id.myLibraryContent).setOnClickListener(this);
            act.findViewById(R.id.unlimitedStreamingContent).setOnClickListener(this);
            act.findViewById(R.id.contentToRedeemContent).setOnClickListener(this);
            act.findViewById(R.id.imaxContent).setOnClickListener(this);
            act.findViewById(R.id.discoverTVContent).setOnClickListener(this);
            act.findViewById(R.id.liveTVContent).setOnClickListener(this);
            act.findViewById(R.id.backstagePassContent).setOnClickListener(this);
            act.findViewById(R.id.settingsContent).setOnClickListener(this);
            if (Utility.isTalkBackEnabled(act)) {
                setShowLoader(true);
            }
        }
        return focusListeners;
    }

    @Bindable
    public float getSettingsLabelAlpha() {
        return this.settingsLabelAlpha;
    }

    @Bindable
    public boolean isBackEnabled() {
        return this.backEnabled;
    }

    @Bindable
    public float getUnlimitedLabelAlpha() {
        return this.unlimitedLabelAlpha;
    }

    public boolean isMenuAllowed() {
        return menuAllowed;
    }

    @Bindable
    public String getCountSuffix() {
        return countSuffix;
    }

    @Bindable
    public boolean isSelectionEnabled() {
        return this.selectionEnabled;
    }

    @Bindable
    public int getTrailingVisibility() {
        // Under the same count and menu conditions it is the inverse of getCountVisibility,
        // VISIBLE only when BraviaAppManager.alwaysTrue() returns true.
        if(count > 0 && menuEnabled && BraviaAppManager.alwaysTrue()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Phases of the panel. Opening runs CLOSED, OPENING, OPEN; closing runs OPEN, CLOSING, CLOSED;
     * each step is set through setState from animation callbacks.
     */
    enum PanelState {
        CLOSED, OPEN, CLOSING, OPENING
    }

    /** Download state of the menu's download entry, reset by DownloadStateListener. */
    public boolean isDownloadInProgress() {
        return downloadInProgress;
    }

    public void setDownloadInProgress(boolean downloadInProgress) {
        this.downloadInProgress = downloadInProgress;
        // notifyChange refreshes every binding, not just the download state.
        notifyChange();
    }

    public boolean isDownloadPending() {
        return downloadPending;
    }

    /** Each section row's words, from the wording (the rows' texts in the main_menu binding). */
    private void setMenuTexts() {
        // Property names don't match the rows. Title gets the discover text, tagline search, badge
        // home, footer imax, caption unlimited, detailText stuff, description fast_epg, heading
        // backstage, hint settings and label redeem. Each setter raises its own change.
        setTitle(StringManager.getText(StringManager.StringKey.menu_discover));
        setTagline(StringManager.getText(StringManager.StringKey.menu_search));
        setBadge(StringManager.getText(StringManager.StringKey.menu_home));
        setFooter(StringManager.getText(StringManager.StringKey.menu_imax));
        setCaption(StringManager.getText(StringManager.StringKey.menu_unlimited));
        setDetailText(StringManager.getText(StringManager.StringKey.menu_stuff));
        setDescription(StringManager.getText(StringManager.StringKey.menu_fast_epg));
        setHeading(StringManager.getText(StringManager.StringKey.menu_backstage));
        setHint(StringManager.getText(StringManager.StringKey.menu_settings));
        setLabel(StringManager.getText(StringManager.StringKey.menu_redeem));
    }

    /** The thumbnail of the series whose details are open (SeriesDetailsFragment). */
    public void setSeriesThumbnail(String seriesThumbnail) {
        // Stored without raising a property change.
        this.seriesThumbnail = seriesThumbnail;
    }

    /** The title the details show, at the foot of the menu. */
    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
        // Raises one property change so the bound title refreshes.
        notifyPropertyChanged(139);
    }

    @Bindable
    public String getCurrentTitle() {
        return currentTitle;
    }

    /** The Live TV row shows where the banner (FAST support) is on. */
    @Bindable
    public int getShowBannerVisibility() {
        return showBanner ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getIMAXVisibility() {
        // Re-read from BraviaAppManager.isImaxCatalogEnabled() on each binding refresh; nothing
        // here notifies when that setting changes.
        return BraviaAppManager.isImaxCatalogEnabled() ? View.VISIBLE : View.GONE;
    }

    /** The credits row's spoken text, as openMenu gives it with TalkBack on. */
    @Bindable
    public String getCreditsDescription() {
        // The available credit count, a space, then the menu_credits text; openMenu also passes
        // this to the credits row.
        return BraviaAppManager.getAvailableCredits() + " " + StringManager.getText(StringManager.StringKey.menu_credits);
    }

    public void setDownloadPending(boolean downloadPending) {
        this.downloadPending = downloadPending;
        // Like setDownloadInProgress, it refreshes every binding through notifyChange.
        notifyChange();
    }
}
