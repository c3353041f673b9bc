/*
 * Shows one in-app notification as an overlay, either on its own or as one page of a pager
 * carousel. onCreate reads the notification and the carousel page count from the arguments and
 * takes the dismiss listener from MainActivity. onCreateView builds a NotificationViewModel2 and
 * binds it into the card layout. Outside carousel mode, onViewCreated marks the notification read
 * and then arms an auto-dismiss timer, and onResume moves focus to the primary button. Button
 * clicks, back presses and the timer all go through dismissWith and notifyDismiss, which report
 * the notification and its state to the listener once, guarded by the dismissing flag; in carousel
 * mode a dismissal refreshes the layout instead, and back is consumed without dismissing.
 */
package com.obratia.core_ui.fragments;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core.data.PageItems.BannerItem;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.InAppNotifications.ButtonTemplateNotification;
import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.managers.InAppNotificationManager.InAppNotificationDisplayer;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.NotificationViewModel;
import com.obratia.core_ui.viewmodels.NotificationViewModel2;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A fragment showing a closable in-app notification
 */
public class InAppNotificationFragment extends BaseOverlayFragment implements View.OnClickListener, View.OnFocusChangeListener
{

    /**
     * Argument key for the serialized InAppNotification read in onCreate.
     */
    public static final String NOTIFICATION_EXTRA = "EXTRA_IN_APP_NOTIFICATION";
    /**
     * Argument key for the carousel page count: a value above 0 turns on carousel mode, and a
     * value above 1 also turns on D-pad paging.
     */
    public static final String CAROUSEL_TOTAL_EXTRA = "EXTRA_IN_APP_NOTIFICATION_CAROUSEL_TOTAL";
    private final String tag = InAppNotificationFragment.class.getSimpleName();

    /**
     * Stays null when the arguments are missing or hold something other than an InAppNotification;
     * most paths check for that.
     */
    private InAppNotification notification;
    /**
     * Assigned in onCreate only when the host is MainActivity, or later through setListener; while
     * it is null, notifyDismiss falls back to BaseOverlayFragment.handleBack.
     */
    private InAppNotificationDisplayer listener;
    /**
     * Set to true by the first notifyDismiss so that later calls return without reporting again;
     * no shown code resets it.
     */
    private boolean dismissing = false;
    /**
     * The state passed to the listener on dismissal: DISMISSED by default, set to READ by the
     * auto-dismiss timer and set back to DISMISSED by dismissIfResumed.
     */
    private DataRepository.NotificationState state = DataRepository.NotificationState.DISMISSED;
    private NotificationViewModel viewModel;
    private int carouselTotal = 0;
    private boolean carousel = false;
    /**
     * Set in onResume and never cleared here, so dismissIfResumed does nothing until the fragment
     * has resumed at least once.
     */
    private boolean resumed = false;
    /**
     * A single listener instance is kept so the same one can be attached to both buttons in
     * onCreateView.
     */
    private View.OnKeyListener keyListener = this::onPagerKey;

