/*
 * Empty class with no fields or methods.
 */
package app.image;

public class ImageStub {
}
