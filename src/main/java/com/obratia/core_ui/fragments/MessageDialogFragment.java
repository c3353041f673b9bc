/*
 * Shows a message banner whose layout and text come from a SnackbarConfig in the fragment
 * arguments. onCreateView picks a layout by message type, fills a MessageViewModel with the title
 * and positive message, and attaches the action listener, which must be set through setListener
 * before the view is created to reach the view model.
 */
package com.obratia.core_ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.obratia.core_ui.R;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.core_ui.utility.InfoBannerConstants;
import com.obratia.core_ui.viewmodels.MessageViewModel;

/**
 * A fragment showing a message banner configured by the {@link SnackbarConfig} in its arguments.
 */
public class MessageDialogFragment extends Fragment {

    private MessageViewModel viewModel;
    private ViewDataBinding binding;
    private ActionHandler listener;  // Listen for user to interact with the dialog
    /**
     * Stays 0 when the config has no unique id.
     */
    private int dialogId;

    /**
     * @return int - the unique id taken from the fragment's {@link SnackbarConfig}
     */
    public int getDialogId() { return dialogId; }

    /**
     * Sets the handler for user actions on the dialog
     * @param listener an event handler for dismiss events
     */
    public void setListener(ActionHandler listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewModel = new MessageViewModel();
        if (getArguments() != null) {
            // Precondition: the arguments must carry a SnackbarConfig, because binding is only
            // inflated inside this branch and is used without a check below.
            SnackbarConfig message = (SnackbarConfig)getArguments().getSerializable(InfoBannerConstants.INFO_BANNER_TAG);
            if (message != null) {
                // set the id from the config
                Integer id = message.getUniqueId();
                if (id != null) {
                    dialogId = id;
                }
                // DEFAULT picks the detailed layout only when there is a positive message; for
                // example, DEFAULT with "Retry" gives detailed_message_layout. POSITIVE and any
                // type not listed use the simple layout, INFO uses the info layout and ERROR uses
                // the detailed layout.
                int bannerLayout = R.layout.simple_message_layout;
                if (message.getType() == SnackbarConfig.MessageType.DEFAULT) {
                    bannerLayout = (message.getPositiveMessage() != null)? R.layout.detailed_message_layout : R.layout.simple_message_layout;
                } else if (message.getType() == SnackbarConfig.MessageType.POSITIVE) {
                    bannerLayout = R.layout.simple_message_layout;
                } else if (message.getType() == SnackbarConfig.MessageType.INFO) {
                    bannerLayout = R.layout.info_message_layout;
                } else if (message.getType() == SnackbarConfig.MessageType.ERROR) {
                    bannerLayout = R.layout.detailed_message_layout;
                }

                binding = DataBindingUtil.inflate(inflater, bannerLayout, container, false);

                viewModel.setMessage(message.getTitle());
                // May be null for layouts that do not show a second line.
                viewModel.setSecondaryMessage(message.getPositiveMessage());
            }
        }

        // Set listeners
        if (listener != null) {
            viewModel.setActionListener(listener);
        }
        binding.setVariable(BindingIds.viewModel, viewModel);
        // Lets the binding observe LiveData in the layout within the fragment's lifecycle.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }
}
