package com.obratia.core_ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.core_ui.data.DynamicMenuConfig;
import com.obratia.networking.Logger2;
/**
 * SubFragment, a Fragment that is stacked upon another Fragment, and
 * can be removed
 */
public class SubFragment extends Fragment {
    //Configuration of the dynamic menu shown with this fragment.
    protected DynamicMenuConfig mDynamicMenuConfig = null;

    /**
     * Run at the end of onDestroy, after the framework's own teardown.
     */
    protected Runnable mAfterDestroyedRunnable = null;

    /**
     * Get the DynamicMenuConfig of this Sub Fragment
     *
     * @return the DynamicMenuConfig
     */
    public DynamicMenuConfig getDynamicMenuConfig() {
        return mDynamicMenuConfig;
    }

    public void setDynamicMenuConfig(DynamicMenuConfig dynamicMenuConfig) {
        this.mDynamicMenuConfig = dynamicMenuConfig;
    }

    public Runnable getAfterDestroyedRunnable() {
        return mAfterDestroyedRunnable;
    }

    public void setAfterDestroyedRunnable(Runnable afterDestroyedRunnable) {
        this.mAfterDestroyedRunnable = afterDestroyedRunnable;
    }

    /**
     * Removes a SubFragment from the back stack
     *
     * @return whether the fragment was removed
     */
    public boolean removeSelfFromBackStack() {
        // Returns false when the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.getSupportFragmentManager() == null) {
            return false;
        }
        try {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // commitNow removes the fragment synchronously, and executePendingTransactions then
            // flushes any other queued transactions. An IllegalStateException, such as one from
            // committing after the state was saved, is logged and reported as false.
            transaction.remove(this);
            transaction.commitNow();
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Logger2.protectedError(this.getClass().getSimpleName(), e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null runnable means nothing runs. Otherwise it runs on every onDestroy call.
        if (mAfterDestroyedRunnable == null) {
            return;
        }
        mAfterDestroyedRunnable.run();
    }
}
