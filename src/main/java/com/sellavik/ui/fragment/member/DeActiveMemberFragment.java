/*
 * Shows a second list of the signed-in user's network members, fetched with the network-details
 * request using false and "0" where the other tab uses true and "1", and reuses that tab's layout.
 * After the view is found, initData builds the Rest client and adapter around the shared list and
 * sends the request only when a stored user exists. Success appends the returned members and
 * redraws. Row taps come to onClick with the position in the view tag. Calls go through needCall
 * and, if CALL_PHONE must be requested, complete in onRequestPermissionsResult using
 * selected_member.
 */
package com.sellavik.ui.fragment.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.UserModel;
import com.sellavik.model.UserNetworkDetails;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.fragment.member.adapter.MamberAdapter;
import com.utilities.Utils;

import java.util.ArrayList;

import retrofit2.Response;

public class DeActiveMemberFragment extends AppBaseFragment implements ApiHitLisner {
    /**
     * Request code that onRequestPermissionsResult checks to match the reply to the call flow.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    RecyclerView recyclerview;
    MamberAdapter mamberAdapter;
    /**
     * Shared by reference with the adapter, so positions in click tags index straight into it.
     */
    ArrayList<UserNetworkDetails.DataBean> list = new ArrayList<>();
    Rest rest;
    UserModel userModel;
    /**
     * Holds the member chosen for a call so the call can still be placed after the permission
     * dialog returns.
     */
    UserNetworkDetails.DataBean selected_member;
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_active_member;
    }

    @Override
    public void initializeComponent() {
        findView();
        initData();
    }

    private void findView() {
        // getView is null until the fragment's view is created, so this must run from
        // initializeComponent and not earlier.
        recyclerview = (RecyclerView) getView().findViewById(R.id.recyclerview);
    }

    private void initData() {
        rest=new Rest(getContext(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // The fragment is passed as the adapter's click listener, which is how row taps reach
        // onClick.
        mamberAdapter = new MamberAdapter(getContext(), list,this);
        recyclerview.setAdapter(mamberAdapter);
        setUserData();
    }
    private void setUserData() {
        // Without a stored user the request is skipped and the list stays empty.
        userModel = AppPrefs.getuserDetail(getContext());
        if (userModel != null) {
            callApiNetWorkLevel();
        }
    }

    private void callApiNetWorkLevel() {
        // Differs from the other member tab only in the first flag and the final argument.
        rest.getNetworkDetails(false,""+userModel.getUserid(),"1","0");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_call:
                // The call, SMS and copy cases ignore taps while the list is empty, and each one
                // returns early when the tapped member has no contact number.
                if (list != null && list.size() > 0) {
                    // The tag must be an Integer row position within the list, or the cast or the
                    // lookup fails.
                    int position = (int) view.getTag();
                    if (TextUtils.isEmpty(list.get(position).getContactnumber())) {
                        return;
                    }
                    // Stored before needCall because dialling may be deferred until permission is
                    // granted.
                    selected_member = list.get(position);
                    needCall();
                }
                break;

            case R.id.img_message:
                if (list != null && list.size() > 0) {
                    int position = (int) view.getTag();
                    if (TextUtils.isEmpty(list.get(position).getContactnumber())) {
                        return;
                    }
                    Utils.sendSMS(getContext(), list.get(position).getContactnumber());
                }
                break;

            case R.id.img_whatsapp:
                // Runs even when the list is empty, since this case has no list guard and needs no
                // row.
                Utils.openWhatsapp(getContext());
                break;

            case R.id.ll_copy:
                if (list != null && list.size() > 0) {
                    int position = (int) view.getTag();
                    if (TextUtils.isEmpty(list.get(position).getContactnumber())) {
                        return;
                    }
                    Utils.copyText(getContext(), list.get(position).getContactnumber());
                }
                break;
        }
    }
    @Override
    public void Success(String TAG, Object object) {
        // Only the network-details reply is handled here.
        if (TAG == ApiId.API_USER_NETWORK_DETIALS) {
            RestUtilsDialog.dismissProgressdialog();
            Response<UserNetworkDetails> response = (Response<UserNetworkDetails>) object;
            if (response.isSuccessful()) {
                UserNetworkDetails memberResponseModel = response.body();
                if (!memberResponseModel.isError() && memberResponseModel.getData() != null) {
                    // Appends instead of replacing, so the shared list grows with each successful
                    // reply; a reply flagged as an error or carrying null data adds nothing.
                    list.addAll(memberResponseModel.getData());
                    mamberAdapter.updateAdapter(list);
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }

    @Override
    public void FailerData(String TAG, Object object, Throwable throwable) {
        // Failures only close the progress dialog.
        RestUtilsDialog.dismissProgressdialog();
    }

    private void needCall() {
        // Dials right away when CALL_PHONE is held; otherwise it only asks for permission, and the
        // call then happens in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_PHONE_CALL);
        } else {
            if (selected_member != null) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selected_member.getContactnumber())));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PHONE_CALL) {
            // A denied or cancelled request, with empty grantResults, leaves without dialling.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (selected_member != null) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + selected_member.getContactnumber()));
                    // The permission is re-checked just before dialling, and the method returns
                    // silently if it is missing.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                }
            }
        }
    }
}
