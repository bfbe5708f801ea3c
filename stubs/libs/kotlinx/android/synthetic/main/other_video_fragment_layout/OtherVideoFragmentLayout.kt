// Stand-in for the Kotlin Android Extensions synthetic views of layout other_video_fragment_layout: each property
// looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.other_video_fragment_layout

import android.support.v4.app.Fragment
import android.widget.ListView
import com.DalleRex.dallerex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Fragment.refreshLayout: SmartRefreshLayout get() = view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.class_other_type_lv: ListView get() = view!!.findViewById<ListView>(R.id.class_other_type_lv)!!
