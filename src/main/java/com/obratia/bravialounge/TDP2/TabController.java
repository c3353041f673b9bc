/*
 * Builds a row of tab labels above a shared content area and keeps the two in step. addTab
 * inflates a label row for each TabItem, puts the tab's view into the container hidden, and links
 * label and view for D-pad focus. The items and labels lists stay parallel, so index i in one
 * matches index i in the other. When a label gains focus, onFocusChanged fades its indicator in,
 * calls select() to cross-fade the old and new views, tells the listener if the details tab was
 * chosen, and records the tab's analytics event; the view model's loading flag decides in
 * updateAlphas whether unselected labels are dimmed.
 */
package com.obratia.bravialounge.TDP2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core.analytics.AnalyticsTracker.EventName;
import com.obratia.core_ui.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class TabController {

    /**
     * Called each time focus moves onto the DETAILS tab's label, including when it is focused
     * again.
     */
    public interface TabListener {
        void onDetailsShown();
    }

    private final Context context;
    private final ViewGroup container;
    private final LinearLayout tabRow;

    private final List<TabItem> items = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();

    /**
     * The tab whose view is shown now, or null before the first selection and after
     * resetSelection().
     */
    private TabItem selected = null;
    private TitleDetailsViewModel viewModel;

    private TabListener listener;

    public TabController(Context context, ViewGroup container, LinearLayout tabRow, TitleDetailsViewModel viewModel) {
        this.context = context;
        this.container = container;
        this.tabRow = tabRow;
        this.viewModel =  viewModel;
    }

    /* ────────────────────────────────────────────────────────────── */
    /* Add Tab                                                        */
    /* ────────────────────────────────────────────────────────────── */

    public boolean addTab(TabItem tab) {
        // Each tab type may appear only once; adding a second tab of the same type changes nothing
        // and returns false.
        for (TabItem t : items) {
            if (t.getType() == tab.getType()) {
                return false;
            }
        }

        // This is the position the new tab takes in both lists; the focus listener captures it, so
        // the lists must keep their order for the right tab to be selected.
        int index = items.size();

        // Focus links use view ids, so a content view without an id gets a fresh one.
        if (tab.getView().getId() == View.NO_ID) {
            tab.getView().setId(View.generateViewId());
        }

        View row = LayoutInflater.from(context)
                .inflate(R.layout.tdpv2_tab_item, tabRow, false);

        // Every inflated row shares the same layout ids, so fresh ids stop the rows from clashing
        // when focus links look them up.
        row.setId(View.generateViewId());

        TextView label = row.findViewById(R.id.tabName);
        label.setId(View.generateViewId());
        label.setText(tab.getTitle());

        View indicator = row.findViewById(R.id.tabIndicator);

        // Moving down from the label reaches the tab's content and moving up from the content
        // comes back; the label starts non-focusable and becomes focusable only through
        // focusFirst() or when some label gains focus.
        label.setNextFocusDownId(tab.getView().getId());
        label.setFocusable(false);
        tab.getView().setFocusable(true);
        tab.getView().setNextFocusUpId(label.getId());

        /* Focus + Selection */
        label.setOnFocusChangeListener((v, hasFocus) ->
                onFocusChanged(indicator, index, tab, v, hasFocus)
        );

        labels.add(label);
        items.add(tab);

        tabRow.addView(row);

        /* Content view lives in the container, hidden until selected */
        container.addView(tab.getView());
        // GONE means the container gives this view no space until select() shows it.
        tab.getView().setVisibility(View.GONE);
        indicator.setVisibility(View.INVISIBLE);

        return true;
    }

    /* ────────────────────────────────────────────────────────────── */
    /* Focus / Selection                                              */
    /* ────────────────────────────────────────────────────────────── */

    private void onFocusChanged(View indicator, int index, TabItem tab, View v, boolean hasFocus) {

        // This runs on both focus gain and focus loss, so dimming follows the loading state each
        // time focus moves.
        updateAlphas();

        if (null != indicator) {
            if (hasFocus) {

                // Cancel first so any running fade-out stops, and make the indicator visible only
                // after the cancel; setListener(null) drops the fade-out's hide listener, which
                // the view's animator would otherwise keep for this fade-in.
                indicator.animate().cancel();

                indicator.setAlpha(0f);
                indicator.setVisibility(View.VISIBLE);
                indicator.animate()
                        .alpha(1f)
                        .setDuration(LoungeUtils.ANIMATION_DURATION_MS)
                        .setListener(null);

            } else {
                indicator.animate().cancel();

                indicator.animate()
                        .alpha(0f)
                        .setDuration(LoungeUtils.ANIMATION_DURATION_MS)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                indicator.setVisibility(View.INVISIBLE);
                            }
                        });
            }
        }

        // On focus gain every label returns to full alpha, even while loading, and all labels
        // become focusable so focus can move along the row.
        if (hasFocus) {

            for (int i = 0; i < labels.size(); i++) {
                labels.get(i).setAlpha(1f);
                labels.get(i).setFocusable(true);
            }

            select(index);
            // This fires on every focus gain of the DETAILS label, not only the first.
            if(listener != null && tab.getType() == TabItem.TabType.DETAILS) listener.onDetailsShown();
            logEvent(tab.getEvent());
        }
    }

    public void setListener(TabListener listener)
    {
        this.listener = listener;
    }

    /**
     * Shows the tab at index, which must be within the list or get() throws. When another tab is
     * shown, the two views cross-fade over 300 ms; when nothing is selected or the same tab is
     * picked again, the view appears at once at full alpha.
     */
    public void select(int index) {

        TabItem newItem = items.get(index);

        if (selected != null && selected != newItem) {

            View incoming = newItem.getView();
            View outgoing = selected.getView();

            // Both views are cancelled first and the incoming view is made visible after the
            // cancel, so an unfinished fade-out from an earlier switch cannot leave it hidden;
            // setListener(null) drops any hide listener the animator still holds.
            incoming.animate().cancel();
            outgoing.animate().cancel();

            /* Fade in new content */
            incoming.setAlpha(0f);
            incoming.setVisibility(View.VISIBLE);

            incoming.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null);

            /* Fade out old content */
            outgoing.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The old view is hidden only when its fade-out ends, so both views
                            // are visible together for a moment.
                            outgoing.setVisibility(View.GONE);
                        }
                    });

        } else {
            newItem.getView().setAlpha(1f);
            newItem.getView().setVisibility(View.VISIBLE);
        }

        selected = newItem;
    }

    public void logEvent(EventName eventName)
    {
        ServiceLocator.getInstance().getAnalyticsTracker().recordEvent(eventName);
    }

    /**
     * While loading, only the selected tab's label keeps full alpha and the others drop to 0.6;
     * otherwise every label is at 1. This relies on labels and items having the same size.
     */
    public void updateAlphas() {

        final boolean loading = viewModel.isLoading2();

        for (int i = 0; i < items.size(); i++) {

            if (!loading) {
                labels.get(i).setAlpha(1f);
            } else {

                if (items.get(i) == selected) {
                    labels.get(i).setAlpha(1f);
                } else {
                    labels.get(i).setAlpha(0.6f);
                }
            }
        }
    }

    /* ────────────────────────────────────────────────────────────── */
    /* Utilities                                                      */
    /* ────────────────────────────────────────────────────────────── */

    public void unfocusAll() {
        // Stops every label from taking focus; focusFirst() makes the first label focusable again,
        // and the rest follow once it gains focus.
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setFocusable(false);
        }
    }

    /**
     * Gives the label id for a tab type so outside code can link focus to it, or NO_ID if no tab
     * of that type was added.
     */
    public int labelIdFor(TabItem.TabType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                return labels.get(i).getId();
            }
        }
        return View.NO_ID;
    }

    /**
     * Returns the controller's own list, not a copy; adding or removing through it breaks the
     * pairing with items.
     */
    public List<TextView> getLabels() {
        return labels;
    }

    public List<TabItem> getItems() {
        return items;
    }

    /** Shows the area that holds the tabs' content, with the selected tab's view in it. */
    public void showContent() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the container; the selected tab stays recorded and shows again after
     * showContent().
     */
    public void hideContent() {
        container.setVisibility(View.GONE);
    }

    /** No tab is selected any more; the next focused label selects its tab afresh. */
    public void resetSelection() {
        // Hides the old view at once, with no fade; with selected set to null, the next select()
        // shows its view directly instead of cross-fading.
        if (selected != null) {
            selected.getView().setVisibility(View.GONE);
        }
        selected = null;
    }

    /**
     * Makes the first label focusable before requesting focus, because labels start non-focusable;
     * its focus listener then selects tab 0.
     */
    public void focusFirst() {
        if (!labels.isEmpty()) {
            labels.get(0).setFocusable(true);
            labels.get(0).requestFocus();
        }
    }
}
