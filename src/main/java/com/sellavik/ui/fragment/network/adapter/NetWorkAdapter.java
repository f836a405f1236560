/*
 * Shows one row per network level with a level label, an active-user value and an inactive-user
 * value. An info icon appears only on the first row. The icon is tagged with its row position and
 * uses the click listener supplied by the caller; NetworkFragment passes itself. The list is held
 * by reference, and updateAdapter replaces it and redraws all rows.
 */
package com.sellavik.ui.fragment.network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.sellavik.R;
import com.sellavik.model.UserNetWorkModel;

import java.util.ArrayList;

public class NetWorkAdapter extends BaseRecycleAdapter {
    private Context context;
    View.OnClickListener onClickListener;
    /**
     * getDataCount reads this list's size, so it must be non-null.
     */
    ArrayList<UserNetWorkModel.DataBean> networkList;

    public NetWorkAdapter(Context context, ArrayList<UserNetWorkModel.DataBean> networkList, View.OnClickListener onClickListener) {
        this.context = context;
        this.networkList = networkList;
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_network));
    }

    @Override
    public int getDataCount() {
        return networkList.size();
    }

    public void updateAdapter(ArrayList<UserNetWorkModel.DataBean> networkList){
        this.networkList = networkList;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        TextView txt_network_name, txt_active_user, txt_inactive;
        ImageView img_levelinfo;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_network_name = itemView.findViewById(R.id.txt_network_name);
            txt_active_user = itemView.findViewById(R.id.txt_active_user);
            txt_inactive = itemView.findViewById(R.id.txt_inactive);
            img_levelinfo = itemView.findViewById(R.id.img_levelinfo);
        }

        @Override
        public void setData(int position) {
            // The label is built by concatenation, e.g. level 2 becomes "Level 2".
            txt_network_name.setText("Level " + networkList.get(position).getLevel());
            txt_active_user.setText(networkList.get(position).getActiveusers());
            txt_inactive.setText(networkList.get(position).getInactiveusers());
            img_levelinfo.setOnClickListener(onClickListener);
            // The tag is reset on each bind because holders are reused.
            img_levelinfo.setTag(position);
            // Visibility is set in both branches because holders are reused. A holder that showed
            // position 0 and is later bound to position 5 would otherwise keep its icon visible.
            if(position == 0){
                img_levelinfo.setVisibility(View.VISIBLE);
            }else {
                img_levelinfo.setVisibility(View.GONE);
            }
        }
    }
}
