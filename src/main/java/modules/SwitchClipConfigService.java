package modules;

import app.switchconfig.SwitchConfigManagerImpl;

/**
 * Reads the single clip mode from the switch config; off until the config says so.
 */
public class SwitchClipConfigService implements ClipConfigService {
    @Override
    public boolean isClipSingle() {
        return SwitchConfigManagerImpl.getInstance().getBoolean("clipSingle", false);
    }
}
