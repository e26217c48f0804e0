/*
 * Lyric container backed by one mutable ArrayList sized for 32 lines. getItems returns that same
 * list.
 */
package app.lyric.model;

import java.util.ArrayList;

public class LyricsList implements TimedItemSource {
  public static final int INITIAL_CAPACITY = 32;

  public final ArrayList<LyricLine> items = new ArrayList(32);

  @Override
  public ArrayList<LyricLine> getItems() {
    return this.items;
  }
}
