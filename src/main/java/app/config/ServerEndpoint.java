/*
 * Holds a fixed endpoint description (name, secure flag, label and key) plus three mode constants.
 */
package app.config;

public final class ServerEndpoint {
  /**
   * The mode constants are single bits, 2, 4 and 8, so they can be OR-ed together and tested
   * separately.
   */
  public static int MODE_SHORT = 1 << 1;
  public static int MODE_MEDIUM = 1 << 2;
  public static int MODE_LONG = 1 << 3;

  public final String name;

  public final boolean secure;

  public final String label;

  public final String key;

  public ServerEndpoint(String name, boolean secure, String label, String key) {
    this.name = name;
    this.secure = secure;
    this.label = label;
    this.key = key;
  }

  public String getName() {
    return name;
  }
}
