/*
 * Shows the saved user's referral code and a per-level summary of the user's network. On
 * initialization it finds the views, creates the Rest client with itself as the callback, and
 * wires an adapter over networkList. It then reads the saved user and, if one exists, requests the
 * network data with a progress dialog. Success receives that response, closes the dialog, and
 * either appends the levels and shows the list or shows the "not found" text. Taps on the referral
 * row and on the level-info icon inside adapter rows both arrive at onClick here.
 */
package com.sellavik.ui.fragment.network;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.UserModel;
import com.sellavik.model.UserNetWorkModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.fragment.network.adapter.NetWorkAdapter;
import com.utilities.Utils;

import java.util.ArrayList;

import retrofit2.Response;

public class NetworkFragment extends AppBaseFragment implements ApiHitLisner {
    private RecyclerView recyclerview;
    TextView txt_wallate_amount, txt_no_found, txt_referal_code;
    LinearLayout ll_referal;
    NetWorkAdapter netWorkAdapter;
    /**
     * The same list object is handed to the adapter, so rows added here are what the adapter
     * displays. It stays empty until a successful response arrives.
     */
    ArrayList<UserNetWorkModel.DataBean> networkList = new ArrayList<>();
    Rest rest;
    UserModel userModel;
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_network;
    }

    @Override
    public void initializeComponent() {
        // findView must run before init, because init uses the views it looks up; both need
        // getView() to be non-null.
        findView();
        init();
    }

    private void findView() {
        recyclerview = getView().findViewById(R.id.recyclerview);
        txt_wallate_amount = getView().findViewById(R.id.txt_wallate_amount);
        txt_no_found = getView().findViewById(R.id.txt_no_found);
        txt_referal_code = getView().findViewById(R.id.txt_referal_code);
        ll_referal = getView().findViewById(R.id.ll_referal);
    }

    private void init() {
        rest = new Rest(getActivity(), this);
        ll_referal.setOnClickListener(this);
        // The fragment passes itself as the row click listener, which is how img_levelinfo taps
        // reach onClick.
        netWorkAdapter = new NetWorkAdapter(getActivity(), networkList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(netWorkAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        // With no saved user, the referral text keeps its layout value and getUserNetWork sends no
        // request.
        userModel = AppPrefs.getuserDetail(getContext());
        if(userModel != null){
            txt_referal_code.setText(userModel.getReferralcode());
        }
        getUserNetWork(true);
    }

    private void getUserNetWork(boolean showDialog) {
        if(userModel != null){
            // The user id is turned into text by concatenating it with an empty string, e.g. 42
            // becomes "42".
            rest.getUserNetWork(showDialog, userModel.getUserid()+"");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_levelinfo:
                // The member screen opens only once at least one level has loaded. Before the
                // response arrives the list is empty, so the tap does nothing.
                if(networkList != null && networkList.size() > 0) {
                    getDashbordActivity().getSideMenuHelper().addMemberFragment();
                }
                break;
            case R.id.ll_referal :
                Utils.ShareApp(getContext());
                break;
        }
    }

    @Override
    public void Success(String tagOfApi, Object response) {
        // The dialog closes for any tag, before the tag is checked.
        RestUtilsDialog.dismissProgressdialog();
        if (tagOfApi == ApiId.API_USER_NETWORK) {
            Response<UserNetWorkModel> userNetWorkModelResponse = (Response<UserNetWorkModel>) response;
            if (userNetWorkModelResponse.isSuccessful()) {
                UserNetWorkModel userNetWorkModel = userNetWorkModelResponse.body();
                // An error flag or null data both lead to the empty-state text instead of the
                // list.
                if(!userNetWorkModel.isError() && userNetWorkModel.getData() != null){
                    // Levels are appended to the list the adapter already holds, then
                    // updateAdapter redraws.
                    networkList.addAll(userNetWorkModel.getData());
                    netWorkAdapter.updateAdapter(networkList);
                    txt_no_found.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                }else {
                    txt_no_found.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
            }else {
                // Reached for a non-2xx HTTP response.
                RestUtilsDialog.dismissProgressdialog();
                txt_no_found.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void FailerData(String tagOfApi, Object call, Throwable t) {
        // On a failed call only the dialog is closed; the list and the empty-state text keep
        // whatever visibility they had.
        RestUtilsDialog.dismissProgressdialog();
    }
}
