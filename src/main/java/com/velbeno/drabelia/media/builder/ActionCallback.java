/*
 * Single-method callback that receives two int values and returns a boolean.
 */
package com.velbeno.drabelia.media.builder;

public abstract interface ActionCallback
{
  public abstract boolean onAction(int paramInt1, int paramInt2);
}
