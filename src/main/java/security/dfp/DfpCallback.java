/*
 * Callback keyed by an int dfpType: one method returns data for that type, the other runs an
 * action for it.
 */
package security.dfp;

public interface DfpCallback {
    Object getDfpData(int dfpType);

    void doDfpFunction(int dfpType);
}
