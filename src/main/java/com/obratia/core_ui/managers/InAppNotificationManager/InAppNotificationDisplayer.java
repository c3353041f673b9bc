package com.obratia.core_ui.managers.InAppNotificationManager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core.data.ItemKey;
import com.obratia.core_ui.fragments.BaseOverlayFragment;
import com.obratia.core_ui.fragments.InAppNotificationFragment;
import com.obratia.core_ui.fragments.InAppNotificationsFragment;
import com.obratia.core_ui.listeners.ActionListener;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays {@link InAppNotification}s.
 */
public class InAppNotificationDisplayer {

    private final String logTag = InAppNotificationDisplayer.class.getSimpleName();

    private ActionListener listener;

    private DataRepository userDataManager;

    public static int maxVisible = 5;

    /**
     * Used both as the fragment tag and as the back-stack entry name, so lookups by tag and the
     * back-stack name checks in removeFragment and isNotificationShowing depend on the two
     * matching.
     */
    public static final String FRAGMENT_TAG = "InAppNotification";

    /**
     * Only one notification fragment is shown at a time. This flag is set true only in
     * commitFragment, and openInAppNotification drops a request while it is true instead of
     * queueing it.
     */
    private boolean displayed;

    /**
     * -1 marks an unset container. isValidResId rejects it, so nothing opens until init or
     * setContainerId supplies an id of 0 or more.
     */
    private int containerId = -1;

    private FragmentActivity activity;

    /**
     * The four animation ids start at -1. Custom animations are applied only when all four have
     * been set to 0 or above.
     */
    private int enterAnimationId = -1;

    private int exitAnimationId = -1;

    private int popEnterAnimationId = -1;

    private int popExitAnimationId = -1;

    /**
     * Holds notification types (getNotificationType), not per-instance ids, so one dismissal hides
     * every notification of that type. Only setStatus with DISMISSED adds to it; duplicates are
     * not checked.
     */
    private final ArrayList<Integer> dismissedIds = new ArrayList<>();

    /**
     * Replaces the container content and pushes a back-stack entry named FRAGMENT_TAG.
     * commitAllowingStateLoss lets this run after the activity state is saved, at the cost of the
     * transaction not being restored.
     */
    private void commitFragment(FragmentManager fm, BaseOverlayFragment fragment) {
        final FragmentTransaction transaction = fm.beginTransaction();

        // setCustomAnimations takes all four ids together, so if any one of them is unset, none
        // are used.
        if (isValidResId(getEnterAnimationId()) && isValidResId(getExitAnimationId())
                && isValidResId(getPopEnterAnimationId()) && isValidResId(getPopExitAnimationId())) {
            transaction.setCustomAnimations(getEnterAnimationId(), getExitAnimationId(),
                    getPopEnterAnimationId(), getPopExitAnimationId());
        } else {
            Logger2.logDebug(logTag, "No custom animations due to animation res id values being invalid. enterId:" + getEnterAnimationId() + " exitId:" + getExitAnimationId() + " popEnterId:" + getPopEnterAnimationId() + " popExitId:" + getPopExitAnimationId());
        }

        transaction.replace(getContainerId(), fragment, FRAGMENT_TAG);
        transaction.addToBackStack(FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();

        // The flag and onAccept come before executePendingTransactions, so the fragment already
        // sees isDisplayed() as true while it is being attached.
        setDisplayedAndNotify(true);
        // Runs the commit now, so findFragmentByTag sees the new fragment as soon as this returns.
        fm.executePendingTransactions();
    }

    /**
     * backStackEntry is the entry that was on top when closeFragment read it. The stack is popped
     * only when that entry is ours; otherwise the pending remove is just flushed.
     */
    private static void removeFragment(
            FragmentManager fm,
            Fragment fragment,
            FragmentManager.BackStackEntry backStackEntry) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();

        if (FRAGMENT_TAG.equals(backStackEntry.getName())) {
            fm.popBackStackImmediate();
        } else {
            fm.executePendingTransactions();
        }
    }

