/*
 * Completion gate that, once the session signals completion, starts the loading wizard on the held
 * activity, unless that activity is already destroyed or finishing.
 */
package app.ui.util;

import com.obratia.core.BaseSession;
import com.obratia.oobe.bravialounge.LoadingWizardActivity;

public final class ActivityFinishTask extends BaseSession.CompletionGate{
    public final LoadingWizardActivity activity;

    public ActivityFinishTask(LoadingWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Returning early here means the wizard is never launched from an activity that is going
        // away.
        if(activity.isDestroyed() || activity.isFinishing()) return;
        LoadingWizardActivity.startWizard(activity);
    }
}
