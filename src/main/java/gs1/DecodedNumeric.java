/*
 * Holds a value, its text and an optional count. The two-argument constructor sets withCount to
 * false and count to 0, while the three-argument one sets withCount to true, so hasCount tells a
 * real count of 0 apart from no count.
 */
package gs1;

public final class DecodedNumeric extends BaseValue {
  public final String text;
  public final boolean withCount;
  public final int count;

  public DecodedNumeric(int value, String text) {
    super(value);
    this.text = text;
    withCount = false;
    count = 0;
  }

  public String getText() {
    return text;
  }

  public int getCount() {
    return count;
  }

  public boolean hasCount() {
    return withCount;
  }

  public DecodedNumeric(int value, String text, int count) {
    super(value);
    withCount = true;
    this.count = count;
    this.text = text;
  }
}
