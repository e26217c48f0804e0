/*
 * Component name strings, including the Yoda entry at the end.
 */
package app.hybrid.keys;

/**
 * component names
 */
public interface ComponentNames {
  String TITLE_HT = "TitleHT";
  String STATUS_HT = "StatusHT";
  String NET_TYPE = "NetType";
  // yoda相关
  String YODA = "Yoda";
}
