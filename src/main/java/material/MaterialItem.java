package material;

/**
 * One material (a personal sticker) as the material request bodies carry it (RequestBodyHelper.materialBody):
 * its id and upload version, and the optional category, position and collect type (bit 1 downloaded,
 * bit 2 favourite). An optional field that was never set is null and is left out of the body.
 */
public class MaterialItem {
    private String materialId;
    private String versionId;
    private Long cateId;
    private Integer pos;
    private Integer collectType;

    public static MaterialItem create(String materialId, String versionId, int collectType) {
        MaterialItem item = new MaterialItem();
        item.materialId = materialId;
        item.versionId = versionId;
        item.collectType = collectType;
        return item;
    }

    public String getId() {
        return materialId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getVersionId() {
        return versionId;
    }

    public Long getCateId() {
        return cateId;
    }

    public Integer getPos() {
        return pos;
    }

    public Integer getCollectType() {
        return collectType;
    }

    /** Whether an optional field holds no value (unset, or an empty text) and stays out of the body. */
    public boolean isEmptyValue(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }
}
