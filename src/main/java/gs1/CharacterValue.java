/*
 * Pairs an int value with a character; isDollar compares the symbol with '$', the same character
 * as the DOLLAR constant.
 */
package gs1;

public final class CharacterValue extends BaseValue {
  public static final char DOLLAR = '$';
  public final char symbol;

  public CharacterValue(int value, char symbol) {
    super(value);
    this.symbol = symbol;
  }

  public char getSymbol() {
    return symbol;
  }

  public boolean isDollar() {
    return symbol == '$';
  }


}
