/*
 * Copies the folder named by the system property "files" into the simulated shared storage,
 * keeping each file's modification time, and grants access. It then launches MainActivity and
 * places one widget with its list filled by WidgetRows. Both are drawn to PNG files under
 * target/start, the widget at 720 × 900 pixels, and the name and date of each list row are
 * printed. Native graphics mode makes the drawing produce real pixels.
 */
package it.agap.andnowidget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

// The start, not a test: plays the system's part for the user's files (README).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The property must be set; otherwise !! throws.
        val files = File(System.getProperty("files")!!)
        val storage = Device.sharedStorage()
        files.walkTopDown().filter { it.isFile }.forEach {
            // copyTo creates the parent folders, and setLastModified restores the source time so
            // the widget's newest-first order matches the real files.
            it.copyTo(File(storage, it.relativeTo(files).path)).setLastModified(it.lastModified())
        }
        Device.grantPermissions()

        val screen = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widget = widgets.getViewFor(widgets.createWidget(AndNowWidget::class.java, R.layout.and_now_widget))!!
        val list = widget.findViewById<ListView>(R.id.widget_list)!!
        // The list is filled the same way as in the app's preview.
        list.adapter = WidgetRows(app)
        // Measuring and laying out the widget gives it a size; a zero width or height would make
        // createBitmap throw.
        widget.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, 720, 900)

        File("target/start").mkdirs()
        for ((name, view) in listOf("screen" to screen, "widget" to widget)) {
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // The dark grey fill shows through the widget's half-transparent background.
            Canvas(picture).apply { drawColor(Color.DKGRAY) }.also { view.draw(it) }
            File("target/start/$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Each row is built anew and printed in list order, newest first.
        for (i in 0 until list.adapter.count) {
            val row = list.adapter.getView(i, null, list)
            println(row.findViewById<TextView>(R.id.col2_text)!!.text.toString() + "  " + row.findViewById<TextView>(R.id.col3_date)!!.text)
        }
        println("Pictures: target/start/screen.png, target/start/widget.png")
    }
}
