/*
 * Backs a ListView of message groups with a letter index: each row shows a name and a circular
 * avatar, and a letter header appears only on the first row whose upper-cased sort letters start
 * with that letter. getView asks getSectionForPosition for the row's letter code, then
 * getPositionForSection for the first row with the same code, and shows the header only when the
 * two positions agree. Headers therefore group rows as expected only when the list is already
 * ordered by sort letters. setData swaps the list reference and redraws.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Message.bean.MessageGroupBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MessageGroupAdapter2 extends BaseAdapter implements SectionIndexer {
    Context context;
    /**
     * Held by reference and never copied; setData replaces it outright.
     */
    private List<MessageGroupBean> groups;

    public MessageGroupAdapter2(Context context, List<MessageGroupBean> groups) {
        this.context=context;
        this.groups = groups;
    }

    public void setData(List<MessageGroupBean> groups){
        this.groups=groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {//根据分区首字母的ASCII值获取其第一次出现在该侧边栏中的位置
        // Linear scan from the top, so each getView call costs one pass over the list; -1 comes
        // back when no row starts with that letter.
        for (int i=0; i<getCount(); i++){
            char firstLetter = groups.get(i).getSortLetters().toUpperCase().charAt(0);
            // The char is widened to int for the comparison, e.g. section 66 matches the first row
            // whose sort letters upper-case to a leading 'B'.
            if (firstLetter == section){
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the upper-case code of the first sort letter, e.g. "B" gives 66. An empty sort
        // string throws.
        return groups.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Caches the three child views, found once per inflated row and stored as the row's tag, so
     * recycled rows skip findViewById.
     */
    static class GroupItemHolder {
        TextView nameView;
        ImageView avatarView;
        TextView sectionView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupItemHolder holder;
        MessageGroupBean cb = (MessageGroupBean)getItem(position);

        if (convertView == null) {
            holder = new GroupItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.message_friend_item,null);
            holder.avatarView = convertView.findViewById(R.id.iv_common_friend_avatar);
            holder.nameView = convertView.findViewById(R.id.tv_common_friend_name);
            holder.sectionView = convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
        }

        // Trace for rows "Anna", "Ben", "Bob": at position 2 the section is 66,
        // getPositionForSection(66) returns 1, and 1 != 2 hides the header. The else branch must
        // set GONE because a recycled row may still show an earlier header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)){
            holder.sectionView.setVisibility(View.VISIBLE);
            // The header shows the whole sort-letters string, not only its first character.
            holder.sectionView.setText(cb.getSortLetters());
        } else{
            holder.sectionView.setVisibility(View.GONE);
        }
        holder.nameView.setText(cb.getName());
        // Each row gets its own avatar load, so a recycled row is overwritten with the new group's
        // image.
        BitmapUtils.INSTANCE.showCirImage(holder.avatarView,cb.getAvatar());

        return convertView;
    }

}
