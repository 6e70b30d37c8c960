/*
 * Gets the factory the way the system does, through the service, and inflates each RemoteViews row
 * into real views to read names, dates and icons. Files are created under the mounted shared
 * storage with chosen modification times. The ordering, the icon for each kind, the hidden-file
 * filter and the empty list without access are checked through the names shown.
 */
package it.agap.andnowidget

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class WidgetListServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = Device.sharedStorage()

    /**
     * Each file contains its own path, and its modification time defaults to 0.
     */
    private fun file(path: String, modified: Long = 0) =
        File(storage, path).apply { parentFile!!.mkdirs(); writeText(path); setLastModified(modified) }

    private fun rows(): List<View> {
        val factory = Robolectric.setupService(WidgetListService::class.java).onGetViewFactory(Intent())
        factory.onCreate()
        factory.onDataSetChanged()
        // Each call builds a new factory that reads preferences and storage afresh, so a
        // preference change between calls takes effect.
        return (0 until factory.count).map { factory.getViewAt(it).apply(app, FrameLayout(app)) }
    }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.col2_text)!!.text.toString() }

    @Test
    fun listsTheNewestFilesFirstWithKindIconNameAndDate() {
        Device.grantPermissions()
        // GregorianCalendar months start at zero, so 2 is March and this row later reads
        // "05/03/2024 10:15".
        file("DCIM/photo.JPG", GregorianCalendar(2024, 2, 5, 10, 15).timeInMillis)
        file("Music/song.mp3", GregorianCalendar(2024, 2, 6, 9, 0).timeInMillis)
        file("Download/setup.apk", GregorianCalendar(2024, 2, 4, 8, 0).timeInMillis)
        file("notes.xyz", GregorianCalendar(2023, 11, 31, 23, 59).timeInMillis)

        val rows = rows()
        // Newest first: 6 March, 5 March, 4 March, then 31 December 2023.
        assertEquals(listOf("song.mp3", "photo.JPG", "setup.apk", "notes.xyz"), names())
        assertEquals("05/03/2024 10:15", rows[1].findViewById<TextView>(R.id.col3_date)!!.text.toString())
        // mp3 is audio (kind 2), upper-case JPG is still an image (0), apk is an archive (4), and
        // xyz matches no kind (5).
        assertEquals(listOf(R.drawable.img_2, R.drawable.img_0, R.drawable.img_4, R.drawable.img_5),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.col1_image)!!.drawable).createdFromResId })
    }

    @Test
    fun filterLeavesOutHiddenFilesAndWhatHiddenFoldersHold() {
        Device.grantPermissions()
        file("visible.txt", 3000)
        file(".hidden.txt", 2000)
        file(".thumbnails/inside.jpg", 1000)
        // The filter is on by default, which drops both the dot file and everything in the dot
        // folder.
        assertEquals(listOf("visible.txt"), names())

        app.getSharedPreferences("WidgetPrefs", 0).edit().putBoolean("is_filter_active", false).commit()
        // With the filter off, all three are listed in time order: 3000, 2000, 1000.
        assertEquals(listOf("visible.txt", ".hidden.txt", "inside.jpg"), names())
    }

    @Test
    fun listsNothingWithoutStorageAccess() {
        // Nothing is granted, so the file exists but is not listed.
        file("visible.txt")
        assertEquals(emptyList<String>(), names())
    }
}
