/*
 * Holds fixed composable lambdas as fields of one object, so each lambda is built once and the
 * same instance is passed wherever it is used. Some fields build on others: themedMainScreen wraps
 * mainScreen in AndNowTheme, and topBar passes appTitle as the TopAppBar title. The LazyItemScope
 * fields are spacing and divider content for lazy list items. The icon fields pair Remove and Add
 * vectors with Italian accessibility labels.
 */
package it.agap.andnowidget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.agap.andnowidget.ui.theme.AndNowTheme

// Shared composable lambdas used by the screens in MainActivity.kt
internal object `ComposableSingletons$MainActivityKt` {

    val mainScreen: @Composable () -> Unit = {
        MainScreen()
    }

    /**
     * Reads the mainScreen field when the lambda runs and passes it as the theme's content, so the
     * screen is drawn inside AndNowTheme.
     */
    val themedMainScreen: @Composable () -> Unit = {
        AndNowTheme(content = mainScreen)
    }

    val appTitle: @Composable () -> Unit = {
        Text(text = "AndNow Widget")
    }

    /**
     * The opt-in is needed because TopAppBar is marked with ExperimentalMaterial3Api.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val topBar: @Composable () -> Unit = {
        TopAppBar(title = appTitle)
    }

    val previewTabText: @Composable () -> Unit = {
        Text(text = "PREVIEW")
    }

    val settingsTabText: @Composable () -> Unit = {
        Text(text = "IMPOSTAZIONI")
    }

    /**
     * The LazyItemScope receiver means this lambda can only run as lazy list item content, for
     * example inside an item block.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * The four dividers draw the same thing but are kept as separate fields, one per section name.
     */
    val refreshDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val zoomDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val themeDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val filterDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * The decrease and increase icons for refresh and zoom share the same labels, so screen
     * readers cannot tell the two sections apart.
     */
    val decreaseRefreshIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Remove,
            contentDescription = "Diminuisci")
    }

    val increaseRefreshIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add,
            contentDescription = "Aumenta")
    }

    val decreaseZoomIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Remove,
            contentDescription = "Diminuisci")
    }

    val increaseZoomIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add,
            contentDescription = "Aumenta")
    }
}
