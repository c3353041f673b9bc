/*
 * Player activity that shows a side menu overlay and routes key presses through a shared
 * SideMenuViewModel. initBinding takes the view model from MainActivity when one exists, otherwise
 * creates its own, and binds it to the layout. The PlaybackFlowController created here shows and
 * hides the overlay with the player controls, while attachFocusListeners and detachFocusListeners
 * add and remove window focus listeners and the menu click listener across resume, pause and
 * release. A menu click records the clicked view id, closes the menu and finishes the activity.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.databinding.PlayerLayoutBinding;
import com.obratia.bravialounge.feature.playerdebug.PlayerDebugSelectionActivity;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui_player.PlaybackFlowController;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;
import com.obratia.core_ui_player.databinding.PlayerControlsBinding;

import java.util.ArrayList;

/**
 * Player activity with side menu overlay and key based focus handling.
 */
public class BraviaPlayerActivity extends PlayerActivity {
    /**
     * Either MainActivity's shared instance or one created in initBinding.
     */
    SideMenuViewModel viewModel;
    ArrayList<ViewTreeObserver.OnGlobalFocusChangeListener> focusListeners = new ArrayList<>();
    /**
     * Stores the clicked view's id as pending on the view model, closes the menu, makes the
     * controller exit on back when one exists, then finishes this activity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            viewModel.setPendingClickId(v.getId());
            viewModel.closeMenu(BraviaPlayerActivity.this, true);
            if (playbackController != null) {
                playbackController.setExitOnBack(true);
            }
            finish();
        }
    };

    /**
     * Removes the click listener and every recorded focus listener from the decor view's
     * ViewTreeObserver, then clears the list so the next attach adds fresh listeners.
     */
    void detachFocusListeners() {
        if (viewModel != null)
            viewModel.removeClickListener(clickListener);

        if (viewModel != null && focusListeners != null) {
            focusListeners.forEach(l -> removeFocusListener(l));
            focusListeners.clear();
        }
    }

    private void removeFocusListener(ViewTreeObserver.OnGlobalFocusChangeListener l) {
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(l);
    }

    void attachFocusListeners() {
        if (viewModel != null)
            viewModel.addClickListener(clickListener);

        // The isEmpty check stops repeated attaches from onResume, onResumePlayback and showOverlayView
        // from adding duplicate focus listeners.
        if (viewModel != null && focusListeners != null && focusListeners.isEmpty()) {
            // The view model returns the listeners it registered, and they are kept here so that
            // detachFocusListeners can remove exactly those.
            focusListeners.addAll(viewModel.attachFocusListeners(this));
        }
    }


    @Override
    protected void initBinding() {
        // Using MainActivity's view model carries the menu state between the main screen and the
        // player.
        if (MainActivity.getInstance() != null) {
            this.viewModel = MainActivity.getViewModel();
        }
        if (this.viewModel == null) {
            // Fallback view model, built with the bc.FAST_SUPPORT_ENABLED preference and this
            // activity's click listener.
            this.viewModel = new SideMenuViewModel(true, BraviaAppManager.getBooleanPreference(this, "bc.FAST_SUPPORT_ENABLED"), clickListener);
        }
        // The binding is created only once; embedded players inflate the layout through
        // ServiceLocator and attach it, others call setContentView.
        if (binding == null) {
            if (PlayerHolder.getSharedState().isEmbeddedPlayer()) {
                binding = DataBindingUtil.bind(attachContentView(ServiceLocator.getInstance().getViewInflater().inflate(R.layout.activity_bravia_player)));
            } else {
                binding = DataBindingUtil.setContentView(this, R.layout.activity_bravia_player);
            }
            // The side menu view model is bound under a numeric variable id, the overlay view
            // model under BR.playerViewModel.
            binding.setVariable(424, this.viewModel);
            binding.setVariable(BR.playerViewModel, getOverlayViewModel());
        }
    }

    @Override
    protected PlayerControlsBinding getControls() {
        // activity_bravia_player includes activity_player: its binding holds the controls as playerLayout.
        return binding instanceof PlayerLayoutBinding ? ((PlayerLayoutBinding) binding).playerLayout : null;
    }

    @Override
    protected PlaybackFlowController createPlayerHelper() {
        // The overrides tie the side menu overlay's visibility and the focus listeners to the
        // controller's overlay, control and release events.
        return new PlaybackFlowController(this) {
            private void hideOverlayView() {
                BraviaPlayerActivity.this.findViewById(R.id.side_menu_overlay).setVisibility(View.GONE);
            }

            private void showOverlayView(final View viewById) {
                viewById.setVisibility(View.VISIBLE);
                attachFocusListeners();
            }

            @Override
            public void resetOverlay() {
                super.resetOverlay();
                viewModel.closeMenu(BraviaPlayerActivity.this, false);
                // Posted with runOnUiThread so the view change runs on the UI thread whichever
                // thread calls resetOverlay.
                BraviaPlayerActivity.this.runOnUiThread(() -> hideOverlayView());
            }

            @Override
            public void showControls() {
                // Does nothing while the activity is finishing or destroyed, so no views are
                // touched after teardown.
                if (!BraviaPlayerActivity.this.isFinishing() && !BraviaPlayerActivity.this.isDestroyed()) {
                    super.showControls();
                    final View viewById = BraviaPlayerActivity.this.findViewById(R.id.side_menu_overlay);
                    // The overlay view may be missing from the current layout, in which case only
                    // the controls are shown.
                    if (viewById != null) {
                        BraviaPlayerActivity.this.runOnUiThread(() -> showOverlayView(viewById));
                    }
                }
            }

            @Override
            public void release() {
                // While the menu is open, focus goes back to the stored view before the listeners
                // are removed and the controller is released.
                if (viewModel.isOpen() && viewModel.returnFocusView != null) {
                    viewModel.returnFocusView.requestFocus();
                }
                detachFocusListeners();
                super.release();
            }

            @Override
            public void onResumePlayback() {
                super.onResumePlayback();
                attachFocusListeners();
            }
        };
    }

    @Override
    public void navigateTo(final Bundle args, @Nullable final Integer container, @Nullable final Fragment fromFragment, @Nullable Runnable uiTask) {
        // Manual navigation hides the overlay and closes the menu before the normal navigation
        // runs.
        if (args.getBoolean("EXTRA_MANUAL_NAVIGATION")) {
            runOnUiThread(() -> hideOverlay());
        }
        super.navigateTo(args, container, fromFragment, uiTask);
    }

    @Override
    protected Intent debugOptionsIntent() {
        return new Intent(this, PlayerDebugSelectionActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, an open menu is also closed.
        if (viewModel != null && viewModel.isOpen()) {
            viewModel.closeMenu(BraviaPlayerActivity.this, false);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // directionToFocusCode gives -1 for keys that are not directions; when the view model
        // moves focus, the key is consumed and not passed on.
        int lastFocusCode = LoungeUtils.directionToFocusCode(keyCode);
        if(lastFocusCode!=-1 && viewModel.moveFocus(this,lastFocusCode,null))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners come off while paused; onResume puts them back once the controller is
        // initialized.
        detachFocusListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are reattached only while the controller is initialized. resetOverlay hides the
        // overlay.
        if (playbackController.isInitialized()) {
            attachFocusListeners();
        }
    }

    private void hideOverlay() {
        viewModel.closeMenu(this, false);
        // Unlike the click listener, this closes the menu with false and leaves the activity
        // running.
        findViewById(R.id.side_menu_overlay).setVisibility(View.GONE);
    }
}
