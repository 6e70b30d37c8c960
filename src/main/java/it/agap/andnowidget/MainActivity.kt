/*
 * Asks for notification and storage access when AndNowWidget reports either as missing, then shows
 * a screen with a live preview of the widget or a list of its settings. MainScreen loads the
 * "WidgetPrefs" shared preferences into Compose state. Each settings change writes the preference
 * and then broadcasts ACTION_UPDATE to AndNowWidget, so placed widgets redraw; the refresh stepper
 * also reschedules the refresh alarm. The preview inflates the widget's layout, applies the
 * widget's RemoteViews to it, and fills its list through WidgetRows, which serves
 * WidgetListService.ListFactory rows to a plain ListView. The file name and keys are the ones
 * ListFactory reads.
 */
package it.agap.andnowidget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import it.agap.andnowidget.databinding.AndNowWidgetBinding

// The lambdas that capture nothing stand in `ComposableSingletons$MainActivityKt`.
private val singletons = `ComposableSingletons$MainActivityKt`

class MainActivity : ComponentActivity() {

    /**
     * The permission prompts are started before setContent, so they open over the screen that is
     * about to be shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for what the widget checks before it stops opening this screen.
        if (!AndNowWidget.isNotificationGranted(this)) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
        if (!AndNowWidget.isStorageGranted(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android R, all-files access is not a runtime permission, so the system's
                // page for this package is opened instead; MainActivityTest expects the data
                // "package:" followed by the package name.
                startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
            } else {
                // Below R, reading shared storage is an ordinary runtime permission, requested
                // here with request code 2.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2)
            }
        }
        setContent(content = singletons.themedMainScreen)
    }
}

/**
 * Each state value is read from the preferences once, when it first enters composition, and is
 * then kept in memory. The defaults for zoom (1), dark mode (false) and filter (true) match the
 * ones ListFactory uses for the same keys, so the screen and the widget agree before anything has
 * been saved.
 */
@Composable
fun MainScreen() {
    val context = LocalContext.current
    // remember keeps one SharedPreferences handle across recompositions instead of looking it up
    // on every redraw.
    val prefs = remember { context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE) }
    var tab by remember { mutableIntStateOf(0) }
    var minutes by remember { mutableIntStateOf(prefs.getInt("refresh_minutes", 30)) }
    var zoom by remember { mutableIntStateOf(prefs.getInt("zoom_level", 1)) }
    var isDarkMode by remember { mutableStateOf(prefs.getBoolean("is_dark_mode", false)) }
    var isFilterActive by remember { mutableStateOf(prefs.getBoolean("is_filter_active", true)) }
    // Saves a change and has the placed widgets redraw.
    val save = { edit: SharedPreferences.Editor.() -> Unit ->
        prefs.edit().apply(edit).apply()
        context.sendBroadcast(Intent(context, AndNowWidget::class.java).setAction(AndNowWidget.ACTION_UPDATE))
    }
    Scaffold(topBar = singletons.topBar) { padding ->
        Column(Modifier.padding(padding)) {
            TabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = singletons.previewTabText)
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = singletons.settingsTabText)
            }
            // Tab 0 is the preview; any other index shows the settings list.
            if (tab == 0) {
                WidgetPreview()
            } else LazyColumn {
                item(content = singletons.topSpacer)
                item {
                    // Each step moves the interval by 15 minutes, with a floor of 15 and no
                    // ceiling. For example, from the default 30, a plus gives 45, and three
                    // minuses then give 30, 15 and 15.
                    Stepper("Aggiornamento: $minutes min", singletons.decreaseRefreshIcon, singletons.increaseRefreshIcon) { step ->
                        minutes = (minutes + step * 15).coerceAtLeast(15)
                        // The editor's apply() updates the in-memory preferences at once, so the
                        // receiver of the broadcast in save already reads the new value.
                        save { putInt("refresh_minutes", minutes) }
                        // Rescheduling comes after saving. AndNowWidgetTest shows that a request
                        // of 15 minutes still gives a 30-minute alarm.
                        AndNowWidget.scheduleWidgetRefresh(context, minutes)
                    }
                }
                item(content = singletons.refreshDivider)
                item {
                    // Zoom is clamped to 0..2 because ListFactory uses it directly as an index
                    // into TEXT_SIZES. Two pluses from 1 give 2 and then 2 again; three minuses
                    // from 2 give 1, 0 and 0.
                    Stepper("Zoom: $zoom", singletons.decreaseZoomIcon, singletons.increaseZoomIcon) { step ->
                        zoom = (zoom + step).coerceIn(0, 2)
                        // Only the redraw broadcast follows a zoom change; the refresh alarm is
                        // left as it is.
                        save { putInt("zoom_level", zoom) }
                    }
                }
                item(content = singletons.zoomDivider)
                item {
                    // The new switch value is stored in state, which moves the switch, and is also
                    // saved.
                    SwitchRow("Tema scuro", isDarkMode) {
                        isDarkMode = it
                        save { putBoolean("is_dark_mode", it) }
                    }
                }
                item(content = singletons.themeDivider)
                item {
                    // ListFactory reads the filter on its next onDataSetChanged, which is when
                    // hidden files and folders are dropped from or added to the scan.
                    SwitchRow("Nascondi file nascosti", isFilterActive) {
                        isFilterActive = it
                        save { putBoolean("is_filter_active", it) }
                    }
                }
                item(content = singletons.filterDivider)
                item(content = singletons.bottomSpacer)
            }
        }
    }
}

// A label with − and + buttons; onStep gets -1 or +1.
@Composable
private fun Stepper(label: String, minus: @Composable () -> Unit, plus: @Composable () -> Unit, onStep: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        IconButton(onClick = { onStep(-1) }, content = minus)
        IconButton(onClick = { onStep(1) }, content = plus)
    }
}

/**
 * The switch only shows `checked`; it moves only because the caller's onChange updates that state.
 */
@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

// The widget as it looks now: its own views, and the rows that its list shows.
@Composable
private fun WidgetPreview() {
    // The factory runs only when the view is first created, so the preview shows the settings as
    // they stood when tab 0 was shown. Switching tabs removes it and builds it again. reapply runs
    // the RemoteViews actions on the views inflated from the binding, rather than inflating a new
    // tree.
    AndroidView(modifier = Modifier.fillMaxSize().padding(16.dp), factory = { context ->
        val binding = AndNowWidgetBinding.inflate(LayoutInflater.from(context))
        AndNowWidget().widgetViews(context).reapply(context, binding.root)
        binding.widgetList.adapter = WidgetRows(context)
        binding.root
    })
}

// The widget list's rows, for a ListView outside the home screen.
class WidgetRows(private val context: Context) : BaseAdapter() {
    /**
     * The file list is loaded once, when the adapter is built, so its count and rows stay fixed
     * for the life of this adapter.
     */
    private val rows = WidgetListService.ListFactory(context).apply { onDataSetChanged() }
    override fun getCount() = rows.count
    /**
     * The item for a position is the position itself.
     */
    override fun getItem(position: Int) = position
    override fun getItemId(position: Int) = rows.getItemId(position)
    /**
     * Each call builds fresh RemoteViews and inflates them under parent; convertView is not
     * reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = rows.getViewAt(position).apply(context, parent)
}
