/*
 * Binds the main screen layout to a SideMenuViewModel and forwards that model to the included
 * main_menu layout. Changes come in through setViewModel or through onFieldChange, and each one
 * sets a bit in dirtyFlags and asks for a rebind. Later, executeBindings takes a snapshot of the
 * bits and clears them. It then pushes the model into the menu and sets the click listener on the
 * container, and it ends by running the menu's own pending bindings. The included menu binding
 * shares this lifecycle: invalidateAll, hasPendingBindings and setLifecycleOwner each pass through
 * to it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;

@SuppressWarnings("unchecked")
public class MainScreenBinding2 extends ErrorInfo  {

    /**
     * Describes a layout of six slots in which slot 0 holds the main_menu include, mapped into
     * slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the menu button, divider and video area ids to slots 3, 4 and 5, so mapBindings can
     * find these views even though they carry no binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private ViewModelClickListener viewModelClickListener;

    // state: 0x1 mainMenu, 0x2 viewModel, 0x4 full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[] {"main_menu"},
                new int[] {2},
                new int[] {R.layout.main_menu});

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_button, 3);
        sViewsWithIds.put(R.id.menu_divider, 4);
        sViewsWithIds.put(R.id.video_area, 5);
    }


    public MainScreenBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the view tree and fills a six-element array, using sIncludes and
        // sViewsWithIds to decide which view lands in which slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the superclass fields in the order its constructor expects: 5 is the
        // video area, 3 the menu button, 4 the divider, 2 the included menu and 1 the container.
        // Every other argument is null.
        super(bindingComponent, root, 2, (FrameLayout) bindings[5], null, (FrameLayout) bindings[3], (View) bindings[4], (SettingsItemBinding) bindings[2], null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, (RelativeLayout) bindings[1]);
        // Registers the included binding as local field 0, so its changes reach onFieldChange and
        // then onChangeMainMenu.
        setContainedBinding(this.mainMenu);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tags were only needed while mapping views, so they are cleared once the
        // views are resolved.
        this.rootLayout.setTag(null);
        this.rootLayoutContainer.setTag(null);
        setRootTag(root);
        // Forces a first full pass so that the views reflect the current view model state before
        // anything changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x4 stands for a full rebind, which covers every
                // other reason to rebind.
                dirtyFlags = 0x4L;
        }
        mainMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work from the included menu as well, even when this binding's own flags
        // are clear.
        if (mainMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the only variable id this binding accepts; for any other id it returns false so
        // the caller knows the id was not handled.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SideMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SideMenuViewModel ViewModel) {
        // Moves the observer in slot 1 to the new model, so that later property changes on it
        // arrive at onChangeViewModel with local id 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainMenu((com.obratia.bravialounge.databinding.SettingsItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((SideMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainMenu(com.obratia.bravialounge.databinding.SettingsItemBinding MainMenu, int fieldId) {
        // Only field id 0, a change to the whole object, marks the binding dirty. Any other
        // property change returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(SideMenuViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        com.obratia.bravialounge.viewmodels.SideMenuViewModel viewModel = this.viewModel;
        // listeners
        ViewModelClickListener viewModelClickListener = null;
    
        // Mask 0x6 combines the view model bit with the full-rebind bit. A change that only sets
        // 0x1, from the menu, skips this block and reaches the menu solely through
        // executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {
    
                if (viewModel != null) {
                    if (this.viewModelClickListener == null) {
                        this.viewModelClickListener = new ViewModelClickListener();
                    }
                    // A single listener object is created once and reused; on each pass it is only
                    // repointed at the current model.
                    viewModelClickListener = this.viewModelClickListener.withViewModel(viewModel);
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mainMenu.setViewModel(viewModel);
            // When the model is null the listener local stays null, so the container's click
            // handler is cleared.
            this.rootLayoutContainer.setOnClickListener(viewModelClickListener);
        }
        // Runs on every pass, so the included menu flushes its own dirty state after receiving the
        // model.
        executeBindingsOn(mainMenu);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.SideMenuViewModel value;
        /**
         * Returns null for a null model, so a caller can hand the result straight to
         * setOnClickListener to remove the listener.
         */
        public ViewModelClickListener withViewModel(com.obratia.bravialounge.viewmodels.SideMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
