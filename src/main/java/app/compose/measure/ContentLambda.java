/*
 * Packages every argument of one ContentComposables.content call into a Function2, so the same
 * call can be run again later with only a Composer and an int flag. The constructor sets all the
 * fields once and they never change. invoke passes them to content in constructor order, followed
 * by its own two arguments.
 */
package app.compose.measure;

import androidx.compose.runtime.Composer;

import com.kwai.kcmp.compose.ui.Modifier;

import com.kwai.imsdk.chat.ConversationClient;

import java.util.Map;

import text.AnnotatedString;
import text.TextState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final String text;
    public final AnnotatedString annotatedString;
    public final Modifier modifier;
    public final TextState state;
    public final Function1 callback;
    public final int mode;
    public final boolean flag;
    public final int maxCount;
    public final int minCount;
    public final Map extras;
    public final ConversationClient client;
    /**
     * changed, changed1 and defaults are int values passed to content unchanged on every invoke.
     * The per-call flags argument, by contrast, comes in fresh with each invoke.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ContentLambda(String text, AnnotatedString annotatedString, Modifier modifier, TextState state, Function1 callback,
            int mode, boolean flag, int maxCount, int minCount, Map extras, ConversationClient client, int changed,
            int changed1, int defaults) {
        this.text = text;
        this.annotatedString = annotatedString;
        this.modifier = modifier;
        this.state = state;
        this.callback = callback;
        this.mode = mode;
        this.flag = flag;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.extras = extras;
        this.client = client;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // 以保存的参数再次调用内容函数
    @Override
    public final Object invoke(Object composer, Object flags) {
        // composer must be a Composer and flags must be an Integer; any other type throws
        // ClassCastException, and a null flags throws NullPointerException when it is unboxed.
        return ContentComposables.content(text, annotatedString, modifier, state, callback, mode, flag, maxCount,
                minCount, extras, client, changed, changed1, defaults, (Composer) composer, (Integer) flags);
    }
}
