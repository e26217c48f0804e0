package text.span;

import com.zalmevik.component.component.emoji.widget.KwaiURLSpan;

public interface UrlSpanCreator {
    /**
     * 生成 KwaiUrl
     */
    KwaiURLSpan createUrlSpan(String url, String originText);

    /**
     * 生成带标题的 KwaiUrl
     */
    KwaiURLSpan createUrlSpanWithTitle(String url, String semanticText, String originTitle);
}
