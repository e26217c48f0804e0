package text.bidi;

import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

/**
 * Formats text for display in a context of a given directionality, wrapping it with Unicode
 * embedding characters and directional marks where the text's directionality differs from the
 * context's.
 */
public final class BidiFormatter {

    /** A builder for creating new BidiFormatter instances. */
    public static final class Builder {
        public boolean isRtlContext;
        public int flags;
        public TextDirectionHeuristic heuristic;

        /** Initializes the builder with the default options for the default locale. */
        public Builder() {
            // The default locale is read once, at construction, not at build time.
            init(isRtlLocale(Locale.getDefault()));
        }

        /**
         * Initializes the builder with the default options for the given context directionality.
         *
         * @param rtlContext Whether the context directionality is RTL.
         */
        public Builder(boolean rtlContext) {
            init(rtlContext);
        }

        /**
         * Initializes the builder with the default options for the specified locale.
         *
         * @param locale A locale to determine the directionality.
         */
        public Builder(Locale locale) {
            init(isRtlLocale(locale));
        }

        /**
         * Returns one of the two shared default formatters, never a new object.
         */
        public static BidiFormatter forRtl(boolean isRtlContext) {
            return isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE;
        }

        /**
         * Every constructor goes through here, so a new builder always starts with the default
         * heuristic and flags.
         */
        public final void init(boolean isRtlContext) {
            this.isRtlContext = isRtlContext;
            heuristic = DEFAULT_HEURISTIC;
            flags = DEFAULT_FLAGS;
        }

        /** Returns a BidiFormatter with the specified options, reusing a shared one for the defaults. */
        public BidiFormatter build() {
            // Default options reuse a shared instance. Changing flags or heuristic through the
            // public fields produces a new formatter.
            if (flags == DEFAULT_FLAGS && heuristic == DEFAULT_HEURISTIC) {
                return forRtl(isRtlContext);
            }
            return new BidiFormatter(isRtlContext, flags, heuristic);
        }
    }

    // Left-to-right and right-to-left marks.
    public static final char LRM = '\u200E';
    public static final char RLM = '\u200F';

    // Directional marks for strings determined to have determinate LTR and RTL directions,
    // respectively.
    public static final String LRM_STRING = Character.toString(LRM);
    public static final String RLM_STRING = Character.toString(RLM);

    // LRE and RLE embed the text in LTR and RTL directions, respectively; PDF ends that.
    public static final char LRE = '\u202A';
    public static final char RLE = '\u202B';
    public static final char PDF = '\u202C';

    public static final String EMPTY_STRING = "";

    // Bit field to indicate that an entry mark is added when wrapping.
    public static final int STEREO_RESET_FLAG = 0x2;
    /**
     * The stereo reset flag is on by default, so default wrapping with isolate adds an entry mark.
     */
    public static final int DEFAULT_FLAGS = STEREO_RESET_FLAG;

    public static final TextDirectionHeuristic DEFAULT_HEURISTIC = TextDirectionHeuristics.FIRSTSTRONG_LTR;

    /** Formatter with default options and an LTR context direction. */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;

    /** Formatter with default options and an RTL context direction. */
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;

    /** Direction constants. */
    public static final int DIR_LTR = -1;
    public static final int DIR_UNKNOWN = 0;
    public static final int DIR_RTL = 1;

