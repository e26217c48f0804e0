/*
 * Integer error codes as named constants; each name repeats its own number, so their meanings are
 * not recorded here.
 */
package app.hybrid.keys;

/**
 * error codes
 */
public interface ErrorCodes {
  int CODE_1 = 1;
  int CODE_125001 = 125001;
  int CODE_125002 = 125002;
  int CODE_125003 = 125003;
  int CODE_125004 = 125004;
  int CODE_125007 = 125007;
  int CODE_125008 = 125008;
  int CODE_125012 = 125012;
  int CODE_125013 = 125013;
}
