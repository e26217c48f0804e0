/*
 * Immutable holder of one int, used as the base of CharacterValue and DecodedNumeric.
 */
package gs1;

public abstract class BaseValue {
  public final int value;

  public BaseValue(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
