/*
 * Shows the version update dialog with a caller-supplied title. showWithTitle stores the title and
 * the update click listener and then shows the dialog. onCreate runs on the first show, puts the
 * title into its text view and attaches the listener to the update view.
 */
package app.version.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.download.VersionUpdateDialog

class VersionTipDialog(context: Context) : VersionUpdateDialog(context) {

    private lateinit var titleTv: TextView
    private var title = ""

    fun showWithTitle(title: String?, updateClickListener: View.OnClickListener) {
        // A null title skips showing altogether.
        if (title == null) {
            return
        }
        this.title = title
        this.updateClickListener = updateClickListener;
        this.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTv = findViewById(R.id.version_title_tv)
        titleTv.text = title
        updateView.setOnClickListener(updateClickListener)
    }
}
