/*
 * Converts SubtitleTextEffectConfig objects to and from Gson JSON trees. The serializer writes
 * each property under a fixed key, and the deserializer reads those same keys back onto a fresh
 * config. Values that are not plain numbers travel in simple JSON forms: alignment as the integers
 * 2, 3 and 4, effect type and text direction as strings, and the sticker transform as a
 * nine-element float array that is rebuilt into a Matrix. The public wrapper methods forward to
 * the encode, decode and match helpers, which both adapters call. Both adapter methods and the
 * three match helpers first ask PatchProxy for a result, and they return that result instead of
 * running their own logic when it is not the PatchProxyResult class.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.Layout;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.util8.MatrixUtils;

import java.lang.reflect.Type;

import org.wysaid.nativePort.CGESubTitleEffect;

public class SubtitleConfigSerializerHelper {

    /**
     * The serializer calls this for the textAlignment key. It returns exactly what encodeAlignment
     * returns.
     */
    public static int alignmentToInt(Layout.Alignment alignment) {
        return encodeAlignment(alignment);
    }

    /**
     * The deserializer calls this. It gives the same result as decodeAlignment, so alignment codes
     * are interpreted one way everywhere.
     */
    public static Layout.Alignment intToAlignment(int value) {
        return decodeAlignment(value);
    }

    /**
     * The deserializer uses this for the effectType key. Unknown names come back as NONE, not as
     * an error.
     */
    public static CGESubTitleEffect.EffectType parseEffectType(String effectTypeId) {
        return matchEffectType(effectTypeId);
    }

    /**
     * The deserializer uses this for the textDirection key.
     */
    public static CGESubTitleEffect.CGETextDirection parseTextDirection(String directionType) {
        return matchTextDirection(directionType);
    }

    /**
     * Returns null unless the array holds exactly nine entries, and the deserializer relies on
     * that null to skip rebuilding the transform.
     */
    public static float[] parseMatrixValues(JsonArray matrxiFloatValue) {
        return matchMatrixValues(matrxiFloatValue);
    }

    /**
     * Maps the three Layout alignments to 2, 3 and 4. Any other input, including null, falls
     * through to 2, which is the same code as ALIGN_NORMAL. For example, ALIGN_CENTER gives 4, and
     * a null alignment gives 2, which decodeAlignment then turns into ALIGN_NORMAL.
     */
    public static int encodeAlignment(Layout.Alignment alignment) {
        if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            return 2;
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            return 3;
        } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
            return 4;
        }
        return 2;
    }

    /**
     * Reverses encodeAlignment for 2, 3 and 4, so those codes round-trip. Any other integer, such
     * as 0 or 5, yields ALIGN_CENTER, not the ALIGN_NORMAL that encoding uses as its fallback.
     */
    public static Layout.Alignment decodeAlignment(int value) {
        if (value == 2) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else if (value == 3) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        } else if (value == 4) {
            return Layout.Alignment.ALIGN_CENTER;
        }
        return Layout.Alignment.ALIGN_CENTER;
    }

    /**
     * Builds a new SubtitleTextEffectConfig from a JSON object, using the same key names the
     * serializer writes. Required keys are read directly, and optional keys are applied only when
     * present.
     */
    public static class SubtitleConfigDeserializer implements JsonDeserializer<SubtitleTextEffectConfig> {
        @Override
        public SubtitleTextEffectConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // When PatchProxy returns anything other than the PatchProxyResult class itself, that
            // value becomes the result and none of the parsing below runs.
            Object proxyResult = PatchProxy.applyThreeRefs(json, typeOfT, context, this, SubtitleConfigDeserializer.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (SubtitleTextEffectConfig) proxyResult;
            }
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                SubtitleTextEffectConfig subtitleDataConfig = new SubtitleTextEffectConfig();
                // Every deserialized config starts with text effect index -1, because no JSON key
                // supplies this value.
                subtitleDataConfig.setTextEffectConfigIndex(-1);
                // Keys read without a null check, like this one, must be present. JsonObject.get
                // returns null for an absent key, and the chained getAs call would then throw.
                String text = jsonObject.get("text").getAsString();
                if (!TextUtils.isEmpty(text)) {
                    subtitleDataConfig.setText(text);
                } else {
                    subtitleDataConfig.setText("");
                }

                String textFontPath = jsonObject.get("textFontPath").getAsString();
                if (!TextUtils.isEmpty(textFontPath)) {
                    subtitleDataConfig.setTextFontPath(textFontPath);
                } else {
                    subtitleDataConfig.setTextFontPath("");
                }

                subtitleDataConfig.setTextColor(jsonObject.get("textColor").getAsInt());
                subtitleDataConfig.setTextBgColor(jsonObject.get("textBgColor").getAsInt());
                subtitleDataConfig.setTextStrokeColor(jsonObject.get("textStrokeColor").getAsInt());
                subtitleDataConfig.setTextStrokeWidth(jsonObject.get("textStrokeWidth").getAsInt());
                subtitleDataConfig.setTextShadowColor(jsonObject.get("textShadowColor").getAsInt());

                subtitleDataConfig.setShadowRadius(jsonObject.get("shadowRadius").getAsFloat());
                subtitleDataConfig.setShadowOffsetX(jsonObject.get("shadowOffsetX").getAsFloat());
                subtitleDataConfig.setShadowOffsetY(jsonObject.get("shadowOffsetY").getAsFloat());

                // The value is the integer code from encodeAlignment. For example, 3 becomes
                // ALIGN_OPPOSITE, and an unrecognized code such as 7 becomes ALIGN_CENTER.
                int alignIndex = jsonObject.get("textAlignment").getAsInt();
                Layout.Alignment alignment = intToAlignment(alignIndex);
                subtitleDataConfig.setTextAlignment(alignment);

                // This key is optional. When it is absent, the setter is not called and the new
                // config keeps whatever value it was constructed with.
                if (jsonObject.get("isStrokeStyle") != null) {
                    subtitleDataConfig.setStrokeStyle(jsonObject.get("isStrokeStyle").getAsBoolean());
                }
                subtitleDataConfig.setTextSize(jsonObject.get("textSize").getAsInt());

                subtitleDataConfig.setStartTime(jsonObject.get("startTime").getAsLong());
                subtitleDataConfig.setDuration(jsonObject.get("duration").getAsLong());
                if (jsonObject.get("isVisible") != null) {
                    subtitleDataConfig.setVisible(jsonObject.get("isVisible").getAsBoolean());
                }
                // The string goes through matchEffectType, so a name it does not recognize yields
                // NONE instead of an exception.
                subtitleDataConfig.setEffectType(parseEffectType(jsonObject.get("effectType").getAsString()));
                subtitleDataConfig.setX(jsonObject.get("x").getAsFloat());
                subtitleDataConfig.setY(jsonObject.get("y").getAsFloat());
                subtitleDataConfig.setScale(jsonObject.get("scale").getAsFloat());
                subtitleDataConfig.setRotate(jsonObject.get("rotate").getAsFloat());

                subtitleDataConfig.setStaticLayoutWidth(jsonObject.get("staticLayoutWidth").getAsInt());
                subtitleDataConfig.setLineSpacingMultiplier(jsonObject.get("lineSpacingMultiplier").getAsInt());
                subtitleDataConfig.setLineSpacingExtra(jsonObject.get("lineSpacingExtra").getAsInt());
                subtitleDataConfig.setIncludeFontPadding(jsonObject.get("includeFontPadding").getAsBoolean());

                // Only the exact string "Vertical" selects vertical text. Every other value
                // becomes horizontal.
                String directType = jsonObject.get("textDirection").getAsString();
                subtitleDataConfig.setTextDirection(parseTextDirection(directType));
                if (jsonObject.get("isLooper") != null) {
                    subtitleDataConfig.setLooper(jsonObject.get("isLooper").getAsBoolean());
                }

                // A missing id is stored as an empty string, so this method never leaves the id
                // unset.
                if (jsonObject.get("id") != null) {
                    subtitleDataConfig.id = jsonObject.get("id").getAsString();
                } else {
                    subtitleDataConfig.id = "";
                }

                subtitleDataConfig.type = jsonObject.get("type").getAsInt();

                subtitleDataConfig.setEnterAnimTime(jsonObject.get("enterAnimTime").getAsLong());
                subtitleDataConfig.setOutAnimTime(jsonObject.get("outAnimTime").getAsLong());

                // The transform is rebuilt only when the array has exactly nine elements.
                // Otherwise matchMatrixValues returns null, and stickerTransform stays as it was
                // on the new config.
                if (jsonObject.getAsJsonArray("matrxiFloatValue") != null) {
                    JsonArray matrxiFloatValue = jsonObject.getAsJsonArray("matrxiFloatValue");
                    subtitleDataConfig.matrxiFloatValue = parseMatrixValues(matrxiFloatValue);
                    if (subtitleDataConfig.matrxiFloatValue != null){
                        // Matrix.setValues reads the nine entries as a 3x3 matrix in row-major
                        // order.
                        subtitleDataConfig.stickerTransform = new Matrix();
                        subtitleDataConfig.stickerTransform.setValues(subtitleDataConfig.matrxiFloatValue);
                    }
                }

                // Both coordinates must be present. If only centerPointX or only centerPointY is
                // present, it is ignored and no center point is set.
                if (jsonObject.get("centerPointX")!=null && jsonObject.get("centerPointY")!=null){
                    float x = jsonObject.get("centerPointX").getAsFloat();
                    float y = jsonObject.get("centerPointY").getAsFloat();
                    subtitleDataConfig.setCenterPoint(new PointF(x,y));
                }
                // The track and normalized-position keys are each optional and are applied
                // independently of one another.
                if (jsonObject.get("trackIndex") != null) {
                    subtitleDataConfig.trackIndex = jsonObject.get("trackIndex").getAsInt();
                }
                if (jsonObject.get("trackId") != null) {
                    subtitleDataConfig.trackId = jsonObject.get("trackId").getAsString();
                }
                if (jsonObject.get("normalizeX") != null) {
                    subtitleDataConfig.normalizeX = jsonObject.get("normalizeX").getAsFloat();
                }
                if (jsonObject.get("normalizeY") != null) {
                    subtitleDataConfig.normalizeY = jsonObject.get("normalizeY").getAsFloat();
                }
                return subtitleDataConfig;
            }
            // Input that is not an object, such as a JSON array, a primitive or JsonNull, produces
            // null.
            return null;
        }
    }

    /**
     * Writes every config property under the key that the deserializer above reads.
     */
    public static class SubtitleConfigSerializer implements JsonSerializer<SubtitleTextEffectConfig> {
        @Override
        public JsonElement serialize(SubtitleTextEffectConfig src, Type typeOfSrc, JsonSerializationContext context) {
            // As in the deserializer, a non-sentinel PatchProxy result replaces the whole JSON
            // object built below.
            Object proxyResult = PatchProxy.applyThreeRefs(src, typeOfSrc, context, this, SubtitleConfigSerializer.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (JsonElement) proxyResult;
            }
            new StringBuilder().append("serialize ~~~ ").append(src.getEffectType());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("text", src.getText());
            jsonObject.addProperty("textFontPath", src.getTextFontPath());

            jsonObject.addProperty("textColor", src.getTextColor());
            jsonObject.addProperty("textBgColor", src.getTextBgColor());
            jsonObject.addProperty("textStrokeColor", src.getTextStrokeColor());
            jsonObject.addProperty("textStrokeWidth", src.getTextStrokeWidth());
            jsonObject.addProperty("textShadowColor", src.getTextShadowColor());
            jsonObject.addProperty("shadowRadius", src.getShadowRadius());
            jsonObject.addProperty("shadowOffsetX", src.getShadowOffsetX());
            jsonObject.addProperty("shadowOffsetY", src.getShadowOffsetY());

            // Stored as 2, 3 or 4, so decodeAlignment can restore the alignment on reading.
            jsonObject.addProperty("textAlignment", alignmentToInt(src.getTextAlignment()));
            // The serializer always writes this key, although the deserializer treats it as
            // optional.
            jsonObject.addProperty("isStrokeStyle", src.isStrokeStyle);
            jsonObject.addProperty("textSize", src.getTextSize());
            jsonObject.addProperty("startTime", src.getStartTime());
            jsonObject.addProperty("duration", src.getDuration());

            // Written as the enum constant's name(), so getEffectType() must not return null here.
            // On reading, the deserializer maps the string back through matchEffectType.
            jsonObject.addProperty("effectType", src.getEffectType().name());
            jsonObject.addProperty("x", src.getX());
            jsonObject.addProperty("y", src.getY());
            jsonObject.addProperty("scale", src.getScale());
            jsonObject.addProperty("rotate", src.getRotate());
            jsonObject.addProperty("staticLayoutWidth", src.getStaticLayoutWidth());
            jsonObject.addProperty("lineSpacingMultiplier", src.getLineSpacingMultiplier());
            jsonObject.addProperty("lineSpacingExtra", src.getLineSpacingExtra());
            jsonObject.addProperty("includeFontPadding", src.isIncludeFontPadding());
            // getTextDirection() must also be non-null here. On reading, only the string
            // "Vertical" is treated as vertical.
            jsonObject.addProperty("textDirection", src.getTextDirection().name());
            jsonObject.addProperty("isLooper", src.isLooper());

            jsonObject.addProperty("id", src.id);
            jsonObject.addProperty("type", src.type);

            jsonObject.addProperty("enterAnimTime", src.getEnterAnimTime());
            jsonObject.addProperty("outAnimTime", src.getOutAnimTime());
            // When there is no transform, no matrxiFloatValue key is written, and a later
            // deserialization leaves stickerTransform unset.
            if (src.stickerTransform != null) {
                // Serializing replaces src.matrxiFloatValue with a fresh nine-element array filled
                // from stickerTransform, so this call also changes the source object.
                src.matrxiFloatValue = new float[9];
                MatrixUtils.getMatrixValues(src.stickerTransform, src.matrxiFloatValue);
                if (src.matrxiFloatValue != null) {
                    JsonArray matrxiFloatArray = new JsonArray();
                    // Each of the nine floats is added as a JSON number. matchMatrixValues later
                    // reads each one back through getAsString and Float.parseFloat.
                    for (int i = 0; i < src.matrxiFloatValue.length; i++) {
                        matrxiFloatArray.add(src.matrxiFloatValue[i]);
                    }
                    jsonObject.add("matrxiFloatValue", matrxiFloatArray);
                }
            }

            // The pair is written only when a center point exists, which matches the
            // deserializer's rule that both keys must be present.
            if (src.getCenterPoint() != null) {
                jsonObject.addProperty("centerPointX",src.getCenterPoint().x);
                jsonObject.addProperty("centerPointY",src.getCenterPoint().y);
            }

            // These four keys are always written, so a round trip restores them even when they
            // hold their default values.
            jsonObject.addProperty("trackIndex", src.trackIndex);
            jsonObject.addProperty("trackId", src.trackId);
            jsonObject.addProperty("normalizeX", src.normalizeX);
            jsonObject.addProperty("normalizeY", src.normalizeY);
            return jsonObject;
        }
    }

    /**
     * Uses TextUtils.equals, which accepts null. A null direction, or any value other than
     * "Vertical", returns Horizontal.
     */
    public static CGESubTitleEffect.CGETextDirection matchTextDirection(String directionType) {
        Object proxyResult = PatchProxy.applyOneRefs(directionType, null, SubtitleConfigSerializerHelper.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (CGESubTitleEffect.CGETextDirection) proxyResult;
        }
        String value = directionType;
        if (TextUtils.equals(value, "Vertical") ) {
            return CGESubTitleEffect.CGETextDirection.Vertical;
        } else {
            return CGESubTitleEffect.CGETextDirection.Horizontal;
        }
    }

    /**
     * Matching is exact and case-sensitive. Several effects accept both a mixed-case and an
     * upper-case spelling: for example, "JumpAppear" and "JUMPAPPEAR" both give JUMPAPPEAR, while
     * "jumpappear" gives NONE.
     */
    public static CGESubTitleEffect.EffectType matchEffectType(String effectTypeId) {
        Object proxyResult = PatchProxy.applyOneRefs(effectTypeId, null, SubtitleConfigSerializerHelper.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (CGESubTitleEffect.EffectType) proxyResult;
        }
        String value = effectTypeId;
        new StringBuilder().append("effect ~~~").append(value);
        // A null name returns NONE before any comparison is made.
        if (value == null) {
            return CGESubTitleEffect.EffectType.NONE;
        }
        if (TextUtils.equals(value, "NONE") ) {
            return CGESubTitleEffect.EffectType.NONE;
        } else if (TextUtils.equals(value, "Star")) {
            return CGESubTitleEffect.EffectType.STAR;
        } else if (TextUtils.equals(value, "GradualAppear") || TextUtils.equals(value, "GRADUALAPPEAR")) {
            return CGESubTitleEffect.EffectType.GRADUALAPPEAR;
        } else if (TextUtils.equals(value, "GradualIn") || TextUtils.equals(value,"GRADUALIN")) {
            return CGESubTitleEffect.EffectType.GRADUALIN;
        } else if (TextUtils.equals(value, "RotateAppearUp") || TextUtils.equals(value, "ROTATEAPPEARUP")) {
            return CGESubTitleEffect.EffectType.ROTATEAPPEARUP;
        } else if (TextUtils.equals(value,  "RotateAppearDown") || TextUtils.equals(value, "ROTATEAPPEARDOWN")) {
            return CGESubTitleEffect.EffectType.ROTATEAPPEARDOWN;
        } else if (TextUtils.equals(value, "JumpAppear") || TextUtils.equals(value, "JUMPAPPEAR")) {
            return CGESubTitleEffect.EffectType.JUMPAPPEAR;
        } else if (TextUtils.equals(value, "GRADUAL")) {
            return CGESubTitleEffect.EffectType.GRADUAL;
        } else if (TextUtils.equals(value,  "APPEAR_IN_TURN")) {
            return CGESubTitleEffect.EffectType.APPEAR_IN_TURN;
        } else if (TextUtils.equals(value, "ENLARGE_IN_TURN")) {
            return CGESubTitleEffect.EffectType.ENLARGE_IN_TURN;
        } else if (TextUtils.equals(value,  "FLY_IN_WITH_BLUR")) {
            return CGESubTitleEffect.EffectType.FLY_IN_WITH_BLUR;
        } else if (TextUtils.equals(value,  "FLIP")) {
            return CGESubTitleEffect.EffectType.FLIP;
        } else if (TextUtils.equals(value, "HYPER_COLOR")) {
            return CGESubTitleEffect.EffectType.HYPER_COLOR;
        } else if (TextUtils.equals(value, "ROLLING")) {
            return CGESubTitleEffect.EffectType.ROLLING;
        } else if (TextUtils.equals(value,  "FALL")) {
            return CGESubTitleEffect.EffectType.FALL;
        } else if (TextUtils.equals(value, "SHADOW")) {
            return CGESubTitleEffect.EffectType.SHADOW;
        } else if (TextUtils.equals(value, "Messin")) {
            return CGESubTitleEffect.EffectType.MESSIN;
        } else if (TextUtils.equals(value, "TYPEWRITER")) {
            return CGESubTitleEffect.EffectType.TYPEWRITER;
        } else if (TextUtils.equals(value, "SUPERCOOL")) {
            return CGESubTitleEffect.EffectType.SUPERCOOL;
        } else if (TextUtils.equals(value, "STARSSHINING")) {
            return CGESubTitleEffect.EffectType.STARSSHINING;
        } else if (TextUtils.equals(value,  "BROKENSTYLE")) {
            return CGESubTitleEffect.EffectType.BROKENSTYLE;
        } else if (TextUtils.equals(value, "PROGRESSCOLOR")) {
            return CGESubTitleEffect.EffectType.PROGRESSCOLOR;
        } else if (TextUtils.equals(value, "FLYINWITHFADE")) {
            return CGESubTitleEffect.EffectType.FLYINWITHFADE;
        } else if (TextUtils.equals(value,  "FADEWITHBLUR")) {
            return CGESubTitleEffect.EffectType.FADEWITHBLUR;
        }

        // Any string not listed above, such as "Unknown" or an empty string, falls back to NONE.
        return CGESubTitleEffect.EffectType.NONE;
    }

    /**
     * Returns a new array only when the JSON array has exactly nine elements. A null array, or one
     * of any other size, yields null.
     */
    public static float[] matchMatrixValues(JsonArray matrxiFloatValue) {
        Object proxyResult = PatchProxy.applyOneRefs(matrxiFloatValue, null, SubtitleConfigSerializerHelper.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (float[]) proxyResult;
        }

        if (matrxiFloatValue != null && matrxiFloatValue.size() == 9) {
            float[] m = new float[matrxiFloatValue.size()];
            for (int i = 0; i < matrxiFloatValue.size(); i++) {
                // A malformed element is logged and left at 0 in the result, so one bad entry does
                // not discard the whole matrix. For example, an array whose third element is "x"
                // yields 0 at index 2, and the other eight values are kept.
                try {
                    m[i] = Float.parseFloat(matrxiFloatValue.get(i).getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return m;
        } else {
            return null;
        }
    }
}
