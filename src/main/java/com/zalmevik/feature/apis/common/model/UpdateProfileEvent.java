/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.zalmevik.feature.apis.common.model;

public final class UpdateProfileEvent {
    public UpdateProfileEvent() {
    }
}
