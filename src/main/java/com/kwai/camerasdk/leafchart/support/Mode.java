/*
 * Four integer mode codes, numbered one to four, shared as interface constants.
 */
package com.kwai.camerasdk.leafchart.support;

public interface Mode {
  int ACROSS = 1;
  int INTERSECT = 2;
  int X_ACROSS = 3;
  int Y_ACROSS = 4;
}
