/*
 * Wraps FrogFloatKeyboard so callers on any thread can show, update and hide a single input popup
 * for one activity. Each request is posted to the main looper. There showKeyBoard replaces any
 * current popup with a new one built from the given parameters and the stored listener. The
 * activity is held weakly and checked before each show; destroy clears it and drops queued
 * requests.
 */
package com.ralnetra.engine.keyboard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public class FrogKeyBoard {

    /**
     * Held weakly, so this helper does not keep the activity reachable.
     */
    public WeakReference<Activity> mActivity;

    /**
     * At most one popup at a time; null when none has been shown or after dismiss.
     */
    public FrogFloatKeyboard mFloatKeyBoard;

    public FrogKeyBoardListener mFrogKeyBoardListener;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public FrogKeyBoard(Activity activity){
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Once the reference is cleared, any show that still runs finds no activity. Removing every
     * pending post also discards queued shows, hides and updates. The dismiss here runs directly,
     * not posted.
     */
    public void destroy(){
        if (mActivity != null){
            mActivity.clear();
        }
        dismiss();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final Activity getActivity(){
        // Returns null for a cleared, collected or finishing activity.
        return mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing() ? mActivity.get() : null;
    }

    public void hideKeyBoard() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    public void setFrogKeyBoardListener(FrogKeyBoardListener frogKeyBoardListener) {
        this.mFrogKeyBoardListener = frogKeyBoardListener;
        // Also updates a popup that is already showing; later popups pick up the listener in
        // showKeyBoard.
        if (mFloatKeyBoard != null){
            mFloatKeyBoard.setListener(frogKeyBoardListener);
        }
    }

    public void showKeyBoard(View view, KeyBoardShowParam param) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null){
                    return;
                }
                // Dismissing the previous popup fires its onKeyBoardComplete before the new one is
                // built.
                dismiss();
                mFloatKeyBoard = new FrogFloatKeyboard(activity);
                // setParam runs before setListener, so the default text it sets is not reported as
                // input.
                mFloatKeyBoard.setParam(param);
                mFloatKeyBoard.setListener(mFrogKeyBoardListener);
                mFloatKeyBoard.show(view);
            }
        });
    }

    public void updateKeyboard(String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // No effect while no popup exists when this runs on the main thread.
                if (mFloatKeyBoard != null){
                    mFloatKeyBoard.setText(text);
                }
            }
        });
    }

    public final void dismiss() {
        if (mFloatKeyBoard != null) {
            // The popup's own onDismiss reports onKeyBoardComplete. The field is nulled so later
            // updates find no target.
            mFloatKeyBoard.dismiss();
            mFloatKeyBoard = null;
        }
    }
}
