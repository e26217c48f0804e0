// Stand-in for the Tachikoma (TK) engine's FaraDay upload channel, report.FaradayReporter: part of an outside
// engine that no registry serves and that is not rebuilt here. FaraDayDataManager hands it each recorded
// message (event name, message JSON).
package report;

public interface FaradayReporter {
    void report(String event, String json);
}
