package oaid;

/**
 * A vendor's OAID source (Meizu's content provider, Coolpad's device id service, the MSA service): whether the
 * device has it, and a request that answers through the callback.
 */
public interface MsaServiceClient {
    boolean isSupported();

    void requestOaid(MsaCallback callback);
}
