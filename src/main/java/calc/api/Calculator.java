/*
 * Declares a contract that combines two ints into one and reports a size.
 */
package calc.api;

public interface Calculator  {
    int combine(int left, int right);
    int size();
}
