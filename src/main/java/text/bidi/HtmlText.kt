package text.bidi

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Server texts that carry simple HTML (colour and bold spans, line breaks), turned into styled
 * text for a TextView. flags are HtmlCompat's FROM_HTML_* flags.
 */
object HtmlText {

    @JvmStatic
    fun fromHtml(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)

    @JvmStatic
    fun htmlToAnnotatedString(source: String, flags: Int): Spanned = fromHtml(source, flags)
}
