/*
 * Extends the attachment detail with a source id and owner id, both left null by the type-only
 * constructor.
 */
package app.im.model;

public class ImUserAttachmentDetail extends ImAttachmentDetail {
    public String ownerId;
    public String sourceId;

    public ImUserAttachmentDetail(int type, String sourceId, String ownerId) {
        super(type);
        this.sourceId = sourceId;
        this.ownerId = ownerId;
    }

    public ImUserAttachmentDetail(int type) {
        super(type);
    }
}
