package playerbridge;

/**
 * The player bridge that GlobalConfigInitModule starts. The players register themselves when they
 * are first used (app.playerbridge.FeedPlayerService through ServiceLocator), so starting it has
 * nothing to set up; it only records that the app started it.
 */
public class PlayerBridge {

    public static final PlayerBridge INSTANCE = new PlayerBridge();

    public volatile boolean initialized;

    public void init() {
        initialized = true;
    }
}
