/*
 * Data-binding version of the album folder row. The layout tree is mapped into five slots, the
 * model and the handler are variables, and three dirty bits decide what executeBindings redraws.
 * Setting the model registers it as observed field 0, so its notifications can set bit 0x1 and
 * request a rebind. The handler bit 0x2 is not tested in executeBindings, because the row listener
 * reads mActionHandler at tap time. Bit 0x4, set by invalidateAll, applies the count's font and
 * the row listener.
 */
package com.kwai.module.component.media.gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kwai.module.component.media.gallery.BR;
import com.kwai.module.component.media.gallery.R;

public class ItemViewAlbumDirBindingImpl extends ItemViewAlbumDirBinding implements com.kwai.module.component.media.gallery.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the right-side view is mapped by id, to slot 4. The cover, name and count in slots
        // 1 to 3 are cast from the array without an entry here.
        sViewsWithIds.put(R.id.right_veiw, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemViewAlbumDirBindingImpl(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the cover at 1, the name at 2, the count at 3 and the right view
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemViewAlbumDirBindingImpl(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which matches the single model slot used by
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.coverView.setTag(null);
        this.dirNum.setTag(null);
        this.folderName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.kwai.module.component.media.gallery.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit is set. Because 0x4 & 0x5 is 0x4, which is non-zero, the
                // first pass also reads the model and fills the views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids come from the BR table. Any other id leaves the state alone and returns false, so
        // the caller knows the variable was not taken.
        if (BR.actionHandler == variableId) {
            setActionHandler((com.kwai.module.component.media.gallery.mvp.PhotoContact.AlbumPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.kwai.module.component.media.gallery.AlbumDirItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Overrides the parent setter and builds no listener. The row listener installed in
     * executeBindings reads this field when tapped, so a new handler needs no redraw.
     */
    public void setActionHandler(@Nullable com.kwai.module.component.media.gallery.mvp.PhotoContact.AlbumPresenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.kwai.module.component.media.gallery.AlbumDirItemViewModel ViewModel) {
        // Registers the new model as field 0 and drops the earlier registration, so the model's
        // change notifications reach onFieldChange.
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
                // Field 0 is the model, and no other field id is observed.
                return onChangeViewModel((com.kwai.module.component.media.gallery.AlbumDirItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.kwai.module.component.media.gallery.AlbumDirItemViewModel ViewModel, int fieldId) {
        // Only the whole-object notification marks the model dirty. A change to a single property
        // returns false and requests no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model is null: null texts, placeholder 0 and a null
        // size are still passed to the views below.
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelCount = null;
        int viewModelPlaceHolder = 0;
        com.kwai.common.android.j viewModelSize = null;
        com.kwai.module.component.media.gallery.AlbumDirItemViewModel viewModel = mViewModel;
        com.kwai.module.component.media.gallery.mvp.PhotoContact.AlbumPresenter actionHandler = mActionHandler;
        java.lang.String viewModelAlbumName = null;

        // 0x5 combines the model bit and the setup bit, so both a fresh binding and a changed
        // model refresh the three views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.count
                    viewModelCount = viewModel.getCount();
                    // read viewModel.albumName
                    viewModelAlbumName = viewModel.getAlbumName();
                    // read viewModel.placeHolder
                    viewModelPlaceHolder = viewModel.getPlaceHolder();
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                }


                if ((dirtyFlags & 0x5L) != 0) {

                    com.kwai.module.component.common.utils.ImageBindingAdapter.loadImage(this.coverView, viewModelImageUrl, viewModelPlaceHolder, viewModelSize);
                    androidx.databinding.adapters.b.a(this.dirNum, viewModelCount);
                    androidx.databinding.adapters.b.a(this.folderName, viewModelAlbumName);
                }
        }
        // The typeface and the row listener depend on no variable, so they are applied only on the
        // full pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            // The font name is read from a string resource and converted to a typeface on each
            // full pass.
            this.dirNum.setTypeface(com.kwai.module.component.common.utils.FontBinding.convertStringToFace(this.dirNum.getResources().getString(R.string.oswald_regular)));
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both values are read at tap time; a tap before both are set does nothing.
        com.kwai.module.component.media.gallery.mvp.PhotoContact.AlbumPresenter actionHandler = mActionHandler;
        com.kwai.module.component.media.gallery.AlbumDirItemViewModel viewModel = mViewModel;
        if (actionHandler != null && viewModel != null) {
            actionHandler.onAlbumDirSelect(viewModel.getAlbum());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
