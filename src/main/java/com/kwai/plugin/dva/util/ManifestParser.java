/*
 * Reads the compiled AndroidManifest.xml through an AssetManager and gathers the application class
 * name and the activity, service, provider and receiver entries into one ComponentInfo.
 * parseManifest walks the pull-parser events once. It hands each matching start tag to a read
 * method, which copies that tag's attributes into a model object. Only readReceiver moves the
 * shared parser forward, consuming events up to the receiver's end tag so that it can collect the
 * receiver's intent-filter actions. The other readers leave the cursor on the start tag, so the
 * main loop later meets their child tags and ignores them.
 */
package com.kwai.plugin.dva.util;

import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.kwai.plugin.dva.repository.model.ActivityInfo;
import com.kwai.plugin.dva.repository.model.BroadcastReceiverInfo;
import com.kwai.plugin.dva.repository.model.ComponentInfo;
import com.kwai.plugin.dva.repository.model.ContentProviderInfo;
import com.kwai.plugin.dva.repository.model.ServiceInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import logging.Logger2;

public class ManifestParser {
  @NonNull
  public ComponentInfo parseManifest(AssetManager assetManager)
      throws IOException, XmlPullParserException {
    // Every public method here starts with this guard: if PatchProxy returns anything other than
    // the PatchProxyResult.class sentinel, that value is returned and the method body does not
    // run.
    Object proxyResult = PatchProxy.applyOneRefs(assetManager, this, ManifestParser.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (ComponentInfo) proxyResult;
    }
    // The finally block below closes this parser both on a normal return and when an IOException
    // or XmlPullParserException is thrown partway through the walk.
    XmlResourceParser xmlResourceParser = assetManager
        .openXmlResourceParser("AndroidManifest.xml");
    try {
    ComponentInfo componentInfo = new ComponentInfo();

    // The walk starts from the parser's current event and advances with next() until END_DOCUMENT,
    // so every start tag in the document is checked, at any depth.
    int eventType = xmlResourceParser.getEventType();
    while (eventType != XmlResourceParser.END_DOCUMENT) {
      if (XmlResourceParser.START_TAG == eventType) {
        String tagName = xmlResourceParser.getName();
        // Tags are matched by name alone, so nested tags such as intent-filter or meta-data under
        // an activity reach the default branch and are skipped.
        switch (tagName) {
          case "activity": {
            // Entries are appended in document order, and entries with the same name are kept as
            // separate items.
            ActivityInfo activityInfo = readActivity(xmlResourceParser);
            componentInfo.activities.add(activityInfo);
            Logger2.info("manifest read activity " + activityInfo.toString());
            break;
          }
          case "service": {
            ServiceInfo serviceInfo = readService(xmlResourceParser);
            componentInfo.services.add(serviceInfo);
            Logger2.info("manifest read service" + serviceInfo.toString());
            break;
          }
          case "provider": {
            ContentProviderInfo contentProviderInfo = readProvider(xmlResourceParser);
            componentInfo.contentProviders.add(contentProviderInfo);
            Logger2.info("manifest read provider " + contentProviderInfo.toString());
            break;
          }
          case "application": {
            // This is a single field, so if more than one application tag were read, the last one
            // would win.
            componentInfo.application = readApplication(xmlResourceParser);
            break;
          }
          case "receiver": {
            // readReceiver returns with the parser on the receiver's END_TAG, so the next() below
            // moves past the receiver instead of revisiting its children.
            BroadcastReceiverInfo broadcastReceiverInfo = readReceiver(xmlResourceParser);
            componentInfo.broadcasts.add(broadcastReceiverInfo);
            Logger2.info("manifest read receiver " + broadcastReceiverInfo.toString());
            break;
          }
          default:
            break;
        }

      }

      // If next() fails on malformed input, the exception propagates to the caller after the
      // finally block closes the parser.
      eventType = xmlResourceParser.next();
    }
    return componentInfo;
    } finally {
      xmlResourceParser.close();
    }
  }

