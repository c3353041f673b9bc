/*
 * Builds a discovery screen with two horizontal carousels of five fixed movie ids and a top
 * details panel that follows whichever carousel item has focus. onCreateView creates the view
 * models and binds them to the inflated layout. It then fills each carousel in turn through the
 * shared adapter field. When an item gains focus, onMovieFocus records its id, and
 * getMovieMetaData puts an image request and a metadata request at the front of the network queue.
 * Their callbacks move to the UI thread and update the header image and details only if that id is
 * still the one in focus, so late replies for earlier items are dropped.
 */
package com.obratia.bravialounge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.DiscoverCarouselAdapter;
import com.obratia.bravialounge.adapters.ExtrasCarouselAdapter;
import com.obratia.bravialounge.databinding.DiscoverCarouselItemBinding;
import com.obratia.bravialounge.databinding.DiscoveryTvFragmentBinding;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.viewmodels.DiscoverCarouselItemViewModel;
import com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel;
import com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.data.Metadata;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Acts as its own listener for carousel focus and clicks. Only movie focus does any work.
 */
public class DiscoverTVFragment extends Fragment implements View.OnClickListener, MovieFocusListener, ExtrasCarouselAdapter.ExtrasCarouselAdapterListener, DiscoverCarouselAdapter.DiscoverCarouselAdapterListener {

    private DiscoverTVFragmentViewModel mViewModel;
    private DiscoverTVSonyViewModel mSonyViewModel;
    /**
     * Holds whichever adapter was built last. populateCarousel fills the adapter stored here, so
     * each adapter must be assigned before its populateCarousel call.
     */
    private DiscoverCarouselAdapter mDiscoverCarouselAdapter;
    private DiscoverCarouselItemViewModel mItemModel;
    private TopDetailsViewModel mTopDetailsViewModel;
    /**
     * Id of the most recently focused movie. Response callbacks compare against it to skip updates
     * for items that no longer have focus.
     */
    private int mMovieIdInfocus;
    /**
     * Images from the latest accepted image response, replaced on each one.
     */
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // View models are created on every view creation, before binding, so the binding always
        // receives the instances this fragment later updates.
        mTopDetailsViewModel = new TopDetailsViewModel();
        mViewModel = new DiscoverTVFragmentViewModel(this);
        mSonyViewModel = new DiscoverTVSonyViewModel(this);
        mItemModel = new DiscoverCarouselItemViewModel();

        DiscoveryTvFragmentBinding binding = (DiscoveryTvFragmentBinding) DataBindingUtil.inflate(
                inflater, R.layout.discovery_tv_fragment, container, false);
        binding.setDetailsViewModel(mTopDetailsViewModel);
        binding.setNetflixViewModel(mViewModel);

        DiscoverCarouselItemBinding itemBinding = (DiscoverCarouselItemBinding) DataBindingUtil.inflate(
                inflater, R.layout.discover_carousel_item, container, false);
        itemBinding.setViewModel(mItemModel);

        View netflix = binding.getRoot().findViewById(R.id.netflix);
        View sony = binding.getRoot().findViewById(R.id.sony);
        // Both included layouts use the same id recycler_view, so each list is looked up inside
        // its own include root rather than from the fragment root.
        RecyclerView mRecyclerView = netflix.findViewById(R.id.recycler_view);
        RecyclerView mSonyRecyclerView = sony.findViewById(R.id.recycler_view);

        // Adapter for the first carousel; its last argument is 0 here and 1 for the second
        // carousel.
        mDiscoverCarouselAdapter = new DiscoverCarouselAdapter(this, this, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mDiscoverCarouselAdapter);

        mViewModel.setChannelText(getContext().getResources().getString(R.string.sample_shows_text));
        mViewModel.setLogo(R.drawable.netflix_logo);

        // Fills the adapter just attached to the first list with items flagged true. This must run
        // before the field is replaced by the second adapter.
        populateCarousel(true);

        binding.setSonyViewModel(mSonyViewModel);

        mDiscoverCarouselAdapter = new DiscoverCarouselAdapter(this, this, 1);
        mSonyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSonyRecyclerView.setAdapter(mDiscoverCarouselAdapter);

        mSonyViewModel.setChannelText(getContext().getResources().getString(R.string.sample_shows_text));
        mSonyViewModel.setLogo(R.drawable.sony_logo);

        // The field now holds the second adapter, so these items, flagged false, go to the second
        // list.
        populateCarousel(false);

        LinearLayout detailsView = binding.getRoot().findViewById(R.id.default_details);
        Button mDefaultDetailsButton = detailsView.findViewById(R.id.more_btn);


