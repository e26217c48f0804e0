/*
 * Holds JavaScript sources and format strings injected into web pages, plus the keys used to look
 * them up. Format strings take their arguments through String.format, and JAVASCRIPT_URL_FORMAT
 * turns a script into a javascript: URL. Several scripts share page globals: the error collector
 * waits for __yodaBridgeReady__, which BRIDGE_READY_CHECK_SCRIPT calls, and STOP_RECORDING_SCRIPT
 * ends the loop started by FPS_MONITOR_SCRIPT.
 */
package app.yoda;

import androidx.annotation.RestrictTo;

import java.util.Collections;
import java.util.Map;

/**
 * Javascript scripts injected into webView
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface YodaScripts {
  /**
   * Listens for window errors in the capture phase and for unhandled promise rejections. An event
   * with a message or line number counts as a script error and is dropped if the same file, line
   * and column was seen within 2 seconds. Any other event is a resource failure, recorded with the
   * element's src and its path as tag#id.class entries. Reports go to sendRadarLog through
   * __yodaBridge__, or are queued until __yodaBridgeReady__ runs, which also calls any earlier
   * ready hook. Nothing is sent when the user agent reports WebviewType/UI, and
   * yodaCollectErrorDataDestroy removes both listeners.
   */
  String JS_ERROR_COLLECTOR_SCRIPT = "!function(e){\"function\"==typeof define&&define.amd?define(e):e()}(function(){\"use strict\";function m(e,r){var n,o={};for(n in e)Object.prototype.hasOwnProperty.call(e,n)&&-1===r.indexOf(n)&&(o[n]=e[n]);return o}!function(){var o=\"script\",t=\"resource\",r=\"error\",n=[],i=[];window.yodaCollectErrorDataDestroy=function(){window.removeEventListener(\"error\",a,!0),window.removeEventListener(\"unhandledrejection\",s,!1)};var e,a=function(e){var r=(n=e).message||null!=n.lineno,n=e.error;r?(n={error_type:o,error_cons_type:e.type,msg:e.message||e.reason,stack:n?n.stack:null,file:e.filename,line:e.lineno,col:e.colno},u(n)):_(l({key:t,value:{failed:!0,file:e.target.src,cached:!1,res_path:c(e.path||e.composedPath&&e.composedPath())}}))},c=function(e){return Array.isArray(e)?e.map(function(e){var r=e.tagName;void 0===r&&(r=\"\");var n=e.id,e=e.className,r=r.toLowerCase();return n&&(r+=\"#\"+n),e&&(r+=e.split(\" \").map(function(e){return\".\"+e}).join(\"\")),r}).filter(function(e){return e}).join(\",\"):\"\"},l=function(e){var r=e.key;if(\"error\"===r){var n=e.value,o=n.file,t=n.error_cons_type,i=n.error_type,a=n.msg,c=n.col,l=n.line,s=n.stack;return{key:r,value:m(n,[\"file\",\"error_cons_type\",\"error_type\",\"msg\",\"col\",\"line\",\"stack\"]),dimension:{error_cons_type:t,file:o,error_type:i,stack:s,msg:a,col:c,line:l,collect_type:\"pre_error_collect\"}}}o=e.value,i=o.protocol,s=o.file,a=o.cached,c=o.res_path,l=o.failed,e=o.res_type;return{key:r,value:m(o,[\"protocol\",\"file\",\"cached\",\"res_path\",\"failed\",\"res_type\"]),dimension:{protocol:i,file:s,cached:a,failed:l,res_path:c,res_type:e,collect_type:\"pre_error_collect\"}}},s=function(e){var r=e.reason&&e.reason.message||\"\",r={error_type:o,error_cons_type:e.type,msg:r};d(r)},d=function(e){_(l({key:r,value:e}))},u=function(e){0<=f(e)||(n.push(e),d(e),setTimeout(function(){n.splice(f(e),1)},2e3))},f=function(r){return n.findIndex(function(e){return e.file===r.file&&e.line===r.line&&e.col===r.col})},_=function(e){p()||(window.__yodaBridge__?Array.isArray(e)?e.map(function(e){_(e)}):window.__yodaBridge__&&window.__yodaBridge__.invoke(\"tool\",\"sendRadarLog\",JSON.stringify({removeStashedLog:[],sendImmediate:!0,customData:{data:[e]}}),\"\"):y(e))},p=function(){var e=navigator.userAgent.match(/(WebviewType)\\/([\\w\\.]+)/i);return e&&\"UI\"===e[2]},y=function(e){i.push(e)};e=window.__yodaBridgeReady__,window.__yodaBridgeReady__=function(){e&&\"function\"==typeof e&&e(),_(i)},window.addEventListener(\"error\",a,!0),window.addEventListener(\"unhandledrejection\",s,!1)}()});";

  String JS_ERROR_SCRIPT_KEY = "yoda_web_inject_jserror";
  String API_LIST_METHOD = "getApiList";
  String JAVASCRIPT_URL_FORMAT = "javascript:%s";
  String BRIDGE_READY_CHECK_SCRIPT = "typeof __yodaBridgeReady__ === 'function'  && __yodaBridgeReady__()";
  /**
   * Installs the store only when the object or setter is missing or has the wrong type, so a
   * second run keeps the collected data. The setter ignores any key that is not a non-empty
   * string.
   */
  String COMMON_DATA_INJECT_SCRIPT = "if (!window.__yodaCommonDataObject__ ||\n" +
      "    typeof window.__yodaCommonDataObject__ !== \"object\" ||\n" +
      "    typeof window.__yodaInjectWebviewCommonData__ !== \"function\") {\n" +
      "    window.__yodaCommonDataObject__ = {};\n" +
      "    window.__yodaInjectWebviewCommonData__ = function(dataKey, dataValue) {\n" +
      "        var isvalid = typeof dataKey === \"string\" && dataKey.length != 0;\n" +
      "        if (isvalid) {\n" +
      "            window.__yodaCommonDataObject__[dataKey] = dataValue;\n" +
      "        }\n" +
      "    };\n" +
      "}";
  /**
   * The key is quoted but the value is inserted raw, so it must already be a JavaScript literal:
   * key theme with value 1 yields ('theme', 1). The typeof guard makes this a no-op until the
   * store script has run.
   */
  String INJECT_COMMON_DATA_FORMAT = "typeof window.__yodaInjectWebviewCommonData__ === 'function' && window.__yodaInjectWebviewCommonData__('%s', %s)";

  /**
   * Keeps the animation-frame timestamps from the last 1000 ms, so their count is the frame rate.
   * It reports that rate through __yodaBridge__.fpsUpdate at most once per second, for as long as
   * recording stays true.
   */
  String FPS_MONITOR_SCRIPT = "const times = [];\n" +
      "let fps;\n" +
      "let lastTime = 0;\n" +
      "let recording = true;\n" +
      "\n" +
      "function refreshLoop() {\n" +
      "  window.requestAnimationFrame(() => {\n" +
      "    const now = performance.now();\n" +
      "    while (times.length > 0 && times[0] <= now - 1000) {\n" +
      "      times.shift();\n" +
      "    }\n" +
      "    times.push(now);\n" +
      "    fps = times.length;\n" +
      "    if (lastTime < now - 1000) {\n" +
      "    __yodaBridge__.fpsUpdate(fps);\n" +
      "    lastTime = now;\n" +
      "    }\n" +
      "    if (recording) {\n" +
      "    refreshLoop();\n" +
      "    }\n" +
      "  });\n" +
      "}\n" +
      "\n" +
      "refreshLoop();";

  String STOP_RECORDING_SCRIPT = "recording = false";

  Map<String, String> JS_ERROR_SCRIPT_MAP = Collections.singletonMap(
      JS_ERROR_SCRIPT_KEY, JS_ERROR_COLLECTOR_SCRIPT);

  String COMMON_DATA_INJECT_KEY = "yoda_js_inject_common_data";

  String UPDATE_SAMPLE_RATE_FORMAT = "window.updateYodaSampleRateWithParams('%s')";
}
