package app.switchconfig;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提供缓存对象的来源
 *
 */
public interface SharedPreferencesProvider {

  /**
   * @see Context#getSharedPreferences(String, int)
   */
  SharedPreferences obtain(Context context, String name, int mode);
}
