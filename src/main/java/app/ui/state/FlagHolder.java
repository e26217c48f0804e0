/*
 * Mutable boolean box; the public flag can also be read or written directly.
 */
package app.ui.state;

public final class FlagHolder {
    public boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
