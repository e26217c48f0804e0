// Stand-in for the outside biometric (face verification) SDK's extra info on a failed check: the
// code given to the listener and the server's own result code and message.
package biometric;

public class BiometricExtraInfo {
    public int code;
    public ActionRecord actionRecord;

    public static class ActionRecord {
        public int code;
        public String message;
    }
}
