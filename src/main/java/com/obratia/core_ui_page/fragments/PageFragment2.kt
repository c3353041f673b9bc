/*
 * Shows a details page inside a fragment and moves between a compact view and an expanded rows
 * view as focus and clicks change. onCreate takes a BasePageConfig from the arguments.
 * onCreateView picks the layout, wires PageViewModel callbacks and attaches PageAdapter2 to a grid
 * or a recycler. onViewCreated caches views found in the activity on the view model, and
 * onDestroyView clears them again. Focus changes, button clicks and item toggles all lead to
 * toggleDetailsMode, which flips pageData2.isVisible, changes the rows container height and moves
 * focus. onPause sends the watchlist state and onDestroy sends the like or dislike value to the
 * settings store.
 */
package com.obratia.core_ui_page.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratia.core.BaseSession
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.views.CountDownTimerView
import com.obratia.core_ui_page.PageResourceIds
import com.obratia.core_ui_page.R
import com.obratia.core_ui_page.adapters.PageAdapter2
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.data.PageState
import com.obratia.core_ui_page.pageconfig.BasePageConfig
import com.obratia.core_ui_page.viewmodels.DetailsViewModel
import com.obratia.core_ui_page.viewmodels.PageViewModel
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel
import com.obratia.core_ui_page.views.ItemPaddingDecoration
import com.obratia.core_ui_page.views.PageRecyclerView
import com.obratia.core.data.Pages.Page
import com.obratia.networking.Logger2

open class PageFragment2 : PageFragment() {

    /**
     * Stays an empty PageState until a load callback supplies a PageState from viewModel.pageData;
     * otherwise the last one is kept.
     */
    private var detailsPage = com.obratia.core_ui_page.data.PageState()

