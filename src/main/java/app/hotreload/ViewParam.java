/*
 * Holds an argument array and a weak reference to a JS invoker, so the invoker can be collected
 * while this object is still in use.
 */
package app.hotreload;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import elvelia.Container;

public class ViewParam {

	public Object[] params;
	public WeakReference<Container.JsInvoker> activityRef;

	public Object[] getParams(){
		return params;
	}

	public Container.JsInvoker getActivity(){
	  Object proxySupport = PatchProxy.apply(null, this, ViewParam.class, "2");
	  if (proxySupport != PatchProxyResult.class) {
		return (Container.JsInvoker) proxySupport;
	  }

		if (activityRef != null) {
			return activityRef.get();
		} else {
			return null;
		}
	}

	public void setParams(Object[] params) {
		// Stores the caller's array itself, so later changes to that array show through getParams.
		this.params = params;
	}

	public void setActivity(Container.JsInvoker activity) {
	  if (PatchProxy.applyVoidOneRefs(activity, this, ViewParam.class, "1")) {
		return;
	  }

		// The old reference is cleared before it is replaced. A null activity gives a reference
		// whose get returns null.
		if (activityRef != null) {
			activityRef.clear();
		}

		activityRef = new WeakReference<>(activity);
	}
}
