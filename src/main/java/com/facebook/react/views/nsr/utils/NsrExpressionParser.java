/*
 * Resolves template props into concrete values by evaluating embedded expressions against an
 * ExpressionContext. In parseProp, a map holding "expression" goes to parsePropsValue, one holding
 * "collectionExpression" goes to parseCollectionProps, any other map goes to parseSubMap and a
 * list goes to parseSubArray; other values may be scaled by FoldScreenUtils. parseSubMap and
 * parseSubArray recurse into each other and call the same two evaluators for nested expression
 * maps. Each evaluation runs checkExist first, then the evaluator, an optional returnExpression
 * and an optional delegate handler. parseProp rethrows evaluation failures, while the nested
 * walkers report or log them and carry on.
 */
package com.facebook.react.views.nsr.utils;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.views.nsr.uimanager.TemplateNsrRootView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import expression.ExpressionContext;
import expression.NsrExpressionResult;

import app.braveto.FeatureFlags;

import org.json.JSONObject;

import logging.KdsLogger;

import delegate.NsrTemplateDelegate;

public class NsrExpressionParser {
  /**
   * When a nested map's returnExpression equals this string and it resolves to a Map,
   * parseSubArray and parseSubMap serialize that Map to a JSON string.
   */
  public static final String TO_STRING_EXPRESSION = "$.toString()";

  /**
   * A null map yields null. Any exception from the lookup is rethrown as
   * IllegalViewOperationException, naming the key and the map.
   */
  public static Object getMapValue(Map props, String key) {
    Object applyTwoRefs =
        PatchProxy.applyTwoRefs(props, key, null, NsrExpressionParser.class, "1");
    // A result other than the PatchProxyResult.class sentinel replaces the method's own result;
    // every method in this class opens with the same check.
    if (applyTwoRefs != PatchProxyResult.class) {
      return applyTwoRefs;
    }
    if (props == null) {
      return null;
    }
    try {
      return props.get(key);
    } catch (Exception e) {
      throw new IllegalViewOperationException(
        "KdsNsr TemplateNsrNodeCan can not resolve key:" + key + " props:" + props);
    }
  }

  /**
   * Works like parsePropsValue, but evaluates through parseCollectionExpression. A false
   * existExpression gives null without evaluating; a props value that is not a Map is returned as
   * is.
   */
  public static Object parseCollectionProps(Object collectionExpression, Object props, Object returnExpression, Object existExpression, ExpressionContext expressionContext, Object handleFunction, String templateId, Bundle data, ConcurrentHashMap<String, Object> nsrValues, NsrTemplateDelegate delegate) throws Exception {
    if (PatchProxy.isSupport(NsrExpressionParser.class)) {
      Object applyNine =
          PatchProxy.apply(new Object[]{collectionExpression, props, returnExpression, existExpression, expressionContext, handleFunction, templateId, data, nsrValues, delegate}, null, NsrExpressionParser.class, "7");
      if (applyNine != PatchProxyResult.class) {
        return applyNine;
      }
    }
    if (checkExist(existExpression, expressionContext)){
      if (props instanceof Map) {
        NsrExpressionResult parseValue = NsrExpressionEvaluator.getInstance().parseCollectionExpression(expressionContext, collectionExpression);
        if (returnExpression != null) {
          // The returnExpression is evaluated with the first result as input, and its output
          // replaces that result.
          parseValue = NsrExpressionEvaluator.getInstance().parseReturnExpression(expressionContext, returnExpression, parseValue);
        }
        // The check comes after the returnExpression step, so a null from either step throws here.
        if(parseValue == null) {
          throw new Exception("KdsNsr parseCollectionPropsValue with null! expression:" + collectionExpression.toString());
        }
        Object result = parseValue.value;
        // The handler runs only when handleFunction is a String and a delegate is set.
        if (handleFunction instanceof String && delegate != null) {
          // The handler's return value replaces the evaluated value. templateId, nsrValues and
          // data are passed through to it.
          result = delegate.invokeHandleFunction(templateId, (String) handleFunction, result, nsrValues, data);
        }
        // Building the log message is skipped entirely unless the flag is set.
        if (FeatureFlags.enableNsrLog) {
          KdsLogger.log("KdsNsr", "parseCollectionPropsValue expression:" + collectionExpression + " parserValue:" + result);
        }
        return result;
      } else {
        return props;
      }
    } else {
      return null;
    }
  }

