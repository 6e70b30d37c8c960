/*
 * Draws a list widget from the settings in the "WidgetPrefs" shared preferences and turns taps on
 * its buttons into broadcasts back to this provider. Those broadcasts reach onReceive, which flips
 * or steps one preference and then redraws every instance through updateWidget. updateWidget
 * rebuilds the views with widgetViews and makes the list reload its items from WidgetListService.
 * onUpdate also reschedules a repeating alarm that sends ACTION_UPDATE, which matches no branch in
 * onReceive and so only redraws. While notification or storage access is missing, the provider
 * tries to open MainActivity and makes the widget root tappable.
 */
package it.agap.andnowidget

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.widget.RemoteViews
import androidx.core.content.ContextCompat

class AndNowWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Opens MainActivity on every update while either permission is still missing. From Android 10
        // the system blocks this start while the app is in the background; then a tap on the widget opens it.
        checkPermissionsAndOpenMain(context)

        val prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
        // Defaults to 30 minutes, and scheduleWidgetRefresh raises anything shorter to 30, so a
        // stored 15 still refreshes every 30 minutes.
        val interval = prefs.getInt("refresh_minutes", 30)
        scheduleWidgetRefresh(context, interval)

        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // The views are replaced before the list is told its data changed, so the reload runs
        // against the adapter just set in widgetViews.
        appWidgetManager.updateAppWidget(appWidgetId, widgetViews(context))
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    }

    /** The widget as WidgetPrefs draw it now; the app's preview applies the same views. */
    fun widgetViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.and_now_widget)
        val prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)

        // The default index 1 maps to alpha 128, about half opaque.
        val transIdx = prefs.getInt("transparency_index", 1)
        val isDarkMode = prefs.getBoolean("is_dark_mode", false)
        val isFilterActive = prefs.getBoolean("is_filter_active", true)

        // Sfondo nero (scuro) o bianco (chiaro) con l'alpha scelto
        val alphaLevels = intArrayOf(64, 128, 192, 255)
        // The modulo keeps any stored index inside the four levels; index 3 in dark mode gives
        // opaque black.
        val currentAlpha = alphaLevels[transIdx % 4]
        val baseColor = if (isDarkMode) Color.BLACK else Color.WHITE
        // Only the alpha changes, and the base colour keeps its RGB channels.
        val finalColor = Color.argb(currentAlpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))

        views.setInt(R.id.widget_root, "setBackgroundColor", finalColor)

        // The button text takes the opposite colour of the background so it stays readable.
        val btnTextColor = if (isDarkMode) Color.WHITE else Color.BLACK

        views.setTextColor(R.id.btn_filter, btnTextColor)
        views.setTextColor(R.id.btn_refresh, btnTextColor)
        views.setTextColor(R.id.btn_background, btnTextColor)
        views.setTextColor(R.id.btn_style, btnTextColor)
        views.setTextColor(R.id.btn_zoom, btnTextColor)

        val filterIconRes = if (isFilterActive) R.drawable.filton else R.drawable.filtoff
        // The four drawable slots are left, top, right and bottom, so the icon sits above the
        // label, and 0 leaves a slot empty.
        views.setTextViewCompoundDrawables(R.id.btn_filter, 0, filterIconRes, 0, 0)
        views.setTextViewText(R.id.btn_filter, if (isFilterActive) "FILT ON" else "FILT OFF")

        val styleIconRes = if (isDarkMode) R.drawable.dark else R.drawable.light
        views.setTextViewCompoundDrawables(R.id.btn_style, 0, styleIconRes, 0, 0)
        views.setTextViewText(R.id.btn_style, if (isDarkMode) "DARK" else "LIGHT")

        // Setup Lista
        views.setRemoteAdapter(R.id.widget_list, Intent(context, WidgetListService::class.java))
        views.setPendingIntentTemplate(R.id.widget_list, null)

        // Listeners
        views.setOnClickPendingIntent(R.id.btn_filter, getPendingSelfIntent(context, ACTION_FILTER))
        views.setOnClickPendingIntent(R.id.btn_refresh, getPendingSelfIntent(context, ACTION_UPDATE))
        views.setOnClickPendingIntent(R.id.btn_background, getPendingSelfIntent(context, ACTION_BACKGROUND))
        views.setOnClickPendingIntent(R.id.btn_style, getPendingSelfIntent(context, ACTION_STYLE))
        views.setOnClickPendingIntent(R.id.btn_zoom, getPendingSelfIntent(context, ACTION_ZOOM))
        // While a permission is missing a tap on the widget opens MainActivity; an empty list gives way to it.
        val openMain = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null intent removes the root's tap action once both accesses are granted.
        views.setOnClickPendingIntent(R.id.widget_root, if (isNotificationGranted(context) && isStorageGranted(context)) null
            else PendingIntent.getActivity(context, 0, openMain, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        views.setEmptyView(R.id.widget_list, R.id.widget_root)
        return views
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts to onUpdate, so a system update is drawn
        // there and then again below.
        super.onReceive(context, intent)
        val prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()

        when (intent.action) {
            // Steps through the transparency indexes 0..3 and wraps from 3 back to 0, always in
            // step with the four alpha levels in widgetViews.
            ACTION_BACKGROUND -> editor.putInt("transparency_index", (prefs.getInt("transparency_index", 1) + 1) % 4).apply()
            // Cycles through 0, 1 and 2; from the default 1 the first tap gives 2 and the next
            // gives 0.
            ACTION_ZOOM -> editor.putInt("zoom_level", (prefs.getInt("zoom_level", 1) + 1) % 3).apply()
            // The defaults here match the ones widgetViews reads, so the first tap always shows
            // the opposite of what is drawn.
            ACTION_STYLE -> editor.putBoolean("is_dark_mode", !prefs.getBoolean("is_dark_mode", false)).apply()
            ACTION_FILTER -> editor.putBoolean("is_filter_active", !prefs.getBoolean("is_filter_active", true)).apply()
        }

        // apply writes to disk later but updates the in-memory preferences at once, so the redraw
        // below already sees the new value.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, AndNowWidget::class.java)
        // Every placed instance is redrawn, not only the one that was tapped, so they all share
        // one look.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        for (id in appWidgetIds) {
            updateWidget(context, appWidgetManager, id)
        }
    }

    private fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(context, javaClass).apply { this.action = action }
        // The request code comes from the action, so each button gets its own broadcast
        // PendingIntent.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun checkPermissionsAndOpenMain(context: Context) {
        // A missing notification or storage access is enough to open MainActivity.
        if (!isNotificationGranted(context) || !isStorageGranted(context)) {
            val myIntent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(myIntent)
        }
    }

    companion object {
        const val ACTION_UPDATE = "it.agap.andnowidget.UPDATE_WIDGET"
        const val ACTION_BACKGROUND = "it.agap.andnowidget.ACTION_BACKGROUND"
        const val ACTION_ZOOM = "it.agap.andnowidget.ACTION_ZOOM"
        const val ACTION_STYLE = "it.agap.andnowidget.ACTION_STYLE"
        const val ACTION_FILTER = "it.agap.andnowidget.ACTION_FILTER"
        private const val REFRESH_REQUEST_CODE = 9901

        /**
         * Before Android 13 there is no runtime notification permission, so it counts as granted.
         */
        fun isNotificationGranted(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else true

        /**
         * From Android 11 this needs all-files access; older versions only need the read
         * permission.
         */
        fun isStorageGranted(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        fun scheduleWidgetRefresh(context: Context, minutes: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, AndNowWidget::class.java).apply { action = ACTION_UPDATE }
            val pendingIntent = PendingIntent.getBroadcast(context, REFRESH_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Cancelling the alarm with the same request code and intent first means repeated
            // onUpdate calls leave a single alarm.
            alarmManager.cancel(pendingIntent)
            // The 1000L makes the product a Long. For example, 45 minutes becomes 2,700,000 ms.
            val intervalMs = minutes.coerceAtLeast(30) * 60 * 1000L
            // RTC does not wake the device, and the first run comes one full interval from now.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + intervalMs, intervalMs, pendingIntent)
        }
    }
}
