/*
 * Binds each course entry from a mutable list into a row with a rounded cover image, the course
 * name, the time text, a summary of name, user count and lesson count, and a price area. Rows are
 * recycled through a ViewHolder kept in the view's tag, so the view lookups run only when a row is
 * first inflated. The adapter works on the list the caller passes in, and refreshList and addList
 * change that same list in place before asking the list view to redraw.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.ui.Classroom.Bean.WktListBean
import com.DalleRex.dallerex.utils.BitmapUtils

class Class_Main_List_lvAdapter(
    var context: Context,
    var list: MutableList<WktListBean.DataBean.ListBean>)
    :BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * Positions serve as ids, so an id names a different course after refreshList replaces the
     * rows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder
        val view: View
        if(convertView == null){
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_class_main_lv, parent, false)
            holder.ivAvatar = view.findViewById(R.id.class_list_img)
            holder.tvName = view.findViewById(R.id.class_list_name)
            holder.tvPrice = view.findViewById(R.id.class_list_price)
            holder.tvViews = view.findViewById(R.id.class_list_price_node)
            holder.ivTime = view.findViewById(R.id.class_list_time)
            holder.tvActivityMoney = view.findViewById(R.id.class_list_money)
            view.tag = holder
        }else{
            view = convertView
            holder = view.tag as ViewHolder
        }
        val data = list[position]
        BitmapUtils.showRoundImage(holder.ivAvatar!!,data.img_url)
        holder.tvName!!.text = data.room_name
        holder.ivTime!!.text = data.time_info
        // An is_end of 1 marks a finished course and picks the ended colour; any other value picks
        // the open colour.
        if(1  == data.is_end){
            holder.ivTime!!.setTextColor(context.resources.getColor(R.color.classroom_lists_course_ended))
        }else{
            holder.ivTime!!.setTextColor(context.resources.getColor(R.color.classroom_lists_course_open))
        }
        var name = data.name
        // A name longer than six characters keeps its first five characters plus an ellipsis, so a
        // seven-character name becomes five characters and "...".
        if (name.length>6){
            name = name.substring(0,5)+"..."
        }
        // room_counts is compared as text, so only the exact string "0" drops the lesson-count
        // part.
        if(data.room_counts == "0"){
            holder.tvViews!!.text = "${name} · ${data.total_users}人"
        }else{
            holder.tvViews!!.text = "${name} · ${data.total_users}人 · 共${data.room_counts}节课"
        }
        if (data.activity_money .toDouble() == 0.toDouble()){
            holder.tvActivityMoney!!.visibility = View.GONE
            if (data.fee_money.toDouble() == 0.toDouble()){
                holder.tvPrice!!.text = "免费"
            }else{
                holder.tvPrice!!.text = "￥${data.fee_money}"
            }
        }else{
            holder.tvActivityMoney!!.visibility = View.VISIBLE
            holder.tvPrice!!.text = "￥${data.activity_money}"
            holder.tvActivityMoney!!.text = "￥${data.fee_money}"
            val paint = holder.tvActivityMoney!!.paint
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
        }

        return view
    }

    /**
     * 刷新数据
     */
    fun refreshList(elementList: MutableList<WktListBean.DataBean.ListBean>) {
        list.clear()
        addList(elementList)
    }

    /**
     * 添加数据
     */
    fun addList(elementList: MutableList<WktListBean.DataBean.ListBean>) {
        list.addAll(elementList)
        notifyDataSetChanged()
    }

    class ViewHolder {
        var ivAvatar: ImageView? = null
        var tvName: TextView? = null  //名字
        var ivTime: TextView? = null  //时间
        var tvPrice: TextView? = null  //价格
        var tvActivityMoney: TextView? = null  //活动价格/原价
        var tvViews: TextView? = null  //名师
    }
}
