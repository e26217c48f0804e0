/*
 * Process-wide store of TkErrorInfo keyed by template id, held in a static ConcurrentHashMap. Each
 * setter fills one field and creates the entry on first use, so callers may set fields in any
 * order. get returns the entry or null, and remove discards it. TkExceptionDispatcher reads
 * entries through get when it reports an error for a template.
 */
package app.zalnedex.error;

import bridge.BridgeEvent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public class ErrorInfoRegistry {
	/**
	 * Static, so every setter, get and remove on any thread sees one map; an entry stays until
	 * remove is called for its id.
	 */
	public static final ConcurrentHashMap<Integer, TkErrorInfo> infoMap = new ConcurrentHashMap<>();

	public static void init() {

	}

	public static void setSourceName(int templateId, String sourceName) {
		// Each method first offers its arguments to PatchProxy; a true result from the apply call
		// ends the method before the map is touched.
		if (PatchProxy.isSupport(ErrorInfoRegistry.class)) {
			if (PatchProxy.applyVoidTwoRefs(templateId, sourceName, null, ErrorInfoRegistry.class, "2")) {
				return;
			}
		}
		// containsKey and get are separate lookups. If another thread removes the entry between
		// them, get yields null and the value is dropped rather than stored in a new entry.
		if (infoMap.containsKey(templateId)) {
			TkErrorInfo tkErrorInfo = infoMap.get(templateId);
			if (tkErrorInfo != null) {
				tkErrorInfo.sourceName = sourceName;
			}
		} else {
			// Example: setSourceName(7, "a") with no entry for 7 stores a new TkErrorInfo whose
			// other fields keep their defaults.
			TkErrorInfo tkErrorInfo2 = new TkErrorInfo();
			tkErrorInfo2.sourceName = sourceName;
			infoMap.put(templateId, tkErrorInfo2);
		}
	}

	public static void setTag(int templateId, String tag) {
		if (PatchProxy.isSupport(ErrorInfoRegistry.class)) {
			if (PatchProxy.applyVoidTwoRefs(templateId, tag, null, ErrorInfoRegistry.class, "4")) {
				return;
			}
		}
		if (infoMap.containsKey(templateId)) {
			TkErrorInfo tkErrorInfo = infoMap.get(templateId);
			if (tkErrorInfo != null) {
				tkErrorInfo.tag = tag;
			}
		} else {
			TkErrorInfo tkErrorInfo2 = new TkErrorInfo();
			tkErrorInfo2.tag = tag;
			infoMap.put(templateId, tkErrorInfo2);
		}
	}

	public static void setExceptionInfo(int templateId, BridgeEvent exceptionInfo) {
		if (PatchProxy.isSupport(ErrorInfoRegistry.class)) {
			if (PatchProxy.applyVoidTwoRefs(templateId, exceptionInfo, null, ErrorInfoRegistry.class, "3")) {
				return;
			}
		}
		if (infoMap.containsKey(templateId)) {
			TkErrorInfo tkErrorInfo = infoMap.get(templateId);
			if (tkErrorInfo != null) {
				tkErrorInfo.exceptionInfo = exceptionInfo;
			}
		} else {
			TkErrorInfo tkErrorInfo2 = new TkErrorInfo();
			tkErrorInfo2.exceptionInfo = exceptionInfo;
			infoMap.put(templateId, tkErrorInfo2);
		}
	}

	public static void setExtraInfo(int templateId, String extraInfo) {
		if (PatchProxy.isSupport(ErrorInfoRegistry.class)) {
			if (PatchProxy.applyVoidTwoRefs(templateId, extraInfo, null, ErrorInfoRegistry.class, "5")) {
				return;
			}
		}
		if (infoMap.containsKey(templateId)) {
			TkErrorInfo tkErrorInfo = infoMap.get(templateId);
			if (tkErrorInfo != null) {
				tkErrorInfo.extraInfo = extraInfo;
			}
		} else {
			TkErrorInfo tkErrorInfo2 = new TkErrorInfo();
			tkErrorInfo2.extraInfo = extraInfo;
			infoMap.put(templateId, tkErrorInfo2);
		}
	}

	public static void remove(int templateId) {
		if (PatchProxy.isSupport(ErrorInfoRegistry.class)) {
			if (PatchProxy.applyVoidOneRefs(templateId, null, ErrorInfoRegistry.class, "6")) {
				return;
			}
		}

		infoMap.remove(templateId);
	}

	public static TkErrorInfo get(int templateId) {
		if (PatchProxy.isSupport(ErrorInfoRegistry.class)) {
			Object obj = PatchProxy.applyOneRefs(templateId, null, ErrorInfoRegistry.class, "7");
			if (obj != PatchProxyResult.class) {
				return (TkErrorInfo) obj;
			}
		}

		return infoMap.get(templateId);
	}
}
