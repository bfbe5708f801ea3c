/*
 * Lists teacher courses under an optional header view. Once setHeaderView supplies a view,
 * position 0 is that header with view type 0 and every course row moves down one slot.
 * getItemCount, getItemViewType, onCreateViewHolder and getDataPosition all adjust for that slot.
 * Course rows show a cover, name, note and lesson count, plus either a price with a buyer count or
 * a free label, and pass clicks to one shared listener with the course id as the view tag.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherClassBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherHolder> {
    Context context;
    /**
     * The caller's list is used as is and changed in place by replaceTeachers and addTeachers.
     */
    List<TeacherClassBean.TeacherBean> teachers;
    View.OnClickListener onItemClickListener;

    /**
     * Null means there is no header. Setting it refreshes everything, because every position
     * shifts.
     */
    private View headerView;

    public void setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public TeacherAdapter(Context context, List<TeacherClassBean.TeacherBean> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    /**
     * Clears, then appends, so the one refresh in addTeachers covers both steps.
     */
    public void replaceTeachers(List<TeacherClassBean.TeacherBean> teachers) {
        this.teachers.clear();
        addTeachers(teachers);
    }

    public void addTeachers(List<TeacherClassBean.TeacherBean> teachers) {
        this.teachers.addAll(teachers);
        notifyDataSetChanged();
    }

    /**
     * Maps a holder's layout position to an index in teachers: with a header, layout position 3 is
     * teacher 2; without one, it is teacher 3.
     */
    public int getDataPosition(TeacherHolder viewHolder) {
        int dataPosition = viewHolder.getLayoutPosition();
        if (headerView != null) {
            dataPosition--;
        }
        return dataPosition;
    }

    @Override
    public void onBindViewHolder(TeacherHolder holder, int position) {
        // The header row is left as supplied; only course rows are bound.
        if (getItemViewType(position) == 0) {
            return;
        }
        holder.bindTeacher(teachers.get(getDataPosition(holder)));
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            return teachers.size();
        } else {
            return teachers.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public TeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is produced only while a header exists, and the null check keeps a cleared header
        // from being used.
        if (headerView != null && viewType == 0) {
            return new TeacherHolder(headerView);
        } else
            return new TeacherHolder(LayoutInflater.from(context).inflate(R.layout.fragment_special_teacher_item, parent, false));
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class TeacherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_top)
        ImageView mTeacherTop;
        @BindView(R.id.teacher_name)
        TextView mTeacherName;
        @BindView(R.id.teacher_note)
        TextView mTeacherNote;
        @BindView(R.id.teacher_buy_nums)
        TextView mTeacherBuyNums;
        @BindView(R.id.teacher_class_nums)
        TextView mTeacherClassNums;
        @BindView(R.id.teacher_price)
        TextView mTeacherPrice;

        TeacherHolder(View itemView) {
            super(itemView);
            // The header view lacks the row ids, so binding is skipped and the header holder's
            // fields stay null.
            if (itemView == headerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }

        public void bindTeacher(TeacherClassBean.TeacherBean teacher) {
            BitmapUtils.INSTANCE.ShowBitmap(mTeacherTop, teacher.getImg_path());
            mTeacherName.setText(teacher.getSpecial_name());
            mTeacherNote.setText(teacher.getNote());
            String priceStr = teacher.getPrice();
            // A non-numeric price throws NumberFormatException. For example, "0.00" parses to 0
            // and shows the free label, while "9.9" shows ￥9.9 in red together with the buyer
            // count.
            double price = Double.parseDouble(priceStr);
            if (price > 0) {
                mTeacherBuyNums.setText("已有" + teacher.getBuycounts() + "人购买");
                mTeacherBuyNums.setVisibility(View.VISIBLE);
                mTeacherPrice.setText("￥" + priceStr);
                mTeacherPrice.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                mTeacherBuyNums.setVisibility(View.GONE);
                mTeacherPrice.setText("免费");
                mTeacherPrice.setTextColor(context.getResources().getColor(R.color.likePress));
            }
            mTeacherClassNums.setText("共" + teacher.getNums() + "节课");

            // The tag holds the course id rather than the bean, and the shared click listener
            // reads it from there.
            itemView.setTag(teacher.getId());
            itemView.setOnClickListener(onItemClickListener);
        }

    }
}
