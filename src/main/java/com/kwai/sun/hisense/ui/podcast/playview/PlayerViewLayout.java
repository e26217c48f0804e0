/*
 * Container that hosts a PlayerView and lets the user drag it vertically, keeping its position
 * across instances and app restarts. The position lives in the static savePointY. It is loaded
 * from WhaleSharePreference once, while savePointY is still 0, and written back after each move or
 * release. Touch handling only repositions the child and returns the superclass result, so taps
 * still reach the player's buttons. A drag of more than 5 px disables those taps for that gesture.
 */
package com.kwai.sun.hisense.ui.podcast.playview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.barrage.WhaleSharePreference;
import com.kwai.sun.hisense.R;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import app.util8.ThreadUtils2;

public class PlayerViewLayout extends ConstraintLayout {
    /**
     * Shared by every instance; 0 means no saved position, and clamping keeps any dragged value at
     * least 47 dp, so a real drag never stores 0.
     */
    public static float savePointY;

    public PlayerViewLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public PlayerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initLayout(context);
    }

    public PlayerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public PlayerView playerView;
    public float startViewY;
    public float startRawY;

    public PlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                // New top edge equals the view's top at touch-down plus the finger's travel. For
                // example, a view at 600 touched at raw 800 and moved to raw 500 gives 300.
                float scrollY = ev.getRawY() - startRawY + startViewY;
                // Clamps to at least 47 dp from the top, and at most the screen height minus the
                // view height minus 4 dp, so the view stays fully on screen.
                if (scrollY < DisplayUtils.dpToPx(47.0F)) {
                    scrollY = DisplayUtils.dpToPx(47.0F);
                } else if (scrollY > DisplayUtils.getScreenHeight() - playerView.getHeight() - DisplayUtils.dpToPx(4.0F)) {
                    scrollY = DisplayUtils.getScreenHeight() - playerView.getHeight() - DisplayUtils.dpToPx(4.0F);
                }
                playerView.setY(scrollY);
                savePointY = scrollY;
                // falls through: a move also updates the click state and saves the position
            case MotionEvent.ACTION_UP:
                // Compares the view's final Y with its Y at touch-down. Moving 3 px keeps taps
                // enabled, while 6 px disables them until the next gesture computes this again.
                boolean dragDistance = Math.abs(playerView.getY() - startViewY) > 5;
                playerView.setCanOperation(!dragDistance);
                // The preference write is queued through ThreadUtils2 instead of being done inline
                // in the touch handler.
                ThreadUtils2.post(() -> persistPointY());
                break;
            case MotionEvent.ACTION_DOWN:
                // Records both starting points that each move measures from; moves before any down
                // use the zero defaults.
                startViewY = playerView.getY();
                startRawY = ev.getRawY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public static void persistPointY() {
        WhaleSharePreference.getInstance().setFloat("KEY_MINI_PLAYER_POINT_Y", savePointY);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the saved offset after each layout pass; a 0 value leaves the XML position.
        if (savePointY != 0) {
            playerView.setY(savePointY);
        }
    }

    public void initLayout(Context context) {
        inflate(context, R.layout.layout_player_view_container, this);
        playerView = findViewById(R.id.view_player);

        // Only the first instance reads storage; later ones reuse the static value already in
        // memory.
        if (savePointY == 0) {
            savePointY = WhaleSharePreference.getInstance().getFloat("KEY_MINI_PLAYER_POINT_Y", 0);
        }

    }

    public void restorePosition() {
        if (savePointY != 0) {
            playerView.setY(savePointY);
        }
    }

}
