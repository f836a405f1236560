/*
 * Binds HorosocopeModel entries to grid cells inflated from item_horosocpe, each showing the
 * sign's image and its name with the Hindi name in brackets. Clicks are handled elsewhere: each
 * bound cell's ll_horosope gets the shared listener and its own position as its tag, and the
 * listener reads the tag to find the entry.
 */
package com.sellavik.ui.fragment.horosocpe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.model.HorosocopeModel;

import java.util.ArrayList;

public class HoroSopeAdapter extends BaseRecycleAdapter {
    private Context context;
    /**
     * Holds the caller's list reference, not a copy. Items the caller adds show up after
     * notifyDataSetChanged.
     */
    ArrayList<HorosocopeModel> arrayList;
    View.OnClickListener onClickListener;

    public HoroSopeAdapter(Context context, ArrayList<HorosocopeModel> arrayList, View.OnClickListener onClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_horosocpe));
    }

    @Override
    public int getDataCount() {
        return arrayList.size();
    }

    public void updateAdapter(ArrayList<HorosocopeModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        ImageView img_rasifal;
        TextView txt_name;
        LinearLayout ll_horosope;

        public ViewHolder(View v) {
            super(v);
            img_rasifal = (ImageView) itemView.findViewById(R.id.img_rasifal);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            ll_horosope = (LinearLayout) itemView.findViewById(R.id.ll_horosope);
        }

        @Override
        public void setData(int position) {
            HorosocopeModel model = arrayList.get(position);
            Picasso.get().load(model.getImages()).into(img_rasifal);
            txt_name.setText(model.getName() + " ( " + model.getHindi_name() + " )");
            // This runs on every bind because recycled holders move to new positions. The tag is
            // boxed as an Integer, which matches the listener's int cast.
            ll_horosope.setTag(position);
            ll_horosope.setOnClickListener(onClickListener);
        }
    }
}
