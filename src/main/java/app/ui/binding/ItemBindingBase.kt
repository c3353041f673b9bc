package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding
import app.ui.util.WizardViewModel

/**
 * Base binding for the activity_loading_wizard layout: the views that ItemDetailBinding binds and its one observed wizard model.
 */
abstract class ItemBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val layout: ConstraintLayout,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
    @JvmField val image: ImageView
) : ViewDataBinding(bindingComponent, root, 1) {

    @Bindable
    @JvmField
    protected var viewModel: WizardViewModel? = null
}
