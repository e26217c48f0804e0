/*
 * Serves pages from a fixed list of fragment instances supplied by the caller. getItem and
 * getFragment return the same instance for a position, and a null list counts as zero pages.
 */
package com.kwai.sun.hisense.ui.main;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
  private final List<Fragment> fragments;

  @SuppressLint("UseSparseArrays")
  public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  public Fragment getFragment(int position) {
    return fragments.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

  /**
   * Any exception while restoring saved fragment state is logged and swallowed instead of
   * propagating.
   */
  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    try {
      super.restoreState(state, loader);
    } catch (Exception e) {
      Log.e("TAG", "Error Restore State of Fragment : " + e.getMessage());
    }
  }
}
