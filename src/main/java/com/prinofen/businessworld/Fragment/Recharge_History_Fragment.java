/*
 * Shows the signed-in user's recharge history as a list fetched from the server. onCreateView
 * inflates the layout, initViews binds the list and message views, and then setDefaults borrows
 * the host BaseActivity's shared progress dialog, builds the Retrofit service and at once starts
 * the request, so the views must be bound first. The asynchronous callback either fills the
 * ListView through HistoryListAdapter or swaps it for a message text, and it hides the dialog on
 * every path. onStop dismisses that same shared dialog.
 */
package com.prinofen.businessworld.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Adapter.HistoryListAdapter;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.ConnectionApi.ApiClient;
import com.prinofen.businessworld.Interface.ApiInterface;
import com.prinofen.businessworld.Model.GroupListResponse;
import com.prinofen.businessworld.Model.HistoryListResponse;
import com.prinofen.businessworld.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Recharge_History_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it; each run of setDefaults builds it again before the
     * request uses it.
     */
    private static ApiInterface apiService;
    private String TAG=Recharge_History_Fragment.class.getName();
    GroupListResponse groupListResponse;
    private ListView lv_recharge_history;
    private TextView tv_message_string;
    private View view;
    Common common;
    private ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recharge_history, container, false);
        initViews();
        setDefaults();
        setListeners();
        return view;
    }

    public void initViews() {
        lv_recharge_history = view.findViewById(R.id.lv_recharge_history);
        tv_message_string=view.findViewById(R.id.tv_message_string);
    }

    public void setDefaults() {
        common = new Common();
        // The dialog belongs to the host activity and is not created here; the cast throws
        // ClassCastException unless the host is a BaseActivity.
        dialog=((BaseActivity) getActivity()).dialog;
        apiService = ApiClient.getClient().create(ApiInterface.class);
        ((BaseActivity) getActivity()).setHeader(getString(R.string.recharge_history));
        // Must come after dialog and apiService are assigned, because the request uses both of
        // them at once.
        setRechargeHistoryList();
    }

    public void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    public void setRechargeHistoryList() {
        // The user id comes from stored preferences; if getPreferenceValue returns null,
        // toString() throws here before any request is sent.
        Call<HistoryListResponse> call = apiService.getRechargeHistory(common.getPreferenceValue(getActivity(), "user_id").toString());
        dialog.show();
        dialog.setMessage(getString(R.string.get_recharge_history));
        call.enqueue(new Callback<HistoryListResponse>() {
            @Override
            public void onResponse(Call<HistoryListResponse> call, Response<HistoryListResponse> response) {
                try {
                    String msg = response.body().getMsg();
                    // The server's flag picks the branch: true shows the list, and false shows the
                    // server's msg both inline and as a toast.
                    if (response.body().getFlag()) {
                        tv_message_string.setVisibility(View.GONE);
                        lv_recharge_history.setVisibility(View.VISIBLE);
                        HistoryListAdapter historyListAdapter = new HistoryListAdapter(response.body(), getActivity());
                        lv_recharge_history.setAdapter(historyListAdapter);
                    } else {
                        tv_message_string.setText(msg);
                        tv_message_string.setVisibility(View.VISIBLE);
                        lv_recharge_history.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.failure_error), Toast.LENGTH_LONG).show();
                }
                // Placed after the try/catch so the dialog is hidden whether the response was
                // shown, refused or threw.
                dialog.hide();
            }
            @Override
            public void onFailure(Call<HistoryListResponse> call, Throwable t) {
                // Network and conversion errors end here; hiding the dialog keeps the screen from
                // staying blocked.
                Log.e(TAG, t.toString());
                Toast.makeText(getActivity(), getString(R.string.failure_error), Toast.LENGTH_LONG).show();
                dialog.hide();
            }
        });
    }

    @Override
    public void onStop() {
        // dismiss() removes the shared dialog, while the callbacks only hide it, so nothing stays
        // on screen after the fragment stops.
        dialog.dismiss();
        super.onStop();
    }
}
