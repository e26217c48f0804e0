/*
 * Carries a command name and its arguments, together with weak references to a JS invoker, a
 * container and a view, so a stored command does not keep those objects alive. The getters return
 * null once a referent is collected, and hasRef tells whether the container or the view is still
 * reachable.
 */
package app.hotreload;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import elvelia.Container;

public class ViewCommand {
	public String command;
	public Object[] params;
	public WeakReference<Container.JsInvoker> activityRef;
	public WeakReference<Container> containerRef;
	public WeakReference<Container> viewRef;

	/**
	 * Wraps every argument, nulls included; a wrapped null gives a reference whose get returns
	 * null, which the getters treat as absent.
	 */
	public ViewCommand(String command, Object[] params, Container.JsInvoker activity, Container container, Container view){
		this.command = command;
		this.params = params;
		this.activityRef = new WeakReference<>(activity);
		this.containerRef = new WeakReference<>(container);
		this.viewRef = new WeakReference<>(view);
	}

	/**
	 * Only one of viewRef and containerRef is set, chosen by isView. The other field stays null,
	 * which the getters and hasRef allow for.
	 */
	public ViewCommand(String command, Object[] params, Container.JsInvoker activity, Container container, boolean isView){
		this.command = command;
		this.params = params;
		this.activityRef = new WeakReference<>(activity);
		if (isView) {
			this.viewRef = new WeakReference<>(container);
		} else {
			this.containerRef = new WeakReference<>(container);
		}
	}

	public Object[] getParams(){
		return params;
	}

	public Container.JsInvoker getActivity(){
	  Object proxySupport = PatchProxy.apply(null, this, ViewCommand.class, "6");
	  if (proxySupport != PatchProxyResult.class) {
		return (Container.JsInvoker) proxySupport;
	  }

		// If the referent is collected between the two get calls, the result is null, the same as
		// the fallback below.
		if(activityRef != null && activityRef.get() != null){
			return activityRef.get();
		}

		return null;
	}

	public Container getContainer(){
	  Object proxySupport = PatchProxy.apply(null, this, ViewCommand.class, "4");
	  if (proxySupport != PatchProxyResult.class) {
		return (Container) proxySupport;
	  }

		if(containerRef != null && containerRef.get() != null){
			return containerRef.get();
		}

		return null;
	}

	public String getCommand(){
		return command;
	}

	public Container getViewRef() {
	  Object proxySupport = PatchProxy.apply(null, this, ViewCommand.class, "5");
	  if (proxySupport != PatchProxyResult.class) {
		return (Container) proxySupport;
	  }

		if(viewRef != null && viewRef.get() != null){
			return viewRef.get();
		}

		return null;
	}

	public boolean hasRef() {
	  Object proxySupport = PatchProxy.apply(null, this, ViewCommand.class, "3");
	  if (proxySupport != PatchProxyResult.class) {
		return (Boolean) proxySupport;
	  }

		// The invoker is not checked: once the container and the view are gone, this is false even
		// if activityRef is still alive.
		return (containerRef != null && containerRef.get() != null) || (viewRef != null && viewRef.get() != null);
	}

  public boolean isViewRef(Container container) {
    Object proxySupport = PatchProxy.applyOneRefs(container, this, ViewCommand.class, "2");
    if (proxySupport != PatchProxyResult.class) {
      return (Boolean) proxySupport;
    }

    // Compares by identity (==), not equals. The result is false when either side is null or the
    // view was collected.
    return container != null && viewRef != null && viewRef.get() != null && container == viewRef.get();
  }

  public void setContainer(Container container) {
    if (PatchProxy.applyVoidOneRefs(container, this, ViewCommand.class, "1")) {
      return;
    }

    if (container == null) {
      return;
    }

    // A null argument keeps the current reference. Otherwise the old reference is cleared and
    // replaced, so a command built for a view alone can gain a container later.
    if (containerRef != null) {
      containerRef.clear();
      containerRef = null;
    }

    containerRef = new WeakReference<>(container);
  }

}
