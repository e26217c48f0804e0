/*
 * Fades the top edge of a RecyclerView's contents. onDraw opens an offscreen layer before the
 * items are drawn. onDrawOver runs after them and paints a vertical gradient with DST_IN, so each
 * item pixel keeps its colour with alpha scaled by the gradient. It then restores the layer onto
 * the canvas. The two callbacks share saveLayerId and must run in that order on the same canvas.
 */
package app.live;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

public class FadingEdgeDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    public Xfermode xfermode;
    public LinearGradient fadeGradient;
    public int height, width;
    public int saveLayerId = 0;

    /**
     * Both values are used as given, as the pixel extents of the gradient and the masking
     * rectangle.
     */
    public FadingEdgeDecoration(int height_dp, int width_dp) {
        super();
        this.height = height_dp;
        this.width = width_dp;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // Alpha rises from 0 at y=0 to 0x7F at 30% of height, then to full at height. For example,
        // with height 100 a pixel at y=30 keeps about half its alpha. Content below the rectangle
        // is not masked at all.
        this.fadeGradient = new LinearGradient(0, 0, 0, height_dp, new int[]{0x00FFFFFF, 0x7FFFFFFF, 0xFFFFFFFF}, new float[]{0f, 0.3f, 1f},
                Shader.TileMode.CLAMP);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if(PatchProxy.applyVoidFourRefs(rect,view,recyclerView,state,this,FadingEdgeDecoration.class,"3")){
            return;
        }
        // Offsets are left to the default, so items get no extra spacing.
        super.getItemOffsets(rect, view, recyclerView, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.applyVoidThreeRefs(c,parent,state,this,FadingEdgeDecoration.class,"1")){
            return;
        }
        super.onDraw(c, parent, state);
        // The layer covers the whole RecyclerView. Its id is kept so onDrawOver can restore
        // exactly this save.
        saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(),
                paint, Canvas.ALL_SAVE_FLAG);
        }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.applyVoidThreeRefs(c,parent,state,this,FadingEdgeDecoration.class,"2")){
            return;
        }
        super.onDrawOver(c, parent, state);
        paint.setXfermode(xfermode);
        paint.setShader(fadeGradient);
        c.drawRect(0, 0, this.width, this.height, paint);
        // Reset so that later uses of this paint, including the next frame's saveLayer, start
        // without DST_IN.
        paint.setXfermode(null);
        // Pops the layer and any saves above it, compositing the faded items onto the
        // RecyclerView's canvas.
        c.restoreToCount(saveLayerId);
    }
}
