package provider;

import android.content.Context;

/** Gives the image library the application context. */
public class AppContextProvider {

  private final Context mContext;

  public AppContextProvider(Context context) {
    mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }
}
