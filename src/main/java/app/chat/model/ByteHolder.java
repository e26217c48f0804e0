/*
 * Mutable holder that pairs a byte array with a string; its setters only assign the fields.
 */
package app.chat.model;

public class ByteHolder {
    public byte[] data;
    public String text;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setText(String text) {
        this.text = text;
    }

}
