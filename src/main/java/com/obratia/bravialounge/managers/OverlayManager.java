/*
 * Shows and removes InfoBannerFragment overlays in the container R.id.overlay_container. Each
 * manager gets a random instance id when it is created and passes it into the banner's arguments.
 * removeOverlays uses that id to remove only banners this manager created. showOverlay first
 * clears any banner it still considers shown, then adds a new one that removes itself through its
 * action listener.
 */
package com.obratia.bravialounge.managers;

import com.obratia.bravialounge.listeners.ActionListener;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.conviva.utils.Random;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.data.BannerArgs;
import com.obratia.bravialounge.fragments.InfoBannerFragment;

import java.util.List;

public class OverlayManager {
    /**
     * Set true when a banner is added and false when one of this manager's banners is removed.
     * showOverlay uses it to decide whether to clear an old banner first.
     */
    private boolean overlayShown;
    /**
     * A random 32-bit id fixed for the life of this manager. Banners carry it as their banner id,
     * so managers do not remove each other's banners.
     */
    private int instanceId = Random.integer32();

    /**
     * Removes every banner fragment whose id matches this manager, each in its own transaction.
     * commitAllowingStateLoss lets removal go ahead even after the host has saved its state.
     * Fragments belonging to other managers, and fragments of other types, are left in place.
     */
    public void removeOverlays(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof InfoBannerFragment) {
                if (((InfoBannerFragment) fragment).getBannerId() == getInstanceId()) {
                    FragmentTransaction t = fragmentManager.beginTransaction();
                    t.remove(fragment);
                    t.commitAllowingStateLoss();
                    overlayShown = false;
                }
            }
        }
    }

    public int getInstanceId() {
        return instanceId;
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    public void showOverlay(String title, String subtitle, int colorId, BannerArgs.Style placement, FragmentManager fragmentManager, Context context) {
        if (overlayShown) {
            // Runs any banner add that is still pending, so it appears in getFragments() and
            // removeOverlays can find and remove it.
            fragmentManager.executePendingTransactions();
            removeOverlays(fragmentManager);
        }
        overlayShown = true;

        final Bundle bundle = new Bundle();
        // The colour resource is resolved to a colour int here. The manager's instance id goes
        // into the args, which is how removeOverlays later recognises this banner.
        BannerArgs args = new BannerArgs(title, subtitle, context.getColor(colorId), instanceId, placement);
        bundle.putSerializable(InfoBannerFragment.BANNER_CONTENT_ARG, args);
        InfoBannerFragment infoFragment = new InfoBannerFragment();
        infoFragment.setArguments(bundle);
        // The banner's action removes this manager's banners through the same FragmentManager that
        // was passed to showOverlay.
        infoFragment.setBanner(new ActionListener() {
            @Override
            public void onAction() {
                removeOverlays(fragmentManager);
            }
        });
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fade animations are given for enter and exit, and also for pop enter and pop exit.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.add(R.id.overlay_container, infoFragment, InfoBannerFragment.BANNER_TAG_ARG);
        // The add is recorded on the back stack under the banner tag, and is committed even if the
        // host's state has already been saved.
        transaction.addToBackStack(InfoBannerFragment.BANNER_TAG_ARG).commitAllowingStateLoss();
    }
}
