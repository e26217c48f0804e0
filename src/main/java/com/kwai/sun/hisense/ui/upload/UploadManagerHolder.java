/*
 * Holds the UploadManager singleton, created with the application instance on first access.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.HisenseApplication;

class UploadManagerHolder {
    static final UploadManager INSTANCE = new UploadManager(HisenseApplication.getInstance());

}
