package media.client;

import android.content.Context;

/**
 * MediaClient calls attachContext and then bindClient, once, from its constructor.
 */
public interface MediaClientListener {

    /**
     * Initialize
     */
    void initialize();

    /**
     * 附加到 Context
     * @param context context
     */
    void attachContext(Context context);

    /**
     * 绑定 MediaClient
     * @param client media client
     */
    void bindClient(MediaClient client);


    int getStatus();


    int getVersion();

}
