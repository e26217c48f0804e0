/*
 * Callback contract with one method that returns a crop start time as a double.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

public abstract interface MyWheelAdapter$ICallbackListener
{
  public abstract double getCropStartTime();
}
