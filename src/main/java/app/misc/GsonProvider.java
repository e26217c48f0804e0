package app.misc;

import com.google.gson.Gson;

import json.GsonFactory;

@Deprecated
public class GsonProvider {

  /**
   * Shared instance. getGson returns the Gson built here with the factory defaults.
   */
  public static final GsonProvider INSTANCE = new GsonProvider();

  public Gson gson;

  public GsonProvider() {
    GsonFactory gsonFactory = new GsonFactory();
    gsonFactory.applyDefaults();
    this.gson = gsonFactory.build();
  }

  public static Gson getGson() {
    return INSTANCE.gson;
  }
}
