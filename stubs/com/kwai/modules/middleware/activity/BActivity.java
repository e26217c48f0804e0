// Stand-in for the maker's middleware base activity (com.kwai.modules.middleware), which no
// registry serves: an AppCompatActivity with the one hook its subclasses override.
package com.kwai.modules.middleware.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BActivity extends AppCompatActivity {

    /** Whether the subclass lays out its own content; the middleware adds no frame of its own. */
    protected boolean isCustomLayout() {
        return false;
    }
}
