/*
 * Hosts two member lists, one titled Active and one titled InActive, as swipeable pages with a tab
 * strip. initializeComponent finds the tab strip and pager, then setupViewPager fills a
 * ViewPagerAdapter with both fragments and links the tab strip to the pager.
 */
package com.sellavik.ui.fragment.member;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.appbase.ViewPagerAdapter;

public class MemberLevelFragment extends AppBaseFragment implements View.OnClickListener {
    TabLayout tabLayout;
    ViewPager viewpager;
    ViewPagerAdapter viewPagerAdapter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fargment_level_member;
    }

    @Override
    public void initializeComponent() {
        findView();
        initData();
    }

    private void findView() {
        // getView must already return the inflated layout, so this runs from initializeComponent.
        tabLayout=(TabLayout)getView().findViewById(R.id.tabLayout) ;
        viewpager=(ViewPager) getView().findViewById(R.id.viewpager);
    }
    private void initData() {
        setupViewPager();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void setupViewPager() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The order of addFrag calls sets the page order: Active is page 0 and InActive is page 1.
        viewPagerAdapter.addFrag(new ActiveMemberFragment(), "Active");
        viewPagerAdapter.addFrag(new DeActiveMemberFragment(), "InActive");
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set before setupWithViewPager, which builds the tabs from the pager's
        // adapter and its page titles.
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }
}
