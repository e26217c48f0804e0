package upgrade;

/**
 * The upgrade check's answer as UpgradeChecker reads it: whether an upgrade is open, and the
 * release or beta version that it offers (either may be null).
 */
public class UpgradeResponse {
    public boolean mCanUpgrade;
    public ReleaseInfo mReleaseInfo;
    public BetaInfo mBetaInfo;

    public static class ReleaseInfo {
        public int mVersionCode;
        public String mVersionName;
        public String mVersionMessage;
        public String mTitle;
        public String mDownloadUrl;
        public String mMd5;
        public boolean mForceUpgrade;
        public long mPromptInterval;
    }

    public static class BetaInfo extends ReleaseInfo {
        public String mBetaTaskId;
        public String mBetaTaskName;
        public long mBetaStartTime;
        public long mBetaEndTime;
    }
}
