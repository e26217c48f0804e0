/*
 * Callback for inflating a layout resource, which also receives a delegate LayoutInflater and a
 * delegate parent view.
 */
package ui.inflate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public interface ViewInflater {
  View inflate(Context context, @LayoutRes int resource, @Nullable ViewGroup root, boolean attachToRoot, LayoutInflater delegate, View delegateParent);
}
