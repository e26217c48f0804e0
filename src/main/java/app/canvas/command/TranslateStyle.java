/*
 * Moves the canvas origin by two values parsed from the command text that follows its
 * one-character prefix.
 */
package app.canvas.command;

import android.graphics.Canvas;

import com.kwai.robust.PatchProxy;

public class TranslateStyle extends DrawCommand {

  public static final String TYPE_NAME = "l";

  public TranslateStyle(String command, Canvas canvas) {
    super(command, canvas);
  }

  @Override
  public void draw() {
    if (PatchProxy.applyVoid(null, this, TranslateStyle.class, "1")) {
      return;
    }

    if (canvas != null) {
      String postfix = command.substring(1);
      float[] params = parseFloats(postfix);
      // A result that is null or not exactly two values leaves the canvas untouched. The values
      // are used as given, with no dp conversion.
      if (params != null && params.length == 2) {
        canvas.translate(params[0], params[1]);
      }
    }
  }

  @Override
  public String getPrefix() {
    return TYPE_NAME;
  }

}
