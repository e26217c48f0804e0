package app.misc;

import com.google.gson.Gson;

import com.google.gson.GsonBuilder;

@Deprecated
public class GsonProvider {

  /**
   * Shared instance. getGson returns the Gson built here with the factory defaults.
   */
  public static final GsonProvider INSTANCE = new GsonProvider();

  public Gson gson;

  public GsonProvider() {
    // json.GsonFactory is Gson's GsonBuilder; its defaults are the builder's own.
    this.gson = new GsonBuilder().create();
  }

  public static Gson getGson() {
    return INSTANCE.gson;
  }
}