    static {
        // Built in a static block placed after the constants, so DEFAULT_FLAGS and
        // DEFAULT_HEURISTIC are already set when these run.
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false, DEFAULT_FLAGS, DEFAULT_HEURISTIC);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true, DEFAULT_FLAGS, DEFAULT_HEURISTIC);
    }

    // True iff the context direction is RTL.
    public final boolean isRtlContext;
    // See bit masks above.
    public final int flags;
    // Heuristic for estimating directionality.
    public final TextDirectionHeuristic heuristic;

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristic heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.heuristic = heuristic;
    }

    /**
     * Returns the directionality of the first character with strong directionality in the input text.
     *
     * @param str The string in which to search for characters with strong directionality.
     * @return {@link #DIR_LTR}, {@link #DIR_RTL}, or {@link #DIR_UNKNOWN} if the string contains no
     *     characters with strong directionality.
     */
    public static int getEntryDirectionality(CharSequence str) {
        // Plain-text scan: HTML tags and entities are read as ordinary characters.
        return new DirectionalityScanner(str, /* isHtml= */ false).firstStrongDirection();
    }

    /**
     * Returns the directionality of the last character with strong directionality in the input text.
     *
     * @param str The string in which to search for characters with strong directionality.
     * @return {@link #DIR_LTR}, {@link #DIR_RTL}, or {@link #DIR_UNKNOWN} if the string contains no
     *     characters with strong directionality.
     */
    public static int getExitDirectionality(CharSequence str) {
        return new DirectionalityScanner(str, /* isHtml= */ false).lastStrongDirection();
    }

    /** Returns a formatter with the default options for the default locale's directionality. */
    public static BidiFormatter getDefaultInstance() {
        // A new builder is made on each call, but with default options build() returns one of the
        // shared instances.
        return new Builder().build();
    }

    /** Returns whether the layout direction of the given locale is right-to-left. */
    public static boolean isRtlLocale(Locale locale) {
        return (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL);
    }

    /** Returns {@code true} if the stereo reset flag is set, so that wrapping adds an entry mark. */
    public boolean isRtl() {
        return (flags & STEREO_RESET_FLAG) != 0;
    }

    /**
     * Returns a Unicode mark to be inserted at the end of a string so that following text keeps the
     * context direction -- empty string if no mark is necessary.
     */
    public final String getExitMark(CharSequence str, TextDirectionHeuristic defaultHeuristic) {
        // str must be non-null; its length is read directly.
        boolean isRtl = defaultHeuristic.isRtl(str, 0, str.length());
        // In an LTR context, text that is RTL overall or ends in RTL needs an LRM. Without it,
        // following LTR text would join the RTL run.
        if (!isRtlContext && (isRtl || getExitDirectionality(str) == DIR_RTL)) {
            return LRM_STRING;
        }
        // Mirror case: in an RTL context, text that is LTR overall or ends in LTR needs an RLM.
        if (isRtlContext && (!isRtl || getExitDirectionality(str) == DIR_LTR)) {
            return RLM_STRING;
        }
        // No mark is needed when the text already agrees with the context at its end.
        return "";
    }

    /**
     * Returns a Unicode mark to be inserted at the start of a string so that preceding text keeps the
     * context direction -- empty string if no mark is necessary.
     */
    public final String getEntryMark(CharSequence str, TextDirectionHeuristic defaultHeuristic) {
        // str must be non-null; its length is read directly.
        boolean isRtl = defaultHeuristic.isRtl(str, 0, str.length());
        // Same rules as getExitMark, but checked against the first strong character instead of the
        // last.
        if (!isRtlContext && (isRtl || getEntryDirectionality(str) == DIR_RTL)) {
            return LRM_STRING;
        }
        if (isRtlContext && (!isRtl || getEntryDirectionality(str) == DIR_LTR)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Wraps a string for display in the context direction, estimating its directionality with this
     * formatter's heuristic and adding entry/exit marks.
     *
     * @param str The string to be wrapped.
     * @return The wrapped string.
     */
    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrapWith(str, this.heuristic, true);
    }

    /**
     * Wraps a string for display in the context direction.
     *
     * @param str The string to be wrapped.
     * @param heuristic The algorithm used to estimate the string's directionality.
     * @param isolate {@code true} if entry/exit marks should be inserted.
     * @return The wrapped string, or {@code null} if {@code str} is {@code null}.
     */
    public CharSequence unicodeWrapWith(
            CharSequence str, TextDirectionHeuristic heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // The direction is estimated once and reused for the embedding and both marks.
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        // A SpannableStringBuilder keeps any spans carried by a styled input.
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The entry mark needs both the stereo reset flag and isolate. The exit mark below depends
        // on isolate alone.
        if (isRtl() && isolate) {
            // A fixed LTR or RTL heuristic is passed so the mark logic uses the direction already
            // decided here.
            result.append(getEntryMark(str, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR));
        }
        // For example, RTL text in an LTR context becomes RLE + text + PDF, with marks around it
        // when isolate is set.
        if (isRtl != isRtlContext) {
            // Text opposite to the context direction is wrapped in an embedding.
            result.append(isRtl ? RLE : LRE);
            result.append(str);
            result.append(PDF);
        } else {
            // Same-directionality text
            result.append(str);
        }
        if (isolate) {
            result.append(getExitMark(str, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR));
        }
        return result;
    }

    /**
     * String variant of {@link #unicodeWrap(CharSequence)}.
     *
     * @param str The string to be wrapped.
     * @return The wrapped string.
     */
    public String unicodeWrapString(String str) {
        return unicodeWrapStringWith(str, this.heuristic, true);
    }

    /**
     * String variant of {@link #unicodeWrapWith(CharSequence, TextDirectionHeuristic, boolean)}.
     *
     * @param str The string to be wrapped.
     * @param heuristic The algorithm used to estimate the string's directionality.
     * @param isolate {@code true} if entry/exit marks should be inserted.
     * @return The wrapped string, or {@code null} if {@code str} is {@code null}.
     */
    public String unicodeWrapStringWith(
            String str, TextDirectionHeuristic heuristic, boolean isolate) {
        // Checked before toString(), matching the null result of the CharSequence variant.
        if (str == null) {
            return null;
        }
        return unicodeWrapWith(str, heuristic, isolate).toString();
    }

    /**
     * Scans a string forwards or backwards for characters with strong directionality, optionally
     * skipping HTML tags and entities.
     */
    public static class DirectionalityScanner {
        // Directionalities of chars below MAX_CACHED_CHAR are cached.
        public static final int MAX_CACHED_CHAR = 0x700;
        /**
         * Filled once in the static block below. Characters under MAX_CACHED_CHAR skip the
         * Character.getDirectionality call.
         */
        public static final byte[] directionalityTable = new byte[MAX_CACHED_CHAR];

        public final CharSequence text;
        public final boolean isHtml;
        public final int length;
        /**
         * Index of the next character for forward scans; index just after the current one for
         * backward scans.
         */
        public int position;
        /**
         * The last character read, including those inside skipped tags and entities.
         */
        public char lastChar;

        static {
            for (int i = 0; i < MAX_CACHED_CHAR; i++) {
                directionalityTable[i] = Character.getDirectionality((char) i);
            }
        }

        public DirectionalityScanner(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            // The length is fixed here, so the text must not change during a scan.
            this.length = text.length();
        }

        /**
         * Returns the directionality of a character, using the cached table for characters below
         * {@link #MAX_CACHED_CHAR}.
         *
         * @param c The character to determine the directionality of.
         * @return The directionality.
         */
        public static byte getCharDirectionality(char c) {
            return c < MAX_CACHED_CHAR ? directionalityTable[c] : Character.getDirectionality(c);
        }

        /**
         * Returns the directionality of the code point at {@code position} and advances past it. In
         * HTML mode a tag or entity starting there is skipped as a whole.
         *
         * @return The directionality.
         */
        public byte nextDirectionality() {
            // Precondition: position < length.
            lastChar = text.charAt(position);
            // A surrogate pair is read as one code point so supplementary characters get their
            // real directionality. A pair is never treated as a tag or entity.
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, position);
                position += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            position++;
            byte charDir = getCharDirectionality(lastChar);
            if (isHtml) {
                // Process tags and entities
                if (lastChar == '<') {
                    charDir = skipTagForward();
                } else if (lastChar == '&') {
                    charDir = skipEntityForward();
                }
            }
            return charDir;
        }

        /**
         * Returns the directionality of the first character with strong directionality, taking
         * embeddings into account. If none is found, {@link #DIR_UNKNOWN} is returned.
         */
        public int firstStrongDirection() {
            // Resets position so a scanner can be reused after another scan.
            position = 0;
            int embeddingLevel = 0;
            // Direction of the innermost embedding seen so far.
            int embeddingLevelDir = DIR_UNKNOWN;
            // Embedding level of first non-empty embedded sequence
            int firstNonEmptyEmbeddingLevel = 0;
            // Stops at the first strong character at level 0, or at the first content found inside
            // an embedding.
            while (position < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (nextDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return DIR_LTR;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return DIR_RTL;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    // Boundary neutrals are skipped at every level without marking an embedding as
                    // non-empty.
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        embeddingLevel++;
                        embeddingLevelDir = DIR_LTR;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        embeddingLevel++;
                        embeddingLevelDir = DIR_RTL;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel--;
                        embeddingLevelDir = DIR_UNKNOWN;
                        break;
                    default:
                        // At level 0 this assigns 0 and the scan goes on. Inside an embedding, any
                        // such character marks that embedding as the first non-empty one.
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }
            // Nothing strong at level 0 and no content inside any embedding.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return DIR_UNKNOWN;
            }
            // If the innermost embedding's direction is still known, it decides. For example, RLE
            // 'a' returns DIR_RTL although 'a' is LTR.
            if (embeddingLevelDir != DIR_UNKNOWN) {
                return embeddingLevelDir;
            }
            // Walk back to find the embedding that opened the first non-empty sequence.
            while (position > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // Levels are counted back down; the opener at the recorded level decides.
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_LTR;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_RTL;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        // Scanning backwards, a PDF reopens an embedding that had been closed.
                        embeddingLevel++;
                        break;
                    default:
                        break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Returns the directionality of the last character with strong directionality, taking
         * embeddings into account. If none is found, {@link #DIR_UNKNOWN} is returned.
         */
        public int lastStrongDirection() {
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            // Scans from the end: position starts at length and moves back.
            for (position = length; position > 0; ) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return DIR_LTR;
                        }
                        // Only the first content met from the end records its level; later finds
                        // are ignored.
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return DIR_RTL;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // Reaching the opener of the recorded embedding gives its direction. For
                        // example, LRE 'a' PDF: the PDF raises the level to 1, 'a' records 1, and
                        // the LRE returns DIR_LTR.
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_LTR;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_RTL;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
            // Empty text, or no strong character and no embedding opener that matches.
            return DIR_UNKNOWN;
        }

        /**
         * Returns the directionality of the code point before {@code position} and moves back past it.
         * In HTML mode a tag or entity ending there is skipped as a whole.
         *
         * @return The directionality.
         */
        public byte previousDirectionality() {
            // Precondition: position > 0.
            lastChar = text.charAt(position - 1);
            // A low surrogate is read together with its high half as one code point, moving back
            // two chars.
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, position);
                position -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            position--;
            byte charDir = getCharDirectionality(lastChar);
            if (isHtml) {
                // Process tags and entities
                if (lastChar == '>') {
                    charDir = skipTagBackward();
                } else if (lastChar == ';') {
                    charDir = skipEntityBackward();
                }
            }
            return charDir;
        }

        /**
         * Moves back to the '&' starting an entity that ends at the current ';'. If there is none, the
         * position is restored and the ';' counts as a neutral character.
         */
        public final byte skipEntityBackward() {
            int savedPosition = position;
            while (position > 0) {
                lastChar = text.charAt(--position);
                if (lastChar == '&') {
                    // The entity counts as whitespace, a weak type, so the caller keeps scanning
                    // past it.
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                // Another ';' reached before any '&' means this ';' does not end an entity.
                if (lastChar == ';') {
                    break;
                }
            }
            // The position is restored so the caller resumes just before the ';'.
            position = savedPosition;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /** Moves forward past the ';' ending an entity; the entity counts as whitespace. */
        public final byte skipEntityForward() {
            while (position < length) {
                lastChar = text.charAt(position++);
                if (lastChar == ';') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
            }
            // An unterminated entity consumes the rest of the text and still counts as whitespace;
            // the position is not restored.
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Moves back to the '<' starting a tag that ends at the current '>'. If there is none, the
         * position is restored and the '>' counts as a neutral character.
         */
        public final byte skipTagBackward() {
            int savedPosition = position;
            while (position > 0) {
                lastChar = text.charAt(--position);
                if (lastChar == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == '>') {
                    break;
                }
                // Traverse a quoted attribute value that may contain '>' within it
                if (lastChar == '"' || lastChar == '\'') {
                    char quote = lastChar;
                    while (position > 0) {
                        lastChar = text.charAt(--position);
                        if (lastChar == quote) {
                            break;
                        }
                    }
                }
            }
            // With no opening '<', the position is restored and only the '>' itself is consumed.
            position = savedPosition;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Moves forward past the '>' ending a tag that starts at the current '<'. If there is none, the
         * position is restored and the '<' counts as a neutral character.
         */
        public final byte skipTagForward() {
            int savedPosition = position;
            while (position < length) {
                lastChar = text.charAt(position++);
                if (lastChar == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                // Traverse a quoted attribute value that may contain '>' within it
                if (lastChar == '"' || lastChar == '\'') {
                    char quote = lastChar;
                    while (position < length) {
                        lastChar = text.charAt(position++);
                        if (lastChar == quote) {
                            break;
                        }
                    }
                }
            }
            // With no closing '>', the position is restored and only the '<' itself is consumed.
            position = savedPosition;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }
    }
}
