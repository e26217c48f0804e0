/*
 * Empty marker class with no fields or methods, carrying no data.
 */
package com.kwai.sun.hisense.util.message.notifier;

public class KwaiLoggerUploadEvent {

}
