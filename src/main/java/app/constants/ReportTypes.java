/*
 * Report type numbers; each TYPE_n constant holds the value n.
 */
package app.constants;

public interface ReportTypes {
    int TYPE_20 = 20;
    int TYPE_23 = 23;
    int TYPE_24 = 24;
    int TYPE_26 = 26;
    int TYPE_30 = 30;
}
