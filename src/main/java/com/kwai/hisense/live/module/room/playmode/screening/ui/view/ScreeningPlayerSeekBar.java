package com.kwai.hisense.live.module.room.playmode.screening.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

/**
 * Seek bar whose thumb is the screening-playlist image, centred horizontally on thumbCenterX.
 */
public class ScreeningPlayerSeekBar extends HisenceSeekBar {

    public ScreeningPlayerSeekBar(Context context) {
        super(context);
    }

    public ScreeningPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreeningPlayerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateThumbRect() {
        // When PatchProxy handles this call, its result replaces the whole body below.
        if (PatchProxy.applyVoid(null, this, ScreeningPlayerSeekBar.class, "2")) {
            return;
        }

        // The parent sets the thumb rect first. The posted task below then replaces it.
        super.updateThumbRect();
        // This runs on a later UI-thread pass, so getHeight() reflects a later layout than at call
        // time. The 15dp top offset from getThumbThumbBitmap is replaced by vertical centring.
        post(new Runnable() {
            @Override
            public void run() {
                if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    // Example: height 60 and thumb 20 give top 20 and bottom 40. The offset
                    // goes negative when the thumb is taller than the view: height 20 and
                    // thumb 30 give top -5.
                    thumbDstRect = new Rect(
                            (int) (thumbCenterX - (thumbBitmap.getWidth() >> 1)),
                            (getHeight() - thumbBitmap.getHeight()) >> 1,
                            (int) (thumbCenterX + (thumbBitmap.getWidth() >> 1)),
                            ((getHeight() - thumbBitmap.getHeight()) >> 1) + thumbBitmap.getHeight());
                    // Requests a new layout after thumbDstRect is replaced.
                    requestLayout();
                }
            }
        });
    }

    @Override
    public Bitmap getThumbThumbBitmap() {
        // A non-sentinel PatchProxy result is returned as the bitmap and no resource is decoded.
        Object objResponse = PatchProxy.apply(null, this, ScreeningPlayerSeekBar.class, "1");
        if (objResponse != PatchProxyResult.class) {
            return (Bitmap) objResponse;
        }

        // This decodes a new bitmap on every call; nothing here caches it.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ktv_ic_screening_playlist_thumb);
        thumbSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // >> 1 rounds an odd width down: a 25px thumb spans thumbCenterX - 12 to thumbCenterX +
        // 12, which is 24px. The top sits 15dp down until updateThumbRect re-centres it.
        thumbDstRect = new Rect(
                (int) (thumbCenterX - (bitmap.getWidth() >> 1)),
                CommonUtil.dpToPx(15.0F),
                (int) (thumbCenterX + (bitmap.getWidth() >> 1)),
                bitmap.getHeight() + CommonUtil.dpToPx(15.0F));
        return bitmap;
    }
}
