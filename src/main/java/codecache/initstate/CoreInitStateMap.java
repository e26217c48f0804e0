/*
 * Maps each CoreInitState ordinal to a small switch case number, so code can switch on the array
 * value instead of the enum.
 */
package codecache.initstate;

import com.kwai.yoda.cache.codecache.service.YodaKwService;

/** Switch case index for each core init state. */
public final class CoreInitStateMap {
  /**
   * Sized to every enum constant; a constant not assigned below keeps the default 0.
   */
  public static final int[] SWITCH_INDEX = new int[YodaKwService.Companion.CoreInitState.values().length];

  static {
    SWITCH_INDEX[YodaKwService.Companion.CoreInitState.UNINITED.ordinal()] = 1;
    SWITCH_INDEX[YodaKwService.Companion.CoreInitState.INITING.ordinal()] = 2;
    SWITCH_INDEX[YodaKwService.Companion.CoreInitState.INITED.ordinal()] = 3;
  }
}
