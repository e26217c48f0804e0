/*
 * Manages the fragments of one container by string tag, usually a class simple name. Each add
 * records its tag in visibleTags, or in hiddenTags when the hide flag is set. Only visibleTags is
 * walked when other fragments are hidden, so fragments added with the flag stay out of that. Every
 * operation takes a transaction from fragmentManager.a(), applies per-tag calls to it and finishes
 * with transaction.c().
 */
package com.kwai.sun.hisense.ui.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbeno.bugly.BuglyReportHelper;
import com.velbeno.bugly.CustomException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来管理同个Fragment容器中的Fragments, 基于tag来进行管理的, 可以做到方便切换Fragment和隐藏Fragment
 */

public class FragmentSwitcher {
  private FragmentManager fragmentManager;
  private int containerId;
  /**
   * 参与切换和隐藏的Fragment的tag
   */
  private List<String> visibleTags;
  /**
   * 添加时不参与切换管理的Fragment的tag
   */
  private List<String> hiddenTags;

  public FragmentSwitcher(int containerId, FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    this.containerId = containerId;
    visibleTags = new ArrayList<>();
    hiddenTags = new ArrayList<>();
  }

  public <T extends BaseFragment> T createFragment(Class<T> clazz) {
    T result = null;
    try {
      // getConstructor finds only a public no-argument constructor. Any reflective failure is
      // printed and null is returned, so callers must check the result.
      Constructor<T> constructor = clazz.getConstructor();
      constructor.setAccessible(true);
      result = constructor.newInstance();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
    return result;
  }

  public FragmentSwitcher addFragmentWithArgs(Class<? extends Fragment> tag, Fragment fragment,
      Bundle bun) {
    fragment.setArguments(bun);
    // The class simple name becomes the tag, matching the tags that showFragmentWithAnimation and
    // hideFragment derive.
    return addFragment(tag.getSimpleName(), fragment);
  }

  public FragmentSwitcher addFragment(String tag, Fragment fragment) {
    return addFragmentAndMaybeHide(tag, fragment, false);
  }

  public FragmentSwitcher addFragmentAndMaybeHide(String tag, Fragment fragment,
      boolean isHideFragment) {
    FragmentTransaction transaction = fragmentManager.a();
    Fragment toRemoveFragment = fragmentManager.a(tag);
    // A fragment already found under the same tag is passed to transaction.a before the new
    // fragment is added under that tag.
    if (null != toRemoveFragment) {
      transaction.a(toRemoveFragment);
    }
    transaction.a(containerId, fragment, tag);
    if (!isHideFragment) {
      transaction.b(fragment);
    }
    transaction.c();
    // The tag is appended on every call, so adding the same tag twice leaves two entries in the
    // list.
    if (isHideFragment) {
      hiddenTags.add(tag);
    } else {
      this.visibleTags.add(tag);
    }
    return this;
  }

  public void showOnlyFragment(Class<? extends Fragment> clazz) {
    showFragmentWithAnimation(clazz, true, 0, 0);
  }

  public void showFragmentWithAnimation(Class<? extends Fragment> clazz, boolean hideOtherFrag,
      int animStart, int animEnd) {
    showFragmentByTag(clazz.getSimpleName(), hideOtherFrag, animStart, animEnd);
  }

  public void showFragmentByTag(String tag, boolean hideOtherFrag, int animStart, int animEnd) {
    try {
      FragmentTransaction transaction = fragmentManager.a();
      Fragment toShowFragment = fragmentManager.a(tag);
      // When no fragment exists for the tag, the other visible fragments are still processed and
      // the transaction is still finished.
      if (null != toShowFragment) {
        transaction.a(animStart, animEnd);
        transaction.c(toShowFragment);
      }
      // 当hideOtherFrag为true, 只是把visibleTags中的显示Fragment隐藏
      if (hideOtherFrag) {
        for (String tempTag : visibleTags) {
          if (!tag.equals(tempTag)) {
            Fragment toDisappearFrag = fragmentManager.a(tempTag);
            if (null != toDisappearFrag) {
              transaction.b(toDisappearFrag);
            }
          }
        }
      }
      transaction.c();
    } catch (Exception e) {
      // Any exception is printed and reported through BuglyReportHelper as a CustomException
      // instead of being thrown.
      e.printStackTrace();
      BuglyReportHelper.buglyReportException(new CustomException("showFragment " + e));
    }
  }

  public Fragment findFragment(String tag) {
    return this.fragmentManager.a(tag);
  }

  /**
   * 这里只负责隐藏visibleTags包含的Fragment
   */
  public void hideFragment(Class<? extends Fragment> clazz) {
    String tag = clazz.getSimpleName();
    FragmentTransaction transaction = fragmentManager.a();
    // Acts only when the class's tag is in visibleTags. A tag held only in hiddenTags gives a
    // transaction with no calls.
    for (String tempTag : visibleTags) {
      if (tag.equals(tempTag)) {
        Fragment toDisappearFrag = fragmentManager.a(tempTag);
        if (null != toDisappearFrag) {
          transaction.b(toDisappearFrag);
        }
      }
    }
    transaction.c();
  }

  public void hideAllWithAnimation(int animStart, int animEnd) {
    FragmentTransaction transaction = fragmentManager.a();
    transaction.a(animStart, animEnd);
    for (String tempTag : visibleTags) {
      Fragment toDisappearFrag = fragmentManager.a(tempTag);
      if (null != toDisappearFrag) {
        transaction.b(toDisappearFrag);
      }
    }
    transaction.c();
  }

  public boolean isFragmentShowing(Class<? extends Fragment> clazz) {
    String tag = clazz.getSimpleName();
    Fragment toShowFragment = fragmentManager.a(tag);
    boolean result = false;
    // Looks only at the fragment's hidden flag, whichever list its tag is in. A tag with no
    // fragment gives false.
    if (toShowFragment != null && !toShowFragment.isHidden()) {
      result = true;
    }
    return result;
  }

  public boolean hasVisibleFragment() {
    fragmentManager.a();
    boolean result = false;
    // Stops at the first fragment in visibleTags that exists and is not hidden.
    for (String tag : visibleTags) {
      Fragment toShowFragment = fragmentManager.a(tag);
      if (toShowFragment != null && !toShowFragment.isHidden()) {
        result = true;
        break;
      }
    }
    return result;
  }
}
