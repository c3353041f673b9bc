/*
 * Overlay that pages through in-app notifications passed as a serialized list in the arguments. A
 * ViewPager2 shows one page per notification through a NotificationPagerAdapter, and a small
 * indicator RecyclerView marks the current page. The InAppNotificationDisplayer controller, taken
 * from MainActivity in onCreate, is told the display state on resume, on pause and on final
 * dismissal. Back removes dismissed pages, then either rebuilds the pager from the rest or closes
 * the overlay by popping the back stack.
 */
package com.obratia.core_ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core_ui.R;
import com.obratia.core_ui.adapters.ActiveIndicatorAdapter;
import com.obratia.core_ui.adapters.NotificationPagerAdapter;
import com.obratia.core_ui.managers.InAppNotificationManager.InAppNotificationDisplayer;
import com.obratia.core_ui.utility.Utility;

import java.util.ArrayList;

public class InAppNotificationsFragment extends BaseOverlayFragment {
    public static final String EXTRA_NOTIFICATIONS = "EXTRA_IN_APP_NOTIFICATIONS";
    private final String logTag = InAppNotificationsFragment.class.getSimpleName();
    ViewPager2 pager;
    NotificationPagerAdapter adapter;
    private ArrayList<InAppNotification> notifications;
    private InAppNotificationDisplayer controller;

    @Override
    public boolean handleBack() {
        // Copies the list, then drops each notification whose page reports dismissed. For example,
        // three pages with page 1 dismissed leave two.
        ArrayList<InAppNotification> validNotifications = new ArrayList<>(notifications);
        NotificationPagerAdapter adapter = this.adapter;
        int i = 0;
        while (i < adapter.getItemCount()){
            if (adapter.getFragment(i).isDismissed()){
                validNotifications.remove(adapter.notifications.get(i));
            }
            i++;
        }

        // With nothing left, or no activity, the controller is told the overlay is hidden and the
        // back stack is popped. Back is always reported as handled.
        if (validNotifications.isEmpty() || getActivity() == null){
            getController().updateDisplayState(false,true);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        }else {
            // Otherwise the pager restarts on a new adapter that holds only the remaining
            // notifications.
            notifications = validNotifications;
            this.adapter = new NotificationPagerAdapter(this,getController(),notifications);
            pager.setAdapter(this.adapter);
        }
        return true;
    }

    public InAppNotificationDisplayer getController() {
        return controller;
    }

    void suppressPagerFocus(ViewPager2 pager){
        // ViewPager2's first child is its internal RecyclerView. FOCUS_AFTER_DESCENDANTS lets its
        // pages take focus before the list itself.
        if (pager.getChildCount() > 0){
            View child = pager.getChildAt(0);
            if (child instanceof RecyclerView){
                ((RecyclerView)child).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
    }

    public void setController(InAppNotificationDisplayer controller) {
        this.controller = controller;
    }

    public void bindPages(int position,int total){
        ActiveIndicatorAdapter indicatorAdapter = new ActiveIndicatorAdapter(position,total);
        RecyclerView pagerIndicator = getView().findViewById(R.id.pager_indicator);
        // The indicator shows only for two or more pages, and bindPages(0, 0) in onPause hides it.
        // getView must be non-null when this runs.
        pagerIndicator.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        pagerIndicator.setFocusable(false);
        pagerIndicator.setAdapter(indicatorAdapter);
        pagerIndicator.setLayoutManager(new Utility.FixedLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null){
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<InAppNotification> validNotifications = (ArrayList<InAppNotification>) arguments.getSerializable(EXTRA_NOTIFICATIONS);
        if (validNotifications == null){
            return;
        }
        notifications = validNotifications;
        FragmentActivity activity = getActivity();
        // The controller is set only under MainActivity. Any other host must call
        // setController before resume, or onResume and onPause fail.
        if (activity instanceof MainActivity){
            setController(((MainActivity)activity).getNotificationListener());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications,container,false);
        pager = view.findViewById(R.id.full_screen_library_pager);
        // Applied right after inflation, before the adapter is set.
        suppressPagerFocus(pager);
        adapter = new NotificationPagerAdapter(this,getController(),notifications);
        pager.setAdapter(adapter);
        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Rebinds the indicator with a new adapter on every page change.
                bindPages(position,adapter.getItemCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is detached on pause so that onResume rebuilds it from the current list.
        bindPages(0,0);
        if (pager != null){
            pager.setAdapter(null);
        }
        getController().updateDisplayState(false,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // True after a pause. The first resume after onCreateView keeps the adapter made there.
        if (pager != null && pager.getAdapter() == null){
            adapter = new NotificationPagerAdapter(this,getController(),notifications);
            pager.setAdapter(adapter);
            bindPages(pager.getCurrentItem(),adapter.getItemCount());
        }
        // Marks the overlay as shown on each resume, and getController must be non-null here.
        getController().updateDisplayState(true,true);
    }
}
