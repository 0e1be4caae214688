// Stands in for the view accessors the retired Kotlin Android Extensions plugin generated for
// layout activity_deck; only the ones the app reads.
package kotlinx.android.synthetic.main.activity_deck

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.pelnenix.prep.R
import com.pelnenix.uicomponents.loaders.PelnenixLoader

/**
 * Each accessor calls findViewById on every read, with no caching. It therefore searches the view
 * tree each time, and works only once setContentView has installed a layout holding the id.
 */
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)

val Activity.cardsRecyclerView: RecyclerView get() = findViewById(R.id.cardsRecyclerView)

val Activity.deckLayout: View get() = findViewById(R.id.deckLayout)

val Activity.deckToolbar: Toolbar get() = findViewById(R.id.deckToolbar)

val Activity.headerTitle: TextView get() = findViewById(R.id.headerTitle)

/**
 * The type argument is inferred from the declared type, so if the view with id loader is not a
 * PelnenixLoader, the read throws ClassCastException.
 */
val Activity.loader: PelnenixLoader get() = findViewById(R.id.loader)

val Activity.numCards: TextView get() = findViewById(R.id.numCards)

val Activity.studyDeckBtn: View get() = findViewById(R.id.studyDeckBtn)

val Activity.studyDeckBtnContainer: View get() = findViewById(R.id.studyDeckBtnContainer)

val Activity.toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)

val Activity.upperLayoutContainer: View get() = findViewById(R.id.upperLayoutContainer)
