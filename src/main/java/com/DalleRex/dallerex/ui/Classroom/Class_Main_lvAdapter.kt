/*
 * Flattens live-index data into one list of display rows and renders each row as a list item with
 * its image, title, time, host name, viewer count and price. One of the changeData overloads fills
 * the shared dataCount list and then calls notifyDataSetChanged. getCount, getItem and getView all
 * read that list. Tapping a row opens WktDetailsActivity when the row's type is "1", and
 * VideoDetailActivity otherwise. The context must be set before getView runs, and dataCount must
 * be filled before the list asks for a count.
 */
package com.DalleRex.dallerex.ui.Classroom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean
import com.DalleRex.dallerex.utils.ActivityUtils
import com.DalleRex.dallerex.utils.BitmapUtils

class Class_Main_lvAdapter : BaseAdapter() {
    /**
     * Set by either initializer-style method; getView uses it for inflation and for launching
     * detail screens.
     */
    var context: Context? = null
    /**
     * Stays null until a changeData overload runs, and getCount dereferences it with !!, so the
     * list must not query the adapter before data is loaded.
     */
    var dataCount: List<LiveIndexBean.DataCount>? = null

    // Initializer-style method: only stores the context, does not load the data.
    fun Class_Main_lvAdapter(context: Context, list: LiveIndexBean.DataBean) {
        this.context = context
    }

    // Initializer-style method: stores the context and loads the room list.
    fun Class_Main_lvAdapter(context: Context, list: List<LiveIndexBean.DataBean.RoomListBean>) {
        this.context = context
        changeData(list)
    }

    /**
     * Builds a fresh list with all video_list rows first, then all room_list rows, and replaces
     * the old list whole. For example, 2 videos and 3 rooms give 5 rows, with the videos at
     * positions 0 and 1.
     */
    fun changeData(dataBean: LiveIndexBean.DataBean) {
        val dataCount = mutableListOf<LiveIndexBean.DataCount>()
        for (data in dataBean.video_list) {
            val count = LiveIndexBean.DataCount()
            count.id = data.id
            count.type = data.getType()
            count.img = data.img_url
            count.title = data.room_name
            count.name = data.getName()
            count.time = data.getTime_info()
            // The cast requires getMy_total_users to return a String at runtime.
            count.num = data.getMy_total_users() as String
            count.isFree = data.getFee_money()
            count.stats = data.getStats()
            // An empty qishu makes getView leave the lesson-count part off video rows.
            count.qishu = ""
            dataCount.add(count)

        }
        for (data in dataBean.room_list) {
            val count = LiveIndexBean.DataCount()
            count.id = data.getId()
            count.type = data.getRoom_type()
            count.img = data.img_url
            count.title = data.room_name
            count.name = data.getName()
            count.time = data.getTime_info()
            count.num = data.getTotal_users() as String
            count.isFree = data.getFee_money()
            count.stats = data.getStats()
            count.qishu = data.getQishu()
            dataCount.add(count)

        }
        this.dataCount = dataCount
        notifyDataSetChanged()
    }

    /**
     * Used by the list-taking initializer. Unlike the public overload, it computes a display price
     * label instead of copying the fee.
     */
    private fun changeData(dataBean: List<LiveIndexBean.DataBean.RoomListBean>) {

        val dataCount = mutableListOf<LiveIndexBean.DataCount>()

        for (data:LiveIndexBean.DataBean.RoomListBean in dataBean) {
            val count = LiveIndexBean.DataCount()
            count.id = data.id
            count.type = data.getRoom_type()
            count.img = data.img_url
            count.title = data.room_name
            count.name = data.getName()
            count.time = data.time_info
            count.num = data.total_users as String
            // Price label: a non-zero activity price wins, then a non-zero fee, otherwise "free".
            run {
                // Traced cases: activity_money "9.9" gives "9.9" with no currency sign; activity
                // "0" and fee "20" give "￥20"; both empty give "免费". return@run leaves only the
                // run block, so the loop still adds the row.
                if (!TextUtils.isEmpty(data.activity_money) && data.activity_money.toDouble() != 0.00) {
                    count.isFree = data.getActivity_money()
                    return@run
                }
                if (!TextUtils.isEmpty(data.fee_money) && data.getFee_money().toDouble() != 0.00) {
                    count.isFree = "￥${data.getFee_money()}"
                } else {
                    count.isFree = "免费"
                }
            }
            count.stats = data.stats
            count.qishu = data.room_counts
            dataCount.add(count)

        }
        this.dataCount = dataCount
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // Throws if dataCount is still null.
        return dataCount!!.size
    }

