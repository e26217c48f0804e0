/*
 * A Presenter that keeps its own list of every child passed to add, while still delegating to the
 * base class.
 */
package com.kwai.sun.hisense.ui.base;

import com.smile.gifmaker.mvps.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录通过add添加的Presenter，destroy时一并清理
 */
public class PresenterGroup extends Presenter {
  private List<Presenter> presenters = new ArrayList<>();
  
  @Override
  public Presenter add(Presenter presenter) {
    presenters.add(presenter);
    return super.add(presenter);
  }
  
  public List<Presenter> getPresenters() {
    return presenters;
  }
  
  @Override
  public void destroy() {
    // The base destroy runs before the list is dropped.
    super.destroy();
    presenters.clear();
    presenters = null;
  }
}
