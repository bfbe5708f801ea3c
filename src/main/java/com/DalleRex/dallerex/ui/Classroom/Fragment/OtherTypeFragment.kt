/*
 * Hosts two child fragments, a Wkt list and a video list, in the same container and switches
 * between them with show and hide rather than a pager. onActivityCreated wires the two header
 * buttons and either reuses children the fragment manager restored by tag or creates them from
 * this fragment's cat_id and type arguments. onClick restyles the headers and flips which child is
 * visible.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.ui.base.BaseFragment

class OtherTypeFragment : BaseFragment(), View.OnClickListener{


    /**
     * The wkt header is paired with the iv_yuyin and tv_yuyin views: clicking it makes them bold
     * and active and shows other, while the video header does the reverse and shows other2. A null
     * view returns at once.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if ((id ?: return) == R.id.class_other_type_wkt) {
            view!!.findViewById<ImageView>(R.id.iv_yuyin)!!.setImageResource(R.mipmap.class_other_type_wkt_type_title_yys_icon)
            view!!.findViewById<ImageView>(R.id.iv_video)!!.setImageResource(R.mipmap.class_other_type_wkt_type_title_video_default_icon)
            view!!.findViewById<TextView>(R.id.tv_yuyin)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view!!.findViewById<TextView>(R.id.tv_video)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            childFragmentManager.beginTransaction().show(other!!).hide(other2!!).commit()
        } else if (id == R.id.class_other_type_video) {
            view!!.findViewById<ImageView>(R.id.iv_yuyin)!!.setImageResource(R.mipmap.class_other_type_wkt_type_title_yys_default_icon)
            view!!.findViewById<ImageView>(R.id.iv_video)!!.setImageResource(R.mipmap.class_other_type_wkt_type_title_video_icon)
            view!!.findViewById<TextView>(R.id.tv_yuyin)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view!!.findViewById<TextView>(R.id.tv_video)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            childFragmentManager.beginTransaction().show(other2!!).hide(other!!).commit()
            // Marks the video child as visible to the user each time its header is chosen.
            other2!!.userVisibleHint = true
        }
    }

    override fun setContextView(): Int {
        return R.layout.other_type_fragment_layout
    }



     override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<LinearLayout>(R.id.class_other_type_wkt)!!.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.class_other_type_video)!!.setOnClickListener(this)
        // Children are kept by the fragment manager under the tags "wkt" and "video"; when both
        // are found they are already added, so creating and adding them again is skipped, while
        // the click listeners above are still set.
        other = childFragmentManager.findFragmentByTag("wkt") as? OtherTypeWktFragment
        other2 = childFragmentManager.findFragmentByTag("video") as? OtherTypeVideoFragment
        if (other != null && other2 != null) return
        // If the type argument is absent, the string template passes the text "null" to the
        // children.
        other = OtherTypeWktFragment.getInstance(arguments!!.getInt("cat_id"),"${arguments!!.getString("type")}")
        other2 = OtherTypeVideoFragment.getInstance(arguments!!.getInt("cat_id"),"${arguments!!.getString("type")}")
        other!!.userVisibleHint = true

        // Both children go into other_type_vp in one transaction; video starts hidden, so the wkt
        // list is the initial view, matching the userVisibleHint set just above.
        childFragmentManager.beginTransaction().add(R.id.other_type_vp,other!!,"wkt").add(R.id.other_type_vp,other2!!,"video").hide(other2!!).show(other!!).commit()
    }

    companion object {
        /**
         * cat_id and type are forwarded to both children; cat_name is stored alongside them in the
         * arguments.
         */
        fun getInstance(cat_id:Int,cat_name:String,type:String): OtherTypeFragment {
            val fragment = OtherTypeFragment()
            val bundle = Bundle()
            bundle.putInt("cat_id",cat_id)
            bundle.putString("cat_name",cat_name)
            bundle.putString("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onActivityCreated; onClick uses !!, so it relies on that having run.
     */
    var other:OtherTypeWktFragment? = null
    var other2:OtherTypeVideoFragment? = null

}
