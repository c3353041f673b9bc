/*
 * Builds a banner whose layout, portrait or landscape, is chosen from a serialized BannerArgs
 * argument. Its title, subtitle, icon and listener live in an ActionViewModel bound to that
 * layout. The listener reaches the view model only inside onCreateView, so setBanner must be
 * called before the view is created to take effect.
 */
package com.obratia.bravialounge.fragments;

import com.obratia.bravialounge.listeners.ActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.data.BannerArgs;
import com.obratia.bravialounge.viewmodels.ActionViewModel;

public class InfoBannerFragment extends Fragment {
    public static String BANNER_CONTENT_ARG = "INFO_BANNER_CONTENT";
    public static String BANNER_TAG_ARG = "INFO_BANNER_TAG";

    ViewDataBinding binding;
    ActionViewModel viewModel;
    ActionListener banner;

    /**
     * Stays 0 until onCreateView reads a BannerArgs, so it is also 0 when the arguments are
     * missing.
     */
    private int bannerId;

    public int getBannerId() {
        return bannerId;
    }

    public void setBanner(ActionListener banner) {
        this.banner = banner;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new view model is made on every view creation, so values set on an earlier one are not
        // carried over.
        viewModel = new ActionViewModel();

        if (getArguments() != null) {
            BannerArgs args = (BannerArgs) getArguments().getSerializable(BANNER_CONTENT_ARG);

            if (args != null) {
                bannerId = args.getBannerId();

                switch (args.getStyle()) {
                    case STYLE_PORTRAIT:
                        binding = DataBindingUtil.inflate(inflater, R.layout.action_banner_portrait, container, false);
                        break;
                    case STYLE_LANDSCAPE:
                        binding = DataBindingUtil.inflate(inflater, R.layout.action_banner_landscape, container, false);
                        break;
                    default:
                        break;
                }

                viewModel.setTitle(args.getTitle());
                viewModel.setSubtitle(args.getSubtitle());
                viewModel.setIcon(args.getIcon());
            }
        }

        if (this.banner != null) {
            viewModel.setListener(this.banner);
        }

        // With no arguments, no BannerArgs, or a style other than the two handled cases, no layout
        // is inflated on a first creation and the fragment shows no view.
        if (binding == null) {
            return null;
        }

        // Data binding variable id of the view model
        binding.setVariable(859, viewModel);
        // Binding expressions observe lifecycle-aware values only when an owner is set; this ties
        // their updates to this fragment.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }
}
