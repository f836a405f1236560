/*
 * Binds a list of NewsModel items as rows showing a title, a message and an image loaded through
 * Picasso. A non-empty image URL is loaded with the launcher icon shown while loading and on
 * error. Otherwise the launcher icon itself is loaded. A click on a row is forwarded to the base
 * adapter's performItemClick with the position taken from the view's tag. updateData replaces the
 * held list and redraws.
 */
package com.sellavik.ui.fragment.notification.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.model.NewsModel;

import java.util.ArrayList;

public class NotifictionAdapter extends BaseRecycleAdapter {
    private Context context;
    /**
     * getDataCount reads this list's size, so it must be non-null.
     */
    ArrayList<NewsModel> newsListn;

    public NotifictionAdapter(Context context, ArrayList<NewsModel> newsListn) {
        this.context = context;
        this.newsListn = newsListn;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.ltem_home_news));
    }

    @Override
    public int getDataCount() {
        return newsListn.size();
    }

    public void updateData(ArrayList<NewsModel> newsList){
        this.newsListn = newsList;
        notifyDataSetChanged();
    }
    private class ViewHolder extends BaseViewHolder {
        TextView txt_title, txt_news_details;
        ImageView img_news;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_news_details = itemView.findViewById(R.id.txt_news_details);
            img_news = itemView.findViewById(R.id.img_news);
        }

        @Override
        public void setData(int position) {


            NewsModel news = newsListn.get(position);
            txt_title.setText(news.getTitle());
            txt_news_details.setText(news.getMessage());
            // The null check comes first so isEmpty is never called on null. Both null and "" take
            // the else branch.
            if(news.getImage() != null && !news.getImage().isEmpty()){
                Picasso.get()
                        .load(news.getImage())
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .into(img_news);
            }else {
                // The icon is loaded through Picasso rather than set directly because Picasso's
                // into cancels any earlier request on this ImageView. Without that, a reused row
                // could still receive the previous item's image when its download finishes.
                Picasso.get()
                        .load(R.mipmap.ic_launcher_round)
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .into(img_news);
            }
        }

        @Override
        public void onClick(View v) {
            // The clicked view must carry an Integer position tag. A missing tag makes the
            // unboxing cast throw.
            performItemClick((int) v.getTag(), v);
        }
    }
}
