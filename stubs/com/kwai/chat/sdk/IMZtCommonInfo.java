/*
 * Stand-in for the IM SDK's common-info holder that is handed to the link at init (the class is not
 * in src/main/java and no registry serves it). It holds nothing: the project only creates it.
 */
package com.kwai.chat.sdk;

public class IMZtCommonInfo {
}
