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

    /**
     * None of these lambdas captures state, so each is built once here and the same instance is
     * reused at every call site.
     */
    val `lambda$-1907397579`: @Composable () -> Unit = {
        MainScreen()
    }

    /**
     * Initializers run in declaration order, so the lambda referenced here must stay declared
     * above this one; otherwise it is still null when this line runs.
     */
    val `lambda$751917234`: @Composable () -> Unit = {
        AndNowTheme(content = `lambda$-1907397579`)
    }

    val `lambda$1155634111`: @Composable () -> Unit = {
        Text(text = "AndNow Widget")
    }

    /**
     * Same ordering rule: the title lambda must be declared before this.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val `lambda$1770522115`: @Composable () -> Unit = {
        TopAppBar(title = `lambda$1155634111`)
    }

    val `lambda$672419034`: @Composable () -> Unit = {
        Text(text = "PREVIEW")
    }

    val `lambda$1563526979`: @Composable () -> Unit = {
        Text(text = "IMPOSTAZIONI")
    }

    /**
     * The LazyItemScope receiver limits these to item content inside a lazy list.
     */
    val `lambda$1447651048`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    val `lambda$-1504044000`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val `lambda$1515999650`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val `lambda$241076004`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val `lambda$-1033847642`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    val `lambda$656596001`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * contentDescription is the text screen readers announce for the icon-only button.
     */
    val `lambda$95293189`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Remove,
            contentDescription = "Diminuisci")
    }

    val `lambda$-2096376402`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add,
            contentDescription = "Aumenta")
    }

    val `lambda$1069658808`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Remove,
            contentDescription = "Diminuisci")
    }

    val `lambda$-540802655`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add,
            contentDescription = "Aumenta")
    }
}
