/*
 * Opens a URL by starting the link-handling activity with the URL as its intent data. It launches
 * from the current activity when there is one, and otherwise from the application context.
 */
package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity

object AppLinkOpener {


    fun openUrl(url:String){
        val intent = Intent(HisenseApplication.getInstance(), AppLinkActivity::class.java)
        // NEW_TASK is needed for startActivity to succeed when the fallback application context,
        // which is not an activity, launches it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data  = Uri.parse(url)
        // Prefer the current activity, fall back to the application context
        var context: Context? = HisenseActivityManager.getCurrentActivity();
        if(context ==null){
            context =  HisenseApplication.getInstance()
        }
        // If neither context is available, the URL is not opened.
        if(context!=null){
            context.startActivity(intent);
        }
    }

}
