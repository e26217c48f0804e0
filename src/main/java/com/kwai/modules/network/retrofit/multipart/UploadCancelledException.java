/*
 * Unchecked exception type with no fields beyond its serialization version.
 */
package com.kwai.modules.network.retrofit.multipart;

public class UploadCancelledException extends RuntimeException {
  private static final long serialVersionUID = 1L;
}
