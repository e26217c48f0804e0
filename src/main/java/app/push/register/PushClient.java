/*
 * Two-call contract for one push channel; the registrars here call only register().
 */
package app.push.register;

public interface PushClient {

    /**
     * 开启推送服务
     */
    void register();

    /**
     * 关闭推送服务
     */
    void unregister();

}
