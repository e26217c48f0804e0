package userrelation;

public final class PlayTimeHelper {

    // Default offset play time for a UserFeedItemView.
    public static long getOffsetPlayTime(UserFeedItemView userFeedItemView) {
        // The view argument is never read; every caller gets 0.
        return 0L;
    }
}
