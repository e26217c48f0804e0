package text.span;

import com.zalmevik.component.component.emoji.widget.KwaiURLSpan;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 默认实现
 */
public class DefaultUrlSpanCreator implements UrlSpanCreator {
    @Override
    public KwaiURLSpan createUrlSpan(String url, String originText) {
        Object obj = PatchProxy.applyTwoRefs(url, originText, this, DefaultUrlSpanCreator.class, "1");
        if (obj != PatchProxyResult.class) {
            return (KwaiURLSpan) obj;
        }
        return new KwaiURLSpan(url, originText);
    }

    @Override
    public KwaiURLSpan createUrlSpanWithTitle(String url, String originText, String semanticTitle) {
        Object obj = PatchProxy.applyThreeRefs(url, originText, semanticTitle, this, DefaultUrlSpanCreator.class, "2");
        if (obj != PatchProxyResult.class) {
            return (KwaiURLSpan) obj;
        }
        return new KwaiURLSpan(url, originText, semanticTitle);
    }
}
