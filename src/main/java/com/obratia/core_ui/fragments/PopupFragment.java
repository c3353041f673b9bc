/*
 * A popup dialog laid over the activity's content view by show. onCreateView reads a PopupContent
 * from the arguments, inflates a layout for its popup style, fills a StatusViewModel (or a
 * SynopsisPopupViewModel) and sends back presses to the dismiss listener. onViewCreated keeps key
 * focus inside the popup and, when the layout has a nav host, loads the content's navigation
 * graph. dismiss calls the listener's onReset and then removes the fragment through the manager
 * saved by show, so show must come before dismiss.
 */
package com.obratia.core_ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.data.MovieDetailsContent;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.listeners.OverlayDialogController;
import com.obratia.core_ui.utility.FocusHelper;
import com.obratia.core_ui.utility.PopupHelper;
import com.obratia.core_ui.viewmodels.StatusViewModel;
import com.obratia.core_ui.viewmodels.SynopsisPopupViewModel;
import com.obratia.networking.Logger2;

/**
 * A popup dialog whose layout and content come from the {@link PopupContent}
 * instance passed via its fragment arguments
 */
public class PopupFragment extends BaseFragment {

    /**
     * Log tag for the warnings written by show.
     */
    public static String TAG = "q";

    /**
     * Saved by show; dismiss does nothing while it is null.
     */
    private FragmentManager fragmentManager;
    StatusViewModel viewModel;
    ViewDataBinding binding;
    OverlayDialogController dismissListener;
    private String primaryLabel;
    private String secondaryLabel;

    /**
     * commitNow removes the fragment synchronously and must run on the main thread, which dismiss
     * arranges through runOnUiThread.
     */
    private void dismissFragment(){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(this);

        fragmentTransaction.commitNow();
    }

    /**
     * Gives focus to the active control and prevents it from being focusable in touch mode.
     *
     * @param complete -- the view to focus
     */
    private static void focusView(View complete) {
        // Focus is requested while the view can still take focus in touch mode (enabled in
        // onViewCreated), so it succeeds in touch mode as well; afterwards the root no longer
        // takes focus in touch mode.
        complete.requestFocus();
        complete.setFocusableInTouchMode(false);
    }

    /**
     * Consumes every key event that reaches the root and moves focus back to the first focusable
     * view inside the wrapper, so no key press leads focus out of the popup.
     */
    private boolean onPopupKey(ViewGroup contentWrapper, View __, int keyCode, KeyEvent event) {
        View view = FocusHelper.Companion.findFirstFocusableView(contentWrapper);
        if (view != null) {
            if (isChildView(contentWrapper, view)) {
                view.requestFocus();
            }
        }
        return true;
    }

    private boolean isChildView(@Nullable ViewGroup contentWrapper, View view) {
        // The check looks up the view's id, so any view with the same id inside the wrapper
        // counts. A view with no id is never found, because findViewById returns null for NO_ID.
        return contentWrapper != null && contentWrapper.findViewById(view.getId()) != null;
    }

    /**
     * Called only when the positive button style is not STYLE_1 and a primary label exists.
     * STYLE_1 puts the label in the header and restyles the positive button with popup colors and
     * drawables. STYLE_2 puts the secondary label in the tertiary text. Any other style is left
     * unchanged.
     */
    private void applyStyle(PopupContent.PopupStyle popupStyle) {
        if (popupStyle == PopupContent.PopupStyle.STYLE_1) {
            final AppCompatButton button = binding.getRoot().findViewById(R.id.popup_positive_button);
            final Context context = getContext();
            viewModel.setHeaderText(primaryLabel);

            if (context != null) {
                button.setTextColor(getResources().getColor(R.color.popup_button_text));
                button.setBackground(AppCompatResources.getDrawable(context, R.drawable.popup_button_background));
                button.setForeground(AppCompatResources.getDrawable(context, R.drawable.popup_button_foreground));
            }

        } else if (popupStyle == PopupContent.PopupStyle.STYLE_2) {
            viewModel.setTertiaryText(secondaryLabel);
            viewModel.setHeaderText(primaryLabel);
        }
    }

    @Override
    public ViewState getFrameState() {
        return null;
    }

    /**
     * Actually dismisses the popup
     */
    public void dismiss(){
        if(fragmentManager == null){
            return;
        }
        if(dismissListener != null){
            dismissListener.onReset();
        }
        if(getActivity() != null) {
            getActivity().runOnUiThread(this::dismissFragment);
        }
    }

