package com.obratia.core_ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.viewmodels.TextFieldsViewModel

class VersionActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var viewModel: TextFieldsViewModel

    override fun onClick(view: View?) {
        // A null view or any other id is ignored; only the version button acts.
        when (view?.id){
            R.id.version_button -> ServiceLocator.getInstance().onContextReady(applicationContext)
            else ->{}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before the binding below reads it, because reading an unset
        // lateinit property throws.
        viewModel = TextFieldsViewModel()
        viewModel.setClickListener(this)
        viewModel.primary = ServiceLocator.getInstance().getPlaybackSettings().getSubtitle()
        viewModel.secondary = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.force_upgrade)
        viewModel.tertiary = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.continue_key)

        val binding = DataBindingUtil.setContentView(this,
            R.layout.version_layout) as ViewDataBinding
        binding.setVariable(com.obratia.core_ui.BindingIds.viewModel, viewModel)
        // Bindings are evaluated at once rather than on the next frame, so the texts are in place
        // before the screen is drawn.
        binding.executePendingBindings()
        binding.lifecycleOwner = this
    }
}
