/*
 * String constants used as keys: command routing (namespace, command, callbackId, params), load
 * and page state, device details, network and location values, and call results. Callers share
 * these names instead of spelling the keys themselves. DID and DEVICE_ID hold the same string, so
 * either constant addresses one and the same entry.
 */
package app.hybrid.keys;

/**
 * bridge params
 */
public interface BridgeParams {
  String NAMESPACE = "namespace";
  String COMMAND = "command";
  String CALLBACK_ID = "callbackId";
  String PARAMS = "params";
  String LAUNCHED = "launched";
  String LAUNCH_OPTIONS = "launchOptions";
  String MESSAGE = "message";
  String NAME = "name";
  String VIEW_TYPE = "viewType";
  String DATA = "data";
  String ROLE = "role";
  String BEHAVIOR = "behavior";
  String SECURITY_POLICY_CHECK_RESULT = "securityPolicyCheckResult";
  String RECORDS = "records";
  String PROGRESS = "progress";
  String ON_RECEIVED_ERROR = "onReceivedError";
  String IDENTIFIER = "identifier";
  String RESULT = "result";
  String ID = "id";
  String BIZ_ID = "bizId";
  String TEXT = "text";
  String BRAND = "brand";
  String MODEL = "model";
  String IMEI = "imei";
  String SYSTEM_NAME = "systemName";
  String SYSTEM_VERSION = "systemVersion";
  String TYPE = "type";
  String NET = "net";
  String LISTENER = "listener";
  String LAT = "lat";
  String LON = "lon";
  String SPEED = "speed";
  String ACCURACY = "accuracy";
  String URL = "url";
  String TITLE = "title";
  String INSTALLED = "installed";
  String SCHEME = "scheme";
  String COST = "cost";
  String LOCAL_INJECTED = "localInjected";
  String DID = "did";
  String DEVICE_ID = "did";
}
