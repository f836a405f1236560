/*
 * Renders WallateModel.DataBean wallet transactions as rows in a BaseRecycleAdapter list.
 * getDataCount reports the list size, getViewHolder inflates item_wallate, and each holder's
 * setData fills the status, date, signed amount and message for its position. The list reference
 * is shared with the caller, and updateAdapter swaps it and redraws every row.
 */
package com.sellavik.ui.fragment.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.sellavik.R;
import com.sellavik.model.WallateModel;

import java.util.ArrayList;

public class WallateHistoryAdapter extends BaseRecycleAdapter {
    private Context context;
    ArrayList<WallateModel.DataBean> wallatedata;

    public WallateHistoryAdapter(Context context, ArrayList<WallateModel.DataBean> wallatedata) {
        this.context = context;
        this.wallatedata = wallatedata;

    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_wallate));
    }

    @Override
    public int getDataCount() {
        return wallatedata.size();
    }

    /**
     * Passing the same list the adapter already holds, as the history screen does, only forces a
     * full redraw through notifyDataSetChanged.
     */
    public void updateAdapter(ArrayList<WallateModel.DataBean> wallatedata) {
        this.wallatedata = wallatedata;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        /**
         * Field initializers run right after the super constructor call, so itemView is already
         * the inflated row when these lookups run.
         */
        ImageView img_payment_images = (ImageView) itemView.findViewById(R.id.img_payment_images);
        TextView txt_status = (TextView) itemView.findViewById(R.id.txt_status);
        TextView txt_amount_reedem = (TextView) itemView.findViewById(R.id.txt_amount_reedem);
        TextView txt_date = (TextView) itemView.findViewById(R.id.txt_date);
        TextView txt_message = (TextView) itemView.findViewById(R.id.txt_message);

        public ViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void setData(int position) {
            WallateModel.DataBean model = wallatedata.get(position);
            txt_status.setText(model.getPaymentstatus());
            txt_date.setText(model.GetDate());
            // Only a type of "D", in either case, counts as a debit; every other value shows as a
            // credit. For example, amount 100 with type "d" renders "- ₹ 100 Debit", and with type
            // "C" renders "+ ₹ 100 Credit".
            if (wallatedata.get(position).getTransactionType().equalsIgnoreCase("D")) {
                txt_amount_reedem.setText("- ₹ " + wallatedata.get(position).getAmount() + " Debit");
            } else {
                txt_amount_reedem.setText("+ ₹ " + wallatedata.get(position).getAmount() + " Credit");
            }
            // An empty message clears the TextView, so a reused row keeps no earlier message.
            if (!TextUtils.isEmpty(model.getMessage()))
                txt_message.setText(model.getMessage());
            else
                txt_message.setText("");
        }


    }
}
