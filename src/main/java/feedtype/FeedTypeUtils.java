package feedtype;

/**
 * The "item_type" value that the feed reports carry for a work: "voice_acting" for a dubbing work
 * (videoType 18), "import" for a work made from an imported template, "ksong" for every other song,
 * chorus templates and chorus works included (the code names no separate type for them).
 */
public final class FeedTypeUtils {

    public static final int DUBBING_VIDEO_TYPE = 18;

    public static final String TYPE_VOICE_ACTING = "voice_acting";
    public static final String TYPE_KSONG = "ksong";
    public static final String TYPE_IMPORT = "import";

    private FeedTypeUtils() {
    }

    public static String getFeedType(int videoType, boolean isImportTemplate, boolean isSolmelixTemplate,
            boolean isSolmelix) {
        if (videoType == DUBBING_VIDEO_TYPE) {
            return TYPE_VOICE_ACTING;
        }
        if (isImportTemplate) {
            return TYPE_IMPORT;
        }
        return TYPE_KSONG;
    }
}
