/*
 * Binds a WizardViewModel to a detail item view: headline and footnote text, a background image
 * loaded with Picasso, an alpha taken from progress, and visibilities driven by busy and
 * contentReady. Change notices arrive through onFieldChange or setViewModel, which OR a bit per
 * property into dirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * flags under the lock, and refreshes only the views whose mask has a set bit. Bits 0x1 and 0x80
 * sit in every mask, so either one refreshes everything.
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
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.obratia.networking.NetworkHelper
import com.squareup.picasso.Picasso
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The six entries from mapBindings are assigned by index: 0 is the root, 1 the image, 2 the
 * progress indicator, 3 the layout, and 4 and 5 the two text views passed to the base.
 */
class ItemDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any>
) : ItemBindingBase(
    bindingComponent,
    root,
    bindings[3] as ConstraintLayout,
    bindings[5] as TextView,
    bindings[4] as TextView,
    bindings[1] as ImageView
) {

    // Bit 0 marks the view model itself, the next bits its single fields, 0x80 a full rebind.
    @JvmField
    var dirtyFlags: Long

    @JvmField
    val progressIndicator: CircularProgressIndicator

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                    bindingComponent,
                    root,
                    6,
                    null,
                    null
                )
            )

    init {
        // All bits stay set until invalidateAll below replaces them with 0x80, so
        // hasPendingBindings is true once construction ends.
        dirtyFlags = -0x1L
        (bindings[0] as ConstraintLayout).tag = null
        this.progressIndicator = bindings[2] as CircularProgressIndicator
        // The tags that mapBindings used to find the views are cleared once the views are held in
        // fields.
        progressIndicator.tag = null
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
            // The flags are replaced, not ORed. Because 0x80 is in every mask, the next
            // executeBindings refreshes every view.
            dirtyFlags = 0x80L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Local field id 0 is the view model registration made by setViewModel. Returning true
            // asks the binding to rebind.
            0 -> onChangeViewModel(obj as WizardViewModel?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModel(viewModel: WizardViewModel?, fieldId: Int): Boolean {
        // Each field id maps to its own bit. For example, field id 6 sets 0x10, which only the
        // busy mask 0x91 reads, so only the progress indicator is refreshed. Field id 0 sets 0x1,
        // which every mask includes. Unknown ids return false and trigger nothing.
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
            6 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            1 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
            2 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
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
        // Registering under local field id 0 routes later property notices to onFieldChange. The
        // 0x1 bit set next then marks every view derived from the view model as stale.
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
        // Copying and clearing under the lock at the same time means a change that arrives mid-run
        // sets fresh bits and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        // With a null view model the defaults stand: the texts are cleared, busy and contentReady
        // read as false, and progress stays 0.
        val viewModel = this.viewModel
        var progress = 0f
        var progressIndicatorVisibility = 0
        var layoutVisibility = 0
        var imageVisibility = 0
        var viewmodelBackgroundUrl: String? = null
        var viewmodelHeadline: String? = null
        var viewmodelFootnote: String? = null
        if (dirtyFlags and 0xffL != 0L) {
            if (dirtyFlags and 0xa1L != 0L) {
                if (viewModel != null) {
                    viewmodelHeadline = viewModel.headline
                }
            }
            if (dirtyFlags and 0x91L != 0L) {
                val busy = if (viewModel != null) viewModel.busy else false
                if (dirtyFlags and 0x91L != 0L) {
                    if (busy) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                progressIndicatorVisibility = if (busy) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x89L != 0L) {
                val contentReady = if (viewModel != null) viewModel.contentReady else false
                if (dirtyFlags and 0x89L != 0L) {
                    if (contentReady) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                // The layout and the image share one visibility, and both are shown only when
                // contentReady is true.
                layoutVisibility = if (contentReady) View.VISIBLE else View.GONE
                imageVisibility = if (contentReady) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0xc1L != 0L && viewModel != null) {
                viewmodelFootnote = viewModel.footnote
            }
            if (dirtyFlags and 0x83L != 0L && viewModel != null) {
                viewmodelBackgroundUrl = viewModel.backgroundUrl
            }
            if (dirtyFlags and 0x85L != 0L && viewModel != null) {
                progress = viewModel.progress
            }
        }
        if (dirtyFlags and 0x91L != 0L) {
            progressIndicator.visibility = progressIndicatorVisibility
        }
        // Alpha is applied only when the build SDK is 11 or higher. A progress of 0.5, for
        // example, makes both the layout and the image half transparent.
        if (dirtyFlags and 0x85L != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            layout.alpha = progress
            image.alpha = progress
        }
        if (dirtyFlags and 0x89L != 0L) {
            layout.visibility = layoutVisibility
            image.visibility = imageVisibility
        }
        if (dirtyFlags and 0xc1L != 0L) {
            TextViewBindingAdapter.setText(subtitle, viewmodelFootnote)
        }
        if (dirtyFlags and 0xa1L != 0L) {
            TextViewBindingAdapter.setText(title, viewmodelHeadline)
        }
        if (dirtyFlags and 0x83L != 0L) {
            val imageView: ImageView = image
            // A null or empty URL skips this block, leaving the image untouched with whatever
            // bitmap it already shows.
            if (viewmodelBackgroundUrl != null && viewmodelBackgroundUrl.length > 0) {
                // The old bitmap is cleared before the new load starts, so the previous picture is
                // not shown while the new one loads.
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
                // Both calls use ?., so a request without a creator loads nothing. noFade is
                // applied to the creator before into starts the load with an ImageLoadListener.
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
    }
}
