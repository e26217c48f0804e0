// Stand-in for the security middleware's KSTE answer (outside code, not served), read from its JSON:
// the sealed data as text.
package kste;

public class KsteResponse {
    private String data;

    public String getData() {
        return data;
    }
}
