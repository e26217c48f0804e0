/*
 * Empty class with no members or behavior.
 */
package camera3;

public class Placeholder {
}
