// Stand-in for the maker's middleware base activity (com.kwai.modules.middleware), which no
// registry serves: an AppCompatActivity with the hooks its subclasses and fragments use.
package com.kwai.modules.middleware.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BActivity extends AppCompatActivity {

    /** A fragment's back handler; true consumes the back press. */
    public interface BackHandler {
        boolean onHandleBackPress(boolean isCapture);
    }

    private final List<BackHandler> mBackHandlers = new ArrayList<>();

    /** Whether the subclass lays out its own content; the middleware adds no frame of its own. */
    protected boolean isCustomLayout() {
        return false;
    }

    public void addBackHandler(BackHandler handler) {
        if (!mBackHandlers.contains(handler)) {
            mBackHandlers.add(handler);
        }
    }

    public void removeBackHandler(BackHandler handler) {
        mBackHandlers.remove(handler);
    }

    /** The handler added last is asked first; the activity goes back only when none consumes it. */
    @Override
    public void onBackPressed() {
        for (int i = mBackHandlers.size() - 1; i >= 0; i--) {
            if (mBackHandlers.get(i).onHandleBackPress(false)) {
                return;
            }
        }
        super.onBackPressed();
    }
}