  /**
   * A null existExpression means the prop exists. Otherwise the expression must evaluate to a
   * result of ReadableType.Boolean, whose value decides the outcome. A null result or any other
   * type throws, so a mistyped condition fails rather than counting as true.
   */
  public static boolean checkExist(Object existExpression, ExpressionContext expressionContext) throws Exception {
    Object applyTwoRefs =
        PatchProxy.applyTwoRefs(existExpression, expressionContext, null, NsrExpressionParser.class, "4");
    if (applyTwoRefs != PatchProxyResult.class) {
      return (boolean) applyTwoRefs;
    }
    boolean exist = true;
    if (existExpression != null) {
      NsrExpressionResult parseValue = NsrExpressionEvaluator.getInstance().parseExpression(expressionContext, existExpression);
      if (parseValue == null) {
        throw new Exception("KdsNsr existParseValue " + existExpression + " parseValue is Null!");
      } else {
        if (parseValue.type == ReadableType.Boolean) {
          exist = (boolean) parseValue.value;
        } else {
          throw new Exception("KdsNsr existParseValue " + existExpression + " parseValue is not Boolean!");
        }
      }
    }
    return exist;
  }

  /**
   * A map is tried in a fixed order: "expression" first, then "collectionExpression", then the map
   * is treated as a nested map. Scaling applies only to values that are neither Map nor List, and
   * only when isScaledStyleProp is set.
   */
  public static Object parseProp(String key, Object props, ExpressionContext expressionContext, String templateId, Bundle data, ConcurrentHashMap<String, Object> nsrValues, NsrTemplateDelegate delegate, boolean isScaledStyleProp , boolean required) throws Exception {
    if (PatchProxy.isSupport(NsrExpressionParser.class)) {
      Object applyNine =
          PatchProxy.apply(new Object[]{key, props, expressionContext, templateId, data, nsrValues, delegate, isScaledStyleProp, required}, null, NsrExpressionParser.class, "5");
      if (applyNine != PatchProxyResult.class) {
        return applyNine;
      }
    }

    Object realProps;
    if (props instanceof Map) {
      Object _valueExpression = getMapValue((Map) props, "expression");
      Object _returnExpression = getMapValue((Map) props, "returnExpression");
      Object _existExpression = getMapValue((Map) props, "existExpression");
      Object _handleFunction = getMapValue((Map) props, "handleFunction");
      if (_valueExpression != null) {
        // 单表达式模式
        try {
          realProps = parsePropsValue(
              _valueExpression,
              props,
              _returnExpression,
              _existExpression,
              expressionContext,
              _handleFunction,
              templateId,
              data,
              nsrValues,
              delegate);
        } catch (Exception e) {
          // When required is set, the failure goes to the context's error reporting; otherwise it
          // is only logged. In both cases the exception is rethrown to the caller.
          if (required) {
            expressionContext.reportError(_valueExpression + "resolve exception!", e);
          } else {
            KdsLogger.log("KdsNsr", "parseProp expression:" + _valueExpression + " exception!");
          }
          throw e;
        }
      } else {
        Object _valueCollectionExpression = getMapValue((Map) props, "collectionExpression");
        if (_valueCollectionExpression != null) {
          try {
            realProps = parseCollectionProps(_valueCollectionExpression, props, _returnExpression, _existExpression, expressionContext, _handleFunction, templateId, data, nsrValues, delegate);
          } catch (Exception e) {
            if (required) {
              expressionContext.reportError(_valueCollectionExpression + "resolve exception!", e);
            } else {
              KdsLogger.log("KdsNsr", "parseProp collectionExpression:" + _valueCollectionExpression + " exception!");
            }
            throw e;
          }
        } else {
          // 大表达模式
          realProps = parseSubMap((Map<String, Object>) props, expressionContext, templateId, data, nsrValues, delegate, required);
        }
      }
    } else if (props instanceof List) {
      realProps = parseSubArray((List) props, expressionContext, templateId, data, nsrValues, delegate, required);
    } else {
      if (isScaledStyleProp) {
        // adaptKeyValue also requires a Number, a key in scaledStyleKeys and a non-null context;
        // otherwise the value comes back unchanged.
        realProps = FoldScreenUtils.getInstance().adaptKeyValue(key, props, expressionContext);
      } else {
        realProps = props;
      }
    }

    return realProps;
  }

