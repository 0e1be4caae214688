// Stands in for the view accessors the retired Kotlin Android Extensions plugin generated for
// layout fragment_search; only the ones the app reads.
package kotlinx.android.synthetic.main.fragment_search

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelnenix.prep.R
import com.pelnenix.prep.features.deck.InfoView
import com.pelnenix.uicomponents.loaders.PelnenixLoader

val Fragment.searchEmptyResultMessage: TextView get() = requireView().findViewById(R.id.searchEmptyResultMessage)

val Fragment.searchEmptyResultView: View get() = requireView().findViewById(R.id.searchEmptyResultView)

val Fragment.searchErrorView: InfoView get() = requireView().findViewById(R.id.searchErrorView)

val Fragment.searchProgressView: PelnenixLoader get() = requireView().findViewById(R.id.searchProgressView)

val Fragment.searchResultsRecyclerView: RecyclerView get() = requireView().findViewById(R.id.searchResultsRecyclerView)

val Fragment.searchWelcomeView: View get() = requireView().findViewById(R.id.searchWelcomeView)
