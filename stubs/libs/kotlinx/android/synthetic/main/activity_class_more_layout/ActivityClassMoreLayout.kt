// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_more_layout: each property
// looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_class_more_layout

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import com.DalleRex.dallerex.R

val Activity.class_back: View get() = findViewById<View>(R.id.class_back)!!
val Activity.class_vp: ViewPager get() = findViewById<ViewPager>(R.id.class_vp)!!
val Activity.tabTitle: TabLayout get() = findViewById<TabLayout>(R.id.tabTitle)!!
