/*
 * Shows up to three episode buttons for a series banner in a RecyclerView. Episode metadata given
 * to setEpisodesMetadata becomes view models with progress-bar colours, which are trimmed and
 * stored. A backend episode request then refreshes each stored view model with fresh episode data
 * and watch progress. Binding wires clicks and see-more presses to the click listener with the
 * banner index mIndex and the item position, and wires focus changes to accessibility
 * announcements, play-button visibility and the focus listener. The page view model's index is
 * shared state: focus gain writes it, and both the delayed focus-loss check and the initial focus
 * request read it.
 */
package com.obratia.bravialounge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.DiscoverTvSeriesEpisodeButtonBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.listeners.EpisodeClickListener;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core_ui.utility.TimeUtility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel;
import com.obratia.core.SessionManager;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Metadata;
import com.obratia.core_ui.ModuleManager;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

@Deprecated
public class SeriesBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final static String TAG = SeriesBannerAdapter.class.getSimpleName();

    /**
     * Milliseconds the focus-loss handler waits before checking whether another episode has taken
     * the page index.
     */
    static final int PLAY_BUTTON_DISABLE_DELAY = 50;
    public static final int NO_FOCUS = -2;
    /**
     * Value written to mFocusedPosition once the initially selected episode has requested focus.
     */
    public static final int PACKSHOT_POSITION = -1;
    /**
     * Cap on the rows reported by getItemCount; setItems trims to the same count using a literal
     * 3.
     */
    public static final int MAX_ITEMS = 3;

    /**
     * Held episode view models. This is null until setItems or setEpisodeViewModel runs, and while
     * it is null getItemCount reports zero and updateEpisodeStatus returns early.
     */
    private ArrayList<SeriesEpisodeViewModel> mItems;
    private final MovieClickListener mEpisodeClickListener;
    private final MovieFocusListener mMovieFocusListener;
    /**
     * Banner index passed with the item position to both listeners. Click and focus lambdas read
     * it when the event fires, so setIndex affects later events.
     */
    private int mIndex;
    private int mFocusedPosition = 0;
    /**
     * When true, the item whose position equals the page view model's index requests focus as it
     * is bound.
     */
    private boolean mGetFocus = false;
    /**
     * Page-level view model whose index tracks the focused episode; the delayed focus-loss check
     * compares against it.
     */
    public PageItemViewModel mViewModel;
    /**
     * Prefixes used when building the accessibility announcement on focus.
     */
    private static String SEASON = "Season ";
    private static String EPISODE = "Episode ";

    public SeriesBannerAdapter(PageItemViewModel viewModel,
                               MovieClickListener episodeClickListener,
                               MovieFocusListener movieFocusListener,
                               int index,
                               boolean getFocus)
    {
        this.mViewModel = viewModel;
        this.mEpisodeClickListener = episodeClickListener;
        this.mMovieFocusListener = movieFocusListener;
        this.mIndex = index;
        this.mGetFocus = getFocus;
    }

    /**
     * Processes the episode metadata array in order to set the item view models.
     * @param metadataArray episodes from the Series Page Request.
     */
    public void setEpisodesMetadata(Context context, ArrayList<Metadata> metadataArray)
    {
        // Null or empty input leaves the current items and the view untouched, and no backend
        // request is sent.
        if (metadataArray == null || metadataArray.isEmpty())
        {
            Logger2.protectedError(TAG, "Episode metadata array is null or empty");
            return;
        }

        ArrayList<SeriesEpisodeViewModel> items = new ArrayList<>();
        for (Metadata metadata: metadataArray)
        {
            // Each metadata entry becomes an Episode wrapped in a view model, and every view model
            // gets the same four focused and unfocused progress-bar colours resolved from
            // resources.
            Episode episode = new Episode(metadata);
            SeriesEpisodeViewModel viewModel = new SeriesEpisodeViewModel(episode, true);
            BaseViewModel.ProgressBarColors progressBarColors = new BaseViewModel.ProgressBarColors(
                    context.getColor(R.color.episode_progress_background_focused),
                    context.getColor(R.color.episode_progress_background_unfocused),
                    context.getColor(R.color.episode_progress_tint_focused),
                    context.getColor(R.color.episode_progress_tint_unfocused));
            viewModel.setProgressBarColors(progressBarColors);
            items.add(viewModel);
        }

        // Set the gathered item view models
        setItems(items);

        // Request episodes data from the backend in order to understand expiry
        updateEpisodeStatus(context);
    }

    /**
     * Builds a metadata list from the held items in order and asks the content manager for fresh
     * episode data. Results are applied by position, so the i-th returned episode updates the i-th
     * held view model. A failure shows an error popup, and onUpdate is ignored.
     */
    public void updateEpisodeStatus(Context context)
    {
        ArrayList<Metadata> metadata = new ArrayList<>();
        // Handles null mItems error
        if(mItems == null)
        {
            // Without items there is nothing to request or update.
            return;
        }
        for(SeriesEpisodeViewModel seriesViewModels: mItems)
        {
            metadata.add(seriesViewModels.getMetadata());
        }
        // Request Episode data
        BraviaAppManager.getContentManager().requestEpisodeData(metadata, new SessionManager.ContentResponse<ArrayList<Episode>>()
        {
            @Override
            public void onSuccess(ArrayList<Episode> items, SessionManager.RequestType requestType)
            {
                // Process the items obtained from the backend and update the view models
                for (int i = 0; i < items.size(); i++)
                {
                    Episode episode = items.get(i);
                    // Check if we got all data from the episodes before updating the episodes
                    if(i < mItems.size())
                    {
                        // Only returned episodes whose index falls within the held list are
                        // applied; for example, with three held items and five returned, episodes
                        // 3 and 4 are not used.
                        SeriesEpisodeViewModel viewModel = mItems.get(i);
                        viewModel.setEpisode(episode);
                        // The view model receives the new episode before its watch time is set and
                        // before initializeEpisode runs with the same episode.
                        setEpisodeWatchTime(episode.getMetadata().getParentProductId(), viewModel);
                        viewModel.initializeEpisode(episode);
                    }
                }
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int errorCode, Exception error, SessionManager.RequestType requestType)
            {
                // The error type, code and request type are wrapped as a core error and shown as a
                // popup on the context captured from the caller.
                com.obratia.bravialounge.PopupError.ErrorDetail errorDetail =
                        new com.obratia.bravialounge.PopupError.ErrorDetail.CoreError(errorType, errorCode, requestType);
                PopupLauncher.showErrorDetail(context, errorDetail);
            }

            @Override
            public void onUpdate(ArrayList<Episode> items, SessionManager.RequestType requestType)
            {
            }
        });
    }

    public void setIndex(int index)
    {
        mIndex = index;
    }

    /**
     * Stores the focus position; binding overwrites it with PACKSHOT_POSITION when it requests
     * focus.
     */
    public void setFocusPosition(int position)
    {
        mFocusedPosition = position;
    }

    /**
     * One view type is used; the second parameter is the view type, not a position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        DiscoverTvSeriesEpisodeButtonBinding binding =
                DiscoverTvSeriesEpisodeButtonBinding.inflate(layoutInflater, viewGroup, false);
        return new SeriesEpisodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // Positions map straight onto mItems, and getItemCount never reports more items than it
        // holds.
        SeriesEpisodeViewModel seriesEpisodeViewModel = mItems.get(position);
        SeriesEpisodeViewHolder seriesEpisodeViewHolder = (SeriesEpisodeViewHolder) viewHolder;
        seriesEpisodeViewHolder.bind(seriesEpisodeViewModel);

        // A new view id is generated on every bind, so a recycled item view gets a new id each
        // time it is rebound.
        viewHolder.itemView.setId(View.generateViewId());

        // The position is captured at bind time, while mIndex is read when the click happens.
        viewHolder.itemView.setOnClickListener(v ->
        {
            if(mEpisodeClickListener != null)
            {
                mEpisodeClickListener.itemClicked(mIndex, position);
            }
        });

        // The see-more press reaches the listener only when the listener also implements
        // EpisodeClickListener.
        View seeMoreItem = viewHolder.itemView.findViewById(R.id.series_episode_see_more);
        if (null != seeMoreItem)
        {
            seeMoreItem.setOnClickListener(v ->
            {
                if(mEpisodeClickListener != null)
                {
                    if(mEpisodeClickListener instanceof EpisodeClickListener)
                    {
                        ((EpisodeClickListener) mEpisodeClickListener).seeMoreClicked(mIndex, position);
                    }
                }
            });
        }

        /* Update See more button to use StringID */
        Button seeMoreIButton = seriesEpisodeViewHolder.binding.seriesEpisodeSeeMore;
        // The see-more label comes from StringManager rather than from the layout text.
        if (seeMoreIButton != null)
        {
            seeMoreIButton.setText(StringManager.getText(StringManager.StringKey.see_more));
        }

        viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            boolean mHasFocus;

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                mHasFocus = hasFocus;
                if (hasFocus)
                {
                    // When metadata is null the announcement is skipped, but the play button,
                    // focus flag and page index are still updated.
                    if (null != seriesEpisodeViewModel.getMetadata())
                    {
                        // Announcement text joins the series title, episode title, season, episode
                        // number, release year, duration, synopsis and every cast name, each
                        // followed by a space.
                        StringBuilder text = new StringBuilder();

                        text.append(seriesEpisodeViewModel.getMetadata().getSeriesTitle()).append(" ");
                        text.append(seriesEpisodeViewModel.getMetadata().getTitle()).append(" ");
                        text.append(SEASON).append(seriesEpisodeViewModel.getMetadata().getSeason()).append(" ");
                        text.append(EPISODE).append(seriesEpisodeViewModel.getMetadata().getEpisode()).append(" ");
                        text.append(seriesEpisodeViewModel.getMetadata().getReleaseYear()).append(" ");
                        text.append(seriesEpisodeViewModel.getMetadata().getDuration()).append(" ");
                        text.append(seriesEpisodeViewModel.getMetadata().getSynopsis()).append(" ");

                        for (Metadata.CastMember cast : seriesEpisodeViewModel.getMetadata().getCastMembers())
                        {
                            text.append(cast.getName()).append(" ");
                        }

                        ModuleManager.getHostBridge().makeAccessibilityAnnouncement(text.toString());
                    }

                    seriesEpisodeViewModel.setIsPlayButtonVisible(true);
                    seriesEpisodeViewModel.setIsEpisodeButtonFocused(true);

                    // Recording this position as the page index lets the delayed focus-loss check
                    // of the previously focused episode see that another episode took focus.
                    mViewModel.setIndex(position);
                    mMovieFocusListener.onMovieFocus(mIndex, seriesEpisodeViewModel.getParentProductsId(), position);

                }
                else
                {
                    /* Delay the view model update by PLAY_BUTTON_DISABLE_DELAY milliseconds */
                    new Thread(() ->
                    {
                        try
                        {
                            // The wait lets a sibling episode's focus gain update the page index
                            // before this check reads it.
                            Thread.sleep(PLAY_BUTTON_DISABLE_DELAY);
                        }
                        catch (InterruptedException e)
                        {
                            // An interrupted sleep is only logged; the index check below still
                            // runs.
                            e.printStackTrace();
                        }

                        // Hides the button only if the index now points elsewhere. If focus left
                        // the banner without landing on another episode, the index still equals
                        // this position and the play button stays visible.
                        if(mViewModel.getIndex() != position) {
                            seriesEpisodeViewModel.setIsPlayButtonVisible(false);
                            seriesEpisodeViewModel.setIsEpisodeButtonFocused(false);
                        }

                    }).start();
                }
            }
        });

        /* If getfocus is true the selected episode requests focus */
        if (position == mViewModel.getIndex() && mGetFocus)
        {
            // This condition is checked on every bind of the matching position.
            viewHolder.itemView.requestFocus();

            /* Set focusedposition to -1 as PACKSHOT_POSITION */
            mFocusedPosition = PACKSHOT_POSITION;
        }
    }

    @Override
    public int getItemCount()
    {
        // Null items count as zero; otherwise the size is capped at MAX_ITEMS, so five items
        // report 3.
        if (mItems == null)
        {
            return 0;
        }
        if (mItems.size() <= MAX_ITEMS)
        {
            return mItems.size();
        }
        else
        {
            return MAX_ITEMS;
        }
    }

    class SeriesEpisodeViewHolder extends RecyclerView.ViewHolder
    {
        private final DiscoverTvSeriesEpisodeButtonBinding binding;

        public SeriesEpisodeViewHolder(DiscoverTvSeriesEpisodeButtonBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SeriesEpisodeViewModel viewModel)
        {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    /**
     * Expired episodes show no progress. Others show the locally stored progress for the parent
     * product id, converted from milliseconds to seconds.
     */
    private void setEpisodeWatchTime(int episodeId, SeriesEpisodeViewModel viewModel)
    {
        if (viewModel.isExpired())
        {
            viewModel.setEpisodeProgressBarWatched(0);
        }
        else
        {
            viewModel.setEpisodeProgressBarWatched(
                    TimeUtility.millisecondsToSeconds(BraviaAppManager.getUserDataManager().getLocalContentProgress(episodeId)));
        }
    }

    /**
     * Replaces the items without trimming and without calling notifyDataSetChanged; getItemCount
     * still caps the count at MAX_ITEMS.
     */
    public void setEpisodeViewModel(ArrayList<SeriesEpisodeViewModel> viewModelArrayList)
    {
        this.mItems = viewModelArrayList;
    }

    private void setItems(ArrayList<SeriesEpisodeViewModel> seriesEpisodeViewModels)
    {
        // The page view model receives the list before the trim below runs.
        mItems = seriesEpisodeViewModels;
        mViewModel.setEpisodeList(seriesEpisodeViewModels);

        if(seriesEpisodeViewModels.size() > 3)
        {
            // Keeps the first three entries, so five items leave indices 0 to 2. Because mItems
            // and the argument are the same list, the trim also applies to the caller's list.
            mItems.removeAll(mItems.subList(3, mItems.size()));
        }

        // Full refresh, because the whole list has been replaced.
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, which may be null.
     */
    public ArrayList<SeriesEpisodeViewModel> getItems()
    {
        return mItems;
    }
}
