/*
 * Keeps a process-wide record of live activities in creation order. Base activities push
 * themselves in onCreate and pop in onDestroy, so the top and the entry below it give the current
 * and previous screens.
 */
package com.kwai.sun.hisense.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序activity的全局管理类，用与Activity页面的管理
 */

public class ActivityStack {
  
  private static ActivityStack instance;
  
  private final Stack<Activity> activities;
  
  private ActivityStack() {
    activities = new Stack<Activity>();
  }
  
  /**
   * Created lazily on first call; the method is synchronized so two threads can never create
   * separate instances.
   */
  public synchronized static ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }
  
  public void push(Activity acticity) {
    if (acticity != null) {
      activities.add(acticity);
    }
  }
  
  public void pop(Activity acticity) {
    if (acticity != null) {
      activities.remove(acticity);
    }
  }
  
  public Activity getTopActivity() {
    if (activities.isEmpty())
      return null;
    return activities.lastElement();
  }
  
  /**
   * Needs at least two entries, e.g. with [Home, Detail] it returns Home.
   */
  public Activity getPreviousActivity() {
    if (activities.size() <= 1)
      return null;
    return activities.elementAt(activities.size() - 2);
  }
  
  /**
   * The activities held, bottom first, as a copy.
   */
  public List<Activity> getActivities() {
    return new ArrayList<>(activities);
  }

  public int size() {
    return activities.size();
  }
}