  /**
   * The exist check runs before the value expression, so when existExpression is false the
   * expression is never evaluated and null is returned. Callers pass the expression map itself as
   * props, so the non-Map branch returns props unchanged.
   */
  public static Object parsePropsValue(Object expression, Object props, Object returnExpression, Object existExpression, ExpressionContext expressionContext, Object handleFunction, String templateId, Bundle data, ConcurrentHashMap<String, Object> nsrValues, NsrTemplateDelegate delegate) throws Exception {
    if (PatchProxy.isSupport(NsrExpressionParser.class)) {
      Object applyNine =
          PatchProxy.apply(new Object[]{expression, props, returnExpression, existExpression, expressionContext, handleFunction, templateId, data, nsrValues, delegate}, null, NsrExpressionParser.class, "6");
      if (applyNine != PatchProxyResult.class) {
        return applyNine;
      }
    }
    if (checkExist(existExpression, expressionContext)){
      if (props instanceof Map) {
        NsrExpressionResult parseValue = NsrExpressionEvaluator.getInstance().parseExpression(expressionContext, expression);
        if (returnExpression != null) {
          parseValue = NsrExpressionEvaluator.getInstance().parseReturnExpression(expressionContext, returnExpression, parseValue);
        }
        if(parseValue == null) {
          // Reached when the evaluator, or the returnExpression step, yields null; the message
          // carries the original expression.
          throw new Exception("KdsNsr parsePropsValue with null! expression:" + expression.toString());
        }
        Object result = parseValue.value;
        if (handleFunction instanceof String && delegate != null) {
          result = delegate.invokeHandleFunction(templateId, (String) handleFunction, result, nsrValues, data);
        }
        if (FeatureFlags.enableNsrLog) {
          KdsLogger.log("KdsNsr", "parsePropsValue expression:" + expression + " parserValue:" + result);
        }
        return result;
      } else {
        return props;
      }
    } else {
      return null;
    }
  }


