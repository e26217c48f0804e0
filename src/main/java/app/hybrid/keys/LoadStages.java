/*
 * Stage name strings for page loading, from created through bridge_ready to did_end_load.
 */
package app.hybrid.keys;

/**
 * load stages
 */
public interface LoadStages {
  String CREATED = "created";
  String DID_START_LOAD = "did_start_load";
  String START_LOAD = "start_load";
  String BRIDGE_READY = "bridge_ready";
  String DID_END_LOAD = "did_end_load";
}