    private val TAG = PageFragment2::class.simpleName
    /**
     * Id of the last focused view other than rows_container. Collapsing the details view returns
     * focus to it. While it is still -1 (View.NO_ID), the activity lookup finds nothing, so no
     * focus request is posted.
     */
    private var lastFocusedId = -1
    /**
     * The single view model for this fragment. onCreateView also assigns it to pageViewModel and
     * binds it into the layout, so both names refer to the same object.
     */
    protected var viewModel = PageViewModel()
    /**
     * Every listener built by the view model gets this one. On gain and on loss it calls
     * onFocusChanged with the matching flag, but only a gain has any effect.
     */
    protected var focusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                onFocusChanged(view, true)
            } else {
                onFocusChanged(view, false)
            }
        }
    protected var clickListener: View.OnClickListener =
        View.OnClickListener { view -> onButtonClick(view) }
    /**
     * Set only in onCreate, from the fragment arguments. Later lifecycle methods read it without a
     * check.
     */
    lateinit var pageConfig: BasePageConfig
        private set
    /**
     * Guard flag for startPageSetup, so page data is requested at most once while it stays true.
     * Nothing in this class resets it.
     */
    protected var dataRequested = false

    /**
     * Loads only when pageConfig.isEnabled is false. Results come back through
     * viewModel.pageListener into the onBeforeLoad, onPageLoaded and onAfterLoad callbacks set in
     * onCreateView.
     */
    protected fun requestPageData() {
        if (pageConfig.isEnabled) {
            Logger2.logDebug(TAG, "requestPageData() - No need to request page data")
        } else {
            pageConfig.load(viewModel.pageListener, null)
        }
    }

    /**
     * Makes isVisible agree with isExpanded each time a view gains focus. For example,
     * expanded=true and visible=false calls toggleDetailsMode once, and then visible=true. When
     * the two already match, nothing toggles.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {

            // Records the focused view's id as the current item index before any toggle runs.
            pageViewModel.setItemIndex(view.id)

            if (viewModel.pageData2.isExpanded && !viewModel.pageData2.isVisible) {
                toggleDetailsMode()
            } else if (!viewModel.pageData2.isExpanded && viewModel.pageData2.isVisible) {
                toggleDetailsMode()
            }

            // Handle adding back focus to recycler
            if (view.id != R.id.rows_container) {
                lastFocusedId = view.id
            }
        }
    }

    /**
     * Flips isVisible and applies the new state. Visible uses the poster headline, sets the rows
     * container to expanded_rows_height and moves focus to that container. Hidden uses the
     * backdrop headline, sets the container back to WRAP_CONTENT and returns focus to
     * lastFocusedId.
     */
    private fun toggleDetailsMode() {

        viewModel.pageData2.isVisible =
            !viewModel.pageData2.isVisible

        if (viewModel.pageData2.isVisible) {
            viewModel.setHeadline(detailsPage.posterUrl)

            getActivity()?.let { activity ->
                 activity.findViewById<View>(R.id.rows_container)?.let { recyclerView ->
                     recyclerView.layoutParams.apply {
                         // The LayoutParams object is changed in place and then assigned back,
                         // because the assignment is what makes the view lay itself out with the
                         // new height.
                         height = activity.resources.getDimension(R.dimen.expanded_rows_height).toInt()
                         recyclerView.layoutParams = this
                         // The container takes focus itself, and onFocusChanged skips
                         // rows_container, so lastFocusedId still points at the view that had
                         // focus before expanding.
                         recyclerView.focusable = View.FOCUSABLE
                         recyclerView.requestFocus()
                     }
                 }
            }

        } else {
            viewModel.setHeadline(detailsPage.backdropUrl)

            getActivity()?.let { activity ->
                activity.findViewById<View>(R.id.rows_container)?.let { recyclerView ->
                    recyclerView.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        recyclerView.layoutParams = this
                    }
                }

               // The lookup uses the activity's hierarchy, so the saved id can belong to a view
               // outside this fragment's root.
               val lastFocusedView = activity.findViewById<View>(lastFocusedId)
                lastFocusedView?.let { view ->
                    Handler(Looper.getMainLooper()).post{
                        requestViewFocus(view)
                    }
                }
            }
        }
    }

    private fun requestViewFocus(view: View) {
        view.requestFocus()
    }

    /**
     * Dispatches on the clicked view's id. Ids that match none of the four buttons are ignored.
     */
    private fun onButtonClick(view: View) {
        val id = view.id
        if (id == R.id.details_button) {
            toggleDetailsMode()
        } else if (id == R.id.watchlist_button) {

            // Passes the inverse of isContentShown to setLoading. onPause sends isContentShown as
            // the watchlist value.
            viewModel.setLoading(!viewModel.isContentShown)

        } else if (id == R.id.like_button) {
            // Like and dislike share liveState. Like moves between 1 and -1 and dislike between 0
            // and -1, and pressing one while the other is set switches straight across. The value
            // is sent through setRanking in onDestroy.
            if (viewModel.liveState == 1) {
                viewModel.liveState = -1
            } else {
                viewModel.liveState = 1
            }
        } else if (id == R.id.dislike_button) {
            // Dislike is set from 1 or -1, and pressing it again while it is 0 clears the value
            // back to -1.
            if (viewModel.liveState == 0) {
                viewModel.liveState = -1
            } else {
                viewModel.liveState = 0
            }
        }
    }

    /**
     * Always goes through startPageSetup, so repeated loadPage calls do not repeat the request.
     */
    override fun loadPage() {
        startPageSetup()
    }

    override fun notifyItemSelected(
        pageConfig: PageConfig?,
        index: Int,
        position: Int
    ) {
        // Hands the selection and the activity to pageData2, which owns the details content.
        viewModel.pageData2.updateConfig(pageConfig, index, position, activity)
    }

    /**
     * Returns false for every page.
     */
    override fun insertHeaderItem(page: Page): Boolean {
        return false
    }

    /**
     * The config must be assigned before super.onCreate, because pageConfig is read from
     * onCreateView onward. When the argument is missing or is not a BasePageConfig, the method
     * logs and returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val config = arguments?.getSerializable(PAGE_CONFIG_ARG) as? BasePageConfig
        quickLinkPage = false
        if (config == null) {
            Logger2.logError(TAG, "onCreate() - Failed due to no config")
            return
        }
        pageConfig = config

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Layout
        layoutResId = pageConfig.selectedAction
        // A selectedAction of -1 falls back to details_page_layout. Other negative values are left
        // for inflateLayout to replace with the default layout.
        if (layoutResId == -1) {
            Logger2.logError(TAG, "onCreateView() - Failed due to no resource layout id, using default layout id")
            layoutResId = R.layout.details_page_layout
        }
        if (activity is AppCompatActivity) {
            // The adapter is created only once and kept across view recreation. Recycled views are
            // not cleared.
            if (pageAdapter == null) {
                pageAdapter = PageAdapter2(activity as AppCompatActivity, this)
            }
            pageAdapter?.setClearRecycledViews(false)
        }
        // This wiring runs only the first time, while pageViewModel is still unset. After that the
        // listeners and callbacks keep their first values.
        if (pageViewModel == null) {
            pageViewModel = viewModel
            pageViewModel.setFocusChangeListener(focusChangeListener)
            viewModel.setClickListener(clickListener)
            viewModel.activity = activity
            viewModel.setDataSource(pageAdapter)
            // The three load callbacks share one pattern. Each takes viewModel.pageData if it is a
            // PageState, or keeps the previous detailsPage, and then applies it. Only onAfterLoad
            // also adds item decorations.
            viewModel.setOnPageLoaded {

                (viewModel.pageData as? com.obratia.core_ui_page.data.PageState)?.let { page ->
                    detailsPage = page
                }
                applyPage(detailsPage)
            }
            viewModel.setOnBeforeLoad {

                (viewModel.pageData as? com.obratia.core_ui_page.data.PageState)?.let { page ->
                    detailsPage = page
                }
                applyPage(detailsPage)
            }
            viewModel.setOnAfterLoad {

                (viewModel.pageData as? com.obratia.core_ui_page.data.PageState)?.let { page ->
                    detailsPage = page
                }
                applyPage(detailsPage)
                setupItemDecorations()
            }
        }
        if (listViewModel == null
            && activity is AppCompatActivity
        ) {

            // Created only when the host is an AppCompatActivity. With any other host it stays
            // null and is bound as null in inflateLayout.
            listViewModel = DetailsViewModel(activity as AppCompatActivity)
        }

        // Keeps a click listener already set on pageData2 and supplies the fragment's listener
        // only when none exists.
        if (viewModel.pageData2.clickListener == null) {
            viewModel.pageData2.clickListener =
                clickListener
        }

        setNavigationLink(pageConfig.title)
        if (pageItems == null) {
            pageItems = ArrayList()
        }
        // View
        val rootView = inflateLayout(inflater, container)

        // Initialize
        when (pageConfig.viewType) {
            BasePageConfig.ViewType.VERTICAL_GRID_VIEW -> {
                gridView = rootView.findViewById<VerticalGridView>(R.id.vertical_grid)
                gridView?.adapter = pageAdapter
            }
            BasePageConfig.ViewType.RECYCLER_VIEW -> {
                pageRecyclerView = rootView.findViewById<PageRecyclerView>(R.id.page_recycler)
                pageRecyclerView?.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
                pageRecyclerView?.adapter = pageAdapter
            }
            BasePageConfig.ViewType.UNKNOWN -> {
                Logger2.logError(TAG, "Grid type not set")
            }
            else -> {}
        }

        // Return view
        return rootView
    }

    override fun onDestroy() {
        // Sends the like or dislike value set by onButtonClick, keyed by pageConfig.focusIndex.
        // Both callbacks only log, so a failed request is not retried.
        ServiceLocator.getInstance().settingsStore.setRanking(
            pageConfig.focusIndex,
            viewModel.liveState,
            object : BaseSession.Callback<Boolean?> {
                override fun onSuccess(
                    responseObject: Boolean?,
                    requestType: BaseSession.RequestKind?
                ) {
                    Logger2.logDebug(
                        TAG,
                        "Ranking request sent for: " + pageConfig.focusIndex
                    )
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                    Logger2.logDebug(
                        TAG,
                        "Ranking request failed for: " + pageConfig.focusIndex
                    )
                }
            })
        super.onDestroy()
    }

    override fun onPause() {
        // Runs every time the fragment pauses, so the watchlist state is sent again on each pause,
        // keyed by pageConfig.focusIndex.
        ServiceLocator.getInstance().settingsStore.updateFavorite(
            pageConfig.focusIndex,
            viewModel.isContentShown,
            object : BaseSession.Callback<Boolean?> {
                override fun onSuccess(
                    responseObject: Boolean?,
                    requestType: BaseSession.RequestKind?
                ) {
                    Logger2.logDebug(
                        TAG,
                        "Watchlist request sent for: " + pageConfig.focusIndex
                    )
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                    Logger2.logDebug(
                        TAG,
                        "Watchlist request failed for: " + pageConfig.focusIndex
                    )
                }
            })
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Asks pageData2 to refresh each time the fragment comes back to the foreground.
        viewModel.pageData2.refresh()
    }

    /**
     * Clears every view cached in onViewCreated. The null checks there then find the views again
     * in the next view hierarchy.
     */
    override fun onDestroyView() {
        viewModel.buttonRecycler = null
        viewModel.pageData2.setBadgeRecycler(null)
        viewModel.pageData2.setCountDownView(null)
        viewModel.promoRecycler = null
        viewModel.scrollContainer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views are looked up in the activity's hierarchy, not only this fragment's root
        // view, and each is resolved once per view and then cached on the view model.
        if (activity != null) {
            // Each lookup runs only while its cache is null, and the activity's findViewById
            // returns null when the id is absent.
            if (viewModel.buttonRecycler == null) {
               viewModel.buttonRecycler = activity?.findViewById<RecyclerView>(
                   R.id.button_list)
            }
            if (viewModel.pageData2.getBadgeRecycler() == null) {
               viewModel.pageData2.setBadgeRecycler(activity?.findViewById<RecyclerView>(
                   R.id.page_item_list))
            }
            // The countdown labels are set only when the view is first cached, using strings from
            // the shared StringResources.
            if (viewModel.pageData2.getCountDownView() == null) {
                viewModel.pageData2.setCountDownView(activity?.findViewById<CountDownTimerView>(
                    R.id.countdown_timer
                ))
                val view = viewModel.pageData2.getCountDownView()
                if (view != null) {
                    val strings = ServiceLocator.getInstance().stringResources
                    view.setDaysLabel(
                        strings.get(StringResources.StringKey.countdown_timer_days))
                    view.setHoursLabel(
                        strings.get(StringResources.StringKey.countdown_timer_hours))
                    view.setMinutesLabel(
                        strings.get(StringResources.StringKey.countdown_timer_minutes))
                    view.setSecondsLabel(
                        strings.get(StringResources.StringKey.countdown_timer_seconds))
                }
            }
            if (viewModel.promoRecycler == null) {
               viewModel.promoRecycler = activity?.findViewById<RecyclerView>(
                   R.id.promo_list)
            }

            if (viewModel.scrollContainer == null) {
               viewModel.scrollContainer = activity?.findViewById<NestedScrollView>(
                   R.id.scroll_container
                   )
            }

            if (viewModel.buttonRecycler == null) {
               viewModel.buttonRecycler = activity?.findViewById<RecyclerView>(
                   R.id.button_list)
            }
        }

        // Initial focus goes to the watchlist button, or else to the details button. The layout
        // must contain one of these two ids, otherwise the !! throws a NullPointerException.
        loadingView =
            view.findViewById(R.id.watchlist_button)
        if (loadingView == null) {
            loadingView = view.findViewById(R.id.details_button)
        }
        loadingView!!.requestFocus()

        // Makes the item index match the view that now has focus.
        pageViewModel.setItemIndex(loadingView!!.id)

    }

   /**
    * Adds one padding decoration only when the view has none. This keeps repeated onAfterLoad
    * calls from stacking padding.
    */
   override fun setupItemDecorations() {
        val itemDecoration = ItemPaddingDecoration(pageAdapter)
        gridView?.let { grid ->
            if (grid.itemDecorationCount == 0) {
                grid.addItemDecoration(itemDecoration)
            }
        }

        pageRecyclerView?.let { recyclerView ->
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(itemDecoration)
            }
        }
    }

    protected fun startPageSetup() {
        if (dataRequested) {
            Logger2.logDebug(TAG, "pageSetupSequence() - Data already being requested")
        } else {
            dataRequested = true
            requestPageData()
        }
    }

    /**
     * On a toggle to true, the item index is cleared and isExpanded is set. It becomes true only
     * for a non-null item whose shouldDisplay() is false. If details are showing, they are hidden,
     * and then the base class handles the toggle.
     */
    override fun onItemToggled(
        itemViewModel: PageItemViewModel?,
        position: Int,
        toggled: Boolean
    ) {
        if (toggled) {
            viewModel.setItemIndex(-1)
            viewModel.pageData2.isExpanded =
                itemViewModel != null && !itemViewModel.shouldDisplay()

            if (viewModel.pageData2.isVisible) {
                toggleDetailsMode()
            }
        }
        super.onItemToggled(itemViewModel, position, toggled)
    }

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        val defaultLayout = R.layout.default_page_layout
        // Any negative id, not only -1, falls back to default_page_layout.
        val layoutResId = if (this.layoutResId >= 0) {
            this.layoutResId
        } else {
            defaultLayout
        }

        val rootView = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutResId, container, false
        )
        // The layout binds the view model, the list view model and pageData2 under the
        // PageResourceIds keys.
        rootView.setVariable(PageResourceIds.viewModel, viewModel)
        rootView.setVariable(PageResourceIds.listViewModel, listViewModel)
        rootView.setVariable(PageResourceIds.pageData, viewModel.pageData2)

        return rootView.root
    }

    companion object {

        /**
         * The argument key that onCreate reads the BasePageConfig from. It is a var, so changing
         * it also changes the key onCreate looks up.
         */
        @JvmField @Suppress("MemberVisibilityCanBePrivate")
        var PAGE_CONFIG_ARG = "ARG_PAGE_CONFIG"
    }
}
