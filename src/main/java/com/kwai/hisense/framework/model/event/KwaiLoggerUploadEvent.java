/*
 * An empty event class that carries no data.
 */
package com.kwai.hisense.framework.model.event;

public class KwaiLoggerUploadEvent {
}
