/*
 * Keeps a six-view card layout in step with a HeaderViewModel: two text views, the icon's image
 * and visibility, the thumbnail's visibility and the header's content description. Setting the
 * model, or a change to one of its tracked properties, sets bits in mDirtyFlags under the object's
 * lock and asks for a rebind. executeBindings later takes and clears those bits in one step, then
 * calls only the getters whose bits are set. Bit 0x1 means the whole model changed, bits 0x2 to
 * 0x40 each stand for one property id, and 0x80 is the full refresh set by invalidateAll, so every
 * mask tested in executeBindings includes 0x1 and 0x80.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.HeaderViewModel;

/**
 * Binding implementation of {@link CardItemBinding2}.
 */
public class ActivityVersionBindingPortImpl extends CardItemBinding2 {

    /**
     * Both of these are null because the layout has no included layouts and no views found by id,
     * so mapBindings locates all six views by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the pending-change bits. It starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x80. The setters and executeBindings share it, so every read
     * and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityVersionBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array indexed by each view's binding tag, and the private
        // constructor casts those slots to the parent's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVersionBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setViewModel uses. The
        // slot order passed here must match the layout's tags; for example, slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[0],
                (RelativeLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[2], (TextView) bindings[3]);
        // Clearing the tags removes the binding markers that mapBindings read, and setRootTag then
        // links the root view back to this binding.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.header.setTag(null);
        this.title.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings writes every view, even before a
        // view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough for a full refresh, because every mask in executeBindings
            // contains it.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 859 is accepted. Any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (859 == variableId) {
            setViewModel((HeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeaderViewModel viewModel) {
        // Registers this binding as a listener on the new model in slot 0 and drops the old
        // registration, so the model's property changes come back through onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 matches every mask in executeBindings, so all values are reread. A null
            // model leaves every string null and both flags false, which hides the icon and the
            // thumbnail.
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that variable 859 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. A true result marks the change as relevant, so
        // the base class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return markDirty((HeaderViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the view model to its dirty bit.
    private boolean markDirty(HeaderViewModel object, int fieldId) {
        // Id 0 sets the same bit as a new model. The other ids map as 852→0x2, 853→0x4, 856→0x8,
        // 857→0x10, 124→0x20 and 854→0x40. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 852) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 853) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 856) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 857) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 854) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being written sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewVisibility = 0;
        int viewVisibility1 = 0;
        String footerTextString = null;
        boolean viewModelIsActiveFlag = false;
        String viewModelFooterTextString = null;
        String viewModelSubtitleTextString = null;
        String viewModelHeaderTextString = null;
        boolean viewModelIsVisibleFlag = false;

        HeaderViewModel viewModel = this.viewModel;

        // 0xff covers every bit this class sets; when none is set, no getter is called and no view
        // is written.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x85 is 0x80 | 0x4 | 0x1, so a full refresh, a new model or property 853 rereads
            // isActiveFlag. For example, property 853 alone sets 0x4, so only this block and the
            // icon visibility update run.
            if ((dirtyFlags & 0x85L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isActiveFlag
                    viewModelIsActiveFlag = viewModel.isActiveFlag();
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModelIsActiveFlag) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read !viewModel.isActiveFlag() ? View.GONE : View.VISIBLE
                viewVisibility = viewModelIsActiveFlag ? View.VISIBLE : View.GONE;
            }
            // 0xc1 is 0x80 | 0x40 | 0x1: property 854 rereads getFooterText, which is shown in the
            // title view.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.footerText
                    viewModelFooterTextString = viewModel.getFooterText();
                }
            }
            // 0x91 is 0x80 | 0x10 | 0x1: property 857 rereads the subtitle text for the subtitle
            // view.
            if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleTextString = viewModel.getSubtitleText();
                }
            }
            // 0x89 is 0x80 | 0x8 | 0x1: property 856 rereads isVisibleFlag. True makes the
            // thumbnail VISIBLE, while false or a null model makes it GONE.
            if ((dirtyFlags & 0x89L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isVisibleFlag
                    viewModelIsVisibleFlag = viewModel.isVisibleFlag();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModelIsVisibleFlag) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.isVisibleFlag() ? View.VISIBLE : View.GONE
                viewVisibility1 = viewModelIsVisibleFlag ? View.VISIBLE : View.GONE;
            }
            // 0x83 is 0x80 | 0x2 | 0x1: property 852 rereads getTitleText, which is passed to
            // BindingAdapters.loadImage for the icon rather than shown as text.
            if ((dirtyFlags & 0x83L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelHeaderTextString = viewModel.getTitleText();
                }
            }
            // 0xa1 is 0x80 | 0x20 | 0x1: property 124 rereads getHeaderText, which becomes the
            // header's content description.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerText
                    footerTextString = viewModel.getHeaderText();
                }
            }
        }
        // Each view is written only when its own mask matched, using the value read above, so
        // unrelated views keep their current state.
        if ((dirtyFlags & 0x83L) != 0) {

            BindingAdapters.loadImage(this.icon, viewModelHeaderTextString);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.icon.setVisibility(viewVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.header.setContentDescription(footerTextString);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelFooterTextString);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.thumbnail.setVisibility(viewVisibility1);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleTextString);
        }
    }

}
