package com.velbeno.utility.persistent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * For almost all cases, you will only called {@link #obtain(Context, String, int)} once in whole life cycle of your
 * App process, and from then on, all access to the specified {@link SharedPreferences} will go through the API
 * of {@link SharedPreferences} itself.
 *
 * Still, there are some very specifical cases that force you to access the specified {@link SharedPreferences} through
 * {@link Context}, say, your already-released App is broken and re-installed without your knowkedge, you want to recover
 * the old settings in this case.
 */
public interface SharedPreferencesObtainListener {
  /**
   * The parameters mirror Context.getSharedPreferences(name, mode), so an implementation can
   * delegate to it directly.
   */
  SharedPreferences obtain(Context context, String name, int mode);
}