    /**
     * Checks whether this in app notification hasn't been dismissed
     *
     * @return true if not dismissed
     */
    private boolean isNotDismissed(InAppNotification inAppNotification) {
        return !dismissedIds.contains(inAppNotification.getNotificationType());
    }

    private static boolean matchesUser(ItemKey userKey, InAppNotification inAppNotification) {
        // A notification with no action matches every user key, including null.
        return inAppNotification.getAction() == null || inAppNotification.getAction().isSameKey(userKey);
    }

    /**
     * Checks whether this in app notification has been dismissed
     *
     * @return true if dismissed, false otherwise
     */
    private boolean isDismissed(InAppNotification inAppNotification) {
        return dismissedIds.contains(inAppNotification.getNotificationType());
    }

    /**
     * Checks to determine whether a notification is currently displayed and the back stack entry
     * name contains our Fragment's tag. If the latter is true, we pass the back event to the current
     * notification fragment to handle.
     *
     * @param activity {@link FragmentActivity}
     * @return true if the notification fragment handled the back event, false otherwise
     */
    public boolean isNotificationShowing(FragmentActivity activity) {
        // Despite the name, this returns true only when the top notification fragment consumed the
        // back press. As a side effect it stores the activity for later calls.
        if (activity == null) {
            return false;
        }

        setActivity(activity);

        if (isDisplayed()) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager == null) {
                return false;
            }

