/*
 * Overlay for rating and watch-listing one title, identified by parentProductId from the
 * arguments. On view creation it loads the current rating and watch-list state into a
 * RatingViewModel bound to the detail layout. A click updates the view model, swaps the watch-list
 * icon on the shared OptionItem menu data and pushes that to the ServiceLocator. It then reloads
 * the ranking, saves the rating when it differs, saves the watch-list state and closes through
 * onBackPressed. onResume enables the shared menu item and onDestroy disables it.
 */
package com.obratia.core_ui.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.obratia.core.BaseSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.OptionItem;
import com.obratia.core_ui.databinding.DetailLayoutBinding;
import com.obratia.core_ui.viewmodels.RatingViewModel;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.RankingResponse;

public class ContentRankingFragment extends BaseOverlayFragment implements View.OnClickListener {

    /**
     * Read with getSerializable and cast to Integer, so the argument must be stored as an Integer.
     * A value below 0 skips the initial loads.
     */
    public static final String EXTRA_PARENT_PRODUCT_ID = "CONTENT_RANKING_PARENT_PRODUCT_ID";
    private final String logTag = ContentRankingFragment.class.getSimpleName();
    protected RatingViewModel viewModel;
    /**
     * Stays 0 until onCreateView reads the arguments. The click handlers use whatever value it
     * holds at that time.
     */
    protected int parentProductId;

    private static void clearHostState(){
        // Static so it can serve as the menu item's action, set in onCreate.
        ServiceLocator.getInstance().refreshLayout();
    }

