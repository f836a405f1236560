/*
 * Renders one news item as a pager page: its image, or the no_images picture when the URL is
 * empty, above its Hindi title. Tapping the page opens the item's detail screen. The item is
 * passed in through a constructor argument rather than a Bundle, and the ValidFragment suppression
 * covers that constructor.
 */
package com.sellavik.ui.fragment.latestnews;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.LatestNewsResponseModel;

@SuppressLint("ValidFragment")
public class NewsBannerFragment extends AppBaseFragment {
    private ImageView img_news;
    private TextView txt_hindi_tittle;
    FrameLayout fm_main;
    LatestNewsResponseModel.DataBean newsdata;


    public NewsBannerFragment(LatestNewsResponseModel.DataBean newsdata) {
        this.newsdata = newsdata;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.iteam_latest_news_viewpager;
    }

    @Override
    public void initializeComponent() {
        img_news = (ImageView) getView().findViewById(R.id.img_news);
        txt_hindi_tittle = (TextView) getView().findViewById(R.id.txt_hindi_tittle);
        fm_main = (FrameLayout) getView().findViewById(R.id.fm_main);
        fm_main.setOnClickListener(this);
        // Both branches set the Hindi title and only the image source differs, so an item with an
        // empty URL still shows its text.
        if (newsdata != null && !TextUtils.isEmpty(newsdata.getImage())) {
            Picasso.get().load(newsdata.getImage()).
                    placeholder(R.mipmap.no_images)
                    .error(R.mipmap.no_images).into(img_news);
            txt_hindi_tittle.setText(newsdata.getTitle_hindi());
        } else {
            Picasso.get().load(R.mipmap.no_images)
                    .placeholder(R.mipmap.no_images)
                    .error(R.mipmap.no_images).into(img_news);
            txt_hindi_tittle.setText(newsdata.getTitle_hindi());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fm_main:
                // Opens the same details screen as the list's read-more action, with this page's
                // item.
                getDashbordActivity().getSideMenuHelper().addLatestNewsDetails(newsdata);
                break;
        }
    }


}
