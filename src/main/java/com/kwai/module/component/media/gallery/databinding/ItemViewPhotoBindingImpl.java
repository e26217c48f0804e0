/*
 * Binds one gallery grid cell to an AlbumItemViewModel and a PhotoContact.Presenter. Setters
 * record which input changed as a bit in mDirtyFlags and request a rebind, and executeBindings
 * later turns those bits into view updates. Bit 0x1 means the view model changed, 0x2 the action
 * handler, and 0x4 a full pass that also installs fonts and listeners. Click, check-change and
 * check-intercept events come back through the three callback adapters to the methods at the end,
 * which forward them to the presenter together with the view model's media. Only the view model is
 * observed, and only its whole-object notifications cause a rebind.
 */
package com.kwai.module.component.media.gallery.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.kwai.module.component.common.ui.ResizeFrameLayout;
import com.kwai.module.component.common.utils.FontBinding;
import com.kwai.module.component.media.gallery.AlbumItemViewModel;
import com.kwai.module.component.media.gallery.BR;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.module.component.media.model.QMedia;

public class ItemViewPhotoBindingImpl extends ItemViewPhotoBinding implements com.kwai.module.component.media.gallery.generated.callback.ClickInterceptor.Listener, com.kwai.module.component.media.gallery.generated.callback.OnCheckedChangeListener.Listener, com.kwai.module.component.media.gallery.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression; sdv_item_picture_icon goes to index 6 of the
     * seven-entry bindings array so it can be handed to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sdv_item_picture_icon, 6);
    }
    // views
    private final ResizeFrameLayout mboundView0;
    // listeners
    private final com.kwai.module.component.media.gallery.ToogleRadioButton.ClickInterceptor mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public ItemViewPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's seven views into an array whose indices the private
        // constructor relies on; index 0 is the root frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemViewPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, used by updateRegistration(0, ...) for the view
        // model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.kwai.module.component.media.gallery.ToogleRadioButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.btnPreview.setTag(null);
        this.checkBtn.setTag(null);
        this.duration.setTag(null);
        this.durationBg.setTag(null);
        this.mboundView0 = (ResizeFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewSelectBg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.kwai.module.component.media.gallery.generated.callback.ClickInterceptor(this, 2);
        mCallback3 = new com.kwai.module.component.media.gallery.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback1 = new com.kwai.module.component.media.gallery.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which is the one that installs the listeners created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 falls inside both the 0x5 and 0x7 masks in
                // executeBindings, so it alone triggers every view update plus the font and
                // listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters whose pass has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The result is false for an id this layout does not declare, telling the caller nothing
        // was stored.
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((com.kwai.module.component.media.gallery.mvp.PhotoContact.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.kwai.module.component.media.gallery.AlbumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionHandler(com.kwai.module.component.media.gallery.mvp.PhotoContact.Presenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // The presenter is not observed; changing it marks only 0x2, which refreshes just the
            // check button's index text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.kwai.module.component.media.gallery.AlbumItemViewModel ViewModel) {
        // Registers the new model in slot 0 so its change notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.kwai.module.component.media.gallery.AlbumItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.kwai.module.component.media.gallery.AlbumItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; a notification for a single
        // property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a setter that runs while views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckButtonVisible = false;
        int viewModelCheckButtonVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsSelected = false;
        int viewModelIsSelectedViewVISIBLEViewGONE = 0;
        boolean viewModelPreviewEnable = false;
        int viewModelPreviewEnableViewVISIBLEViewGONE = 0;
        Drawable viewModelCheckButtonBackground = null;
        // Fields are read once into locals so every view in this pass sees the same handler and
        // model.
        PhotoContact.Presenter actionHandler = mActionHandler;
        boolean viewModelDurationVisible = false;
        java.lang.String viewModelDuration = null;
        QMedia viewModelMedia = null;
        java.lang.String actionHandlerGetSelectIndex = null;
        int viewModelDurationVisibleViewGONEViewVISIBLE = 0;
        AlbumItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 is the model bit or the full-pass bit; with only 0x2 set, the model-derived
            // values are not read and their views are left untouched below.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model every value keeps its default: false flags become View.GONE,
                // and the duration and background stay null.
                if (viewModel != null) {
                    // read viewModel.isSelected()
                    viewModelIsSelected = viewModel.isSelected();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                    // read viewModel.checkButtonVisible()
                    viewModelCheckButtonVisible = viewModel.isCheckButtonVisible();
                    // read viewModel.isVideo()
                    viewModelDurationVisible = viewModel.isVideo();
                    // read viewModel.previewEnable()
                    viewModelPreviewEnable = viewModel.previewEnable();
                    // read viewModel.checkButtonBackground
                    viewModelCheckButtonBackground = viewModel.getCheckButtonBackground();
                }


                // These branch bits go only into the local copy; mDirtyFlags was already cleared,
                // so they do not start another pass.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(viewModelIsSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelCheckButtonVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelDurationVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelPreviewEnable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isSelected() ? View.VISIBLE : View.GONE
                    viewModelIsSelectedViewVISIBLEViewGONE = viewModelIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.checkButtonVisible() ? View.VISIBLE : View.GONE
                    viewModelCheckButtonVisibleViewVISIBLEViewGONE = viewModelCheckButtonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.isVideo() ? View.VISIBLE : View.GONE
                    viewModelDurationVisibleViewGONEViewVISIBLE = viewModelDurationVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.previewEnable() ? View.VISIBLE : View.GONE
                    viewModelPreviewEnableViewVISIBLEViewGONE = viewModelPreviewEnable ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // Media and the index text are recomputed for any of the three bits because the
                // text depends on both model and handler; a null model passes null media to
                // getSelectIndex.
                if (viewModel != null) {
                    // read viewModel.getMedia()
                    viewModelMedia = viewModel.getMedia();
                }


                // With no handler the text stays null. PhotosPresenter turns the media's position
                // in its selection into 1-based text, so the second selected item shows "2".
                if (actionHandler != null) {
                    // read actionHandler.getSelectIndex(viewModel.getMedia())
                    actionHandlerGetSelectIndex = actionHandler.getSelectIndex(viewModelMedia);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.btnPreview.setVisibility(viewModelPreviewEnableViewVISIBLEViewGONE);
            androidx.databinding.adapters.c_2.a(this.checkBtn, viewModelCheckButtonBackground);
            androidx.databinding.adapters.a_2.a(this.checkBtn, viewModelIsSelected);
            this.checkBtn.setVisibility(viewModelCheckButtonVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.b.a(this.duration, viewModelDuration);
            // Duration text and its background share the isVideo visibility, so photo cells hide
            // both.
            this.duration.setVisibility(viewModelDurationVisibleViewGONEViewVISIBLE);
            this.durationBg.setVisibility(viewModelDurationVisibleViewGONEViewVISIBLE);
            this.viewSelectBg.setVisibility(viewModelIsSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.b.a(this.checkBtn, actionHandlerGetSelectIndex);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Fonts and listeners depend on neither variable, so they are set only on a full pass
            // (0x4).
            this.checkBtn.setTypeface(FontBinding.convertStringToFace(this.checkBtn.getResources().getString(R.string.oswald_bold)));
            this.checkBtn.setClickInterceptor(mCallback2);
            this.checkBtn.setOnCheckedChangeListener(mCallback3);
            this.duration.setTypeface(FontBinding.convertStringToFace(this.duration.getResources().getString(R.string.oswald_regular)));
            // A click anywhere on the root frame goes through callback 1 to onItemClicked.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackIntercept(int sourceId, com.kwai.module.component.media.gallery.ToogleRadioButton callbackArg_0) {
        PhotoContact.Presenter actionHandler = mActionHandler;
        boolean actionHandlerIsValidate = false;
        AlbumItemViewModel viewModel = mViewModel;
        boolean viewModelIsValidate = false;
        QMedia viewModelMedia = null;
        boolean result = false;

        actionHandlerIsValidate = (actionHandler) != (null);
        viewModelIsValidate = (viewModel) != (null);
        // Without both a handler and a model, false is returned without calling the presenter.
        if (actionHandlerIsValidate && viewModelIsValidate) {
            viewModelMedia = viewModel.getMedia();

            // The presenter decides from the button's current checked state; PhotosPresenter
            // returns true only when a new check would exceed the selection limit.
            result = actionHandler.onCheckButtonIntercept(callbackArg_0, viewModelMedia);
        }
        return result;
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        PhotoContact.Presenter actionHandler = mActionHandler;
        boolean actionHandlerIsValidate = false;
        AlbumItemViewModel viewModel = mViewModel;
        boolean viewModelIsValidate = false;
        QMedia viewModelMedia = null;

        actionHandlerIsValidate = (actionHandler) != (null);
        viewModelIsValidate = (viewModel) != (null);
        // Both must be set; otherwise the check change reaches no presenter.
        if (actionHandlerIsValidate && viewModelIsValidate) {
            viewModelMedia = viewModel.getMedia();

            actionHandler.onCheckedChanged(callbackArg_0, viewModelMedia, callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        PhotoContact.Presenter actionHandler = mActionHandler;
        boolean actionHandlerIsValidate = false;
        AlbumItemViewModel viewModel = mViewModel;
        boolean viewModelIsValidate = false;
        QMedia viewModelMedia = null;

        actionHandlerIsValidate = (actionHandler) != (null);
        viewModelIsValidate = (viewModel) != (null);
        if (actionHandlerIsValidate && viewModelIsValidate) {
            viewModelMedia = viewModel.getMedia();

            actionHandler.onItemClicked(callbackArg_0, viewModelMedia);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