  /**
   * Returns a new list in the same order and of the same size as the input. Each Map element is
   * resolved like a prop, each List element is resolved recursively, and any other element is
   * copied. A failed element is reported or logged but not rethrown.
   */
  public static ArrayList parseSubArray(List props, ExpressionContext expressionContext, String templateId, Bundle data, ConcurrentHashMap<String, Object> nsrValues, NsrTemplateDelegate delegate, boolean required) {
    if (PatchProxy.isSupport(NsrExpressionParser.class)) {
      Object applyFour =
          PatchProxy.apply(new Object[]{props, expressionContext, templateId, data, nsrValues, delegate, required}, null, NsrExpressionParser.class, "2");
      if (applyFour != PatchProxyResult.class) {
        return (ArrayList) applyFour;
      }
    }

    ArrayList newProps = new ArrayList();
    for(int i = 0; i < props.size(); i++){
      Object propsValue = props.get(i);
      if (propsValue instanceof Map) {
        // parseValue starts as the raw map, so a failed evaluation adds the unevaluated expression
        // map. A false existExpression adds null, which keeps the list size.
        Object parseValue = propsValue;
        Object _valueExpression = ((Map) propsValue).get("expression");
        Object _returnExpression = ((Map) propsValue).get("returnExpression");
        Object _existExpression = ((Map) propsValue).get("existExpression");
        Object _valueCollectionExpression = ((Map) propsValue).get("collectionExpression");
        Object _handleFunction = getMapValue((Map) propsValue, "handleFunction");
        if (_valueExpression != null) {
          try {
            parseValue = parsePropsValue(
                _valueExpression,
                propsValue,
                _returnExpression,
                _existExpression,
                expressionContext,
                _handleFunction,
                templateId,
                data,
                nsrValues,
                delegate);
          } catch (Exception e) {
            if (required) {
              expressionContext.reportError(_valueExpression + "resolve exception!", e);
            } else {
              KdsLogger.log("KdsNsr", "parseSubArrayExpression expression:" + _valueExpression + " exception!");
            }
          }
        } else if (_valueCollectionExpression != null) {
          try {
            parseValue = parseCollectionProps(_valueCollectionExpression, propsValue, _returnExpression, _existExpression, expressionContext, _handleFunction, templateId, data, nsrValues, delegate);
          } catch (Exception e) {
            if (required) {
              expressionContext.reportError(_valueCollectionExpression + "resolve exception!", e);
            } else {
              KdsLogger.log("KdsNsr", "parseSubArrayExpression collectionExpression:" + _valueCollectionExpression + " exception!");
            }
          }
        } else {
          parseValue = parseSubMap((Map<String, Object>) propsValue, expressionContext, templateId, data, nsrValues, delegate, required);
        }
        // .toString() 处理 parseValue 对象序列化成 Json 字符串
        if (_returnExpression != null
            && _returnExpression.equals(TO_STRING_EXPRESSION)
            && parseValue instanceof Map) {
          ((Map) parseValue).remove(_returnExpression);
          // The removal deletes an entry whose key is the string "$.toString()". The cast means
          // this path requires the context to be a TemplateNsrRootView.
          parseValue = ((TemplateNsrRootView)expressionContext).getJsonHelper().toJsonString(parseValue);
        }
        newProps.add(parseValue);
      } else if (propsValue instanceof List) {
        // Nested lists are resolved with the same context, delegate and required flag.
        newProps.add(parseSubArray((List) propsValue, expressionContext, templateId, data, nsrValues, delegate, required));
      } else {
        newProps.add(propsValue);
      }
    }
    return newProps;
  }

