/*
 * Sends a click on the close view, after debouncing by the ButterKnife base class, to the
 * fragment's close method; the view binding creates it with the fragment it wires.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener
{

    final FeedDetailFragment fragment;
    final FeedDetailFragment_ViewBinding binding;

  CloseClickListener(FeedDetailFragment_ViewBinding viewBinding, final FeedDetailFragment target){
        binding = viewBinding;
        fragment = target;
    }
  @Override
    public void doClick(View view) {
           fragment.close();
       }
}
