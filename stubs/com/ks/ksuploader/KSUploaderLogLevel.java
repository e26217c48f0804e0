// Stand-in for the uploader SDK's log level (outside code, not served): the lowest level whose
// messages KSUploader hands to its log listener.
package com.ks.ksuploader;

public enum KSUploaderLogLevel {
    KSUploaderLogLevel_Debug,
    KSUploaderLogLevel_Info,
    KSUploaderLogLevel_Warn,
    KSUploaderLogLevel_Error
}
