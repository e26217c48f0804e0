/*
 * Holds three mutable int values in public fields, all set at once by the constructor.
 */
package com.kwai.sun.hisense.ui.model;

public class IntTriple {
  public int first;
  public int second;
  public int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
