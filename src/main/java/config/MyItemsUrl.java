/*
 * Exposes a singleton holding a fixed page URL made of the app's base URL plus fixed query flags.
 */
package config;

import org.jetbrains.annotations.NotNull;

import app.ui.constants.WebUrls;

public final class MyItemsUrl {

  @NotNull
  public static final MyItemsUrl INSTANCE = new MyItemsUrl();

  /**
   * Concatenated once during class initialisation, so the getter returns that first value every
   * time.
   */
  @NotNull
  public static final String MY_ITEMS_URL = WebUrls.getBaseUrl()
          + "app/myItems/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1&isShowDiamond=true";

  @NotNull
  public final String getMyItemsUrl(){
    return MY_ITEMS_URL;
  }
}
