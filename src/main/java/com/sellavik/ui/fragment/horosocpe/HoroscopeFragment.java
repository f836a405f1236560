/*
 * Lists the twelve zodiac signs in a two-column grid and opens the detail screen for the one
 * tapped. InitArray combines three parallel arrays, item by item, into HorosocopeModel objects in
 * arrayList. The adapter is attached to that same list before it is filled. Taps reach onClick,
 * where the cell's tag gives the index into arrayList.
 */
package com.sellavik.ui.fragment.horosocpe;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.HorosocopeModel;
import com.sellavik.ui.fragment.horosocpe.adapter.HoroSopeAdapter;

import java.util.ArrayList;

public class HoroscopeFragment extends AppBaseFragment {
    HoroSopeAdapter horoSopeAdapter;
    RecyclerView recyclerview;

    ArrayList<HorosocopeModel> arrayList = new ArrayList<>();

    /**
     * name, images and name_hindi are read at the same index, so they must keep the same order.
     * Index 0 pairs "Aries", R.mipmap.aries and मेष.
     */
    String[] name = {"Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius",
            "Capricornus", "Aquarius", "Pisces"};

    Integer[] images = {R.mipmap.aries, R.mipmap.taurus, R.mipmap.gemini,
            R.mipmap.cancer, R.mipmap.leo, R.mipmap.virgo,
            R.mipmap.libra, R.mipmap.scorpio, R.mipmap.sagittarius,
            R.mipmap.capricornus, R.mipmap.aquarius, R.mipmap.pisces};
    String[] name_hindi = {"मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या",
            "तुला", "वृश्चिक", "धनु", "मकर", "कुम्भ", "मीन"};


    @Override
    public void initializeComponent() {
        findView();
        Init();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fargment_horosocop;
    }

    private void findView() {
        recyclerview = (RecyclerView) getView().findViewById(R.id.recyclerview);

    }


    private void Init() {
        GridLayoutManager mLayoutManager
                = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(mLayoutManager);
        horoSopeAdapter = new HoroSopeAdapter(getActivity(), arrayList, this);
        recyclerview.setAdapter(horoSopeAdapter);
        InitArray();
    }

    private void InitArray() {
        // The loop runs to name.length, so images and name_hindi must be at least as long or
        // indexing throws.
        for (int i = 0; i < name.length; i++) {
            HorosocopeModel model = new HorosocopeModel();
            model.setHindi_name(name_hindi[i]);
            model.setName(name[i]);
            model.setImages(images[i]);
            arrayList.add(model);
        }
        horoSopeAdapter.updateAdapter(arrayList);
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_horosope) {
            // The tag is the position HoroSopeAdapter set while binding, so it indexes the same
            // arrayList that the grid shows.
            int position=(int)v.getTag();
             getDashbordActivity().getSideMenuHelper().addHoroscopeFragmentDetials( arrayList.get(position));
        }
    }
}
