package com.smile.gifshow.annotation.inject;

/**
 * Stand-in for the MVP injection library's named parameter (outside code that no registry serves): a
 * value handed to PresenterV2.bind under the key that a presenter's @Inject field names.
 */
public final class InjectParam {
    public final String key;
    public final Object value;

    public InjectParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
