/*
 * Relays RecyclerView scroll callbacks to one OnPageChangeListener and turns settled scrolls into
 * page-selection events. When scrolling goes idle, the position of the view that snapHelper.a
 * returns for the layout manager is compared with the last reported page, and onPageSelected fires
 * only when they differ.
 */
package com.kwai.sun.hisense.ui.view.recycvleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s;

public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {
  private OnPageChangeListener pageListener;

  //当前定位view位置
  private int currentPage;

  private s snapHelper;

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (pageListener != null) pageListener.onScrolled(recyclerView, dx, dy);
  }

  @Override public void onScrollStateChanged(RecyclerView rv, int newState) {
    super.onScrollStateChanged(rv, newState);
    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
    View mCurrentFocusView = snapHelper != null ? snapHelper.a(layoutManager) : null;
    // With no helper or no returned view the position falls back to 0, so while currentPage still
    // holds its initial 0 that case selects nothing.
    int position = 0;
    if (mCurrentFocusView != null) {
      position = layoutManager.getPosition(mCurrentFocusView);
    }
    if (pageListener != null) {
      pageListener.onScrollStateChanged(rv, newState);
      //list切换选中状态变化
      if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPage != position) {
        currentPage = position;
        pageListener.onPageSelected(position);
      }
    }
  }


  public interface OnPageChangeListener {
    void onPageSelected(int position);

    void onScrollStateChanged(RecyclerView rv, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
  }
}
