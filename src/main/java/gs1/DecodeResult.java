/*
 * Carries a DecodedNumeric, which the one-argument constructor leaves null, together with a
 * remaining flag, so callers must check getValue for null before using it.
 */
package gs1;

public final class DecodeResult {
  public final DecodedNumeric value;
  public final boolean remaining;

  public DecodeResult(boolean remaining) {
    this(null, remaining);
  }

  public DecodeResult(DecodedNumeric value, boolean remaining) {
    this.remaining = remaining;
    this.value = value;
  }

  public DecodedNumeric getValue() {
    return this.value;
  }

  public boolean isRemaining() {
    return this.remaining;
  }
}
