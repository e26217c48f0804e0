/*
 * Supplies a fixed list of fragments to a FragmentStatePagerAdapter and keeps a map from position
 * to the fragment instance the pager currently holds. getItem and instantiateItem both write that
 * map, and destroyItem removes from it, so the map follows the pager's create and destroy calls.
 */
package com.kwai.sun.hisense.ui.main;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * The pager's position is used directly as an index into this list, so page order is list order.
   */
  private List<Fragment> fragments;
  private Map<Integer, Fragment> fragmentsByPosition;

  @SuppressLint("UseSparseArrays")
  public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
    // The list must be non-null here because its size presizes the map.
    this.fragmentsByPosition = new HashMap<>(fragments.size());
  }

  /**
   * Reads the list directly, unlike getItem, so a null list or a bad position throws here.
   */
  public Fragment getFragment(int position) {
    return fragments.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    // A null list yields a null fragment, and that null is still recorded for the position.
    Fragment fragment = fragments == null ? null : fragments.get(position);
    fragmentsByPosition.put(position, fragment);
    return fragment;
  }

  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    // Replaces the entry put by getItem with whatever the superclass returns for this position.
    fragmentsByPosition.put(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.destroyItem(container, position, object);
    // Removing the entry on destroy limits the map to pages the pager still holds.
    fragmentsByPosition.remove(position);
  }

  @Override
  public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    // Any exception from the superclass restore is logged and swallowed, so a saved state that
    // cannot be restored does not crash the host.
    try {
      super.restoreState(state, loader);
    } catch (Exception e) {
      Log.e("TAG", "Error Restore State of Fragment : " + e.getMessage());
    }
  }

}
