/*
 * Binds a list of news items to recycler rows, each showing a title, an English and a Hindi short
 * description, and an image. The list is held by reference and can be swapped through updateData,
 * which redraws all rows, and the row count always follows that list's current size. Each row's
 * read-more text carries its position as a tag and sends taps to the listener supplied by the
 * caller, so the caller can look the item up by position.
 */
package com.sellavik.ui.fragment.latestnews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.model.LatestNewsResponseModel;

import java.util.ArrayList;

public class LatestNewsAdapter extends BaseRecycleAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later edits show after the next refresh; it
     * must not be null because getDataCount calls size on it.
     */
    ArrayList<LatestNewsResponseModel.DataBean> newsList;
    View.OnClickListener onClickListener;

    public LatestNewsAdapter(Context context, ArrayList<LatestNewsResponseModel.DataBean> newsList, View.OnClickListener onClickListener) {
        this.context = context;
        this.newsList = newsList;
        this.onClickListener=onClickListener;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.iteam_latest_news));
    }

    @Override
    public int getDataCount() {
        return newsList.size();
    }

    /**
     * Replaces the whole list and redraws every row; a null list would make getDataCount fail.
     */
    public void updateData(ArrayList<LatestNewsResponseModel.DataBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        TextView txt_new_title, txt_description, txt_description_hindi, txt_read_more;
        ImageView img_news;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_new_title = (TextView) itemView.findViewById(R.id.txt_new_title);
            txt_description = (TextView) itemView.findViewById(R.id.txt_description);
            txt_description_hindi = (TextView) itemView.findViewById(R.id.txt_description_hindi);
            txt_read_more = (TextView) itemView.findViewById(R.id.txt_read_more);
            img_news = (ImageView) itemView.findViewById(R.id.img_news);
        }

        @Override
        public void setData(int position) {

            LatestNewsResponseModel.DataBean mData = newsList.get(position);

            // The shared click listener reads this tag to learn which row was tapped, e.g. a tap
            // on the fourth row gives a view whose tag is 3.
            txt_read_more.setTag(position);
            txt_read_more.setOnClickListener(onClickListener);

            txt_new_title.setText(mData.getTitle());
            txt_description.setText(mData.getShort_discretion());
            txt_description_hindi.setText(mData.getShort_discretion_hindi());
            // A null or empty image path loads the bundled no_images picture directly, so the row
            // shows the fallback rather than a picture left over from an earlier item.
            if(mData.getImage() != null && !mData.getImage().isEmpty()){
                // The same fallback is shown while the remote image loads and again if the load
                // fails.
                Picasso.get()
                        .load(mData.getImage())
                        .placeholder(R.mipmap.no_images)
                        .error(R.mipmap.no_images)
                        .into(img_news);
            }else{
                Picasso.get()
                        .load(R.mipmap.no_images)
                        .placeholder(R.mipmap.no_images)
                        .error(R.mipmap.no_images)
                        .into(img_news);
            }
         }

        @Override
        public void onClick(View view) {
            // The view's tag must hold an Integer row position, as setData stores on the read-more
            // text.
            performItemClick((Integer) view.getTag(),view);
        }
    }
}
