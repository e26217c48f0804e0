/*
 * Holds fixed failure messages as compile-time string constants, plus one builder for an
 * unsupported-mode message that embeds the mode number. The constants can be read without
 * INSTANCE. getModeMessage is an instance method, so callers reach it through INSTANCE.
 */
package app.support;

import org.jetbrains.annotations.NotNull;

public final class ErrorMessages {
    @NotNull
    public static final ErrorMessages INSTANCE = new ErrorMessages();

    @NotNull
    public static final String APP_NOT_ENABLED = "app not enabled";
    @NotNull
    public static final String APP_NOT_INSTALLED = "app not installed";
    @NotNull
    public static final String SDK_NOT_INSTALLED = "sdk not installed";
    @NotNull
    public static final String MODEL_NOT_VALID = "model not valid";
    @NotNull
    public static final String ELEMENT_LIST_EMPTY = "element list is empty";
    @NotNull
    public static final String ELEMENT_NOT_ENABLED = "element not enabled";
    @NotNull
    public static final String URI_EMPTY = "uri is empty";
    /**
     * Fixed text with no value in it; use getModeMessage when the offending mode number should
     * appear in the message.
     */
    @NotNull
    public static final String MODE_NOT_SUPPORT = "mode not support";
    @NotNull
    public static final String INTENT_PARSE_FAILED = "intent parse failed";
    @NotNull
    public static final String URI_PARSE_FAILED = "uri parse failed";
    @NotNull
    public static final String GET_TYPE_FAILED = "get type failed";
    @NotNull
    public static final String SEND_CAST_FAILED = "send cast failed";
    @NotNull
    public static final String BIND_FAILED = "bind failed";
    @NotNull
    public static final String NO_VALID_COMPONENT = "find no valid component info";
    @NotNull
    public static final String START_SERVE_FAILED = "start serve failed";
    @NotNull
    public static final String START_ACT_FAILED = "start act failed";
    @NotNull
    public static final String QUERY_FAILED = "query failed";
    @NotNull
    public static final String CONDITION_NOT_SATISFIED = "condition not satisfied";

    /**
     * Builds the text around the given number: 3 gives "mode: 3 not support", and a negative value
     * such as -1 gives "mode: -1 not support".
     */
    @NotNull
    public final String getModeMessage(int value) {
        return "mode: " + value + " not support";
    }
}