    override fun getItem(position: Int): Any {
        return dataCount!![position]
    }

    override fun getItemId(position: Int): Long {
        // Row ids are just positions, so they are not stable across changeData calls.
        return position.toLong()
    }


    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Holder pattern: a new row is inflated once and its child views are cached in the tag; a
        // recycled convertView reuses the holder it already carries.
        val viewHolder: ViewHolder?
        val view: View?
        if (null == convertView) {
            viewHolder = ViewHolder()
            // Passing parent with attachToRoot false gives the row layout params without adding it
            // to the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_class_main_lv, parent, false)
            viewHolder.ivAvatar=view.findViewById<View>(R.id.iv_avatar) as ImageView
            viewHolder.tvName=view.findViewById<View>(R.id.tv_name) as TextView
            viewHolder.tvPrice= view.findViewById<View>(R.id.tv_price) as TextView
            viewHolder.tvViews=view.findViewById<View>(R.id.tv_views) as TextView
            viewHolder.ivTime=view.findViewById<View>(R.id.tv_time) as TextView
            viewHolder.itemView=view.findViewById<View>(R.id.rl_item) as RelativeLayout
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        val item: LiveIndexBean.DataCount = dataCount!![position]
        BitmapUtils.showRoundImage(viewHolder.ivAvatar!!, item.img)
        viewHolder.tvName!!.text =item.title
        viewHolder.ivTime!!.text =item.time
        var name = item.name
        // Only names longer than 6 characters are shortened. A 7-character name becomes its first
        // 5 characters plus "...", while a 6-character name is shown whole.
        if (name.length > 6) {
            name = name.substring(0, 5) + "..."
        }

        // A qishu of "0" or an empty qishu drops the lesson-count part of the line.
        if (item.qishu == "0" || TextUtils.isEmpty(item.qishu)) {
            viewHolder.tvViews!!.text ="$name · ${item.num}人"
        } else {
            viewHolder.tvViews!!.text =name +
                    " · ${item.num}人 · 共${item.qishu}节课"
        }
        viewHolder.tvPrice!!.text =item.isFree

        // Type "1" rows send their id as "uid". All other rows send it as "room_id", together with
        // the viewer count as "total_users".
        if (item.type == "1") {
            // The listener is set again on every bind because rows are recycled. This replaces the
            // previous row's listener, and the lambda captures this position's item.
            viewHolder.itemView!!.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("uid", item.id)
                bundle.putString("title", item.title)
                ActivityUtils.launchActivity(context, WktDetailsActivity::class.java, bundle)
            }
        } else {
            viewHolder.itemView!!.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("room_id", item.id)
                bundle.putString("title", item.title)
                bundle.putString("total_users", item.num)
                ActivityUtils.launchActivity(context, VideoDetailActivity::class.java, bundle)
            }
        }

        return view
    }

    /**
     * Holds the child views found once per inflated row. The fields are nullable and are read with
     * !! in getView.
     */
    class ViewHolder
    {
        var ivAvatar
                : ImageView? = null
        var tvName
                : TextView? = null
        var tvPrice
                : TextView? = null
        var tvViews
                : TextView? = null
        var ivTime
                : TextView? = null
        var itemView: RelativeLayout? = null
    }


}
