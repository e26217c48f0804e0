/*
 * Creates EmojiDrawableSpan instances that all share the TextRangeInfo given to the constructor,
 * and reports no bitmap for any source. createSpan first offers its call to PatchProxy.
 */
package app.emoji;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import imagespan.SourceImageSpan;
import spanfactory.SpanFactory;

public class EmojiSpanFactory implements SpanFactory {
    public EmojiSpanFactory(@Nullable TextRangeInfo linkInfo) {
        info = linkInfo;
    }

    public TextRangeInfo info = null;

    @Override
    public SourceImageSpan createSpan(Drawable d, String source) {
        Object result = PatchProxy.applyTwoRefs(d, source, this, EmojiSpanFactory.class, "1");
        if (result != PatchProxyResult.class) return (SourceImageSpan) result;

        return new EmojiDrawableSpan(d, source, info);
    }

    @Override
    public boolean hasBitmap(String source) {
        // No source is backed by a bitmap here, so getBitmap below always yields null.
        return false;
    }

    @Override
    public Bitmap getBitmap(String source) {
        return null;
    }
}
