package view.lookup;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class that holds the views of one inflated layout; getRoot is the layout's top view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
