package td;

import java.util.regex.Pattern;

/**
 * The patterns that com.drabelia.twitter.widget.Extractor matches text with: hashtags ("#topic",
 * half- or full-width sign) and URLs. Group numbers are the ones Extractor reads: a hashtag's text is
 * group 2, its sign group 1 (a match starts at the sign); a URL's preceding character is group 2, the URL
 * group 3, its scheme group 4.
 */
public final class ExtractorPatterns {

    private static final Pattern HASHTAG = Pattern.compile("(?<![\\p{L}\\p{N}_&])([#\uff03])([\\p{L}\\p{M}\\p{N}_]+)");

    private static final Pattern INVALID_HASHTAG_SUFFIX = Pattern.compile("^(?:[#\uff03]|://)");

    private static final Pattern URL = Pattern.compile(
            "((^|[^\\w]))((?:(https?://)?(?:[A-Za-z0-9-]+\\.)+[A-Za-z]{2,}(?::\\d{1,5})?(?:/[^\\s]*)?))");

    private static final Pattern INVALID_URL_PREFIX = Pattern.compile("[@\uff20$#\uff03./-]");

    private static final Pattern URL_PREFIX = Pattern.compile("^\\S*[^\\s.,;:!?)\\]}'\"\uff0c\u3002\uff01\uff1f]");

    private ExtractorPatterns() {
    }

    public static Pattern hashtagPattern() {
        return HASHTAG;
    }

    public static Pattern invalidHashtagSuffixPattern() {
        return INVALID_HASHTAG_SUFFIX;
    }

    public static Pattern urlPattern() {
        return URL;
    }

    public static Pattern invalidUrlPrefixPattern() {
        return INVALID_URL_PREFIX;
    }

    public static Pattern urlPrefixPattern() {
        return URL_PREFIX;
    }
}
