/*
 * Lists phone contacts in a RecyclerView, each row with a name and an add button whose text,
 * colour and background follow the bean's isAdd flag. bindData stores the row position as the
 * button's tag and attaches the shared listener from setOnAddClickListener, which can read the tag
 * to find the tapped PhoneBean. updateAddState then removes that listener again for contacts
 * already added.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Message.bean.PhoneBean;

import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.ViewHolder> {
    List<PhoneBean> phones;
    Context context;
    /**
     * Shared by every row's add button; it is read at bind time, so it should be set before rows
     * bind.
     */
    View.OnClickListener clickListener;

    public PhoneAdapter(Context context, List<PhoneBean> phones) {
        this.context=context;
        this.phones=phones;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.phone_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    public void setOnAddClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phone_add)
        TextView mPhoneAdd;
        @BindView(R.id.phone_name)
        TextView mPhoneName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * For true the listener is removed, so an added contact's button ignores taps. For false
         * the listener attached by bindData stays in place.
         */
        private void updateAddState(boolean add) {
            if(add){
                mPhoneAdd.setOnClickListener(null);
                mPhoneAdd.setText("已添加");
                mPhoneAdd.setTextColor(context.getResources().getColor(R.color.message_text_normal));
                mPhoneAdd.setBackgroundResource(R.drawable.phone_added_bg);
            }else{
                mPhoneAdd.setText("添加");
                mPhoneAdd.setTextColor(context.getResources().getColor(R.color.color_999));
                mPhoneAdd.setBackgroundResource(R.drawable.phone_add_bg);
            }
        }

        public void bindData(int position){
            PhoneBean bean = phones.get(position);
            mPhoneName.setText(bean.getName());
            boolean state = bean.isAdd();
            // The tag is the position at bind time, stored as an Integer; the listener can use it
            // to index phones.
            mPhoneAdd.setTag(position);
            mPhoneAdd.setOnClickListener(clickListener);
            // This must run after the listener is attached, so that for an added contact the null
            // set here is what remains.
            updateAddState(state);
        }

    }
}
