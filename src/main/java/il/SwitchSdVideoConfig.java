package il;

import app.switchconfig.SwitchConfigManagerImpl;

/**
 * Reads the SD-video choice from the switch config; off (HD addresses) until the config says so.
 */
public class SwitchSdVideoConfig implements SdVideoConfig {
    @Override
    public boolean isEnabled() {
        return SwitchConfigManagerImpl.getInstance().getBoolean("enableSdVideo", false);
    }
}
