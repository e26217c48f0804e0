/*
 * Wires the preview image of a ModelAdapter.ItemViewHolder into its imageView field and routes
 * taps on it to the holder's clickItem(). The debouncing listener drops taps that come in too
 * quickly one after another. unbind() nulls the field and removes the click listener, and it may
 * only be called once per binding.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class ModelAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ModelAdapter.ItemViewHolder target;

  private View view;

  public ModelAdapter$ItemViewHolder_ViewBinding(final ModelAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.preview, "field 'imageView' and method 'clickItem'");
    target.imageView = Utils.castView(view, R.id.preview, "field 'imageView'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    ModelAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listener stops further taps from reaching a holder whose fields have already
    // been cleared.
    view.setOnClickListener(null);
    view = null;
  }
}
