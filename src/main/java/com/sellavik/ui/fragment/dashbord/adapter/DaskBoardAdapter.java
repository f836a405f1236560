/*
 * Binds a list of NewsModel items into rows of a BaseRecycleAdapter list. The base class asks
 * getViewHolder for a holder per row and getDataCount for the row count, and each holder's setData
 * reads the item at its position. The adapter holds the list by reference, and updateData swaps it
 * out whole and redraws every row.
 */
package com.sellavik.ui.fragment.dashbord.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.model.NewsModel;

import java.util.ArrayList;

public class DaskBoardAdapter extends BaseRecycleAdapter {
    private Context context;
    ArrayList<NewsModel> newsList;

    public DaskBoardAdapter(Context context, ArrayList<NewsModel> newsList) {
        this.context = context;
        this.newsList = newsList;

    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.ltem_home_news));
    }

    @Override
    public int getDataCount() {
        return newsList.size();
    }

    /**
     * Replaces the list reference rather than merging into it, so the caller's list becomes the
     * adapter's source; notifyDataSetChanged makes the base adapter re-read getDataCount and
     * rebind all rows.
     */
    public void updateData(ArrayList<NewsModel> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        TextView txt_title;
        TextView txt_news_details;
        ImageView img_news;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_news_details = (TextView) itemView.findViewById(R.id.txt_news_details);
            img_news = (ImageView) itemView.findViewById(R.id.img_news);
        }

        @Override
        public void setData(int position) {
            NewsModel newsModel = newsList.get(position);
            txt_title.setText(newsModel.getTitle());
            txt_news_details.setText(newsModel.getMessage());

            // A null or empty image string goes to the else branch, so every row still gets an
            // image request.
            if (newsModel.getImage() != null && !newsModel.getImage().isEmpty()) {
                Picasso.get().load(newsModel.getImage())
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .into(img_news);
            } else {
                // Loading the launcher icon explicitly overwrites whatever a recycled row last
                // showed, so an item without an image never keeps the previous item's picture.
                Picasso.get().load(R.mipmap.ic_launcher_round)
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .into(img_news);
            }

        }

        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the row position as an Integer, or this cast
            // throws.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