    /**
     * Called with the rating loaded from the store after a click. It writes the view model's
     * rating, not selection, and only when the two differ. For example, loaded 0 with a view model
     * of 1 stores 1, while loaded 1 with a view model of 1 writes nothing.
     */
    private void applyRating(int selection){
        if (viewModel.getRating() != selection) {
            // Success and progress are ignored, and only errors are logged.
            ServiceLocator.getInstance().getSettingsStore().setRanking(parentProductId, viewModel.getRating(), new BaseSession.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onProgress(Boolean result, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestKind) {
                    Logger2.logError(logTag, CoreUtils.formatFailureMessage(errorType,errorMessage,errorCode,exception,requestKind));
                }
            });
        }
    }

    /**
     * Success is ignored. On error the failure is logged and, when the click toggled the watch
     * list, the watch-list state and shared menu icon are reverted.
     */
    private void saveToggleState(boolean state, boolean toggled){
        // Icon for the opposite of state, used to undo the icon change if the save fails. State
        // true, meaning added, keeps the add outline here.
        final Drawable previousIcon = ResourcesCompat.getDrawable(getResources(), state ? R.drawable.ic_watchlist_add : R.drawable.ic_watchlist_added, null);
        BaseSession.Callback<Boolean> callback = new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestKind) {
                Logger2.logError(logTag, CoreUtils.formatFailureMessage(errorType,errorMessage,errorCode,exception,requestKind));
                // Reverts only for watch-list clicks. Like and dislike clicks also reach this
                // method with toggled false, so their failures are only logged.
                if (toggled) {
                    viewModel.setAdded(!state);
                    data.setIcon(previousIcon);
                    ServiceLocator.getInstance().bindDownloadMenuData(data);
                }
            }
        };
        // The watchlist is the toggle: on adds the title, off removes it.
        if (state) {
            ServiceLocator.getInstance().getSettingsStore().addToWatchlist(parentProductId, callback);
        } else {
            ServiceLocator.getInstance().getSettingsStore().removeFromWatchlist(parentProductId, callback);
        }
    }
    @Override
    public boolean handleBack() {
        // Closes through the activity's back handling and reports the back press as handled. With
        // no activity, the base flag decides.
        Activity activity = getActivity();
        if (activity == null) {
            return super.handleBack();
        }
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Ratings are 1 for like, 0 for dislike and -1 for none. Pressing the active choice clears
        // it: rating 1 plus like gives -1, and rating 1 plus dislike gives 0.
        if (v.getId() == R.id.like) {
            if (viewModel.getRating() == 1) {
                viewModel.setRating(-1);
            } else viewModel.setRating(1);
        }
        else if (v.getId() == R.id.dislike) {
            if (viewModel.getRating() == 0) {
                viewModel.setRating(-1);
            } else viewModel.setRating(0);
        }
        else if (v.getId() == R.id.watch_list) {
            viewModel.setAdded(!viewModel.isAdded());
        }

        // The icon follows the view model after every click, not only after watch-list clicks.
        if(viewModel.isAdded()) {
            data.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_watchlist_added,null));
        }
        else {
            data.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_watchlist_add,null));
        }

        ServiceLocator.getInstance().bindDownloadMenuData(data);

        // The fresh server rating is compared with the view model's rating in applyRating. On
        // error -1 is passed, so any view model rating other than -1 is then written.
        ServiceLocator.getInstance().getSettingsStore().loadRanking(parentProductId,new BaseSession.Callback<RankingResponse>() {
            @Override
            public void onSuccess(RankingResponse result, BaseSession.RequestKind requestKind) {
                onRankingResult(ContentRankingFragment.this,result.getRating());
            }

            @Override
            public void onProgress(RankingResponse result, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestKind) {
                onRankingResult(ContentRankingFragment.this,-1);
            }
        });
        // Runs on every click, so the watch-list state is written even after a like or dislike.
        saveToggleState(viewModel.isAdded(), v.getId() == R.id.watch_list);
        Activity activity = getActivity();
        // The overlay closes right after the requests are issued, so their callbacks can arrive
        // after it is gone.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new menu item copies the icon and selection from the shared download menu data, with
        // the add outline icon as the default.
        data = new OptionItem();
        OptionItem bindData = ServiceLocator.getInstance().getDownloadMenuData();
        if (bindData != null && bindData.getIcon() != null) {
            data.setIcon(bindData.getIcon());
        }else {
            data.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_watchlist_add,null));
        }
        if (bindData != null) {
            data.setSelected(bindData.isSelected());
        }
        data.setAction(ContentRankingFragment::clearHostState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view model and its six icons are built once and kept when the view is recreated.
        if (viewModel == null){
            viewModel = new RatingViewModel(this);
            viewModel.setWatchlistFilledIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_watchlist_added,null));
            viewModel.setWatchlistOutlineIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_watchlist_add,null));
            viewModel.setDislikeFilledIcon(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_dislike_filled,null));
            viewModel.setLikeFilledIcon(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_like_filled,null));
            viewModel.setDislikeOutlineIcon(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_dislike_outline,null));
            viewModel.setLikeOutlineIcon(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_like_outline,null));
        }

        DetailLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.detail_layout, container, false);
        binding.setViewModel(viewModel);
        if (getArguments() != null) {
            // Unboxing throws if the argument is absent.
            parentProductId = (Integer) getArguments().getSerializable(EXTRA_PARENT_PRODUCT_ID);
            if (parentProductId > -1) {
                ServiceLocator.getInstance().getSettingsStore().loadRanking(parentProductId,new BaseSession.Callback<RankingResponse>() {
                    @Override
                    public void onSuccess(RankingResponse result, BaseSession.RequestKind requestKind) {
                        viewModel.setRating(result.getRating());
                    }

                    @Override
                    public void onProgress(RankingResponse result, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestKind) {
                        viewModel.setRating(-1);
                    }
                });

                // Watch-list state falls back to false on error, just as the rating falls back to
                // -1.
                ServiceLocator.getInstance().getSettingsStore().checkWatchlist(parentProductId,new BaseSession.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {
                        viewModel.setAdded(result);
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind requestKind) {
                        viewModel.setAdded(false);
                    }
                });
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disables the shared menu item when the screen goes away, and onResume enables it again.
        data.setEnabled(false);
        ServiceLocator.getInstance().bindDownloadMenuData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        data.setEnabled(true);
        ServiceLocator.getInstance().bindDownloadMenuData(data);
    }

    static String getLogTag(ContentRankingFragment fragment){
        return fragment.logTag;
    }

    /**
     * Static bridge that the ranking callbacks in onClick use to reach applyRating.
     */
    static void onRankingResult(ContentRankingFragment fragment,int rating){
        fragment.applyRating(rating);
    }
}
