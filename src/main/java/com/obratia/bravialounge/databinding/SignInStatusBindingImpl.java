/*
 * Binds a SignInViewModel to the sign-in status views: it looks up the views once, observes the
 * model, and copies texts, an image URL, click listeners, accessibility descriptions and one
 * visibility value into them. Each observed property change maps to one bit in dirtyFlags.
 * executeBindings later takes and clears those bits under a lock, then reads from the model and
 * writes to views only where a mask shows their inputs changed. Bit 0x1 (the model itself) and bit
 * 0x200 (invalidateAll) are part of every mask, so either one refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;

public class SignInStatusBindingImpl extends SignInFormBinding2 {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two expression-free views fixed slots 18 and 19 in the bindings array; the
     * constructor passes both slots to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Views that have an id but no binding expression
    static {
        sViewsWithIds.put(R.id.action_icon, 18);
        sViewsWithIds.put(R.id.sign_in_status_binding_impl_id_0382, 19);
    }

    /**
     * Views reached only by this class: the root at slot 0, emailText at slot 11 and errorText2 at
     * slot 7.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final TextView errorText2;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x200.
     */
    private long dirtyFlags = -1L;

    public SignInStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and fills an array of 20 slots, indexes 0 to
        // 19. The count must cover the highest index the constructor reads, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SignInStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model is observed, in slot 0 as
        // used by setViewModel and onFieldChange. The views come from fixed array positions, and
        // null fills two of the parameters.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[8], (TextView) bindings[9], (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[17], null,
                (View) bindings[14], (TextView) bindings[15], (ImageView) bindings[19], null,
                (Button) bindings[16], (TextView) bindings[3], (ConstraintLayout) bindings[12],
                (TextView) bindings[13], (ConstraintLayout) bindings[6], (TextView) bindings[4],
                (ImageView) bindings[18], (TextView) bindings[2], (ConstraintLayout) bindings[10]);
        // Clears the tags that mapBindings used to locate each bound view, so no view keeps its
        // lookup tag.
        container.setTag(null);
        caption.setTag(null);
        icon.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        divider.setTag(null);
        headerText.setTag(null);
        submitButton.setTag(null);
        errorText.setTag(null);
        formPanel.setTag(null);
        hintText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        emailText = (TextView) bindings[11];
        emailText.setTag(null);
        errorText2 = (TextView) bindings[7];
        errorText2.setTag(null);
        actionPanel.setTag(null);
        actionText.setTag(null);
        statusText.setTag(null);
        statusPanel.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this object.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is a bit that no property change sets but that every mask in executeBindings
            // contains, so all views refresh. Assigning it also replaces, rather than adds to, any
            // bits already pending.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before the constructor finishes.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean match = true;
        // 859 is the only variable id this binding accepts, the same id setViewModel reports
        // through notifyPropertyChanged. Any other id changes nothing and returns false, so the
        // caller can tell the variable was not used here.
        if (859 == variableId) {
            setViewModel((SignInViewModel) value);
        } else {
            match = false;
        }
        return match;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel ViewModel) {
        // Moves the slot 0 observer from the old model to the new one, so only the current model's
        // changes reach onFieldChange; null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes every view. With null, every
            // value becomes null and the visibility becomes GONE.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a change from any other slot reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SignInViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SignInViewModel viewModel, int fieldId) {
        // fieldId 0 sets the same bit as a new model, so every view refreshes. Each other listed
        // id sets one bit that a single group of views reads, and an unlisted id returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 406) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 289) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 418) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 367) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel viewModel = this.mViewModel;
        // 0 is View.VISIBLE, so the two views stay visible unless the loading check below sets
        // GONE.
        int buttonVisibility = 0;
        java.lang.String iconUrl;
        java.lang.String primaryValue;
        java.lang.String captionValue;
        java.lang.String captionUpperCase;
        android.view.View.OnClickListener clickListener;
        android.view.View.OnLongClickListener longClickListener;
        java.lang.String labelUpperCase;
        java.lang.String secondaryValue;
        java.lang.String headerValue;
        java.lang.String statusValue;
        java.lang.String labelValue;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x281 covers the model bit, the invalidate bit and bit 0x80 set by field 418. A null
            // model counts as not visible.
            long visibilityFlags = dirtyFlags & 0x281L;
            if (visibilityFlags != 0) {
                boolean buttonVisible;
                if (viewModel != null) {
                    buttonVisible = !viewModel.getLoading();
                } else {
                    buttonVisible = false;
                }
                if (visibilityFlags != 0) {
                    dirtyFlags |= buttonVisible ? 0x800L : 0x400L;
                }
                // hidden views are GONE
                if (!buttonVisible) {
                    buttonVisibility = View.GONE;
                }
            }
            // Field 44 sets 0x2, which no mask except 0x203 contains, so a change to it reloads
            // only the image.
            iconUrl = (dirtyFlags & 0x203L) != 0 && viewModel != null ? viewModel.getCaption() : null;
            // Example: a change to field 137 (emailError, the landing's description) sets only
            // 0x10. Since 0x10 & 0x211 is nonzero, the caption views refresh, while 0x10 & 0x201
            // is zero, so the listeners are left alone.
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    captionValue = viewModel.getEmailError();
                } else {
                    captionValue = null;
                }
                // The upper-case copy, made with the default locale, goes to caption. errorText2
                // and the accessibility descriptions keep the original casing, and null stays
                // null.
                captionUpperCase = captionValue != null ? captionValue.toUpperCase() : null;
            } else {
                captionValue = null;
                captionUpperCase = null;
            }
            // Both listeners depend only on the model bit and the invalidate bit, so a property
            // change never reattaches them. A null model clears them.
            if ((dirtyFlags & 0x201L) != 0 && viewModel != null) {
                clickListener = viewModel.getClickListener();
                longClickListener = viewModel.getOnLongClickListener();
            } else {
                clickListener = null;
                longClickListener = null;
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    labelValue = viewModel.getEmailHint();
                } else {
                    labelValue = null;
                }
                labelUpperCase = labelValue != null ? labelValue.toUpperCase() : null;
            } else {
                labelValue = null;
                labelUpperCase = null;
            }
            // Each value is read only when its mask matches and is otherwise left null. The
            // matching write below checks the same mask, so a value left null this way is never
            // written to a view.
            headerValue = (dirtyFlags & 0x241L) != 0 && viewModel != null ? viewModel.getUsernameError() : null;
            secondaryValue = (dirtyFlags & 0x301L) != 0 && viewModel != null ? viewModel.getPasswordHint() : null;
            statusValue = (dirtyFlags & 0x205L) != 0 && viewModel != null ? viewModel.getUsernameHint() : null;
            primaryValue = (dirtyFlags & 0x209L) != 0 && viewModel != null ? viewModel.getPasswordError() : null;
        } else {
            // No input changed: every value falls back to a default, but none of the writes below
            // run, because each one needs a bit inside 0x3ff.
            buttonVisibility = 0;
            clickListener = null;
            captionValue = null;
            captionUpperCase = null;
            iconUrl = null;
            primaryValue = null;
            longClickListener = null;
            secondaryValue = null;
            headerValue = null;
            statusValue = null;
            labelValue = null;
            labelUpperCase = null;
        }
        // The same click listener goes to four views, while only divider also receives the
        // long-click listener.
        if ((dirtyFlags & 0x201L) != 0) {
            this.container.setOnClickListener(clickListener);
            ((ConstraintLayout) this.divider).setOnClickListener(clickListener);
            ((ConstraintLayout) this.divider).setOnLongClickListener(longClickListener);
            this.submitButton.setOnClickListener(clickListener);
            this.formPanel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The email error becomes the accessibility description of container and actionPanel.
            AccessibilityDescriptions.bindAccessibilityDescription(this.container, captionValue, true);
            TextViewBindingAdapter.setText(this.caption, captionUpperCase);
            TextViewBindingAdapter.setText(this.errorText2, captionValue);
            AccessibilityDescriptions.bindAccessibilityDescription(this.actionPanel, captionValue, true);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // loadImage receives the caption string as its URL, or null when no model is set.
            BindingAdapters.loadImage(this.icon, iconUrl);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryValue);
            TextViewBindingAdapter.setText(this.actionText, primaryValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, secondaryValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // Both views share one value: VISIBLE (0) when the model is not loading, and GONE when
            // it is loading or no model is set.
            this.secondaryText.setVisibility(buttonVisibility);
            this.submitButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            AccessibilityDescriptions.bindAccessibilityDescription((ConstraintLayout) this.divider, headerValue, true);
            TextViewBindingAdapter.setText(this.headerText, headerValue);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // errorText and statusText show the same username hint, refreshed by field 800 (bit
            // 0x4) or by a full rebind.
            TextViewBindingAdapter.setText(this.errorText, statusValue);
            TextViewBindingAdapter.setText(this.statusText, statusValue);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // Field 406 (bit 0x20) drives four views: two accessibility descriptions and emailText
            // get the hint as it is, while hintText gets its upper-case form.
            AccessibilityDescriptions.bindAccessibilityDescription(this.formPanel, labelValue, true);
            TextViewBindingAdapter.setText(this.hintText, labelUpperCase);
            TextViewBindingAdapter.setText(this.emailText, labelValue);
            AccessibilityDescriptions.bindAccessibilityDescription(this.statusPanel, labelValue, true);
        }
    }
}
