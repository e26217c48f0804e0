// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served; the served
// databinding-common lacks it): a binding holds its root view, and DataBindingUtil finds it from that view.
// Bindings here are written by hand: they look their views up by id and apply their model themselves.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import view.lookup.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private final View mRoot;

    protected ViewDataBinding(@NonNull View root) {
        mRoot = root;
        DataBindingUtil.register(root, this);
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }
}
