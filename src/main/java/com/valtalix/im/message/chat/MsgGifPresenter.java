/*
 * Binds a GIF message row. For a custom message whose payload holds GIF info, it resizes the image
 * view so the width follows the GIF's aspect ratio at the layout's height, loads the GIF from its
 * URL and forwards long presses to the operation listener. The message and listener fields are set
 * from outside before onBind runs, and the image view comes from the generated view binding.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.im.R2;
import com.kwai.modules.imageloader.ImageLoaderUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.valtalix.im.message.model.CustomMsgModel;
import com.valtalix.im.message.model.GifMsgInfo;

import java.util.HashMap;
import java.util.Map;

public class MsgGifPresenter extends PresenterV2 implements ObjectsByTagProvider {

    KwaiMsg message;

    OnMsgOperationListener listener;

    @BindView(R2.id.gif_image)
    ImageView draweeView;

    @Override
    protected void onBind() {
        // Null or any message that is not a CustomMsg leaves the view as it was.
        if (message == null || !(message instanceof CustomMsg)) {
            return;
        }

        CustomMsg item = (CustomMsg) message;
        // The cast is unchecked, so the payload is assumed to carry GifMsgInfo data.
        CustomMsgModel<GifMsgInfo> model = (CustomMsgModel<GifMsgInfo>) item.getCustomContent();
        GifMsgInfo data = model.data;

        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        final int computeScaledWidth = computeScaledWidth(layoutParams.height,data.height, data.width);

        // A zero result, for example from a GIF width of 0, keeps the layout's current width.
        if (computeScaledWidth > 0) {
            layoutParams.width = computeScaledWidth;
        }
        draweeView.setLayoutParams(layoutParams);

        ImageLoaderUtils.loadImage(draweeView, data.url);
        draweeView.setOnLongClickListener(v -> showMessageOptions(v));
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(MsgGifPresenter.class, new MsgGifInjector());
        } else {
            objectMap.put(MsgGifPresenter.class, null);
        }
        return objectMap;
    }

    /**
     * Always returns true, so a long press counts as handled even when no listener is set.
     */
    private boolean showMessageOptions(View item) {
        if (null != listener) {
            listener.onShowMessageOptions(item, message);
        }
        return true;
    }

    /**
     * Keeps the source aspect ratio at the target height. A 300x150 GIF in a 200px-high view gives
     * a scale of 2.0 and a width of 400. The float product is truncated toward zero.
     */
    private int computeScaledWidth(int destinationHeight, int originalHeight, int originalWidth) {
        float scale = originalWidth / (float) originalHeight;
        return (int) (scale * destinationHeight);
    }
}
