/*
 * Binds a list of specialists into grid cells, each showing a circular head image and the
 * specialist's name. Cells are reused through a ViewHolder stored in the view's tag. The list is
 * fixed at construction, and the adapter offers no method to refresh it.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean
import com.DalleRex.dallerex.utils.BitmapUtils

class Class_Main_gvAdapter: BaseAdapter {
    var context: Context
    var list: List<LiveIndexBean.DataBean.Specialist>

    constructor(context: Context, list: List<LiveIndexBean.DataBean.Specialist>) {
        this.context = context
        this.list = list
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder? = null
        val view: View
        // A new cell is inflated and its two child views are looked up once; a recycled cell takes
        // them back from its tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_class_main_gv, parent, false)
            holder.ivAvatar = view.findViewById<View>(R.id.img) as ImageView
            holder.tvTitle = view.findViewById<View>(R.id.title) as TextView
            view.setTag(holder)
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // Both views are set on every call, because a recycled cell still shows the data of its
        // previous position.
        holder.tvTitle!!.text = list[position].name
        BitmapUtils.showCirImage(holder.ivAvatar!!,list.get(position).head_img_url)
        return view
    }

    class ViewHolder {
        var ivAvatar: ImageView? = null
        var tvTitle: TextView? = null
    }


}
