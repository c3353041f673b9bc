/*
 * Binds an InfoBoxItemViewModel to a layout with a title, a subtitle, a badge text and an icon
 * image. setViewModel and property-change callbacks each set their own bit in dirtyFlags and ask
 * for a rebind; executeBindings then takes the bits under the lock and updates only the views
 * whose mask they hit. The title goes to titleText, description5 to subtitleText, the QR caption
 * to badgeText, and the QR image URL together with the QR bitmap to iconImage, each text also
 * serving as that view's content description. Bit 0x1 (new model) and 0x40 (invalidateAll) fall in
 * every mask, so either one refreshes all four views.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.InfoBoxItemViewModel;

public class PageItemBindingImpl3 extends PageItemBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding tag are placed by id into fixed slots 5, 6 and 7 of the array
        // mapBindings returns; slots 0 to 4 come from tagged views.
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.textContainer, 5);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.separator, 6);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.footer_container, 7);
    }

    /**
     * Bits: 0x1 model, 0x2 title, 0x4 description5, 0x8 qrCaption, 0x10 qrImage, 0x20 qrImageUrl,
     * 0x40 invalidateAll. Starting at -1 sets all of them, so pending bindings are reported until
     * the first pass.
     */
    private long dirtyFlags = -1;

    public PageItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the total slot count, tagged views plus the three mapped by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private PageItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // initialize components
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (View) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
        );
        // initialize view holders
        this.root.setTag(null);
        this.badgeText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        // set this as root container
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits, which loses nothing because 0x40 is in every
            // view mask.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((InfoBoxItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfoBoxItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        // The field is declared in the superclass; executeBindings reads it from there.
        this.viewModel6 = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                        (InfoBoxItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each property id maps to its own bit. Example: a title change sets 0x2; 0x2 & 0x43 is
     * non-zero, so the title block runs, while 0x45, 0x71 and 0x49 each give zero and the other
     * three views stay untouched. The catch-all id sets 0x1, which hits every mask.
     */
    private boolean onChangeViewModel(InfoBoxItemViewModel ViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.description5) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.qrCaption) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.qrImage) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.qrImageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription5 = null;
        Bitmap viewModelQrImage = null;
        java.lang.String viewModelQrCaption = null;
        java.lang.String viewModelQrImageUrl = null;
        // The locals stay null when the model is null, so every view whose mask is hit is then
        // given null.
        InfoBoxItemViewModel viewModel = this.viewModel6;

        // 0x7f is the union of all seven bits and gates only the reads; each view update below
        // checks its own mask again.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    viewModelDescription5 = viewModel.getDescription5();
                }
            }
            // Mask 0x71 covers model, qrImage, qrImageUrl and invalidate; both values are reread
            // when either changes because the image adapter takes them together.
            if ((dirtyFlags & 0x71L) != 0) {
                if (viewModel != null) {
                    viewModelQrImage = viewModel.getQrImage();
                    viewModelQrImageUrl = viewModel.getQrImageUrl();
                }
            }
            // Mask 0x49 covers model, qrCaption and invalidate.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelQrCaption = viewModel.getQrCaption();
                }
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // setContentDescription needs API level 4, hence the check; the same string then
            // becomes the visible text.
            if (getBuildSdkInt() >= 4) {
                this.badgeText.setContentDescription(viewModelQrCaption);
            }
            TextViewBindingAdapter.setText(this.badgeText, viewModelQrCaption);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.subtitleText.setContentDescription(viewModelDescription5);
            }
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDescription5);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // Receives both the URL and the bitmap, each null when the model is null; how the two
            // are combined is up to ViewBindingAdapters.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrlAndBitmap(this.iconImage, viewModelQrImageUrl, viewModelQrImage);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(viewModelTitle);
            }
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    //flag 0 viewModel
}
