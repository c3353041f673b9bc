/*
 * Builds the coming-soon screen from two lists fetched when the view is created: a custom list of
 * upcoming titles shown as trailers, and a playlist of latest movies shown in a carousel. Network
 * callbacks store each list in a field and post adapter updates to the UI thread. Focusing an item
 * calls onMovieFocus, which records the focused movie id, loads a backdrop image and metadata, and
 * fills either the coming-soon view model or the top-details view model, depending on the focus
 * index. Clicks either start trailer playback or open the movie's details screen.
 */
package com.obratia.bravialounge.fragments;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PlayerActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.CarouselAdapter;
import com.obratia.bravialounge.adapters.TrailerAdapter;
import com.obratia.bravialounge.databinding.FragmentComingSoonBinding;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.bravialounge.viewmodels.CarouselItemViewModel;
import com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.bravialounge.viewmodels.TrailerItemViewModel;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;
import com.obratia.core.data.Metadata;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ComingSoonFragment extends Fragment implements MovieClickListener, MovieFocusListener {
    private String TAG = ComingSoonFragment.class.getSimpleName();
    private ComingSoonFragmentViewModel mViewModel;
    private TopDetailsViewModel mTopDetailsViewModel;
    private CarouselAdapter mCarouselAdapter;
    /**
     * Filled by the custom-list callback and read by itemClicked for trailer URLs; it stays null
     * until that response arrives.
     */
    private ArrayList<CustomListRequest.CustomListResponse.VideoItem> mComingSoonItems;
    private TrailerAdapter mTrailerAdapter;
    /**
     * Filled by the playlist callback and read by itemClicked to open details; it stays null until
     * that response arrives.
     */
    private ArrayList<BaseItemV6> mLatestItems;
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;
    /**
     * Id of the most recently focused movie, used by the image and metadata callbacks to drop
     * responses for a movie that has lost focus.
     */
    private int mMovieIdInFocus;
    /**
     * Creates both view models, binds them, wires the two horizontal lists to this fragment as
     * click and focus listener, then starts both list requests. The method returns without waiting
     * for any response, so the lists start empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        mViewModel = new ComingSoonFragmentViewModel();
        mTopDetailsViewModel = new TopDetailsViewModel();

        FragmentComingSoonBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_coming_soon, container, false);

        mViewModel.setTitle(StringManager.getText(StringManager.StringKey.menu_coming_soon));
        mViewModel.setPlayButtonText(StringManager.getText(StringManager.StringKey.details_watch_trailer));
        mViewModel.setAutoplayText(StringManager.getText(StringManager.StringKey.details_autoplay));
        mViewModel.setReminderButtonText(StringManager.getText(StringManager.StringKey.set_reminder));
        mViewModel.setCarouselTitle(StringManager.getText(StringManager.StringKey.filter_new_releases));
        binding.setFragmentViewModel(mViewModel);
        binding.setDetailsViewModel(mTopDetailsViewModel);

        RecyclerView trailerRecyclerView = binding.trailerRecyclerView;
        trailerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTrailerAdapter = new TrailerAdapter(this, this, 0);
        trailerRecyclerView.setAdapter(mTrailerAdapter);

        // The carousel RecyclerView sits inside the coming_carousel container, so it is looked up
        // through that view rather than through a generated binding field.
        RecyclerView carouselRecyclerView = binding.getRoot().findViewById(R.id.coming_carousel)
                .findViewById(R.id.recycler_view);
        carouselRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCarouselAdapter = new CarouselAdapter(this, this, 1);
        carouselRecyclerView.setAdapter(mCarouselAdapter);


        try {
            // The list id is looked up by the name "Coming Soon"; any ApiRequestException from
            // building this or the playlist request skips every request after it.
            CustomListRequest customListRequest = new CustomListRequest(getContext(), BraviaAppManager.getLocalApiKeyString(getContext()), MainActivity.getCustomListId("Coming Soon"));

            customListRequest.setCallback(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest request, BaseRequest.Response response) {

                    // Only response codes from 10000 to 19999 inclusive are treated as success;
                    // other codes leave the lists untouched.
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        mComingSoonItems = ((CustomListRequest.CustomListResponse) response).getVideos();
                        // Focuses the first upcoming title automatically with index 0, so the
                        // coming-soon details fill in without user input; an empty list skips
                        // this.
                        if (!mComingSoonItems.isEmpty() && getActivity() != null) {
                            getActivity().runOnUiThread(() -> onMovieFocus(0, mComingSoonItems.get(0).getParentProductId(), 0));
                        }
                        // View models are built on the callback's thread, and only the adapter
                        // update is posted to the UI thread.
                        ArrayList<TrailerItemViewModel> viewModels = new ArrayList<>();

                        for (int i = 0; i < mComingSoonItems.size(); i++) {
                            CustomListRequest.CustomListResponse.VideoItem comingSoonItem = mComingSoonItems.get(i);
                            TrailerItemViewModel itemViewModel = new TrailerItemViewModel(comingSoonItem, i);
                            viewModels.add(itemViewModel);
                        }
                        // The activity is null once the fragment is detached, and then the update
                        // is dropped.
                        if(getActivity() != null) {
                            getActivity().runOnUiThread(() -> {

                                mTrailerAdapter.setItems(viewModels);
                            });
                        }
                    }
                }

                @Override
                public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {

                }

                @Override
                public void onException(BaseRequest request, Exception exception) {

                }
            });
            NetworkManager.getInstance().enqueue(customListRequest);

            PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setSession(BraviaAppManager.getSessionToken(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setPlaylistId(MainActivity.getPlaylistId("Latest Movies"))
                    .createPlaylistRequest();
            // Unlike the custom-list request, this request carries a session token, so it also
            // reports session errors.
            playlistRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {
                    // Session failures are passed to the shared handler together with this
                    // fragment's manager.
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {

                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        // The response is checked before the cast, so another response type with a
                        // success code is ignored.
                        if (response instanceof PlaylistRequestV6.Response) {
                            mLatestItems = ((PlaylistRequestV6.Response) response).getProducts();
                            ArrayList<PackshotViewModel> viewModels = new ArrayList<>();

                            for (int i = 0; i < mLatestItems.size(); i++) {
                                BaseItemV6 carouselItem = mLatestItems.get(i);
                                CarouselItemViewModel itemViewModel = new CarouselItemViewModel(carouselItem, i);
                                viewModels.add(itemViewModel);
                            }

                            if(getActivity() != null) {
                                getActivity().runOnUiThread(() -> {

                                    mCarouselAdapter.setItems(viewModels);
                                });
                            }
                        }
                    }
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {

                }
            });
            NetworkManager.getInstance().enqueue(playlistRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }

        // Focus starts on the play button. Focusing it or the reminder button calls
        // showTopSection(false), which scrolls back to the top and hides coming_details.
        binding.playButton.requestFocus();
        binding.playButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTopSection(false);
                }
            }
        });

        binding.reminderButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTopSection(false);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * With true, scrolls down to twice the carousel's height below its top edge and shows
     * coming_details; with false, scrolls to the top and hides coming_details. For example, a
     * carousel at y 400 with height 300 scrolls to 1000. Nothing happens before the view exists.
     */
    private void showTopSection(boolean isShow) {
        if (getView() == null) return;
        if(getView().findViewById(R.id.coming_scrollview) == null) return;
        if (isShow) {
            ((ScrollView) getView().findViewById(R.id.coming_scrollview)).scrollTo(0,
                    (int) getView().findViewById(R.id.coming_carousel).getY() + getView().findViewById(R.id.coming_carousel).getHeight() * 2);
        } else {
            ((ScrollView) getView().findViewById(R.id.coming_scrollview)).scrollTo(0, 0);
        }

        getView().findViewById(R.id.coming_details).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The first argument picks the list: 0 plays the trailer at position i1 of mComingSoonItems,
     * and any other value opens details for position i1 of mLatestItems. The second branch casts
     * the activity to MainActivity.
     */
    @Override
    public void itemClicked(int i, int i1) {
        if (i == 0) {
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("EXTRA_PLAYBACK_TYPE", PlayerActivity.PLAYBACK_STATE.PLAYBACK_TRAILER);
            intent.putExtra("EXTRA_PLAYBACK_URL", mComingSoonItems.get(i1).getUrl());
            startActivity(intent);
        } else {
            ((MainActivity) getActivity()).gotoDetails(mLatestItems.get(i1));
        }
    }


    /**
     * Handles focus for both lists. It starts an image request and a metadata request for movieId,
     * then scrolls straight away, before either response arrives. Index 1 scrolls to the trailer
     * list's top, and any other index scrolls to 0.
     */
    @Override
    public void onMovieFocus(int index, int movieId, int position) {
        // Set first, so callbacks from earlier focus changes can tell that they are stale.
        mMovieIdInFocus = movieId;
        if (getView() != null) {
            // first clear the top details image
            ImageView topDetailsImageView = getView().findViewById(R.id.top_details_image);
            // The gradient shows until the new movie's image loads.
            topDetailsImageView.setImageResource(R.drawable.movie_bg_gradient);
        }

        try {
            String region = "hes";
            ImageRequest imageRequest = Utility.createImageRequest(getContext(), region, movieId);

            imageRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {

                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        // Drops the image if focus has moved to another movie since the request
                        // was made.
                        if(mMovieIdInFocus != movieId) {
                            return;
                        }
                        if (getView() == null) {
                            return;
                        }
                        final ImageView topDetailsImageView = getView().findViewById(R.id.top_details_image);
                        mTopDetailsImageItems = ((ImageRequest.Response) response).getImages();
                        int length = mTopDetailsImageItems.size();
                        if (length > 0) {
                            // Picks the narrowest image; because of the strict comparison, the
                            // first of equal widths wins. For example, widths 1920, 1280 and 640
                            // select index 2.
                            int smallestIndex = 0;
                            for (int i = 0; i < length; i++) {
                                if (mTopDetailsImageItems.get(i).getWidth() < mTopDetailsImageItems.get(smallestIndex).getWidth())
                                    smallestIndex = i;
                            }
                            // Asks for the chosen image with a height of 612 through a query
                            // parameter appended to its URL.
                            final String url = new StringBuilder(mTopDetailsImageItems.get(smallestIndex).getImageUrl()).append("?height=612").toString();
                            if(getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Picasso.get().load(url).into(topDetailsImageView);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {

                }

                @Override
                public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {

                }
            });

            // Both focus requests are queued with enqueueFirst, whereas the list requests use
            // enqueue.
            NetworkManager.getInstance().enqueueFirst(imageRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }

        try {
            MetadataRequestV6 metadataRequestV6 = new MetadataRequestV6.Builder()
                    .setParentProductId(movieId)
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .createMetadataRequestV6();

            metadataRequestV6.setResponseListener(new NetworkResponseListener() {

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {

                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        if(getActivity() == null){
                            return;
                        }
                        final Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) response).getMetadata());
                        // Index 0 fills the coming-soon view model, and index 1 shows the top
                        // section and fills the top-details view model. Any other index changes
                        // nothing.
                        switch (index) {
                            case 0:
                                // The scroll and visibility change and the packshot load are
                                // posted to the UI thread. The view-model setters below run on the
                                // thread that delivers the callback.
                                getActivity().runOnUiThread(() -> showTopSection(false));
                                mViewModel.setMovieTitle(metadata.getTitle());
                                // Builds the release line from the localized "coming" text, then
                                // the release year, a comma and space, and the rating.
                                mViewModel.setRelease(StringManager.getText(StringManager.StringKey.coming) +
                                        metadata.getReleaseYear() + ", " + metadata.getRating());
                                mViewModel.setDescription(metadata.getSynopsis());
                                // The director line uses the first crew member, and is empty when
                                // there is none.
                                mViewModel.setDirector(metadata.getCrewMembers().isEmpty() ? "" :
                                        StringManager.getText(StringManager.StringKey.directed_by) + metadata.getCrewMembers().get(0).getName());
                                // getCast supplies the cast names joined with semicolons.
                                mViewModel.setStarring(StringManager.getText(StringManager.StringKey.starring) + getCast(metadata));
                                getActivity().runOnUiThread(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    Picasso.get()
                                            .load(metadata.getMainPackshot().getThumbnailUrl())
                                            .noFade()
                                            .into((ImageView) getView().findViewById(R.id.coming_image));
                                });
                                break;
                            // Unlike case 0, this case applies the metadata only if the movie is
                            // still in focus, although the top section is shown either way.
                            case 1:
                                getActivity().runOnUiThread(() -> showTopSection(true));
                                if(mMovieIdInFocus == movieId) {
                                    // The IMAX flag is read from a stored preference on each
                                    // focus.
                                    mTopDetailsViewModel.setMetadata(metadata, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
                                }
                                break;
                        }
                    }
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {

                }

                @Override
                public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {

                }
            });
            NetworkManager.getInstance().enqueueFirst(metadataRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
        // Index 1 scrolls to the top of the trailer list.
        if (getView() != null) {
            int scrollTo;
            if (index == 1) {
                scrollTo = getView().findViewById(R.id.trailer_recycler_view).getTop();
            } else {
                scrollTo = 0;
            }
            ((ScrollView) getView().findViewById(R.id.coming_scrollview)).smoothScrollTo(0, scrollTo);
        }
    }

    /**
     * Joins cast member names with "; " between them and none after the last. For example, A, B
     * and C give "A; B; C". A null metadata or an empty cast gives "".
     */
    public String getCast(Metadata metadata) {
        String cast = "";
        if (metadata == null) {
            return cast;
        }

        for (int i = 0; i < metadata.getCastMembers().size(); i++) {
            cast += metadata.getCastMembers().get(i).getName();
            if (i < metadata.getCastMembers().size() - 1) {
                cast += "; ";
            }
        }
        return cast;
    }
}
