/*
 * Loads apps away from the main thread and turns each one into an AppItem holding its label, icon
 * and launch-intent uri. It keeps only launcher activities whose package has a launch intent, and
 * leaves out this app itself. The list is sorted with SavedStateHelper and handed back through
 * recyclerView.post, which runs the update on the UI thread.
 */
package ui.picker

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView

class LauncherAppLoader(
    val recyclerView: RecyclerView,
    val adapter: PickerAdapter,
    val items: MutableList<Any>
) : Thread() {
    override fun run() {
        val apps = mutableListOf<AppItem>()
        val packageManager = recyclerView.context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos =
            packageManager.queryIntentActivities(mainIntent, 0)

        // A package with several launcher activities yields one item per activity, and each of
        // those items carries the same package launch uri.
        for (resolveInfo in resolveInfos) {
            val appInfo = resolveInfo.activityInfo.applicationInfo
            val launchIntent = packageManager.getLaunchIntentForPackage(appInfo.packageName)
            if (launchIntent != null && appInfo.packageName != recyclerView.context.packageName) {
                val item = AppItem()
                item.label = appInfo.loadLabel(packageManager).toString()
                item.icon = appInfo.loadIcon(packageManager)
                item.uri = launchIntent.toUri(0)
                apps.add(item)
            }
        }
        if (apps.size > 1) {
            apps.sortWith(SavedStateHelper())
        }
        recyclerView.post(AppListUpdate(adapter, items, apps, 4))
    }
}
