// Stands in for the view accessors the retired Kotlin Android Extensions plugin generated for
// layout activity_main; only the ones the app reads.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnenix.prep.R

val Activity.navigationView: BottomNavigationView get() = findViewById(R.id.navigationView)

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
