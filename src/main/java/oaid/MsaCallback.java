package oaid;

/**
 * The answer of an OAID request: the id, or why there is none (the message may be null).
 */
public interface MsaCallback {
    void onSuccess(String oaid);

    void onFailure(String message);
}
