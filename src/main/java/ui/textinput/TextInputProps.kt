/*
 * Holds text-input props and fills them from key/value pairs: setProperty handles its own keys,
 * passes every other key to TextViewProps, and returns whether the key was consumed.
 */
package ui.textinput

import android.content.Context
import com.kwai.kwui.InputType
import com.kwai.kwui.ReturnKeyType
import app.talvivia.text.TextViewProps

open class TextInputProps(context: Context) : TextViewProps(context) {

    var placeholderText: String? = null
    var placeholderColor: String? = null
    var returnKeyType: ReturnKeyType? = null
    var cursorColor: String? = null
    var readOnly: Boolean = false
    var maxLength: Int? = null
    /**
     * Stays InputType.TEXT until an inputType prop arrives.
     */
    var inputType: InputType = InputType.TEXT

    /**
     * placeholder, placeholderColor, maxLength and cursorColor use direct casts, so a value of the
     * wrong type throws ClassCastException; readonly, inputType and returnKeyType use safe casts.
     */
    override fun setProperty(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            "placeholder" -> {
                placeholderText = propValue as String
                return true
            }

            "placeholderColor" -> {
                placeholderColor = propValue as String
                return true
            }

            "readonly" -> {
                // A non-Boolean value, such as the string "true", becomes false.
                readOnly = propValue as? Boolean ?: false
                return true
            }

            "maxLength" -> {
                maxLength = propValue as Int
                return true
            }

            "cursorColor" -> {
                cursorColor = propValue as String
                return true
            }

            "inputType" -> {
                // A non-String value reaches InputType.a as null.
                val typeString = propValue as? String
                inputType = InputType.a(typeString)
                return true
            }

            "returnKeyType" -> {
                val typeString = propValue as? String
                returnKeyType = ReturnKeyType.a(typeString)
                return true
            }
        }
        return super.setProperty(propKey, propValue)
    }

}
