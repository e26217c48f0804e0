/*
 * Mutable holder for per-symbol metadata that Pdf417Reader attaches to a result under
 * PDF417_EXTRA_METADATA; the fields are public, and each setter just assigns one of them.
 */
package pdf417;

public final class Pdf417ResultMetadata {
    public int segmentIndex;
    public String fileId;
    public boolean lastSegment;
    /**
     * segmentCount, fileSize, checksum and timestamp start at -1 until their setters run, while
     * segmentIndex and lastSegment start at 0 and false and the references at null.
     */
    public int segmentCount = -1;
    public String sender;
    public String addressee;
    public String fileName;
    public long fileSize = -1L;
    public int checksum = -1;
    public int[] optionalData;
    public long timestamp = -1;

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show up here.
     */
    @Deprecated
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