    /**
     * Creates the view model for the notification and inflates the bound layout
     */
    private ViewDataBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container)
    {
        // card_layout is inflated in every case; only the view model varies.
        int content = R.layout.card_layout;

        // Every branch ends with a NotificationViewModel2. The instanceof checks keep a model that
        // an earlier onCreateView call on this instance already made, so a recreated view binds to
        // the same model.
        if (notification == null)
        {
            viewModel = new NotificationViewModel2();
        } else if ("single-button-template".equalsIgnoreCase(notification.getTitleText()))
        {
            if (!(viewModel instanceof NotificationViewModel2))
            {
                viewModel = new NotificationViewModel2((ButtonTemplateNotification) notification);
            }
        } else
        {
            if (!(viewModel instanceof NotificationViewModel2))
            {
                viewModel = notification instanceof ButtonTemplateNotification
                        ? new NotificationViewModel2((ButtonTemplateNotification) notification)
                        : new NotificationViewModel2();
            }
        }

        // The fragment itself handles clicks and focus changes from the bound buttons, in onClick
        // and onFocusChange.
        viewModel.setClickListener(this);
        viewModel.setFocusChangeListener(this);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, content, container, false);
        binding.setVariable(BR.viewModel, viewModel);

        // Runs on each inflation, so text to speech reads the card whenever the view is created.
        trackImpression(viewModel);

        return binding;
    }

    /**
     * Attached only when carouselTotal > 1. Each key-down moves the activity's notification pager
     * by one page, and key-ups are passed on. For example, with 3 notifications and page 2
     * showing, a right key-down is consumed but the page does not change. This needs a non-null
     * listener to get the notification count.
     */
    private boolean onPagerKey(View __, int keyCode, KeyEvent event)
    {
        var viewPager = (ViewPager2) getActivity().findViewById(R.id.notification_pager);
        int currentItem = viewPager.getCurrentItem();

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // A left key-down on the first page is still consumed, so focus does not leave
                    // the card.
                    if (currentItem > 0)
                    {
                        viewPager.setCurrentItem(currentItem - 1, true);
                    }
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // The upper bound comes from the user data manager's notification list, not
                    // from carouselTotal.
                    if (currentItem < getListener().getUserDataManager().getNotifications().size() - 1)
                    {
                        viewPager.setCurrentItem(currentItem + 1, true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void trackImpression(NotificationViewModel viewModel)
    {
        // Joins the three values with commas. For example, title "Hi", message "New" and a null
        // image URL give "Hi,New,null", because string concatenation writes null as "null".
        String val = viewModel.getTitle() + "," + viewModel.getMessage() + "," + viewModel.getImageUrl();
        TextToSpeechHelper.speak(getActivity(), val);
        // Announcements are turned off right after this single spoken summary.
        TextToSpeechHelper.disableAnnouncements();
    }

    /**
     * Returns whether the primary button ended up focused; returns false before the view exists or
     * when the layout has no primary_button.
     */
    private boolean focusFirstButton()
    {
        final View view = getView();
        if (view == null)
        {
            return false;
        }
        View buttonToFocus = view.findViewById(R.id.primary_button);
        if (buttonToFocus == null)
        {
            return false;
        }
        // requestFocus on a view that already has focus fires no onFocusChange, so the view model
        // would otherwise never learn the index.
        if (buttonToFocus.isFocused())
        {
            // Already focused: notify the view model directly
            viewModel.setItemIndex(buttonToFocus.getId());
            return true;
        } else
        {
            return buttonToFocus.requestFocus();
        }
    }

    /**
     * In carousel mode back is consumed and nothing is dismissed; otherwise back dismisses with
     * popBack true.
     */
    @Override
    public boolean handleBack()
    {
        if (carousel)
        {
            return true;
        }
        return notifyDismiss(true);
    }

    public boolean isDismissed() {
        return dismissing;
    }

    /**
     * Reports a DISMISSED state without setting the dismissing flag, so a later notifyDismiss can
     * still report. The return value tells whether onResume has run; before that, nothing is
     * reported.
     */
    public boolean dismissIfResumed()
    {
        if (resumed)
        {
            state = DataRepository.NotificationState.DISMISSED;
            InAppNotificationDisplayer displayer = getListener();
            if (displayer != null)
            {
                displayer.dismiss(notification, state, false, false);
            }
        }

        return resumed;
    }

    public void dismiss()
    {
        dismissWith(false);
    }

    /**
     * The flag is passed on as popBack. In carousel mode the layout is refreshed through
     * ServiceLocator instead, and no dismissal is reported.
     */
    public void dismissWith(boolean dismissOverrideFlow)
    {
        if (carousel)
        {
            ServiceLocator.getInstance().refreshLayout();
            return;
        }

        notifyDismiss(dismissOverrideFlow);
    }

    public InAppNotificationDisplayer getListener()
    {
        return listener;
    }

    /**
     * Only the first call reports to the listener; every later call returns true at once. Without
     * a listener, the result comes from the base handleBack, which runs backAction or the
     * activity's back press and returns false if there is no activity. The dismissing flag stays
     * set even when the listener is missing.
     */
    public boolean notifyDismiss(boolean popBack)
    {
        if (dismissing)
        {
            return true;
        }
        dismissing = true;
        InAppNotificationDisplayer displayer = getListener();
        if (displayer == null)
        {
            return super.handleBack();
        }
        // The fourth argument is true only when the fragment is not in carousel mode.
        displayer.dismiss(notification, state, popBack, !carousel);

        return true;
    }

    /**
     * getTimestamp is used as a delay in milliseconds, and values of 0 or below turn off
     * auto-dismiss. For example, 5000 dismisses the card about 5 s later with the READ state.
     * Carousel pages are never auto-dismissed.
     */
    protected void scheduleAutoDismiss()
    {
        if (carousel)
        {
            return;
        }
        if (notification != null && notification.getTimestamp() > 0)
        {
            // Each Timer runs its task on its own background thread.
            Timer timer = new Timer();

            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // Runs on the Timer thread, so the dismiss is posted to the main thread.
                    // The state is set before dismiss so that the displayer receives READ. The
                    // timer is cancelled so its thread ends.
                    timer.cancel();
                    new Handler(Looper.getMainLooper()).post(() ->
                    {
                        state = DataRepository.NotificationState.READ;
                        dismiss();
                    });
                }
            }, notification.getTimestamp());
        }
    }

    public void setListener(InAppNotificationDisplayer listener)
    {
        this.listener = listener;
    }

    /**
     * The close button always dismisses. The primary button dismisses unless the title text is
     * "multi-button" on a ButtonTemplateNotification, in which case the primary button label picks
     * an action and the URL is its argument. Under "multi-button", if the label or the URL is
     * blank the click does nothing and the card stays open.
     */
    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.primary_button)
        {
            if (notification == null || notification.getTitleText() == null)
            {
                dismiss();
            } else
            {
                // A switch on a null String throws NullPointerException, which is why null title
                // text is handled just above.
                switch (notification.getTitleText())
                {
                    case "multi-button":
                        if (notification instanceof ButtonTemplateNotification)
                        {
                            ButtonTemplateNotification buttonTemplateNotification = (ButtonTemplateNotification) notification;
                            if (!Utility.isBlankOrNull(buttonTemplateNotification.getPrimaryButtonLabel()) && !Utility.isBlankOrNull(buttonTemplateNotification.getPrimaryButtonUrl()))
                            {
                                if (buttonTemplateNotification.getPrimaryButtonLabel().equalsIgnoreCase("item-id"))
                                {
                                    // For the item-id labels the URL must be a decimal integer, or
                                    // Integer.parseInt throws NumberFormatException before the
                                    // dismissal.
                                    ServiceLocator.getInstance().queueDownload(null, Integer.parseInt(buttonTemplateNotification.getPrimaryButtonUrl()), "");
                                    dismissWith(false);
                                } else if (buttonTemplateNotification.getPrimaryButtonLabel().equalsIgnoreCase("series-item-id"))
                                {
                                    MediaTitle mediaTitle = Utility.createMediaTitle(buttonTemplateNotification.getPrimaryButtonUrl(), BannerItem.NavigationType.SERIES_ITEM_ID);
                                    ServiceLocator.getInstance().queueDownload(mediaTitle, Integer.parseInt(buttonTemplateNotification.getPrimaryButtonUrl()), "");
                                    dismissWith(false);
                                } else if (buttonTemplateNotification.getPrimaryButtonLabel().equalsIgnoreCase("page"))
                                {
                                    ServiceLocator.getInstance().onUrlOpened(buttonTemplateNotification.getPrimaryButtonUrl());
                                    dismissWith(false);
                                } else
                                {
                                    dismiss();
                                }
                            }
                        } else
                        {
                            dismiss();
                        }
                        break;
                    // Falls through to default, so this template only dismisses.
                    case "single-button-template":
                    default:
                        dismiss();
                        break;
                }
            }
        } else if (viewId == R.id.close_button)
        {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // On any early return the notification stays null, carousel mode stays off and there is no
        // listener.
        if (args == null)
        {
            return;
        }

        Serializable inAppData = args.getSerializable(NOTIFICATION_EXTRA);
        if (!(inAppData instanceof InAppNotification))
        {
            return;
        }

        this.notification = (InAppNotification) inAppData;

        // Only MainActivity supplies a listener. In any other activity, dismissing falls
        // back to the base back handling.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity)
        {
            this.setListener(((MainActivity) activity).getNotificationListener());
        }

        // For example, a total of 1 turns on carousel mode but no key paging, while 3 turns on
        // both.
        carouselTotal = args.getInt(CAROUSEL_TOTAL_EXTRA, 0);

        if (carouselTotal > 0)
        {
            carousel = true;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        ViewDataBinding binding = inflateBinding(inflater, container);

        // Both buttons get the key listener because they are the views that hold focus inside the
        // card.
        if (carouselTotal > 1)
        {
            binding.getRoot().findViewById(R.id.primary_button).setOnKeyListener(keyListener);
            binding.getRoot().findViewById(R.id.close_button).setOnKeyListener(keyListener);
        }

        return binding.getRoot();
    }

    /**
     * Records the focused button's id as the view model's index and reads a text for that button
     * aloud: getMessage2 for the primary button and getImageUrl2 for the close button. It returns
     * when the fragment has no activity.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            if (getActivity() == null)
            {
                return;
            }
            viewModel.setItemIndex(v.getId());

            int textId = v.getId();
            if (textId == R.id.primary_button)
            {
                if (viewModel instanceof NotificationViewModel2)
                {
                    TextToSpeechHelper.speakText(getActivity(), ((NotificationViewModel2) viewModel).getMessage2());
                }
            } else if (textId == R.id.close_button)
            {
                if (viewModel instanceof NotificationViewModel2)
                {
                    TextToSpeechHelper.speakText(getActivity(), ((NotificationViewModel2) viewModel).getImageUrl2());
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumed = true;
        // The no-argument Handler uses the main looper here, so focusing waits until the current
        // main-thread message has finished and the view is in place.
        Handler handler = new Handler();
        handler.post(() ->
        {
            focusFirstButton();
        });
    }

    /**
     * Both the success and the error callback of markRead schedule the auto-dismiss, so a failed
     * request still lets the card time out. With a listener in carousel mode nothing is scheduled.
     * The else branch covers a missing listener or a missing notification, and in those cases
     * scheduleAutoDismiss does nothing when the notification is null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        InAppNotificationDisplayer displayer = getListener();
        if (displayer != null && notification != null)
        {
            if (!carousel)
            {
                displayer.markRead(notification, new BaseSession.Callback<Object>()
                {
                    @Override
                    public void onSuccess(Object data, BaseSession.RequestKind requestKind)
                    {
                        scheduleAutoDismiss();
                    }

                    @Override
                    public void onProgress(Object data, BaseSession.RequestKind requestKind)
                    {
                        // no-op
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception e, BaseSession.RequestKind requestKind)
                    {
                        // The error is only logged; the notification stays on screen until it is
                        // dismissed.
                        Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, errorMessage, errorCode, e, requestKind));
                        scheduleAutoDismiss();
                    }
                });
            }
        } else
        {
            scheduleAutoDismiss();
        }
    }
}