        // Focusing the default details button hides the movie details panel. The metadata callback
        // shows it again while the default details block is visible.
        mDefaultDetailsButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getView().findViewById(R.id.movie_details).setVisibility(View.INVISIBLE);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Builds five items whose ids come from values in order and whose positions run 0 to 4; for
     * example, item 2 gets id 6. The loop bound matches the array length, and setItems goes to
     * whatever adapter the field holds at call time.
     */
    private void populateCarousel(boolean isNetflix) {
        ArrayList<DiscoverCarouselItemViewModel> mModelList = new ArrayList<>();
        int[] values = {3, 5, 6, 7, 8};
        for (int i = 0; i < 5; i++) {
            DiscoverCarouselItemViewModel model = new DiscoverCarouselItemViewModel();
            model.setMovieId(values[i]);
            model.setPosition(i);
            model.setIsNetflix(isNetflix);
            mModelList.add(model);
        }
        mDiscoverCarouselAdapter.setItems(mModelList);
    }

    @Override
    public void onMovieFocus(int extraIndex, int movieId, int position) {

        // Stored before the requests go out, so their callbacks can compare their own id with the
        // latest focus.
        mMovieIdInfocus = movieId;
        getMovieMetaData(movieId);
    }

    private void getMovieMetaData(int movieId) {
        try {
            // If this throws ApiRequestException, only the image request is skipped; the metadata
            // request below still runs.
            ImageRequest imagereq = Utility.createImageRequest(getContext(), "hes", movieId);
            imagereq.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest req, ApiRequest.ApiResponse response) {
                    // Only response codes from 10000 to 19999 inclusive are handled; any other
                    // code leaves the header unchanged.
                    if (10000 <= response.getResponseCode() &&
                            response.getResponseCode() <= 19999) {
                        // The view is gone if the fragment's view was destroyed before the reply,
                        // so the callback stops there.
                        View root = getView();
                        if (root == null) {
                            return;
                        }
                        ImageView mImageView = root.findViewById(R.id.top_details_image);
                        mTopDetailsImageItems = ((ImageRequest.Response) response).getImages();
                        int numOfImages = mTopDetailsImageItems.size();
                        if (numOfImages > 0) {
                            // pick the narrowest image
                            int index = 0;
                            // The strict less-than keeps the first of several equal widths; for
                            // example, widths 300, 200, 200 give index 1.
                            for (int x = 0; x < numOfImages; x++) {
                                if (mTopDetailsImageItems.get(x).getWidth() < mTopDetailsImageItems.get(index).getWidth()) {
                                    index = x;
                                }
                            }
                            // Adds height=612 as the query string of the chosen image URL before
                            // it is loaded.
                            StringBuilder builder = new StringBuilder(mTopDetailsImageItems.get(index).getImageUrl()).append("?").append("height=612");
                            String url = builder.toString();

                            if (getActivity() != null) {
                                // Views may only be touched on the UI thread, so the load is
                                // posted there, and the focus check runs when the post executes.
                                // For example, with focus on 3 then 5, a late image for 3 sees 5
                                // and is skipped.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mMovieIdInfocus == movieId) {
                                            Picasso.get().load(url).into(mImageView);
                                        }
                                    }
                                });
                            }
                        }else{
                            // With no images, the header falls back to the gradient drawable under
                            // the same focus check.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mMovieIdInfocus == movieId) {
                                            mImageView.setImageResource(R.drawable.movie_bg_gradient);
                                        }
                                    }
                                });
                            }
                        }
                    }

                }

                // Failures and session errors are ignored, so the header keeps its previous
                // content.
                @Override
                public void failedWithException(ApiRequest request, Exception ex) {

                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }
            });
            NetworkManager.getInstance().enqueueFirst(imagereq);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }

        try {
            // Metadata request keyed by the movie id, using the local API key and user language
            // from the app manager.
            MetadataRequestV6 metaReq = new MetadataRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();
            metaReq.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest req, ApiRequest.ApiResponse response) {
                    if (10000 <= response.getResponseCode() &&
                            response.getResponseCode() <= 19999) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // Details are set only for the still-focused movie, but the
                                // visibility step below runs for every accepted reply.
                                if (mMovieIdInfocus == movieId) {
                                    updateTopDetails((MetadataRequestV6.Metadata) response);
                                }

                                View root = getView();
                                // Movie details are shown only while the default details block is
                                // visible.
                                if (root != null && root.findViewById(R.id.default_details).getVisibility() == View.VISIBLE) {
                                    root.findViewById(R.id.movie_details).setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }

                @Override
                public void failedWithException(ApiRequest request, Exception ex) {

                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }
            });
            // Both requests go to the front of the queue. Each callback checks the focused id
            // itself rather than relying on the order of replies.
            NetworkManager.getInstance().enqueueFirst(metaReq);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    private void updateTopDetails(MetadataRequestV6.Metadata md) {
        // Wraps the response's metadata in a core Metadata and passes it, with the stored IMAX
        // preference, to the details view model.
        mTopDetailsViewModel.setMetadata(new Metadata(md.getMetadata()), BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
    }


    /**
     * Item clicks, extra clicks, extra focus and plain view clicks are accepted but do nothing.
     */
    @Override
    public void itemClicked(int position) {

    }

    @Override
    public void onExtraClicked(int position) {

    }

    @Override
    public void onExtraFocus(int position, boolean hasFocus, int section) {

    }

    @Override
    public void onClick(View v) {

    }
}
