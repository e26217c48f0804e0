/*
 * Carries only the external filter request type, and the same object serves as both init and
 * release parameters. The type stays null until setExternalFilterRequestType is called.
 */
package com.kwai.video.editorsdk2;

public class FilterParams implements ExternalFilterInitParams, ExternalFilterReleaseParams {
     public ExternalFilterRequestType externalFilterRequestType;

     public void setExternalFilterRequestType(ExternalFilterRequestType type) {
         this.externalFilterRequestType = type;
    }

    @Override
    public ExternalFilterRequestType getExternalFilterRequestType() {
        return externalFilterRequestType;
    }
}
