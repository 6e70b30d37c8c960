/*
 * Launches MainActivity as the launcher would and drives its Compose UI through the semantics
 * tree, found by searching the decor view for the Compose root. A click runs the matched node's
 * OnClick action and then drains the main looper. The tests cover the title, tabs and preview, the
 * stepper bounds with their saves and redraw broadcast, and the permission requests. Storage is
 * mounted in a field initializer, so each test instance starts with storage but nothing granted.
 */
package it.agap.andnowidget

import android.Manifest
import android.app.AlarmManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("WidgetPrefs", 0)
    private val storage = Device.sharedStorage()

    // Started as the launcher starts it.
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Depth-first search that returns the first view which is a Compose root, or null.
     */
    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.run { (0 until childCount).firstNotNullOfOrNull { getChildAt(it).composeRoot() } }

    /**
     * With merging on, text and descriptions of children such as an icon count toward the
     * clickable node that holds them.
     */
    private fun MainActivity.nodes() = window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun SemanticsNode.labels() = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    private fun MainActivity.click(label: String, index: Int = 0) {
        // index chooses among the matches in tree order. Both steppers use "Aumenta" and
        // "Diminuisci", so index 1 is the zoom stepper; fewer matches than index + 1 throw.
        nodes().filter { label in it.labels() && SemanticsActions.OnClick in it.config }[index].config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTitleTabsAndTheWidgetAsItLooksNow() {
        Device.grantPermissions()
        File(storage, "photo.jpg").writeText("x")
        val activity = launch()
        assertTrue(activity.nodes().flatMap { it.labels() }.containsAll(listOf("AndNow Widget", "PREVIEW", "IMPOSTAZIONI")))
        // The preview tab is shown first and holds the widget's real buttons, inflated from its
        // layout.
        assertEquals("FILT ON", activity.findViewById<Button>(R.id.btn_filter)!!.text)
        val list = activity.findViewById<ListView>(R.id.widget_list)!!
        // The row comes from WidgetRows over the single file written to storage.
        assertEquals("photo.jpg", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.col2_text)!!.text)
    }

    @Test
    fun settingsSteppersSaveWithinTheirBoundsAndRedrawTheWidget() {
        Device.grantPermissions()
        val activity = launch()
        activity.click("IMPOSTAZIONI")
        activity.click("Aumenta")
        assertEquals(45, prefs.getInt("refresh_minutes", 0))
        // 45 minutes is 45 × 60,000 = 2,700,000 ms.
        assertEquals(2_700_000L, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().interval)
        assertEquals(AndNowWidget.ACTION_UPDATE, shadowOf(app).broadcastIntents.last().action)
        repeat(3) { activity.click("Diminuisci") }
        // Three decreases from 45 give 30, 15 and 15 at the floor.
        assertEquals(15, prefs.getInt("refresh_minutes", 0))

        repeat(2) { activity.click("Aumenta", 1) }
        assertEquals(2, prefs.getInt("zoom_level", 1))
        repeat(3) { activity.click("Diminuisci", 1) }
        // From 2, three decreases give 1, 0 and 0.
        assertEquals(0, prefs.getInt("zoom_level", 1))
    }

    @Test
    fun asksForMissingPermissions() {
        val activity = launch()
        // The settings page, not a runtime request, is expected next, which holds only when the
        // run's SDK is R or newer.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals("package:it.agap.andnowidget", settings.dataString)
    }
}
