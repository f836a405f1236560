/*
 * Lists the members of the signed-in user's network returned by the network-details request and
 * lets the user call, text, copy the number of, or open WhatsApp for a member. initializeComponent
 * finds the list view, then builds the Rest client and adapter, reads the stored user and, if one
 * exists, sends the request. The reply arrives in Success and is appended to the list that the
 * adapter also holds. Row taps reach onClick with the row position in the view tag. Dialling needs
 * CALL_PHONE: needCall either dials or asks for permission, and onRequestPermissionsResult
 * finishes the call for the member saved in selected_member.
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

public class ActiveMemberFragment extends AppBaseFragment implements ApiHitLisner {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult so the result is
     * known to belong to the call flow.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    RecyclerView recyclerview;
    MamberAdapter mamberAdapter;
    /**
     * The same list object is given to the adapter, so entries appended in Success are the ones
     * the click handlers index by position.
     */
    ArrayList<UserNetworkDetails.DataBean> list = new ArrayList<>();
    Rest rest;
    UserModel userModel;
    /**
     * Member to dial once permission is granted; set before needCall so the permission callback
     * can still find it after the dialog closes.
     */
    UserNetworkDetails.DataBean selected_member;
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_active_member;
    }

    @Override
    public void initializeComponent() {
        findView();
        // findView must run first because initData configures the recycler view it looks up.
        initData();
    }

    private void findView() {
        // Needs the fragment's view to exist already; getView returns null before the view is
        // created.
        recyclerview=(RecyclerView)getView().findViewById(R.id.recyclerview);
    }

    private void initData() {
        // The fragment is its own callback, so replies come back to Success or FailerData.
        rest=new Rest(getContext(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        mamberAdapter = new MamberAdapter(getContext(), list, this);
        recyclerview.setAdapter(mamberAdapter);
        // Runs after the adapter is attached so the list can show results as soon as they arrive.
        setUserData();
    }

    private void setUserData() {
        // With no stored user no request is sent and the list stays empty.
        userModel = AppPrefs.getuserDetail(getContext());
        if (userModel != null) {
            callApiNetWorkLevel();
        }
    }

    private void callApiNetWorkLevel() {
        // The user id is made a string by joining it to an empty string; the other member tab
        // sends the same request with false and "0" in place of true and the last "1".
        rest.getNetworkDetails(true,""+userModel.getUserid(),"1","1");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_call:
                // An empty list means no row can exist, so the tap is ignored; every case in this
                // switch applies this guard.
                if (list != null && list.size() > 0) {
                    // The tag must be an Integer inside the list's range; a member with an empty
                    // contact number ends the handler without any action.
                    int position = (int) view.getTag();
                    if (TextUtils.isEmpty(list.get(position).getContactnumber())) {
                        return;
                    }
                    // Saved in the field because, when permission must be asked for, dialling
                    // happens later in onRequestPermissionsResult.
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
                    Utils.sendSMS(getContext(),list.get(position).getContactnumber());
                }
                break;

            case R.id.img_whatsapp:
                if (list != null && list.size() > 0) {
                    // Unlike the call, SMS and copy cases, no row position or number is used here.
                    Utils.openWhatsapp(getContext());
                }
                break;

            case R.id.ll_copy:
                if (list != null && list.size() > 0) {
                    int position = (int) view.getTag();
                    if (TextUtils.isEmpty(list.get(position).getContactnumber())) {
                        return;
                    }
                    Utils.copyText(getContext(),list.get(position).getContactnumber());
                }
                break;
        }
    }

    private void needCall() {
        // If CALL_PHONE is already granted the call starts at once; otherwise only the permission
        // request is made and nothing is dialled here.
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
            // An empty grantResults array is handled like a denial, and no call is made.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (selected_member != null) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + selected_member.getContactnumber()));
                    // The permission is checked again right before dialling, and the method
                    // returns quietly if it is not granted.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                }
            }

        }
    }

    @Override
    public void Success(String TAG, Object object) {
        // Only the network-details reply is handled; replies with any other tag are ignored.
        if (TAG == ApiId.API_USER_NETWORK_DETIALS) {
            RestUtilsDialog.dismissProgressdialog();
            Response<UserNetworkDetails> response = (Response<UserNetworkDetails>) object;
            if (response.isSuccessful()) {
                UserNetworkDetails memberResponseModel = response.body();
                if (!memberResponseModel.isError() && memberResponseModel.getData() != null) {
                    // New members are appended, not swapped in, and the same list is handed back
                    // to the adapter to redraw; a reply with error set or null data leaves the
                    // list unchanged.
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
        // A failure only closes the progress dialog, and the list keeps what it already held.
        RestUtilsDialog.dismissProgressdialog();
    }
}
