/*
 * Fills the rows of a list view with video entries, using BaseAdapter and a ViewHolder kept in
 * each row's tag so recycled rows skip inflation and view lookups. getView builds a row once, then
 * on each call writes the entry at that position into the cached views and loads its two images
 * through BitmapUtils. The time label's starting colors are saved on first bind, so recycled rows
 * can get them back after a green tint.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoListBean
import com.DalleRex.dallerex.utils.BitmapUtils

class Class_Main_videoAdapter(
    var context: Context,
    var list: List<VideoListBean.DataBean.HistorylistBean>
) : BaseAdapter() {
    class ViewHolder {
        var tvName: TextView? = null
        var tvPrice: TextView? = null //价格
        var tvTitle: TextView? = null //标题
        var tvViews: TextView? = null //查看数
        var ivAvatar: ImageView? = null
        var ivBack: ImageView? = null
        var tvTime: TextView? = null
        /**
         * The time label's colors as inflated, read before any tint is applied.
         */
        var tvTimeColors: ColorStateList? = null
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // The position is the id, so ids move when entries are added or removed.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        var view: View? = convertView
        // Only a fresh row is inflated and looked up; a recycled row brings its holder in its tag.
        if(convertView == null)
        {
            holder = ViewHolder()
            // list item layout for a video entry
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_class_main_video, parent, false)
            holder!!.ivAvatar = view.findViewById(R.id.iv_avatar)
            holder!!.tvName =  view.findViewById(R.id.tv_name)
            holder!!.tvPrice = view.findViewById(R.id.tv_price)
            holder!!.tvTitle = view.findViewById(R.id.tv_title)
            holder!!.tvViews = view.findViewById(R.id.tv_views)
            holder!!.ivBack = view.findViewById(R.id.iv_back)
            holder!!.tvTime = view.findViewById(R.id.tv_time)
            view.tag = holder
        }else
        {
            holder = convertView.getTag() as ViewHolder
        }

        val bean = list[position]
        BitmapUtils.ShowBitmap(holder.ivBack!!,bean.img_url)
        BitmapUtils.showCirImage(holder.ivAvatar!!,bean.head_img_url)
        holder.tvTitle!!.text = bean.room_name.trim()
        holder.tvPrice!!.text = "￥" + bean.fee_money
        holder.tvName!!.text = bean.name + "人"
        holder.tvViews!!.text = bean.my_total_users.toString()
        // This is saved only once per holder and before any setTextColor call, so the else branch
        // never puts the green back.
        if (holder.tvTimeColors == null) holder.tvTimeColors = holder.tvTime!!.textColors
        // Every verify value except 3 gets the green label. Both branches set the color and the
        // text, so a recycled row never keeps the previous entry's look.
        if(bean.verify != 3)
        {
            holder.tvTime!!.setTextColor(Color.parseColor("#3DA13D"))
            holder.tvTime!!.text = "免费观看"
        }else
        {
            holder.tvTime!!.setTextColor(holder.tvTimeColors)
            holder.tvTime!!.text = "可免费试看十分钟"
        }
        return  view
    }
}
