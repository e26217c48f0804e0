/*
 * Offers a static attach for a ViewBuilder; its body does nothing.
 */
package ui.builder;

public final class BuilderHelper {

  public static void attach(ViewBuilder builder) {
  }
}
