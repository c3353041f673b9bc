/*
 * Handles the result of a settings load started by LoungeUtils.loadSettingsAndRefresh. On success
 * it starts a fetch of access types, whose only effect is to send the user to the getting-started
 * screen on failure. It also asks the user data manager whether legal acceptance is pending, and
 * hands the refresh response to LegalReacceptanceCallback. That nested callback either opens
 * DataManagementActivity with the new session and refresh token, or stores them and rebuilds the
 * UI by recreating the popup-container fragment or restarting the activity. The outer success and
 * error paths both clear the expired-session flag that LoungeUtils.checkExpiredSession sets.
 */
package com.obratia.bravialounge;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.v6.RefreshSessionRequest;

import java.util.ArrayList;

class LegalRefreshCallback implements BaseSession.Callback<RefreshSessionRequest.RefreshSessionResponse> {
	final Context context;
	/**
	 * May be null; the nested callback then stores the new session and token and stops without
	 * touching the UI.
	 */
	final FragmentManager fragmentManager;
	/**
	 * Chooses how the nested callback rebuilds the UI when nothing must be accepted: true
	 * recreates the fragment in the popup container, false restarts the hosting activity.
	 */
	final boolean refresh;

	LegalRefreshCallback(Context context, FragmentManager fragmentManager, boolean refresh) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(RefreshSessionRequest.RefreshSessionResponse result, BaseSession.RequestKind requestKind) {
		// A successful result is ignored; only an error acts, logging the user out through
		// getGettingStartedIntent and opening the getting-started screen.
		BraviaAppManager.getSessionManager().fetchAccessTypes(result.getSession(), new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
			@Override
			public void onSuccess(ArrayList<BaseSession.AccessType> accessTypes, BaseSession.RequestKind requestKind) {}

			@Override
			public void onProgress(ArrayList<BaseSession.AccessType> value, BaseSession.RequestKind requestKind) {}

			@Override
			public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
				context.startActivity(LoungeUtils.getGettingStartedIntent(context));
			}
		});

		BraviaAppManager.getUserDataManager().checkPendingLegalAcceptance(new LegalReacceptanceCallback(this, result));

		// Clearing the flag lets LoungeUtils.checkExpiredSession start another refresh later.
		LoungeUtils.setExpiredSessionShown(false);
	}

	@Override
	public void onProgress(RefreshSessionRequest.RefreshSessionResponse value, BaseSession.RequestKind requestKind) {}

	@Override
	public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
		// getGettingStartedIntent logs the user out as it builds the intent, so a failed refresh
		// ends the session.
		context.startActivity(LoungeUtils.getGettingStartedIntent(context));
		LoungeUtils.setExpiredSessionShown(false);
	}

	/**
	 * Holds the outer callback for its context, fragment manager and refresh flag, and the refresh
	 * response for the session id and refresh token.
	 */
	static class LegalReacceptanceCallback implements BaseSession.Callback<Boolean> {

		final LegalRefreshCallback outer;
		final RefreshSessionRequest.RefreshSessionResponse response;

		LegalReacceptanceCallback(LegalRefreshCallback outer, RefreshSessionRequest.RefreshSessionResponse response) {
			this.outer = outer;
			this.response = response;
		}

		@Override
		public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {
			// True sends the user to DataManagementActivity with the refreshed session id, the
			// re-acceptance flag and the refresh token; false keeps the user on the current
			// screen.
			if (result) {
				final Intent newIntent = new Intent(outer.context, DataManagementActivity.class);
				newIntent.putExtra(LoungeUtils.EXTRA_REFRESH_LEGAL_SESSION, response.getSession());
				newIntent.putExtra(LoungeUtils.EXTRA_REFRESH_LEGAL_REACCEPTANCE, LoungeUtils.FLAG_ENABLED_DEFAULT);
				newIntent.putExtra(LoungeUtils.EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN, response.getRefreshToken());
				outer.context.startActivity(newIntent);
			} else {
				// The new session id and token are saved before the fragment-manager check, so
				// they are kept even when no UI is rebuilt.
				BraviaAppManager.setSessionIdAndRefreshToken(outer.context, response.getSession(), response.getRefreshToken());

				if (outer.fragmentManager == null) {
					Logger2.logWarning(LoungeUtils.getLogTag(), "Fragment was not refreshed since the fragment manager is null");
					return;
				}

				final Fragment  currentFragment = outer.fragmentManager.findFragmentById(R.id.popupContainer);
				if (outer.refresh) {
					// If fragmentManager provided, re-create active fragment with its arguments
					if (currentFragment != null) {
						((MainActivity)outer.context).runOnUiThread(() -> popBackStackNow(outer.fragmentManager));

						Fragment recycledFragment = null;
						try {
							// Rebuilds the same fragment class through its public no-argument
							// constructor and hands it the old arguments; if reflection fails, the
							// exception is only printed and recycledFragment stays null.
							recycledFragment = currentFragment.getClass().newInstance();
							recycledFragment.setArguments(currentFragment.getArguments());
						} catch (IllegalAccessException | InstantiationException e) {
							e.printStackTrace();
						}

						final FragmentTransaction fragmentTransaction = outer.fragmentManager.beginTransaction();
						// The tag and the back stack name are both the current entry count, for
						// example "2" with two entries, which lets LoungeUtils.requestReloadAll
						// find the fragment by its entry name.
						fragmentTransaction.replace(R.id.popupContainer, recycledFragment, outer.fragmentManager.getBackStackEntryCount() + "");
						fragmentTransaction.addToBackStack(outer.fragmentManager.getBackStackEntryCount() + "");
						try {
							// commitAllowingStateLoss commits even after the activity has saved
							// its state; any exception is printed instead of thrown.
							fragmentTransaction.commitAllowingStateLoss();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				} else {
					if (outer.context instanceof MainActivity) {
						// Restarts MainActivity in a fresh task, discarding the current back
						// stack.
						final Intent intent2 = new Intent(outer.context, MainActivity.class);
						intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						outer.context.startActivity(intent2);
					} else if (outer.context instanceof PlayerActivity) {
						// The player is finished and started again with the intent it was launched
						// with, so the same playback request starts over.
						Intent intent2 = ((PlayerActivity)outer.context).getIntent();
						((PlayerActivity)outer.context).finish();
						outer.context.startActivity(intent2);
					}
				}
			}
		}

		private static void popBackStackNow(FragmentManager fragmentManager) {
			fragmentManager.popBackStackImmediate();
		}

		@Override
		public void onProgress(Boolean value, BaseSession.RequestKind requestKind) {}

		@Override
		public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
			// A failed check logs the user out through getGettingStartedIntent and shows the
			// getting-started screen.
			outer.context.startActivity(LoungeUtils.getGettingStartedIntent(outer.context));
		}
	}
}
