/*
 * IOException that keeps another exception in a public field instead of passing it to super as the
 * cause.
 */
package com.zalmevik.framework.common.tools.modules.base.exception;

import java.io.IOException;

public class KwaiRxErrorException extends IOException {
  public Exception mInnerException;

  public KwaiRxErrorException(Exception innerException){
    mInnerException = innerException;
  }
}
