/*
 * Builds a screen with a title, description and button, a horizontal carousel filled from a
 * playlist request, and a top details section for whichever carousel item has focus. onCreateView
 * wires the data-binding view models and the carousel adapter, then enqueues the playlist request.
 * receivedResponse turns the playlist products into carousel models and hands them to the adapter
 * on the UI thread. Each focus change in onMovieFocus records the focused id and sends an image
 * request and a metadata request; their listeners compare that id with mMovieIdInFocus, so only
 * the item still in focus updates the title image and details.
 */
package com.obratia.bravialounge.fragments;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.CarouselAdapter;
import com.obratia.bravialounge.databinding.FragmentSuperPeopleBinding;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.CarouselItemViewModel;
import com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.obratia.core.data.Metadata;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Super People screen with a playlist carousel and details of the movie in focus.
 */
public class SuperPeopleFragment extends Fragment
        implements MovieClickListener,
        MovieFocusListener, NetworkResponseListener {

    private SuperPeopleFragmentViewModel mViewModel;
    private TopDetailsViewModel mTopDetailsViewModel;
    /**
     * Playlist products in carousel order, replaced by each accepted playlist response and indexed
     * by itemClicked; null until the first such response arrives.
     */
    private ArrayList<BaseItemV6> mSuperItems;
    private CarouselAdapter mCarouselAdapter;
    /**
     * Id of the most recently focused carousel item; the image and metadata listeners read it
     * later to drop responses for items that have since lost focus.
     */
    private int mMovieIdInFocus;
    /**
     * Images from the latest accepted image response, kept only long enough to pick the narrowest
     * one.
     */
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // New view models are made on every onCreateView, so nothing from an earlier view of this
        // fragment carries over.
        mViewModel = new SuperPeopleFragmentViewModel();
        mTopDetailsViewModel = new TopDetailsViewModel();
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        FragmentSuperPeopleBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_people,
                container, false);

        mViewModel.setTitle(StringManager.getText(StringManager.StringKey.super_people_title));
        mViewModel.setDescription(StringManager.getText(StringManager.StringKey.super_people_description));
        mViewModel.setButtonText(StringManager.getText(StringManager.StringKey.learn_more));
        binding.setFragmentViewModel(mViewModel);
        binding.setDetailsViewModel(mTopDetailsViewModel);

        // Setup carousel row
        RecyclerView detailsRecyclerView = binding.getRoot().findViewById(R.id.super_carousel).findViewById(R.id.recycler_view);
        // The carousel is the recycler_view nested inside the layout's super_carousel view, laid
        // out left to right.
        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The fragment is passed twice because it serves as both the click listener and the focus
        // listener for carousel items.
        mCarouselAdapter = new CarouselAdapter(this, this,
                RecyclerView.HORIZONTAL);
        detailsRecyclerView.setAdapter(mCarouselAdapter);

        // Query playlist with id
        try {

            // The playlist id is looked up by name through MainActivity. If any builder step
            // throws ApiRequestException, the trace is printed and no items are ever set on the
            // adapter.
            PlaylistRequestV6 request = new PlaylistRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setSession(BraviaAppManager.getSessionToken(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setPlaylistId(MainActivity.getPlaylistId("Super Human"))
                    .createPlaylistRequest();
            // Responses come back to this fragment's receivedResponse, sessionError and
            // failedWithException.
            request.setResponseListener(this);

            NetworkManager.getInstance().enqueue(request);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }

        // Request focus for the button
        binding.superButton.requestFocus();
        // Only gaining focus acts: it hides the details section, which a later metadata response
        // shows again. Losing focus leaves visibility unchanged.
        binding.superButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
     * Does nothing if the view is gone or has no super_details view. When b is false the section
     * becomes GONE rather than INVISIBLE, so it takes up no layout space.
     */
    private void showTopSection(final boolean b) {
        if (getView() != null) {
            View topSection = getView().findViewById(R.id.super_details);
            if (topSection != null) {
                topSection.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
        // Session errors on the playlist request are handed to Utility together with the fragment
        // manager.
        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
    }

    @Override
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {

        // Only response codes from 10000 to 19999 inclusive are processed. For example, 10200
        // passes and 20000 is ignored.
        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {

            if (response instanceof PlaylistRequestV6.Response) {

                mSuperItems = ((PlaylistRequestV6.Response) response).getProducts();

                ArrayList tempItems = new ArrayList<>();

                // Each model gets its position i, so carousel positions line up with indexes into
                // mSuperItems.
                for (int i = 0; i < mSuperItems.size(); i++) {

                    BaseItemV6 baseItem = mSuperItems.get(i);
                    CarouselItemViewModel model = new CarouselItemViewModel(baseItem, i);
                    tempItems.add(model);
                }

                // The adapter update is posted to the UI thread. If the fragment has no activity,
                // the models are dropped even though mSuperItems was already replaced.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> mCarouselAdapter.setItems(tempItems));
                }
            }
        }
    }

    @Override
    public void failedWithException(ApiRequest request, Exception exception) {

    }

    @Override
    public void itemClicked(int rowIndex, int absoluteIndex) {
        // Requires that a playlist response has already set mSuperItems, and that absoluteIndex is
        // within its size.
        BaseItemV6 baseItem = mSuperItems.get(absoluteIndex);
        ((MainActivity) getActivity()).gotoDetails(baseItem);
    }

    @Override
    public void onMovieFocus(int rowIndex, int movieId, int absoluteIndex) {
        // Stored before any request is sent, so listeners still running for an older id will see a
        // mismatch and drop their results.
        mMovieIdInFocus = movieId;

        // The title image is reset to the gradient drawable while the new image is fetched.
        if (getView() != null) {
            ((ImageView) getView().findViewById(R.id.top_details_image)).setImageResource(R.drawable.movie_bg_gradient);
        }

        try {
            // Utility builds the image request from the fixed string and the focused movie id.
            ImageRequest request = Utility.createImageRequest(getContext(), "hes", movieId);
            request.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {

                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {

                        // Check if the existing item in focus is the one that brought the data
                        if (mMovieIdInFocus != movieId) {
                            return;
                        }

                        // The view may have been destroyed while the request was in flight, so
                        // nothing is drawn without it.
                        View rootView = getView();
                        if (rootView == null) {
                            return;
                        }
                        ImageView titleImageView = rootView.findViewById(R.id.top_details_image);

                        mTopDetailsImageItems = ((ImageRequest.Response) response).getImages();

                        int numItems = mTopDetailsImageItems.size();
                        if (numItems > 0) {

                            // Find the index of the narrowest image
                            int smallestIndex = 0;
                            // Scans for the smallest width; the strict comparison keeps the
                            // earliest of equal widths. For example, widths 300, 120, 200 give
                            // index 1.
                            for (int i = 0; i < numItems; i++) {
                                if (mTopDetailsImageItems.get(i).getWidth()
                                        < mTopDetailsImageItems.get(smallestIndex).getWidth()) {
                                    smallestIndex = i;
                                }
                            }

                            // Loads the narrowest image's URL with a fixed height query parameter
                            // appended.
                            final String titleImageUrl = new StringBuilder(mTopDetailsImageItems.get(smallestIndex).getImageUrl())
                                    .append("?height=612").toString();

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Picasso's into must run on the main thread, which is why
                                        // the load is wrapped in runOnUiThread.
                                        Picasso.get().load(titleImageUrl).into(titleImageView);
                                    }
                                });
                            }

                        }
                    }
                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {

                }
            });
            // Sent with enqueueFirst, while the playlist request uses enqueue.
            NetworkManager.getInstance().enqueueFirst(request);

        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }


        try {
            // Asks for metadata with the focused movie id as the parent product id.
            MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();

            metadataRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {

                        if (getActivity() != null) {
                            // The details section is shown for any accepted response, while the id
                            // check below gates only the metadata update.
                            getActivity().runOnUiThread(() -> showTopSection(true));
                        }

                        if (mMovieIdInFocus == movieId) {
                            // Wraps the response's metadata in a Metadata and passes the
                            // IMAX-supported preference read through BraviaAppManager.
                            mTopDetailsViewModel.setMetadata(new Metadata(((MetadataRequestV6.Metadata) response).getMetadata()),
                                    BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
                        }
                    }
                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {

                }
            });
            NetworkManager.getInstance().enqueueFirst(metadataRequest);


        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }
}
