/*
 * Declares one shared request code constant, 1001, for implementers.
 */
package app.sticker.ui;

public interface RequestCodes {
    int REQUEST_CODE = 1001;
}
