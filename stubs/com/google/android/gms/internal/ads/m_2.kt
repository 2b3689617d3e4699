// Stand-in for a machine name of the platform's AppWidgetManager.requestPinAppWidget call.
package com.google.android.gms.internal.ads

import android.appwidget.AppWidgetManager
import android.content.ComponentName

object m_2 {
    fun r(manager: AppWidgetManager, provider: ComponentName) = manager.requestPinAppWidget(provider, null, null)
}
