/*
 * Login screen: reads the mobile number and password from the form and posts them to the login
 * endpoint. When the server's flag is true, it stores the returned user id, referral code and name
 * in the shared preferences, along with the typed number and password. It then opens BaseActivity
 * and finishes the launcher. A false flag keeps the user here and shows the server's message. The
 * progress dialog shows while the call is in flight, is hidden on every outcome and is dismissed
 * in onStop.
 */
package com.prinofen.businessworld.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.ConnectionApi.ApiClient;
import com.prinofen.businessworld.Interface.ApiInterface;
import com.prinofen.businessworld.Model.SignupResponse;
import com.prinofen.businessworld.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Fragment extends Fragment implements View.OnClickListener {

    private View view;

    private EditText mobileNumber, password;
    private Button loginButton;
    private TextView signUp;

    Common common;

    private String TAG = Login_Fragment.class.getName();

    private ProgressDialog dialog;

    /**
     * Copied from the form when login starts, so the callback stores exactly what was sent even if
     * the fields change meanwhile.
     */
    private String getMobileNumber;

    private String getPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Common and the dialog are rebuilt with each view, so a fragment the framework restores
        // gets a dialog bound to its current context.
        view = inflater.inflate(R.layout.fragment_login, container, false);
        common = new Common();
        dialog = common.createProgressDialog(getContext());
        initViews();
        setListeners();
        return view;
    }

    // Initialize the views
    private void initViews() {
        mobileNumber = view.findViewById(R.id.mobileNumber);
        password = view.findViewById(R.id.password);
        loginButton = view.findViewById(R.id.loginBtn);
        signUp = view.findViewById(R.id.createAccount);
        getActivity().setTitle(getString(R.string.login));
    }

    // Set Listeners
    private void setListeners() {
        loginButton.setOnClickListener(this);
        signUp.setOnClickListener(this);
    }

    // Set OnClick listener on views
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                login();
                break;
            case R.id.createAccount:
                // No back stack entry, so back from sign-up leaves the activity instead of
                // returning here.
                getFragmentManager().beginTransaction()
                        .replace(R.id.frameContainer, new SignUp_Fragment())
                        .commit();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // dismiss, unlike hide, removes the dialog's window, so it does not outlive the fragment's
        // activity.
        dialog.dismiss();
    }

    public void login() {
        getMobileNumber = mobileNumber.getText().toString();
        getPassword = password.getText().toString();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The fields are not checked first; empty fields go out as empty strings and the server
        // decides.
        Call<SignupResponse> call = apiService.login(getMobileNumber, getPassword);
        dialog.show();
        dialog.setMessage(getString(R.string.login_user));
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                // response.body() is used without a null check, so a null body from an error
                // status lands in the catch and shows the generic failure toast.
                try {
                    String msg = response.body().getMsg();
                    if (response.body().getFlag()) {
                        // BaseActivity reads these keys; user_id in particular is sent with every
                        // task request.
                        common.setPreferenceValue(getActivity(), "user_id", response.body().getUser_id());
                        common.setPreferenceValue(getActivity(), "mobile_no", getMobileNumber);
                        common.setPreferenceValue(getActivity(), "ref_code", response.body().getRef_code());
                        common.setPreferenceValue(getActivity(), "user_name", response.body().getUser_name());
                        common.setPreferenceValue(getActivity(), "password", getPassword);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), BaseActivity.class));
                        // finish removes the launcher, so back from BaseActivity does not return
                        // to login.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    // hide, not dismiss, keeps the dialog usable for another attempt; both
                    // branches reach this line.
                    dialog.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.hide();
                    Toast.makeText(getActivity(), getString(R.string.failure_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                Toast.makeText(getActivity(), getString(R.string.failure_error), Toast.LENGTH_SHORT).show();
                dialog.hide();
            }
        });
    }
}
