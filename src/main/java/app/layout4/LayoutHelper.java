/*
 * Declares LayoutHelper, an empty class with no fields or methods.
 */
package app.layout4;

public class LayoutHelper {
}
