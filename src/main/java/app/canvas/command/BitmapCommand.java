package app.canvas.command;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util3.DensityUtil;
import app.util3.NumberParser;

import com.kwai.robust.PatchProxy;

import belvario.DrawableCache;

public class BitmapCommand extends DrawCommand {
    public static final String PREFIX = "";

    public BitmapCommand(@NonNull String command, Canvas canvas) {
        super(command, canvas);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, BitmapCommand.class, "1")) {
            return;
        }
        String commandContent = command.substring(1);
        if (!TextUtils.isEmpty(commandContent)) {
            String[] parts = commandContent.replaceAll("!,", CommandParser.SPLIT_B).split(",");
            if (parts != null && parts.length > 0) {
                if (parts.length != 1 && parts.length != 3 && parts.length != 5 && parts.length != 9) {
                    return;
                }
                String path = parts[0].replaceAll(CommandParser.SPLIT_B, ",").replaceAll("!!", "!");
                BitmapDrawable bitmapDrawable = DrawableCache.getDrawable(path);
                DrawableCache.remove(path);
                if (bitmapDrawable == null) {
                    return;
                }

                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap == null) {
                    return;
                }
                //渲染位置为原图尺寸
                if (parts.length == 1) {
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }

                //渲染位置为指定的位置
                if (parts.length == 3) {
                    int x = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[1], 0));
                    int y = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[2], 0));
                    canvas.drawBitmap(bitmap, x, y, null);
                }

                //渲染位置为指定位置，指定尺寸
                if (parts.length == 5) {
                    int x = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[1], 0));
                    int y = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[2], 0));
                    int w = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[3], 0));
                    int h = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[4], 0));
                    RectF dstRect = new RectF(x, y, x + w, y + h);
                    canvas.drawBitmap(bitmap, null, dstRect, null);
                }

                //绘制图像一部分
                if (parts.length == 9) {
                    int x = (int) NumberParser.parseFloat(parts[1], 0);
                    int y = (int) NumberParser.parseFloat(parts[2], 0);
                    int w = (int) NumberParser.parseFloat(parts[3], 0);
                    int h = (int) NumberParser.parseFloat(parts[4], 0);
                    int x1 = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[5], 0));
                    int y2 = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[6], 0));
                    int w2 = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[7], 0));
                    int h2 = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[8], 0));
                    Rect srcRect = new Rect(x, y, x + w, y + h);
                    RectF dstRect = new RectF(x1, y2, x1 + w2, y2 + h2);
                    canvas.drawBitmap(bitmap, srcRect, dstRect, null);
                }

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
