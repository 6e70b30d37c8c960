/*
 * Builds the rows of the widget's list from the most recently modified files in shared external
 * storage. The system gets a ListFactory for the application context from the service.
 * onDataSetChanged reads the preferences again and rescans storage, and getCount and getViewAt
 * then serve rows from that snapshot, so a scan must come before any row is requested. Each row
 * shows an icon chosen by file extension, the file name and its modification time, coloured for
 * dark mode and sized by the zoom level.
 */
package it.agap.andnowidget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Lists the newest files of shared storage in the widget's list.
class WidgetListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = ListFactory(applicationContext)

    /**
     * Public and nested so that WidgetRows can reuse it outside the service. Until the first
     * onDataSetChanged, the count is 0.
     */
    class ListFactory(private val context: Context) : RemoteViewsFactory {
        private var files = emptyList<File>()
        private var isDarkMode = false
        private var zoomLevel = 1

        override fun onDataSetChanged() {
            val prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
            isDarkMode = prefs.getBoolean("is_dark_mode", false)
            zoomLevel = prefs.getInt("zoom_level", 1)
            val isFilterActive = prefs.getBoolean("is_filter_active", true)
            // Without storage access the list is simply empty. Otherwise the whole tree is walked
            // and every regular file is sorted by lastModified, newest first, before the first
            // MAX_FILES are kept; the sort is stable, so files with equal times stay in walk
            // order.
            files = if (!AndNowWidget.isStorageGranted(context)) emptyList() else
                Environment.getExternalStorageDirectory().walkTopDown()
                    // With the filter on, hidden folders are not entered and hidden files are left out.
                    .onEnter { !(isFilterActive && it.isHidden) }
                    .filter { it.isFile && !(isFilterActive && it.isHidden) }
                    .sortedByDescending { it.lastModified() }
                    .take(MAX_FILES)
                    .toList()
        }

        override fun getCount() = files.size

        override fun getViewAt(position: Int): RemoteViews {
            // position must be below getCount of the same snapshot; each onDataSetChanged replaces
            // files as a whole.
            val file = files[position]
            val views = RemoteViews(context.packageName, R.layout.widget_list_item)
            // kindOf returns 0..5, one index for each of the six drawables in ICONS.
            views.setImageViewResource(R.id.col1_image, ICONS[kindOf(file)])
            views.setTextViewText(R.id.col2_text, file.name)
            // The time is formatted in the default time zone, with a new formatter for each row.
            // For example, 5 March 2024 at 10:15 becomes "05/03/2024 10:15".
            views.setTextViewText(R.id.col3_date, SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(file.lastModified())))
            for (id in intArrayOf(R.id.col2_text, R.id.col3_date)) {
                views.setTextColor(id, if (isDarkMode) Color.WHITE else Color.BLACK)
                // zoomLevel has to be 0, 1 or 2, the range MainScreen clamps it to, because it
                // indexes the three sizes directly.
                views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, TEXT_SIZES[zoomLevel])
            }
            return views
        }

        override fun onCreate() {}
        override fun onDestroy() {}
        override fun getLoadingView(): RemoteViews? = null
        override fun getViewTypeCount() = 1
        override fun getItemId(position: Int) = position.toLong()
        // Ids are just positions, and are not stable because each scan rebuilds the list.
        override fun hasStableIds() = false
    }

    companion object {
        private const val MAX_FILES = 50
        // Small, medium and large text for zoom levels 0, 1 and 2.
        private val TEXT_SIZES = floatArrayOf(10f, 13f, 16f)
        private val ICONS = intArrayOf(R.drawable.img_0, R.drawable.img_1, R.drawable.img_2, R.drawable.img_3, R.drawable.img_4, R.drawable.img_5)
        // Extensions of images, videos, audio, documents and archives; anything else is kind 5.
        private val KINDS = listOf(
            setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"),
            setOf("mp4", "mkv", "avi", "mov", "3gp", "webm"),
            setOf("mp3", "wav", "ogg", "flac", "m4a", "aac"),
            setOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "odt", "ods"),
            setOf("zip", "rar", "7z", "tar", "gz", "apk"),
        )

        /**
         * Returns the index of the first set that holds the lowercased extension, or 5 when none
         * does. For example, "photo.JPG" gives "jpg" and kind 0, "setup.apk" gives kind 4, and
         * "notes.xyz" gives 5.
         */
        private fun kindOf(file: File) = KINDS.indexOfFirst { file.extension.lowercase() in it }.let { if (it < 0) 5 else it }
    }
}
