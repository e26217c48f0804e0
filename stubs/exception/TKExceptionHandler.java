// Stand-in for the Tachikoma (TK) engine's exception handler, exception.TKExceptionHandler: part of
// an outside engine that no registry serves and that is not rebuilt here. The app hands one to
// TachikomaApi.Config and uses its stack-trace formatter for load failures.
package exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TKExceptionHandler {

    /** The throwable's full stack trace as text; "" for null. */
    public static String getStackTraceString(Throwable error) {
        if (error == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        error.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
