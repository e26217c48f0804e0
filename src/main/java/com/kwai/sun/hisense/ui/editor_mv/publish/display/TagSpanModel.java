/*
 * Holds a tag item together with a start index and an end index. The @Parcel annotation lets
 * TagSpanModel$$Parcelable write and read it field by field. Equality, hash and text form all use
 * the same three fields.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class TagSpanModel extends BaseItem {
    public int startIndex;
    public int endIndex;
    public TagItem tagItem;

    /**
     * TagSpanModel$$Parcelable.read needs this constructor: it creates an empty model and then
     * assigns each field.
     */
    public TagSpanModel() {
    }

    public TagSpanModel(int startIndex, int endIndex, TagItem tagItem) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.tagItem = tagItem;
    }

    @Override
    public boolean equals(Object o) {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is the
        // result and the normal comparison is skipped; hashCode and toString follow the same
        // pattern.
        Object result = PatchProxy.applyOneRefs(o, this, TagSpanModel.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagSpanModel)) {
            return false;
        }
        TagSpanModel that = (TagSpanModel) o;
        // Objects.equals lets a null tagItem match another null tagItem; otherwise the result
        // depends on TagItem's own equals.
        return startIndex == that.startIndex &&
               endIndex == that.endIndex &&
               Objects.equals(tagItem, that.tagItem);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, TagSpanModel.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hashes exactly the fields that equals compares, so equal models produce equal hashes.
        return Objects.hash(startIndex, endIndex, tagItem);
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, TagSpanModel.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "TagSpanModel{" +
               "startIndex=" + startIndex +
               ", endIndex=" + endIndex +
               ", tagItem=" + tagItem +
               '}';
    }
}
