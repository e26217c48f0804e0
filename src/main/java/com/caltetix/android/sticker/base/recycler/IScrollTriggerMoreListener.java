/*
 * Single callback with no arguments, fired to load more items on scroll.
 */
package com.caltetix.android.sticker.base.recycler;

public interface IScrollTriggerMoreListener {
  void onScrollTriggerMore();
}