    public void setDismissListener(OverlayDialogController dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewModel = new StatusViewModel();
        if (getArguments() != null) {
            PopupContent content = (PopupContent)getArguments().getSerializable(PopupHelper.POPUP_CONTENT_TAG);
            if (content != null) {
                // Each style except CONTAINER resolves its layout through the ServiceLocator
                // resource resolver. Precondition: the style must be one of these four, since
                // binding is used without a check below.
                switch (content.getPopupStyle()) {
                    case STYLE_1:
                        //inflate the respective view using a binding
                        binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.popup_style1_layout), container, false);
                        break;
                    case STYLE_2:
                        binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.popup_style2_layout), container, false);
                        viewModel.setSecondaryText(content.getAlternativePositiveButtonCaption());
                        break;

                    case SYNOPSIS:
                        binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.synopsis_popup_layout), container, false);
                        if (content instanceof MovieDetailsContent) {
                            // The synopsis model replaces the StatusViewModel before the setters
                            // below, so they fill the synopsis model.
                            viewModel = new SynopsisPopupViewModel((MovieDetailsContent)content);
                        }
                        break;
                    case CONTAINER:
                        binding = DataBindingUtil.inflate(inflater, R.layout.container_popup_layout, container, false);

                        break;

                }

                // set up data variables
                viewModel.setStyledText(content.getBottomBannerText());
                viewModel.setMainText(content.getTitle());
                viewModel.setPrimaryText(content.getDescription());

                // For example, a STYLE_2 popup with a non-STYLE_1 button and the messages "OK" and
                // "Later" shows "OK" as the header and "Later" as the tertiary text through
                // applyStyle.
                if (content.getPositiveButtonStyle() == PopupContent.ButtonStyle.STYLE_1) {
                    viewModel.setHeaderText(content.getPositiveMessage());
                } else {
                    primaryLabel = content.getPositiveMessage();
                    secondaryLabel = content.getAlternativePositiveMessage();
                    if (primaryLabel != null) {
                        applyStyle(content.getPopupStyle());
                    }
                }

                viewModel.setFooterText(content.getNegativeMessage());
                viewModel.setSubtitle(content.getSubtext1Text());
                viewModel.setCaption(content.getSubtext2());
                viewModel.setLoading(content.getDescriptionCentered());
                viewModel.setExpanded(content.getSubtext1Centered());
                viewModel.setSelected(content.getMaintenanceModeOverlay());
            }
        }
        // Set listeners
        if (dismissListener != null) {
            viewModel.setListener(dismissListener);
        }
        binding.setVariable(BindingIds.viewModel, viewModel);
        binding.setLifecycleOwner(this);

        // The callback is tied to the view's lifecycle, so it is removed with the view. Because it
        // is enabled, it takes every back press while the popup view exists and sends it to
        // dismissListener, which must be non-null by then.
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismissListener.onBackPressed();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is cast so that its views can be searched for a focus target when keys are
        // pressed.
        final ViewGroup contentWrapper = (ViewGroup)binding.getRoot();
        // keep key focus inside the popup
        handlesBack = true;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Posting waits until the view is attached before requesting focus.
        view.post(() -> {
            focusView(view);
        });

        view.setOnKeyListener((__, keyCode, event) -> {
            return onPopupKey(contentWrapper, __, keyCode, event);
        });

        // Only a layout that contains popup_nav_host gets a navigation graph; for the others this
        // lookup returns null and the block is skipped.
        final NavHostFragment navHost = (NavHostFragment)getChildFragmentManager().findFragmentById(R.id.popup_nav_host);

        if (getArguments() != null && navHost != null) {
            NavController navController = navHost.getNavController();

            PopupContent content = (PopupContent) getArguments().getSerializable(
                    PopupHelper.POPUP_CONTENT_TAG);

            // Load graph and refresh
            int navGraphId = content.getNavGraphId();
            NavInflater navInflater = navController.getNavInflater();
            NavGraph navGraph = navInflater.inflate(navGraphId);

            // Load content for use in fragments
            Bundle data = content.getNavDestinationArgs();
            // The args bundle reaches the graph's start destination.
            navController.setGraph(navGraph, data);
        }
    }

    /**
     * Show the popup using the fragment manager and tag supplied
     * @param superFragmentManager - the parent container to which the popup fragment must be added
     * @param tag - the tag to be wrapped around this fragment
     */
    public void show(FragmentManager superFragmentManager, String tag) {
        fragmentManager = superFragmentManager;

        Fragment existingPopup = superFragmentManager.findFragmentByTag(tag);

        FragmentTransaction transaction = superFragmentManager.beginTransaction();
        if (existingPopup == null) {
            transaction.add(android.R.id.content, this, tag);
        } else {
            Logger2.logWarning(TAG, "Replacing popup: a fragment with the same tag already exists");
            transaction.replace(android.R.id.content, this, tag);
        }

        if(!superFragmentManager.isDestroyed()) {
            transaction.commit();
        }
    }

}