            // Assumes that while displayed is true, the back stack holds at least one entry.
            int lastEntryIndex = manager.getBackStackEntryCount() - 1;
            FragmentManager.BackStackEntry lastEntry = manager.getBackStackEntryAt(lastEntryIndex);
            Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);

            // Back is forwarded only when our entry is on top, so a fragment pushed above the
            // notification handles back first.
            if (FRAGMENT_TAG.equals(lastEntry.getName())) {
                if (fragment instanceof InAppNotificationFragment) {
                    return ((InAppNotificationFragment)fragment).handleBack();
                } else if (fragment instanceof InAppNotificationsFragment) {
                    return ((InAppNotificationsFragment)fragment).handleBack();
                }
            }
        }

        return false;
    }

    /**
     * Marks the notification passed as actioned.
     * @param inAppNotification {@link InAppNotification}
     * @param callback {@link BaseSession.Callback}
     */
    public void markActioned(InAppNotification inAppNotification, @Nullable BaseSession.Callback<Object> callback) {
        // Neither this nor markRead adds to dismissedIds; only the DISMISSED state does.
        setStatus(inAppNotification, DataRepository.NotificationState.ACTIONED, callback);
    }

    /**
     * Marks the notification passed as read.
     * @param inAppNotification {@link InAppNotification}
     * @param callback {@link BaseSession.Callback}
     */
    public void markRead(InAppNotification inAppNotification, @Nullable BaseSession.Callback<Object> callback) {
        setStatus(inAppNotification, DataRepository.NotificationState.READ, callback);
    }

    /**
     * Attempts to get the first displayable notification 'InAppNotification' and displays it. If
     * there is no displayable notification, nothing happens.
     * @param userKey {@link ItemKey} object.
     */
    public void openNextNotification(ItemKey userKey) {
        // Returns silently both when nothing matches and when no data manager is set.
        InAppNotification firstDisplayableNotification = getFirstDisplayableNotification(userKey);

        // If this is null, we can't display any more notifications.
        if (firstDisplayableNotification == null) {
            return;
        }

        openInAppNotification(firstDisplayableNotification);
    }

    /**
     * Called when we want to display a notification to the user.
     */
    public void openInAppNotification(InAppNotification notification) {
        FragmentActivity activity = getActivity();
        ArrayList<InAppNotification> existingNotifications = getUserDataManager().getNotifications();

        // Filter out the list to ignore any notifications that are no longer available to display.
        existingNotifications.removeIf(this::isDismissed);

        String logTag = this.logTag;

        // The passed notification is shown even when it is not in the list, as long as its type is
        // not dismissed and at least one undismissed notification remains.
        if (dismissedIds.contains(notification.getNotificationType()) || existingNotifications.isEmpty()) {
            Logger2.logError(logTag, "openInAppNotification() - Notification already dismissed, ignoring");
            return;
        }

        // The reasons are checked in the same order as the condition above, so the log names the
        // first one that failed.
        if (activity == null || isDisplayed() || !isValidResId(getContainerId())) {
            String errorReason = activity == null ? "activity being null."
                    : isDisplayed() ? "an InAppNotification already being displayed."
                    : "the fragment container id being invalid with value: " + getContainerId();
            Logger2.logError(logTag, "openInAppNotification() failed due to " + errorReason);
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            Logger2.logError(logTag, "openInAppNotification() failed due to null fragment manager");
            return;
        }

        // Display a carousel of notifications. Only display the graphic carousel if we have more than one notification.
        BaseOverlayFragment fragment = existingNotifications.size() > 1
                ? createCarouselFragment(existingNotifications)
                : createSingleFragment(notification);

        // displayed becomes true only inside this runnable, so it stays false until the runnable
        // runs on the UI thread.
        activity.runOnUiThread(() -> {
            commitFragment(fragmentManager, fragment);
        });
    }

    public void setActivity(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public void setEnterAnimationId(int enterAnimationId) {
        this.enterAnimationId = enterAnimationId;
    }

    public void setExitAnimationId(int exitAnimationId) {
        this.exitAnimationId = exitAnimationId;
    }

    public void setPopEnterAnimationId(int popEnterAnimationId) {
        this.popEnterAnimationId = popEnterAnimationId;
    }

    public void setPopExitAnimationId(int popExitAnimationId) {
        this.popExitAnimationId = popExitAnimationId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Sets the display state to the provided boolean value and notifies the listener that a change
     * was made (listening for the InAppNotification to be accepted or dismissed).
     * @param displayed If true, displayed is set to true and the listener onAccept is called.
     * Otherwise, displayed is set to false and the listener onDismissed method is called.
     */
    protected void setDisplayedAndNotify(boolean displayed) {
        updateDisplayState(displayed, true);
    }

    /**
     * Updates the current displayed state of the in app notification fragment (whether {@link #openInAppNotification(InAppNotification)})
     * is showing an {@link InAppNotificationFragment}.
     * @param displayed the new displayed state
     * @param notify whether the listener is told about the new state
     */
    public void updateDisplayState(boolean displayed, boolean notify) {
        // The state is stored even when no listener is set. notify=false lets closeFragment chain
        // to the next notification without firing onDismiss.
        this.displayed = displayed;
        ActionListener listener = getListener();
        if (listener == null) {
            return;
        }

        if (notify) {
            if (isDisplayed()) {
                listener.onAccept();
            } else {
                listener.onDismiss();
            }
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the status of the {@link InAppNotification} set by the {@link DataRepository.NotificationState}
     * provided.
     * @param inAppNotification the notification to update
     * @param notificationState the state to apply
     * @param callback optional callback for the result; errors are logged when it is null
     */
    protected void setStatus(InAppNotification inAppNotification, DataRepository.NotificationState notificationState, @Nullable BaseSession.Callback<Object> callback) {
        final DataRepository dataManager = getUserDataManager();
        final String errorMessage;
        final String logTag = this.logTag;

        if (dataManager == null) {
            errorMessage = "setInAppNotificationStatus() failed due to no user data manager";
            if (callback == null) {
                Logger2.logError(logTag, errorMessage);
            } else {
                // -1 is the error code passed on to the callback.
                callback.onError(BaseSession.ErrorType.OTHER, "User Data Manager is null", -1,
                        null, BaseSession.RequestKind.SET_IN_APP_NOTIFICATION_STATE);
            }
            return;
        }

        if (inAppNotification == null || notificationState == null) {
            errorMessage = "setInAppNotificationStatus() failed due to no InAppNotification/InAppNotificationState";

            if (callback == null) {
                Logger2.logError(logTag, errorMessage);
            } else {
                callback.onError(BaseSession.ErrorType.OTHER, "InAppNotification and/or InAppNotification State is null", -1,
                        null, BaseSession.RequestKind.SET_IN_APP_NOTIFICATION_STATE);
            }
            return;
        }
        final int notificationId = inAppNotification.getNotificationType();

        // The callback, null or not, goes to the repository; the local checks above report only
        // their own failures.
        dataManager.setNotificationState(notificationId, notificationState, callback);

        // Added right after the request is issued, whatever its result, so this instance never
        // reopens that type.
        if (notificationState == DataRepository.NotificationState.DISMISSED) {
            // Add this id to the list so that we don't display/open this same InAppNotification.
            dismissedIds.add(notificationId);
        }
    }

    public void setUserDataManager(DataRepository dataManager) {
        this.userDataManager = dataManager;
    }

    /**
     * Dismisses the notification.
     * @param inAppNotification
     *      The notification
     * @param notificationState
     *      The notification state to apply.
     * @param getNextFirst
     *      If a notification can be shown and is found after dismissing the given notification. We
     *      open the next notification by reference. <b>NOTE:</b> This is only used when a value
     *      of true is given for the "closeFragment" param.
     * @param closeFragment the notification fragment.
     */
    public void dismiss(InAppNotification inAppNotification, DataRepository.NotificationState notificationState, boolean getNextFirst, boolean closeFragment) {
        // A null callback means failures here are only logged.
        setStatus(inAppNotification, notificationState, null);

        DataRepository manager = getUserDataManager();
        if (manager != null) {
            ArrayList<InAppNotification> notifications = manager.getNotifications();
            if (notifications != null) {
                // Removal uses InAppNotification equality. The list is then written back even if
                // nothing was removed. A state other than DISMISSED still removes the notification
                // from the list but does not block its type.
                notifications.remove(inAppNotification);
                manager.setNotifications(notifications);
            }
        }

        if (closeFragment) {
            // Close the Fragment and display the next available notification (if we can), or simply call the listener back with onDismiss.
            closeFragment(inAppNotification, getNextFirst);
        }
    }

    protected void closeFragment(InAppNotification inAppNotification, boolean getNextFirst) {
        FragmentActivity activity = getActivity();
        // On these early exits displayed is still reset and onDismiss fired, so the listener is
        // never left waiting.
        if (activity == null || inAppNotification == null) {
            String errorMessage = activity == null ? "activity being null." : "InAppNotifications list being null/empty";
            Logger2.logError(logTag, "closeInAppNotificationFragment() failed due to " + errorMessage);

            // We only want to reset displayed and notify the listener of the event when we couldn't properly close the fragment.
            setDisplayedAndNotify(false);
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            Logger2.logError(logTag, "closeInAppNotificationFragment() failed due to null fragment manager");

            // Set displayed to false and notify the listener that the fragment was closed.
            setDisplayedAndNotify(false);
            return;
        }

        // An empty back stack leaves lastEntry null, which is handled below.
        int lastEntryIndex = fm.getBackStackEntryCount() - 1;
        FragmentManager.BackStackEntry lastEntry = lastEntryIndex < 0 ? null : fm.getBackStackEntryAt(lastEntryIndex);

        if (lastEntry == null) {
            // There is no fragment (we can't pop the back stack entry), just set displayed to false and notify the listener that the fragment was closed.
            setDisplayedAndNotify(false);
            return;
        }

        // Both this removal and the commit made by openInAppNotification go through
        // runOnUiThread, so the old fragment is removed before the next one is committed.
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            activity.runOnUiThread(() -> {
                removeFragment(fm, fragment, lastEntry);
            });
        }

        // Check for another displayable notification.
        // If we can't, we just reset the displayed property to false and notify the listener that the notification was dismissed.
        InAppNotification nextNotification = getFirstDisplayableNotification(inAppNotification.getAction());
        // The lookup runs even when getNextFirst is false; in that case its result is ignored and
        // onDismiss fires.
        if (nextNotification == null || !getNextFirst) {
            updateDisplayState(false, true);
            return;
        }

        // Here, we set the display state to false, but DO NOT notify the listener.
        // This way, when we open the next notification, the listener can continue with its normal flow,
        // as if the previous notification wasn't loaded or shown at all.
        updateDisplayState(false, false);

        // Display the next in app notification.
        openInAppNotification(nextNotification);
    }

    public InAppNotificationsFragment createCarouselFragment(List<InAppNotification> inAppNotifications) {
        InAppNotificationsFragment fragment = new InAppNotificationsFragment();
        Bundle args = new Bundle();

        // The notifications are Serializable and travel as one ArrayList, hence the copy. The
        // extra key is a plain literal that the reader must match.
        args.putSerializable(
                "EXTRA_IN_APP_NOTIFICATIONS",
                new ArrayList<>(inAppNotifications));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Simple calls {@link #createSingleFragment(InAppNotification, int)} with the carousel total
     * value set to 0.
     * @param inAppNotification {@link InAppNotification}
     * @return {@link InAppNotificationFragment}
     */
    public InAppNotificationFragment createSingleFragment(InAppNotification inAppNotification) {
        return createSingleFragment(inAppNotification, 0);
    }

    public InAppNotificationFragment createSingleFragment(InAppNotification inAppNotification, int carouselTotal) {
        InAppNotificationFragment fragment = new InAppNotificationFragment();
        Bundle args = new Bundle();

        // The single fragment receives the notification as Serializable, while the carousel
        // receives Parcelables, so InAppNotification has to support both.
        args.putSerializable(
                "EXTRA_IN_APP_NOTIFICATION",
                inAppNotification);
        args.putInt("EXTRA_IN_APP_NOTIFICATION_CAROUSEL_TOTAL", carouselTotal);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Will find the first {@link InAppNotification} in the list of notifications from the {@link #userDataManager}
     * that can be displayed (is not dismissed) and whose action key is either absent or matches the
     * passed user key.
     * <p>
     * Will log an error and return null if no {@link #userDataManager} is available.
     *
     * @param userKey   the key of the user that will be viewing the next notification.
     * @return the first {@link InAppNotification} or null.
     */
    protected InAppNotification getFirstDisplayableNotification(@Nullable ItemKey userKey) {
        DataRepository dataManager = getUserDataManager();
        String logTag = this.logTag;

        if (dataManager == null) {
            Logger2.logError(logTag, "getFirstDisplayableNotification() failed due to no UserDataManager");
            return null;
        }

        List<InAppNotification> notifications = dataManager.getNotifications();
        if (notifications == null || notifications.isEmpty()) {
            // There are no notifications!
            return null;
        }

        // The first match in repository order wins; the list is not sorted here.
        return notifications.stream()
                .filter(this::isNotDismissed)
                .filter(notification -> matchesUser(userKey, notification))
                .findFirst().orElse(null);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public int getEnterAnimationId() {
        return enterAnimationId;
    }

    public int getExitAnimationId() {
        return exitAnimationId;
    }

    public int getPopEnterAnimationId() {
        return popEnterAnimationId;
    }

    public int getPopExitAnimationId() {
        return popExitAnimationId;
    }

    public int getContainerId() {
        return containerId;
    }

    public ActionListener getListener() {
        return listener;
    }

    public DataRepository getUserDataManager() {
        return userDataManager;
    }

    /**
     * Initializes the notification displayer with the necessary objects for it to open and present
     * an {@link InAppNotification} to the user.
     * @param activity {@link FragmentActivity}
     * @param listener listener object that will act as the callback for open and dismissals of
     *                 the notification.
     * @param dataManager {@link DataRepository}
     * @param containerId The layout id of the view where the fragment containing the notification
     *                    should be injected/replaced in.
     */
    public void init(@NonNull FragmentActivity activity, ActionListener listener, DataRepository dataManager, int containerId) {
        // Animation ids are not part of init, so they keep -1 and no custom animations run unless
        // the setters are called.
        setActivity(activity);
        setListener(listener);
        setUserDataManager(dataManager);
        setContainerId(containerId);
    }

    public boolean isDisplayed() {
        return displayed;
    }

    //region Utility Methods
    protected boolean isValidResId(int resId) {
        // -1 is the unset marker; any value of 0 or above passes, including 0.
        return resId > -1;
    }
    //endregion
}
