/*
 * Empty serializable response model whose fixed serialVersionUID keeps Java serialization stable.
 */
package com.velbeno.retrofit.model;

import java.io.Serializable;

public class ActionResponse implements Serializable {


  public static final long serialVersionUID = -3421113862435896477L;

  public ActionResponse() {
  }
}
