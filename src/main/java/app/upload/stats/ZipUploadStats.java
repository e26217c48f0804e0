/*
 * Mutable record of one zip-and-upload task, turned into a Gson JsonObject by toReport. Start
 * times are set first. Each cost setter then takes an end time and subtracts the matching start,
 * so the start setters must run before their cost setters. Fields are public, so callers may also
 * write them directly.
 */
package app.upload.stats;

import androidx.annotation.RestrictTo;

import com.google.gson.JsonObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ZipUploadStats {
    public String taskId;

    public long originalFileCount;
    public long originalFileLength;
    public long zipFileLength;
    public long uploadCostMs;
    /**
     * Stored as given; nothing here derives it from the original and zipped lengths.
     */
    public float zipRate;

    public long zipStartMs;
    public long zipCostMs;

    public long totalStartMs;
    public long totalCostMs;

    public long uploadStartMs;

    /**
     * Defaults to true, so a report counts as a success unless setSuccess(false) ran.
     */
    public boolean success = true;
    public int errorCode;
    public String errorMsg;

    public ZipUploadStats(String taskId) {
        this.taskId = taskId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOriginalFileCount(long originalFileCount) {
        this.originalFileCount = originalFileCount;
    }

    public void setOriginalFileLength(long originalFileLength) {
        this.originalFileLength = originalFileLength;
    }

    /**
     * The only setter that returns this, so a failure can be chained, as in
     * setSuccess(false).toReport().
     */
    public ZipUploadStats setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Takes the end time, not the cost: a start of 2000 and an end of 2600 give 600. With no start
     * set, the cost equals the end time.
     */
    public void setUploadCostMs(long uploadEndMs) {
        uploadCostMs = uploadEndMs - uploadStartMs;
    }

    public void setUploadStartMs(long uploadStartMs) {
        this.uploadStartMs = uploadStartMs;
    }

    /**
     * Same end-minus-start rule, measured against totalStartMs.
     */
    public void setTotalCostMs(long uploadEndMs) {
        totalCostMs = uploadEndMs - totalStartMs;
    }

    public void setTotalStartMs(long totalStartMs) {
        this.totalStartMs = totalStartMs;
    }

    public void setZipFileLength(long zipFileLength) {
        this.zipFileLength = zipFileLength;
    }

    /**
     * Same rule against zipStartMs, so setZipStartMs must come first.
     */
    public void setZipCostMs(long zipEndMs) {
        zipCostMs = zipEndMs - zipStartMs;
    }

    public void setZipRate(float zipRate) {
        this.zipRate = zipRate;
    }

    public void setZipStartMs(long zipStartMs) {
        this.zipStartMs = zipStartMs;
    }

    public JsonObject toReport() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("task_id", taskId);
        jsonObject.addProperty("is_success", success);
        jsonObject.addProperty("zip_cost_ms", zipCostMs);
        jsonObject.addProperty("zip_rate", zipRate);
        jsonObject.addProperty("original_file_length", originalFileLength);
        jsonObject.addProperty("original_file_count", originalFileCount);
        jsonObject.addProperty("ziped_file_length", zipFileLength);
        jsonObject.addProperty("upload_cost_ms", uploadCostMs);
        jsonObject.addProperty("total_cost_ms", totalCostMs);
        // error_code and error_msg appear only in failed reports, even if they were set on a
        // successful task.
        if (!success) {
            jsonObject.addProperty("error_code", errorCode);
            jsonObject.addProperty("error_msg", errorMsg);
        }
        return jsonObject;
    }
}