  /**
   * Builds a new map from props and skips the "default" key. Each Map value is resolved through
   * the evaluators or by recursion, and each List value through parseSubArray. A value map
   * carrying an "expandCover" flag whose result is a Map or JSONObject is merged into the parent
   * instead of being stored under its own key. An entry whose evaluation fails is left out of the
   * result.
   */
  public static Map<String, Object> parseSubMap(Map<String, Object> props, ExpressionContext expressionContext, String templateId, Bundle data, ConcurrentHashMap<String, Object> nsrValues, NsrTemplateDelegate delegate, boolean required) {
    if (PatchProxy.isSupport(NsrExpressionParser.class)) {
      Object applyFour =
          PatchProxy.apply(new Object[]{props, expressionContext, templateId, data, nsrValues, delegate, required}, null, NsrExpressionParser.class, "3");
      if (applyFour != PatchProxyResult.class) {
        return (Map) applyFour;
      }
    }

    Map<String, Object> newProps = new HashMap<>();
    // Each resolved object to merge is stored with its expandCover flag. Merging waits for the
    // second loop, so every plain key is already in newProps when cover=false decides what to
    // skip.
    Map<Object, Boolean> coverProps = new HashMap<>();
    for (Map.Entry<String, Object> entry : props.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      // 忽略在大表达模式下名为 default 的属性
      if ("default".equals(key)) {
        continue;
      }

      Boolean expandCover = null;
      Object parseValue = value;
      if (value instanceof Map) {
        Object _valueExpression = getMapValue((Map) value, "expression");
        Object _returnExpression = getMapValue((Map) value, "returnExpression");
        Object _existExpression = getMapValue((Map) value, "existExpression");
        Object _handleFunction = getMapValue((Map) value, "handleFunction");
        Object mapExpandCover = getMapValue((Map) value, "expandCover");
        // expandCover must be a Boolean, since the cast throws for any other type.
        if (mapExpandCover != null) expandCover = (Boolean) mapExpandCover;

        if (_valueExpression != null) {
          try {
            parseValue = parsePropsValue(
                _valueExpression,
                value,
                _returnExpression,
                _existExpression,
                expressionContext,
                _handleFunction,
                templateId,
                data,
                nsrValues,
                delegate);
          } catch (Exception e) {
            if (required) {
              expressionContext.reportError(_valueExpression + "resolve exception!", e);
            } else {
              KdsLogger.log("KdsNsr", "parseSubMapExpression valueExpression:" + _valueExpression + " exception!");
            }
            // continue skips this key entirely, unlike parseSubArray, which keeps the raw map.
            continue;
          }
        } else {
          Object _valueCollectionExpression = getMapValue((Map) value, "collectionExpression");
          if (_valueCollectionExpression != null) {
            try {
              parseValue = parseCollectionProps(_valueCollectionExpression, value, _returnExpression, _existExpression, expressionContext, _handleFunction, templateId, data, nsrValues, delegate);
            } catch (Exception e) {
              if (required) {
                expressionContext.reportError(_valueCollectionExpression + "resolve exception!", e);
              } else {
                KdsLogger.log("KdsNsr", "parseSubMapExpression valueCollectionExpression:" + _valueCollectionExpression + " exception!");
              }
              continue;
            }

          } else {
            parseValue = parseSubMap((Map<String, Object>) value, expressionContext, templateId, data, nsrValues, delegate, required);
          }
        }
        // .toString() 处理 parseValue 对象序列化成 Json 字符串
        if (_returnExpression != null
            && _returnExpression.equals(TO_STRING_EXPRESSION)
            && parseValue instanceof Map) {
          ((Map) parseValue).remove(_returnExpression);
          parseValue = ((TemplateNsrRootView)expressionContext).getJsonHelper().toJsonString(parseValue);
        }
      } else if (parseValue instanceof List) {
        // 处理 List
        parseValue = parseSubArray((List) value, expressionContext, templateId, data, nsrValues, delegate, required);
      }

      // A false existExpression yields null, which is not a Map, so the key is stored with a null
      // value even when expandCover is set.
      if ((parseValue instanceof Map || parseValue instanceof JSONObject) && expandCover != null) {
        coverProps.put(parseValue, expandCover);
      } else {
        newProps.put(key, parseValue);
      }
    }
    // Example: the key "style" holds {expression: ..., expandCover: true} and resolves to {color:
    // red}, while newProps already has color blue. Color becomes red here, and "style" itself is
    // absent. With expandCover false, color stays blue and only missing keys are added.
    for (Map.Entry<Object, Boolean> entry : coverProps.entrySet()) {
      Object key = entry.getKey();
      Boolean cover = entry.getValue();
      if (key instanceof Map) {
        Set<Map.Entry<String, Object>> set = ((Map) key).entrySet();
        for (Map.Entry<String, Object> entry1 : set) {
          String key1 = entry1.getKey();
          if (!newProps.containsKey(key1) || cover) {
            newProps.put(key1, entry1.getValue());
          }
        }
      } else if (key instanceof JSONObject) {
        // JSONObject results follow the same cover rule, walking the keys through keys(). An
        // exception from get is ignored, so that key is simply not copied.
        Iterator<String> iter = ((JSONObject) key).keys();
        while (iter.hasNext()) {
          String key1 = iter.next();
          if (newProps.containsKey(key1) && !cover) {
            continue;
          }
          try {
            if (((JSONObject) key).has(key1)) {
              newProps.put(key1, ((JSONObject) key).get(key1));
            }
          } catch (Exception ignore) {

          }
        }
      }
    }
    // Holds plain entries plus merged expandCover entries, with "default" and failed entries left
    // out.
    return newProps;
  }

}
