/*
 * Feeds ViewPager2 one InAppNotificationFragment per notification, all created up front through
 * the displayer, which also receives the total count. createFragment and getFragment return the
 * prebuilt fragment at a position, and the item count follows the notification list.
 */
package com.obratia.core_ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core_ui.fragments.InAppNotificationFragment;
import com.obratia.core_ui.managers.InAppNotificationManager.InAppNotificationDisplayer;

import java.util.ArrayList;
import java.util.List;

public class NotificationPagerAdapter extends FragmentStateAdapter {
    private final List<FragmentHolder> fragments;
    public final  List<InAppNotification> notifications;

    public NotificationPagerAdapter (@NonNull Fragment fragment, @NonNull InAppNotificationDisplayer displayer, @NonNull List<InAppNotification> notifications) {
        super (fragment);
        this.fragments      = new ArrayList<> ();
        // Kept by reference, not copied; getItemCount reads its current size while fragments was
        // filled once, so the list must keep its construction-time size for createFragment to find
        // a fragment at each position.
        this.notifications = notifications;

        for (InAppNotification notification : notifications) {
            InAppNotificationFragment fragment_ = displayer.createSingleFragment (notification, notifications.size ());
            this.fragments.add (new FragmentHolder (fragment_));
        }
    }

    public boolean containsFragment (Fragment fragment) {
        for (FragmentHolder holder : this.fragments) {
            // androidx Fragment.equals is final and compares identity, so this asks whether this
            // exact instance was built here.
            if (holder.fragment.equals (fragment)) {
                return true;
            }
        }
        return false;
    }

    public InAppNotificationFragment getFragment (int index) {
        return this.fragments.get (index).fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment (int position) {
        return this.fragments.get (position).fragment;
    }

    @Override
    public int getItemCount () {
        return notifications.size ();
    }

    public static class FragmentHolder {
        public final InAppNotificationFragment fragment;

        public FragmentHolder (InAppNotificationFragment fragment) {
            this.fragment = fragment;
        }
    }
}
