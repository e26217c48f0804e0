/*
 * Holds a tagged span of text as a start index, an end index and the TagItem it refers to. equals
 * and hashCode both use all three fields, so spans can be compared and used as hash keys, and
 * toString prints them. The fields are public and mutable, and the get/set accessors read and
 * write the same fields under shorter names.
 */
package app.text3;

import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public class TagSpanModel2 {

    public int startIndex;
    public int endIndex;
    public TagItem tagItem;

    public TagSpanModel2() {
    }

    @Override
    public boolean equals(Object object) {

        // If PatchProxy returns anything other than PatchProxyResult.class, that value is the
        // answer and the field comparison below is skipped. The same guard comes before hashCode
        // and toString.
        Object result = PatchProxy.applyOneRefs(object, this, TagSpanModel2.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == object) {
            return true;
        }

        if (!(object instanceof TagSpanModel2)) {
            return false;
        }

        TagSpanModel2 that = (TagSpanModel2) object;

        // Objects.equals treats two null tagItems as equal, so spans with the same indices and no
        // tag match.
        return startIndex == that.startIndex
                && endIndex == that.endIndex
                && Objects.equals(tagItem, that.tagItem);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, TagSpanModel2.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Changing a field after the span has been put into a HashSet or HashMap changes this
        // hash, so that entry may no longer be found.
        return Objects.hash(startIndex, endIndex, tagItem);
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, TagSpanModel2.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "TagSpanModel{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", tagItem=" + tagItem +
                '}';
    }

    public TagSpanModel2(int startIndex, int endIndex, TagItem tagItem) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.tagItem = tagItem;
    }

    /** Mention code reads the span as start, end and tag. */
    public int getStart() {
        return startIndex;
    }

    public void setStart(int start) {
        startIndex = start;
    }

    public int getEnd() {
        return endIndex;
    }

    public void setEnd(int end) {
        endIndex = end;
    }

    public TagItem getTag() {
        return tagItem;
    }
}
