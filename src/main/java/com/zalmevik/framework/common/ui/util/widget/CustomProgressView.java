/*
 * Draws one icon centred in the view and turns it in 30-degree steps, twelve steps per full turn,
 * moving one step every 50 ms counted from construction. After painting the current step, onDraw
 * posts an invalidate 50 ms later, so each draw schedules the next one.
 */
package com.zalmevik.framework.common.ui.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class CustomProgressView extends View {

    public Drawable icon;
    public long startTime;

    public CustomProgressView(Context context) {
        super(context);
        int id = R.drawable.custom_progress_icon;
        icon = getResources().getDrawable(id);
        startTime = System.currentTimeMillis();
    }


    public CustomProgressView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressView);
        // The icon id comes from the ProgressIconId attribute and falls back to
        // custom_progress_icon when the attribute is not set.
        int id = typedArray.getResourceId(R.styleable.CustomProgressView_ProgressIconId, R.drawable.custom_progress_icon);
        typedArray.recycle();
        icon = getResources().getDrawable(id);
        startTime = System.currentTimeMillis();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // If PatchProxy takes the call, nothing is drawn and no next frame is posted.
        if (PatchProxy.applyVoidOneRefs(canvas, this, CustomProgressView.class, "1")) {
            return;
        }
        super.onDraw(canvas);
        long timePast = System.currentTimeMillis() - startTime;
        int divi = (int) (timePast / 50);
        // Example: 1300 ms after construction divi is 26 and oritation is 2, so the canvas turns
        // 60 degrees; at 600 ms divi is 12 and oritation wraps to 0.
        int oritation = divi % 12;
        canvas.save();
        canvas.rotate(oritation * 30, getWidth() / 2,
                getHeight() / 2);

        if (icon != null) {
            // Bounds are the icon's intrinsic size centred in the view: a 40x40 icon in a 100x100
            // view gets (30, 30, 70, 70).
            icon.setBounds((getWidth() - icon.getIntrinsicWidth()) / 2,
                    (getHeight() - icon.getIntrinsicHeight()) / 2,
                    (getWidth() + icon.getIntrinsicWidth()) / 2,
                    (getHeight() + icon.getIntrinsicHeight()) / 2);
            icon.draw(canvas);
        }

        canvas.restore();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                invalidate();
            }
        }, 50);
    }
}
