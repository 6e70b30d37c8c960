/*
 * Robolectric tests of the AndNowWidget provider, run through the shadow AppWidgetManager. Widgets
 * are placed with the real layout, their drawn views are read back, and clicks are run and then
 * the main looper is drained. The "WidgetPrefs" preferences and the shadow AlarmManager are
 * checked to confirm that settings persist, every placed widget redraws, and the refresh alarm is
 * replaced rather than added. Each test begins with shared storage mounted and no access granted.
 */
package it.agap.andnowidget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndNowWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private val prefs = app.getSharedPreferences("WidgetPrefs", 0)
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * createWidgets runs the provider's update for the new ids and returns them.
     */
    private fun place(count: Int = 1) = widgets.createWidgets(AndNowWidget::class.java, R.layout.and_now_widget, count)
    private fun button(widget: Int, id: Int) = widgets.getViewFor(widget)!!.findViewById<Button>(id)!!
    /**
     * Assumes the widget root's background is a plain ColorDrawable.
     */
    private fun background(widget: Int) = (widgets.getViewFor(widget)!!.background as ColorDrawable).color

    @Before
    fun mountStorage() {
        Device.sharedStorage()
    }

    @Test
    fun placedWidgetIsDrawnFromDefaults() {
        val widget = place()[0]
        // With no saved settings the background is white at alpha 128.
        assertEquals(Color.argb(128, 255, 255, 255), background(widget))
        assertEquals("FILT ON", button(widget, R.id.btn_filter).text)
        assertEquals(Color.BLACK, button(widget, R.id.btn_filter).currentTextColor)
        assertEquals("LIGHT", button(widget, R.id.btn_style).text)
    }

    @Test
    fun updateOpensMainActivityOnlyWhilePermissionsAreMissingAndSchedulesRefresh() {
        // Saved before placing, so the first update schedules the alarm from 60 minutes: 60 ×
        // 60,000 ms = 3,600,000 ms.
        prefs.edit().putInt("refresh_minutes", 60).commit()
        val widget = place()[0]
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals(3_600_000L, alarms().single().interval)
        // From Android 10 that start is blocked in the background, so a tap on the widget opens it too.
        widgets.getViewFor(widget)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        Device.grantPermissions()
        // Once access is granted, a click on a newly placed widget starts nothing.
        widgets.getViewFor(place()[0])!!.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun buttonsSaveTheirSettingAndRedrawEveryWidget() {
        Device.grantPermissions()
        val ids = place(2)
        fun click(id: Int) {
            button(ids[0], id).performClick()
            // Draining the looper delivers the broadcast posted by the click, so the redraw
            // happens before the assertions.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Starting from alpha 128, four clicks give 192, 255, 64 and back to 128. Both widgets
        // show the same value because every widget is redrawn.
        val alphas = (1..4).map { click(R.id.btn_background); ids.map { Color.alpha(background(it)) } }
        assertEquals(listOf(192, 255, 64, 128).map { listOf(it, it) }, alphas)
        // Zoom starts at 1, goes to 2, then wraps to 0.
        assertEquals(listOf(2, 0), (1..2).map { click(R.id.btn_zoom); prefs.getInt("zoom_level", -1) })

        click(R.id.btn_style)
        for (id in ids) {
            assertEquals("DARK", button(id, R.id.btn_style).text)
            assertEquals(Color.WHITE, button(id, R.id.btn_zoom).currentTextColor)
            // After four background clicks the alpha is back at 128, now on black.
            assertEquals(Color.argb(128, 0, 0, 0), background(id))
        }
        click(R.id.btn_filter)
        assertEquals(listOf("FILT OFF", "FILT OFF"), ids.map { button(it, R.id.btn_filter).text })

        // The preference is changed directly, without the widget; a refresh click redraws from the
        // stored value.
        prefs.edit().putBoolean("is_dark_mode", false).commit()
        click(R.id.btn_refresh)
        assertEquals(listOf("LIGHT", "LIGHT"), ids.map { button(it, R.id.btn_style).text })
    }

    @Test
    fun refreshAlarmRepeatsAtLeastEveryThirtyMinutesAndReplacesTheLastOne() {
        // A request for 15 minutes gives a 30-minute interval on an RTC alarm, which does not wake
        // the device.
        AndNowWidget.scheduleWidgetRefresh(app, 15)
        val alarm = alarms().single()
        assertEquals(AlarmManager.RTC, alarm.type)
        assertEquals(1_800_000L, alarm.interval)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AndNowWidget.ACTION_UPDATE, intent.action)
        assertEquals(AndNowWidget::class.java.name, intent.component!!.className)

        // single() would fail if the second call added an alarm instead of replacing the first.
        AndNowWidget.scheduleWidgetRefresh(app, 60)
        assertEquals(3_600_000L, alarms().single().interval)
    }
}
