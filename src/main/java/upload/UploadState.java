package upload;

import androidx.annotation.IntRange;

import java.util.List;

public class UploadState {

    public String message;

    public List<String> tags;

    public long byteCount = 0;

    public Runnable onFailure;

    public Runnable onSuccess;

    public boolean complete;

    public Runnable getOnFailure() {
        return onFailure;
    }

    public String getMessage() {
        return message;
    }

    public Runnable getOnSuccess() {
        return onSuccess;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getByteCount() {
        return byteCount;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setByteCount(@IntRange(from = 0) long byteCount) {
        this.byteCount = byteCount;
    }
}
