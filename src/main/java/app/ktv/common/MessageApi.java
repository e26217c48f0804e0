package app.ktv.common;

/** The IM server's API that ImManager creates (no call of it is made yet). */
public interface MessageApi {
}
