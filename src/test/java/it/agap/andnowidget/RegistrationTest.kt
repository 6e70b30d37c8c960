/*
 * Checks that the generated view bindings match the layouts' ids, and that the manifest registers
 * the widget provider with its provider info, the list service under BIND_REMOTEVIEWS,
 * MainActivity as the launcher entry, and the three permissions.
 */
package it.agap.andnowidget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import it.agap.andnowidget.databinding.AndNowWidgetBinding
import it.agap.andnowidget.databinding.MyWidgetInfoBinding
import it.agap.andnowidget.databinding.WidgetListItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bindingsInflateTheirLayoutsAndBindTheirViews() {
        val inflater = LayoutInflater.from(app)
        val widget = AndNowWidgetBinding.inflate(inflater)
        // The layout's root view is the one with id widget_root.
        assertSame(widget.root, widget.widgetRoot)
        assertEquals(listOf(R.id.btn_background, R.id.btn_filter, R.id.btn_refresh, R.id.btn_style, R.id.btn_zoom, R.id.button_bar, R.id.widget_list),
            listOf(widget.btnBackground, widget.btnFilter, widget.btnRefresh, widget.btnStyle, widget.btnZoom, widget.buttonBar, widget.widgetList).map { it.id })
        val parent = FrameLayout(app)
        // With attachToParent set to true, the inflated row is added to parent.
        val row = WidgetListItemBinding.inflate(inflater, parent, true)
        assertSame(parent, row.root.parent)
        assertEquals(listOf(R.id.col1_image, R.id.col2_text, R.id.col3_date), listOf(row.col1Image, row.col2Text, row.col3Date).map { it.id })
        assertTrue(MyWidgetInfoBinding.inflate(inflater).root is FrameLayout)
    }

    @Test
    fun manifestRegistersTheWidgetItsListTheLauncherAndThePermissions() {
        val packages = app.packageManager
        // single() requires exactly one receiver in the package to answer APPWIDGET_UPDATE.
        val receiver = packages.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName),
            PackageManager.GET_META_DATA).single().activityInfo
        assertEquals(AndNowWidget::class.java.name, receiver.name)
        assertEquals(R.xml.and_now_widget_info, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Moves the XML parser forward to the appwidget-provider element so that the attributes
        // below are read from it.
        val info = app.resources.getXml(R.xml.and_now_widget_info).apply { while (name != "appwidget-provider") next() }
        assertEquals(R.layout.and_now_widget, info.getAttributeResourceValue(ANDROID, "initialLayout", 0))
        assertEquals(R.string.app_widget_description, info.getAttributeResourceValue(ANDROID, "description", 0))

        val service = packages.getServiceInfo(ComponentName(app, WidgetListService::class.java), 0)
        // This is the permission the system requires to bind a RemoteViewsService.
        assertEquals("android.permission.BIND_REMOTEVIEWS", service.permission)
        assertEquals(MainActivity::class.java.name, packages.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        val requested = packages.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(requested.containsAll(listOf(Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)))
    }

    private companion object {
        /**
         * Namespace of the framework's attributes, as getAttributeResourceValue needs it.
         */
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
