/*
 * Event carrying a tab index; SearchActivity moves its pager to that page.
 */
package com.kwai.sun.hisense.ui.feed.search;

public class ClickTitleEvent {

  public int type;

  public ClickTitleEvent(int type) {
    this.type = type;
  }
}
