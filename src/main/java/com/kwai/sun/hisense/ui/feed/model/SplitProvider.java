/*
 * Supplies a split string, the paging key used to ask for the next page.
 */
package com.kwai.sun.hisense.ui.feed.model;

public interface SplitProvider {

    String getSplit();
}
