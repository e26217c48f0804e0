/*
 * Serializable model with no fields beyond its fixed serialization version.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.Serializable;

public class ActionResponse implements Serializable {
  private static final long serialVersionUID = -3421113862435896477L;
}
