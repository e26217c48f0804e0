/*
 * Shows an image message. It sizes the image view within limits derived from density-independent
 * sizes, loads the cached image at that size, and shows upload progress while the message state is
 * 0. A tap opens a preview anchored at the view's on-screen bounds, and a long press asks the
 * listener to show the message options. onCreate must run before onBind because it computes the
 * size limits; message and listener are set from outside.
 */
package com.valtalix.im.message.chat;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.kwai.chat.components.utils.DisplayUtils;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.util.ImageUtils;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.im.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.valtalix.im.message.image.KwaiImageView;
import com.valtalix.im.message.utils.ImageMsgUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgImagePresenter extends PresenterV2 implements ObjectsByTagProvider {

    /**
     * Pixel limits converted from 200dp and 112.5dp in onCreate; they are zero until then.
     */
    private int maxWidth;
    private int maxHeight;

    KwaiMsg message;

    @BindView(R2.id.image)
    KwaiImageView imageView;

    @BindView(R2.id.progress)
    ProgressBar progressBar;

    OnMsgOperationListener listener;

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(MsgImagePresenter.class, new MsgImageInjector());
        } else {
            objectMap.put(MsgImagePresenter.class, null);
        }
        return objectMap;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        maxWidth = DisplayUtils.dip2px(imageView.getContext(), 200f);
        maxHeight = DisplayUtils.dip2px(imageView.getContext(), 112.5f);
    }

    @Override
    protected void onBind() {
        if (message == null || !(message instanceof ImageMsg)) {
            return;
        }
        ImageMsg kwaiMsg = (ImageMsg) message;
        Log.d("jdoe_im", "MsgImagePresenter->" + kwaiMsg.getUploadUri());
        // Only state 0 shows the progress bar; every other state hides it.
        boolean isLoading = this.message.getMessageState() == 0;
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            // shown progress is scaled down to at most 90%
            int progress = (int) (UploadManager.getInstance().getUploadProgress(message) * 0.9f);
            progressBar.setProgress(progress);
        }
        // The same scaled point sets the view's height and width and is then passed to the cached
        // image loader.
        Point scaledSize = ImageUtils.getImageScaledSize(((ImageMsg) message).getWidth(), ((ImageMsg) message).getHeight(), maxWidth, maxWidth, maxHeight, maxHeight);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        layoutParams.height = scaledSize.y;
        layoutParams.width = scaledSize.x;
        imageView.setLayoutParams(layoutParams);

        ImageMsgUtils.loadCachedImage(kwaiMsg, imageView, null, scaledSize);
        imageView.setOnClickListener(v -> previewImage(v));
        imageView.setOnLongClickListener(v -> showMessageOptions(v));
    }

    private void previewImage(View v) {
        // Builds the view's absolute screen bounds. A 300x200 view at (40, 500) gives left 40, top
        // 500, right 340 and bottom 700.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect r = new Rect();
        r.top = location[1];
        r.bottom = location[1] + v.getHeight();
        r.left = location[0];
        r.right = location[0] + v.getWidth();

        if (null != listener) {
            listener.onStartPreview(message, r);
        }
    }

    private boolean showMessageOptions(View v) {
        if (null != listener) {
            listener.onShowMessageOptions(v, message);
        }
        // Always true, so a long press counts as handled even with no listener.
        return true;
    }
}
