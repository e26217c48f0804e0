/*
 * Connects MsgGifPresenter to its layout. The constructor looks up the required GIF image view and
 * stores it in the presenter, failing if the layout lacks it, and unbind clears that reference
 * again. Each binding can be unbound only once; a second call throws because the target is already
 * gone.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;

public class MsgGifPresenter_ViewBinding implements Unbinder {

    private MsgGifPresenter target;

    public MsgGifPresenter_ViewBinding(MsgGifPresenter target, View view) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(view, R.id.gif_image, "field 'draweeView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MsgGifPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.draweeView = null;
    }
}
