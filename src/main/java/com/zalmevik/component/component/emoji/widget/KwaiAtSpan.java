package com.zalmevik.component.component.emoji.widget;

/**
 * Span that marks one "@user " mention inside an edit text. Editors find their mentions again by
 * looking up spans of this type (getSpans(..., KwaiAtSpan.class)) and clear them before
 * re-rendering; callers subclass it to handle the tap. The mention text is kept as the source.
 */
public class KwaiAtSpan extends KwaiURLSpan {

    public KwaiAtSpan(String url, String atText) {
        super(url, atText);
    }
}
