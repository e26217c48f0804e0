/*
 * Musical time signature as numerator and denominator, for example 4/4.
 */
package com.kwai.hisense.autotune.model;

public class TimeSignature {

  /**
   * {'den': 4, 'num':4}
   */

  public int denom;

  public int numer;
}
