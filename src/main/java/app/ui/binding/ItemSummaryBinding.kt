/*
 * Binds a WizardViewModel to a summary item view: headline and footnote text, a background image
 * loaded with Picasso, image alpha from progress, and layout visibility from contentReady. Field
 * change notices and setViewModel OR per-property bits into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock and updates only the views whose
 * mask hits a set bit. Bits 0x1 and 0x40 appear in every mask.
 */
package app.ui.binding

import app.ui.util.ImageLoadListener
import app.ui.util.ImageRequest
import app.ui.util.SharedHolder
import app.ui.util.WizardViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.obratia.networking.NetworkHelper
import com.squareup.picasso.Picasso
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * mapBindings yields five views, assigned by index: 0 is the root, 1 the image, 2 the layout, and
 * 3 and 4 the text views passed to the base.
 */
class ItemSummaryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any>
) : SummaryBindingBase(
    bindingComponent,
    root,
    bindings[2] as ConstraintLayout,
    bindings[4] as TextView,
    bindings[3] as TextView,
    bindings[1] as ImageView
) {

    // Bit 0 marks the view model itself, the next bits its single fields, 0x40 a full rebind.
    @JvmField
    var dirtyFlags: Long

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                    bindingComponent,
                    root,
                    5,
                    null,
                    null
                )
            )

    init {
        // Every bit stays set until invalidateAll narrows the flags to 0x40, which leaves a rebind
        // pending after construction.
        dirtyFlags = -0x1L
        (bindings[0] as ConstraintLayout).tag = null
        // The tags that mapBindings used to find the views are cleared now that the views are
        // held.
        layout.tag = null
        subtitle.tag = null
        title.tag = null
        image.tag = null
        setRootTag(root)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so setting it alone refreshes all
            // views.
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Only local field id 0 is observed, which is the view model registered in
            // setViewModel.
            0 -> onChangeViewModel(obj as WizardViewModel?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModel(viewModel: WizardViewModel?, fieldId: Int): Boolean {
        // Field ids map to bits 0x1 through 0x20. For example, field id 5 sets 0x8, which only the
        // contentReady mask 0x49 catches. Field id 6 and any other unknown id return false, so
        // they cause no rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            4 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            3 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            5 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            1 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            2 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id BR.viewModel is accepted; any other id returns false and changes nothing.
        if (com.obratia.oobe.bravialounge.BR.viewModel == variableId) {
            setViewModel((variable as WizardViewModel?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    private fun setViewModel(viewModel: WizardViewModel?) {
        // Registering under local field id 0 routes later property notices to onFieldChange. Bit
        // 0x1 then marks all views derived from the view model as stale.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(com.obratia.oobe.bravialounge.BR.viewModel)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The snapshot and the clear happen together under the lock, so a notice arriving during
        // the run sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val viewModel = this.viewModel
        var layoutVisibility = 0
        var progress = 0f
        var viewmodelBackgroundUrl: String? = null
        var viewmodelHeadline: String? = null
        var viewmodelFootnote: String? = null
        // 0x7f covers bits 0x1 through 0x40; when none of them is set, no view model property is
        // read.
        if (dirtyFlags and 0x7fL != 0L) {
            if (dirtyFlags and 0x51L != 0L) {
                if (viewModel != null) {
                    viewmodelHeadline = viewModel.headline
                }
            }
            if (dirtyFlags and 0x49L != 0L) {
                val contentReady = if (viewModel != null) viewModel.contentReady else false
                if (dirtyFlags and 0x49L != 0L) {
                    if (contentReady) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                // Only the layout follows contentReady here, and this binding never changes the
                // image's visibility.
                layoutVisibility = if (contentReady) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x61L != 0L && viewModel != null) {
                viewmodelFootnote = viewModel.footnote
            }
            if (dirtyFlags and 0x43L != 0L && viewModel != null) {
                viewmodelBackgroundUrl = viewModel.backgroundUrl
            }
            if (dirtyFlags and 0x45L != 0L && viewModel != null) {
                progress = viewModel.progress
            }
        }
        if (dirtyFlags and 0x49L != 0L) {
            layout.visibility = layoutVisibility
        }
        if (dirtyFlags and 0x61L != 0L) {
            TextViewBindingAdapter.setText(subtitle, viewmodelFootnote)
            subtitle.text = viewmodelFootnote
        }
        if (dirtyFlags and 0x51L != 0L) {
            TextViewBindingAdapter.setText(title, viewmodelHeadline)
            title.text = viewmodelHeadline
        }
        if (dirtyFlags and 0x43L != 0L) {
            val imageView: ImageView = image
            // A null or empty URL skips loading and leaves the current bitmap in place.
            if (viewmodelBackgroundUrl != null && viewmodelBackgroundUrl.length > 0) {
                imageView.setImageBitmap(null)
                // The shared holder is created on first use.
                if (SharedHolder.instance == null) {
                    SharedHolder.instance = SharedHolder()
                }
                val imageRequest =
                    if (NetworkHelper.isNullOrEmptyString(viewmodelBackgroundUrl)) {
                        ImageRequest()
                    } else {
                        ImageRequest(
                            viewmodelBackgroundUrl,
                            Picasso.get().load(viewmodelBackgroundUrl)
                        )
                    }
                // Because of ?., a request without a creator loads nothing. noFade is set on the
                // creator before into starts the load with an ImageLoadListener.
                imageRequest.creator?.noFade()
                imageRequest.creator?.into(
                    imageView,
                    ImageLoadListener(
                        imageRequest,
                        imageView
                    )
                )
            }
        }
        // Alpha is applied only when the build SDK is 11 or higher. With a null view model,
        // progress stays 0f, which makes the image fully transparent.
        if (dirtyFlags and 0x45L != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            image.alpha = progress
        }
    }
}
