/*
 * Shows a promotion page made of a header (title, description, gradient colour and background
 * image) above a horizontal carousel of products. onCreateView binds two view models and attaches
 * one carousel adapter, to a leanback grid on televisions or a RecyclerView elsewhere. On first
 * creation it chains two requests: a categories request for the navigation link, whose first
 * category supplies the header and a playlist id, then a playlist request whose products fill the
 * carousel. The products and background URL stay in fields, so a recreated view reuses them
 * instead of fetching again. Focusing an item loads its logo and metadata into the top details
 * section, and clicking it opens the details screen.
 */
package com.obratia.bravialounge.fragments;

import V4.OnItemClickListener;
import V4.OnItemFocusListener;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.CarouselAdapter;
import com.obratia.bravialounge.databinding.FragmentPromotionBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;
import com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Metadata;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.CategoryColourItem;
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.PlaylistRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PromotionFragment extends Fragment implements OnItemClickListener, OnItemFocusListener {
    private static final String TAG = PromotionFragment.class.getSimpleName();

    /**
     * Argument key for the navigation link. onCreateView reads it through getArguments(), so the
     * fragment must be created with an arguments bundle.
     */
    public static final String NAVIGATION_LINK = "NAVIGATION_LINK";

    /**
     * Created once per fragment instance and kept when the view is recreated, so its items and
     * pending focus carry over, for example after returning from the details screen.
     */
    private CarouselAdapter mCarouselAdapter = null;

    /**
     * Also survives view recreation, because onCreateView only creates it when it is still null.
     */
    private PromotionFragmentViewModel mPromotionFragmentViewModel = null;
    /**
     * Replaced on every onCreateView, so the top details section starts empty each time the view
     * is rebuilt.
     */
    private TopDetailsViewModel mTopDetailsViewModel = null;

    private String mNavigationLink = null;
    /**
     * Saved from the first category's first image so that a rebuilt view can show the background
     * again without a new categories request.
     */
    private String mBackgroundImageUrl = null;

    /**
     * Stays null until a playlist response arrives, and its null state decides whether
     * onCreateView fetches again. Its order matches the carousel's view models, which onItemClick
     * relies on when it indexes it by position.
     */
    private ArrayList<ProductDetail> mPromotionItems = null;

    /**
     * Recorded on each click. When the view is rebuilt, the position becomes the adapter's pending
     * focus so the clicked item is focused again.
     */
    private int mFocusIndex = 0, mFocusPosition = 0; // Clicked item
    /**
     * The item focused most recently. Logo and metadata replies for any other id are dropped, so a
     * slow reply cannot overwrite newer details.
     */
    private int mMovieIdInFocus = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The details view model must exist before the binding below receives it.
        mTopDetailsViewModel = new TopDetailsViewModel();

        if(mPromotionFragmentViewModel == null){
            mPromotionFragmentViewModel = new PromotionFragmentViewModel();
        }

        // The layout is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        final FragmentPromotionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion,container,false);
        binding.setViewModel(mPromotionFragmentViewModel);
        binding.setDetailsViewModel(mTopDetailsViewModel);

        // Navigation link passed via arguments when fragment is created
        mNavigationLink = getArguments().getString(NAVIGATION_LINK);

        // If the adapter already exists, the view is being rebuilt. Focus is restored only when
        // the recorded index is 0, the same value this fragment passes to the adapter's
        // constructor.
        if (mCarouselAdapter == null) {
            mCarouselAdapter = new CarouselAdapter(this, this, 0);
        } else if(mFocusIndex == 0){
            mCarouselAdapter.setPendingFocusPosition(mFocusPosition);//Set the focus position

        }

        // Both branches install the same adapter, so focus and item handling below do not depend
        // on which list widget is used.
        if(Utility.isTelevision(getContext())) {
            final HorizontalGridView carouselGridView = (HorizontalGridView) binding.getRoot().findViewById(R.id.promotion_grid_view);

            Utility.setStandardHorizontalGridview(carouselGridView);

            carouselGridView.setAdapter(mCarouselAdapter);
        } else {
            final RecyclerView carouselRecyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.promotion_recycler_view);

            Utility.setStandardHorizontalRecyclerViewForCarousels(carouselRecyclerView);

            carouselRecyclerView.setAdapter(mCarouselAdapter);
        }

        // Network loading happens only when no products are stored. On a rebuild the else branch
        // just reloads the saved background image.
        if(mPromotionItems == null){
            try {
                // Get category metadata first
                final CategoriesRequestV8 request = Utility.createCategoriesRequest(getContext(), mNavigationLink);
                request.setResponseListener(new NetworkResponseListener() {
                    @Override
                    public void receivedResponse(ApiRequest apiRequest, ApiRequest.ApiResponse response) {
                        // Only codes from 10000 to 19999 of the expected response type are
                        // handled. Any other reply falls through with no action and no popup.
                        if(10000 <= response.getResponseCode() && response.getResponseCode() <= 19999 &&
                                response instanceof CategoriesRequestV8.Response){

                            final ArrayList<CategoryItem> categoryItems = ((CategoriesRequestV8.Response) response).getCategories();
                            // Only the first category is used. A null or empty list opens the
                            // network error popup.
                            if(categoryItems != null && categoryItems.size() != 0){

                                // Looks up the "Title" translation first and falls back to the
                                // category name. For example, a category with no title translation
                                // and the name "Summer" shows "Summer".
                                String promotionTitle = Utility.checkForCategoryTextTranslation(categoryItems.get(0).getCategoryTextTranslations(), "Title");
                                if(Utility.isEmptyOrNull(promotionTitle)){
                                    promotionTitle = categoryItems.get(0).getName();
                                }
                                mPromotionFragmentViewModel.setPromotionTitle(promotionTitle);

                                // The description is set from its translation with no fallback,
                                // whatever the lookup returns.
                                final String promotionDescription = Utility.checkForCategoryTextTranslation(categoryItems.get(0).getCategoryTextTranslations(), "description");
                                mPromotionFragmentViewModel.setPromotionDescription(promotionDescription);

                                // A category without colours keeps the gradient's colour.
                                if(!categoryItems.get(0).getCategoryColours().isEmpty()){
                                    // Takes the first colour's hex code as the header gradient
                                    // colour.
                                    final String gradientColorString = ((CategoryColourItem) categoryItems.get(0).getCategoryColours().get(0)).getHexCode();
                                    mPromotionFragmentViewModel.setGradientColor(gradientColorString);
                                }

                                if(!categoryItems.get(0).getCategoryImages().isEmpty()){
                                    mBackgroundImageUrl = ((CategoryImageItem) categoryItems.get(0).getCategoryImages().get(0)).getImageUrl();
                                }

                                // Network callbacks are not assumed to run on the UI thread, so
                                // view work is posted to it, and only while the fragment still has
                                // an activity and a view.
                                if(getActivity() != null && getView() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Load background image
                                            final ImageView promoBackgroundImage = getView().findViewById(R.id.promotion_background_image);
                                            if (!Utility.isEmptyOrNull(mBackgroundImageUrl)) {
                                                Picasso.get().load(mBackgroundImageUrl).into(promoBackgroundImage);

                                                // Focus moves to the header title only when a
                                                // background URL was found.
                                                getView().findViewById(R.id.promotion_title).requestFocus();
                                            }
                                        }
                                    });
                                }

                                try{
                                    // The playlist is requested with the stored API key, session
                                    // token and user language, plus the first category's playlist
                                    // id.
                                    final PlaylistRequest playlistRequest = new PlaylistRequest.PlaylistRequestBuilder()
                                            .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                            .setSession(BraviaAppManager.getSessionToken(getContext()))
                                            .setAppLang(BraviaAppManager.getUserLanguage(getContext()))
                                            .setPlaylistId(categoryItems.get(0).getPlaylistId())
                                            .build();

                                    playlistRequest.setCallback(new RequestCallback(){

                                        @Override
                                        public void onResponse(BaseRequest request, BaseRequest.Response response) {
                                            if(10000 <= response.getResponseCode() && response.getResponseCode() <= 19999 &&
                                                    response instanceof PlaylistRequest.PlaylistResponse){

                                                // The field is assigned here, inside the callback.
                                                // Each view model gets its list index i, so carousel
                                                // positions line up with mPromotionItems.
                                                mPromotionItems = ((PlaylistRequest.PlaylistResponse) response).getProducts();
                                                if(mPromotionItems != null && mPromotionItems.size() != 0){
                                                    final ArrayList<PackshotViewModel> carouselItemViewModels = new ArrayList<>();
                                                    for(int i=0; i<mPromotionItems.size(); i++){
                                                        final ProductDetail product = mPromotionItems.get(i);
                                                        carouselItemViewModels.add(new PackshotViewModel(new MediaTitle(product), i));

                                                    }

                                                    // Change adapter
                                                    if(getActivity() != null) {
                                                        // The adapter's items are replaced on the UI thread
                                                        // because the adapter drives the visible views.
                                                        getActivity().runOnUiThread(() -> mCarouselAdapter.setItems(carouselItemViewModels));
                                                    }
                                                } else {
                                                    // A successful reply with no products is treated
                                                    // like a network failure.
                                                    showNetworkErrorPopup();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {

                                        }

                                        @Override
                                        public void onException(BaseRequest request, Exception ex) {
                                            // An exception in the playlist request opens the same
                                            // error popup, which leads to this page being
                                            // dismissed.
                                            showNetworkErrorPopup();
                                        }
                                    });

                                    NetworkManager.getInstance().enqueueFirst(playlistRequest);
                                } catch(BaseRequest.RequestException e){
                                    e.printStackTrace();
                                    showNetworkErrorPopup();
                                }

                            } else {
                                showNetworkErrorPopup();
                            }
                        }
                    }

                    @Override
                    public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse response) {

                    }

                    @Override
                    public void failedWithException(ApiRequest apiRequest, Exception ex) {
                        showNetworkErrorPopup();
                    }
                });

                // The playlist request is only built and queued from inside this listener, after
                // the categories reply arrives.
                NetworkManager.getInstance().enqueue(request);
            } catch(ApiRequest.ApiRequestException e){
                e.printStackTrace();
                // If building the categories request throws, the popup opens straight away and no
                // request is queued.
                showNetworkErrorPopup();
            }
        } else {
            // Load background image
            final ImageView promoBackgroundImage = binding.promotionBackgroundImage;
            // This is the rebuild path: it uses the URL saved from the earlier categories reply.
            Picasso.get().load(mBackgroundImageUrl).into(promoBackgroundImage);
        }

        // Pressing D-pad up on a carousel item moves focus to the header title and hides the top
        // details section again.
        mCarouselAdapter.setKeyListener((view, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP){

                binding.getRoot().findViewById(R.id.promotion_title).requestFocus();
                showTopSection(false);
            }
        });

        // The header title takes the initial focus, so the top details stay hidden until an item
        // is focused.
        binding.promotionTitle.requestFocus();

        return binding.getRoot();
    }

    /**
     * Records the click so a rebuilt view can restore focus to it. focusPosition must be a valid
     * index into mPromotionItems, which is only filled once the playlist has loaded.
     */
    @Override
    public void onItemClick(int focusIndex, int focusPosition) {
        mFocusIndex = focusIndex;
        mFocusPosition = focusPosition;

        ((MainActivity)getActivity()).gotoDetails(new MediaTitle(mPromotionItems.get(focusPosition)), "", null);
    }

    /**
     * Shows the top section, resets the logo to the gradient drawable so the previous item's logo
     * does not linger, and then starts two independent requests: one for the logo and one for the
     * metadata.
     */
    @Override
    public void onItemFocused(final int index, final int movieId, final int position) {
        mMovieIdInFocus = movieId;

        // Show top section
        showTopSection(true);

        if(getView() != null) {
            ((ImageView) getView().findViewById(R.id.top_details_image)).setImageResource(R.drawable.movie_bg_gradient); // Reset image
        }

        try {
            // Load logo
            final ImageRequest request = Utility.createImageRequest(getContext(), "hes", movieId);
            request.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest apiRequest, ApiRequest.ApiResponse response) {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        if (getView() == null) {
                            return;
                        }

                        // movieId is the value captured for this call, while the field holds the
                        // latest focus, so any mismatch means the user has already moved on.
                        if (mMovieIdInFocus != movieId) {
                            // Focus has changed, so ignore this response
                            return;
                        }

                        // Load promotion logo
                        final ImageView titleImageView = getView().findViewById(R.id.top_details_image);

                        // Pick the narrowest image
                        final ArrayList<ImageRequest.Response.Image> images = ((ImageRequest.Response) response).getImages();
                        final int imageCount = images.size();

                        // Keeps the image with the smallest width, keeping the earlier one on ties
                        // because the test is a strict less-than. For example, widths 800, 400 and
                        // 400 select index 1.
                        if (imageCount > 0) {
                            int titleImageIndex = 0;
                            for (int i = 0; i < imageCount; i++) {
                                final ImageRequest.Response.Image image = images.get(i);

                                if (image.getWidth() < images.get(titleImageIndex).getWidth()) {
                                    titleImageIndex = i;
                                }
                            }

                            // Adds a height=612 query parameter to the chosen image URL.
                            final String titleImageUrl = new StringBuilder(images.get(titleImageIndex).getImageUrl())
                                    .append("?height=612").toString();

                            if(getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Set the title image
                                        Picasso.get().load(titleImageUrl).into(titleImageView);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest apiRequest, Exception ex) {

                }
            });

            // Logo failures are ignored: the error callbacks are empty and a build exception is
            // only printed, so the gradient stays in place.
            NetworkManager.getInstance().enqueueFirst(request);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }

        try {
            // Load metadata
            final MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();

            metadataRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest apiRequest, ApiRequest.ApiResponse response) {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        if (getView() == null) {
                            return;
                        }

                        if (mMovieIdInFocus != movieId) {
                            // Focus has changed, so ignore this response
                            return;
                        }

                        // Wraps the response's metadata in the core Metadata type before handing
                        // it to the view model.
                        final Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) response).getMetadata());
                        // Reads the stored IMAX preference and passes it to the view model with
                        // the metadata.
                        final boolean isIMAX = BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED");

                        mTopDetailsViewModel.setMetadata(metadata, isIMAX);

                        // Adjust the UI for long titles
                        Utility.handleLongTopDetailsTitle(getView());

                        if (Utility.isAccessibilityEnabled(getContext())) {
                            String announcementText = "";
                            // Only indexes 0 and 1 build a description. Any other index announces
                            // an empty string.
                            switch (index) {
                                case 0:
                                    // Popular searches
                                    announcementText = Utility.buildContentDescriptionFromMetadata(metadata, StringManager.getText(StringManager.StringKey.popular_searches));
                                    break;
                                case 1:
                                    // Search results
                                    announcementText = Utility.buildContentDescriptionFromMetadata(metadata, StringManager.getText(StringManager.StringKey.search_results));
                                    break;
                            }

                            Utility.makeAccessibilityAnnouncement(getContext(), announcementText);
                        }
                    }
                }

                @Override
                public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest apiRequest, Exception ex) {

                }
            });

            NetworkManager.getInstance().enqueueFirst(metadataRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes visibility only when the view exists, contains the movie details section and the
     * device is a television. Otherwise nothing changes.
     */
    private void showTopSection(boolean show) {
        if(getView() != null &&
                getView().findViewById(R.id.promotion_movie_details) != null &&
                Utility.isTelevision(getContext())) {

            mPromotionFragmentViewModel.setTopDetailsIsVisible(show);
        }
    }

    /**
     * Request code 102 is sent both as an extra and as the result request code, which
     * onActivityResult matches.
     */
    private void showNetworkErrorPopup(){
        // Go to popup screen to indicate network failure
        final Intent popupActivity = new Intent(getActivity(), PopupActivity.class);
        popupActivity.putExtra("EXTRA_REQUEST_CODE", 102);
        startActivityForResult(popupActivity, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request 102 pops this fragment, whatever result code the popup returns,
        // so closing the error popup always leaves the promotion page.
        switch(requestCode){
            case 102:
                // Dismiss current page
                getActivity().getFragmentManager().popBackStack();
                break;
        }
    }
}