  /**
   * Reads only the attributes of the current START_TAG and never advances the parser. A missing
   * name or process stays "", and a missing theme leaves realTheme at 0.
   */
  public final ActivityInfo readActivity(XmlPullParser parser) {
    Object proxyResult = PatchProxy.applyOneRefs(parser, this, ManifestParser.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ActivityInfo) proxyResult;
    }
    parser.getAttributeCount();
    int attrCount = parser.getAttributeCount();
    String name = "";
    String theme = "";
    int realTheme = 0;
    String process = "";
    // Attributes are visited in the order the parser reports them, and a repeated key keeps its
    // last value.
    for (int i = 0; i < attrCount; i++) {
      String key = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);
      switch (key) {
        case "name":
          name = value;
          break;
        case "theme":
          theme = value;
          try {
            // Stripping "@" turns a value such as "@123" into 123. Any value that still fails to
            // parse is logged and leaves realTheme at 0. The logged name and process hold only
            // what was read before this attribute, so they may still be empty.
            realTheme = Integer.parseInt(theme.replace("@", ""));
          } catch (Exception e) {
            Logger2.error("ManifestParser.readActivity(), name: "+ name + " process: " + process + " value: " + value);
            Logger2.logException("ManifestParser.readActivity()", e);
          }
          break;
        case "process":
          process = value;
          break;

        default:
          break;

      }
    }

    ActivityInfo info = new ActivityInfo(name, realTheme, process);

    return info;
  }


  /**
   * Returns the tag's name attribute exactly as the parser gives it, or "" when the tag has none.
   * Other attributes are ignored, and the parser is not moved.
   */
  public final String readApplication(XmlPullParser parser) {
    Object proxyResult = PatchProxy.applyOneRefs(parser, this, ManifestParser.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    parser.getAttributeCount();
    int attrCount = parser.getAttributeCount();
    String name = "";
    String value;
    for (int i = 0; i < attrCount; i++) {
      String key = parser.getAttributeName(i);
      value = parser.getAttributeValue(i);
      switch (key) {
        case "name":
          name = value;
          break;
        default:
          break;

      }
    }
    return name;
  }

  public final ContentProviderInfo readProvider(XmlPullParser parser) {
    Object proxyResult = PatchProxy.applyOneRefs(parser, this, ManifestParser.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (ContentProviderInfo) proxyResult;
    }
    parser.getAttributeCount();
    int attrCount = parser.getAttributeCount();
    String name = "";
    String authorities = "";
    String value;
    String process = "";
    boolean multiprocess = false;
    for (int i = 0; i < attrCount; i++) {
      String key = parser.getAttributeName(i);
      value = parser.getAttributeValue(i);
      switch (key) {
        case "name":
          name = value;
          break;
        case "authorities":
          authorities = value;
          break;
        case "process":
          process = value;
          break;
        case "multiprocess":
          // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
          // value, or a missing attribute, leaves multiprocess false.
          multiprocess = Boolean.parseBoolean(value);
          break;
        default:
          break;

      }
    }
    return new ContentProviderInfo(name, authorities, process, multiprocess);
  }

  /**
   * Like readActivity, this reads name and process from the current tag only and leaves the cursor
   * where it is.
   */
  public final ServiceInfo readService(XmlPullParser parser) {
    Object proxyResult = PatchProxy.applyOneRefs(parser, this, ManifestParser.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ServiceInfo) proxyResult;
    }
    parser.getAttributeCount();
    int attrCount = parser.getAttributeCount();
    String name = "";
    String value;
    String process = "";
    for (int i = 0; i < attrCount; i++) {
      String key = parser.getAttributeName(i);
      value = parser.getAttributeValue(i);
      switch (key) {
        case "name":
          name = value;
          break;
        case "process":
          process = value;
          break;
        default:
          break;

      }
    }
    return new ServiceInfo(name, process);
  }

  /**
   * Unlike the other readers, this one consumes the receiver's whole subtree, and parseManifest
   * relies on the parser sitting on the receiver's END_TAG when it returns.
   */
  public final BroadcastReceiverInfo readReceiver(XmlPullParser parser)
      throws IOException, XmlPullParserException {
    Object proxyResult = PatchProxy.applyOneRefs(parser, this, ManifestParser.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (BroadcastReceiverInfo) proxyResult;
    }
    parser.getAttributeCount();
    int attrCount = parser.getAttributeCount();
    String name = "";
    String value;
    String process = "";
    for (int i = 0; i < attrCount; i++) {
      String key = parser.getAttributeName(i);
      value = parser.getAttributeValue(i);
      switch (key) {
        case "name":
          name = value;
          break;
        case "process":
          process = value;
          break;
        default:
          break;

      }
    }
    // Steps to the first event after the start tag. A receiver with no children produces its
    // END_TAG at once, which gives an empty action list.
    int eventType = parser.next();
    // exit the node
    if(XmlPullParser.END_TAG == eventType && "receiver".equals(parser.getName())) {
      return new BroadcastReceiverInfo(name, process, new LinkedList<String>());
    }
    // Otherwise the parser is on the first child event, which readReceiverActions examines before
    // it calls next() for the first time.
    List<String> actions = readReceiverActions(parser);
    return new BroadcastReceiverInfo(name, process, actions);
  }

  /**
   * Scans from the current event to the END_TAG of receiver and collects the name of each action
   * that sits inside an intent-filter; actions outside any intent-filter are not collected. For
   * example, an intent-filter holding actions A and B yields [A, B]. Actions from several filters
   * are joined in document order, and duplicates are kept.
   */
  public final List<String> readReceiverActions(XmlPullParser parser) throws IOException, XmlPullParserException {
    Object proxyResult = PatchProxy.applyOneRefs(parser, this, ManifestParser.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (List<String>) proxyResult;
    }
    int eventType = parser.getEventType();
    List<String> actions = new LinkedList<>();
    while (XmlPullParser.END_TAG != eventType || !"receiver".equals(parser.getName())) {
      if(XmlPullParser.START_TAG == eventType && "intent-filter".equals(parser.getName())) {
        // The inner loop runs until this filter's END_TAG, and the outer next() then steps past
        // that tag.
        while (XmlPullParser.END_TAG != eventType || !"intent-filter".equals(parser.getName())) {
          if(XmlPullParser.START_TAG == eventType && "action".equals(parser.getName())) {
            // get name attribute
            String name = "";
            int attrCount = parser.getAttributeCount();
            for (int i = 0; i < attrCount; i++) {
              String key = parser.getAttributeName(i);
              String value = parser.getAttributeValue(i);
              // Only the first name attribute is used. An action without one still adds "" to the
              // list.
              if ("name".equals(key)) {
                name = value;
                break;
              }
            }
            actions.add(name);
          }
          eventType = parser.next();
        }
      }
      eventType = parser.next();
    }
    return actions;
  }

}
