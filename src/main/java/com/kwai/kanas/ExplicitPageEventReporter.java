/*
 * Reports Kanas element-show and task events against a page named by the caller. Each report call
 * builds a bare page record that holds only that name. It then uses reflection to search the
 * methods Kanas declares for one that takes the event type and a page record, and invokes it on
 * the Kanas instance. Every method first lets the PatchProxy hook take over, and a hook result
 * skips the normal path.
 */
package com.kwai.kanas;

import androidx.annotation.NonNull;

import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.page.PageRecord;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;

public final class ExplicitPageEventReporter {
  public static final String TAG = "ExplicitPageReporter";

  public static void addElementShowEvent(@NonNull String pageName, @NonNull Element element) {
    // A true result means a patch has handled the call, so the report is skipped.
    if (PatchProxy.applyVoidTwoRefs(pageName, element, null, ExplicitPageEventReporter.class, "1")) {
      return;
    }
    invoke(pageName, Element.class, element);
  }

  public static void addTaskEvent(@NonNull String pageName, @NonNull Task task) {
    if (PatchProxy.applyVoidTwoRefs(pageName, task, null, ExplicitPageEventReporter.class, "2")) {
      return;
    }
    invoke(pageName, Task.class, task);
  }

  public static PageRecord createPageRecord(String pageName) {
    // PatchProxyResult.class marks that no patch applies; any other value is the patched result
    // and is returned unchanged.
    Object patchResult = PatchProxy.applyOneRefs(pageName, null, ExplicitPageEventReporter.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (PageRecord) patchResult;
    }
    // Only the page name is set; the other three constructor arguments are left null.
    return new PageRecord(null, Page.builder().name(pageName).build(), null, null);
  }

  public static Method findExplicitPageMethod(Class<?> eventClass) throws NoSuchMethodException {
    Object patchResult = PatchProxy.applyOneRefs(eventClass, null, ExplicitPageEventReporter.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (Method) patchResult;
    }
    // The scan covers all declared methods, including private ones. It returns the first method
    // whose two parameters are exactly the event class and PageRecord, so a subclass of Element
    // passed as eventClass would not match.
    for (Method method : Kanas.class.getDeclaredMethods()) {
      Class<?>[] parameterTypes = method.getParameterTypes();
      if (parameterTypes.length == 2
        && parameterTypes[0] == eventClass
        && parameterTypes[1] == PageRecord.class) {
        return method;
      }
    }
    // invoke catches this exception like any other failure.
    throw new NoSuchMethodException("Kanas method not found for " + eventClass.getName() + " and PageRecord");
  }

  public static void invoke(String pageName, Class<?> eventClass, Object event) {
    if (PatchProxy.applyVoidThreeRefs(pageName, eventClass, event, null, ExplicitPageEventReporter.class, "4")) {
      return;
    }
    try {
      PageRecord pageRecord = createPageRecord(pageName);
      Method method = findExplicitPageMethod(eventClass);
      // Required because the matched method may not be public.
      method.setAccessible(true);
      // The event goes first and the page record second, matching the parameter order checked in
      // the search.
      method.invoke(Kanas.get(), event, pageRecord);
    } catch (Exception | LinkageError ignored) {
      new StringBuilder().append("Unable to report Kanas event on explicit page: ").append(pageName);
    }
  }
}
