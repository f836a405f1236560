/*
 * Shows one row per member with the member's name and phone number, and four controls per row:
 * call, message, WhatsApp and copy. Every control is tagged with its row position and shares the
 * single click listener the caller passes in, so the caller reads the tag to find which member was
 * tapped. The adapter holds the caller's list by reference rather than a copy. updateAdapter swaps
 * in a new list and redraws all rows.
 */
package com.sellavik.ui.fragment.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.sellavik.R;
import com.sellavik.model.UserNetworkDetails;

import java.util.ArrayList;

public class MamberAdapter extends BaseRecycleAdapter {
    private Context context;
    /**
     * Shared by all four controls of every row. The listener must read the clicked view's Integer
     * tag to find the row position.
     */
    View.OnClickListener onClickListener;
    /**
     * getDataCount reads this list's size, so it must not be null. Rows are read from it by
     * position each time they bind.
     */
    ArrayList<UserNetworkDetails.DataBean> list;

    public MamberAdapter(Context context, ArrayList<UserNetworkDetails.DataBean> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.iteam_level_member_info));
    }

    @Override
    public int getDataCount() {
        return list.size();
    }

    /**
     * Replaces the held reference, and notifyDataSetChanged rebinds every visible row. Passing the
     * same list object only forces a redraw.
     */
    public void updateAdapter(ArrayList<UserNetworkDetails.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    private class ViewHolder extends BaseViewHolder {
        TextView txt_username, txt_phone_no;
        ImageView img_call, img_message, img_whatsapp;
        LinearLayout ll_copy;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_username = (TextView) itemView.findViewById(R.id.txt_username);
            txt_phone_no = (TextView) itemView.findViewById(R.id.txt_phone_no);
            img_call = (ImageView) itemView.findViewById(R.id.img_call);
            img_message = (ImageView) itemView.findViewById(R.id.img_message);
            img_whatsapp = (ImageView) itemView.findViewById(R.id.img_whatsapp);
            ll_copy = (LinearLayout) itemView.findViewById(R.id.ll_copy);
        }

        @Override
        public void setData(int position) {
            UserNetworkDetails.DataBean userNetworkDetails = list.get(position);
            // Tags are set again on every bind because holders are reused. A holder first bound at
            // position 3 and later reused for position 7 must report 7; otherwise the listener
            // would act on the wrong member.
            img_call.setTag(position);
            img_call.setOnClickListener(onClickListener);

            img_message.setTag(position);
            img_message.setOnClickListener(onClickListener);

            img_whatsapp.setTag(position);
            img_whatsapp.setOnClickListener(onClickListener);

            ll_copy.setTag(position);
            ll_copy.setOnClickListener(onClickListener);

            // A null or empty first name clears the view, so a reused row shows nothing of the
            // member it held before. The phone number below follows the same rule.
            if(!TextUtils.isEmpty(userNetworkDetails.getFirstname())){
                // A trailing space is added after the name; the phone number gets the same
                // treatment.
                txt_username.setText(userNetworkDetails.getFirstname() +" ");
            } else {
                txt_username.setText("");
            }

            if(!TextUtils.isEmpty(userNetworkDetails.getContactnumber())){
                txt_phone_no.setText(userNetworkDetails.getContactnumber() +" ");
            } else {
                txt_phone_no.setText("");
            }
        }
    }
}
