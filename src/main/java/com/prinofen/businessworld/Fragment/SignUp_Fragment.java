/*
 * Collects a new user's name, mobile number, referral code and password, checks them locally and
 * registers the account with the server. A click on the sign-up button runs checkValidation, which
 * copies the field text into the get* fields and calls signUp only when every check passes, and
 * signUp then reads those fields, so the copy must come first. The request body is a JSON object
 * that MCrypt_Out encrypts and that is then hex-encoded. On success the returned user id and
 * referral code are stored as preferences along with the entered credentials, and BaseActivity
 * replaces the current activity.
 */
package com.prinofen.businessworld.Fragment;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Activity.LoginActivity;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.ConnectionApi.ApiClient;
import com.prinofen.businessworld.Interface.ApiInterface;
import com.prinofen.businessworld.Model.SignupResponse;
import com.prinofen.businessworld.R;
import com.prinofen.businessworld.encrypt.MCrypt_Out;

import java.io.File;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUp_Fragment extends Fragment implements View.OnClickListener {

    private View view;

    private EditText userName, mobileNumber, ref_code, password,
            confirmPassword;
    private Button signUpButton;
    private TextView login;
    private CheckBox terms_conditions;

    Common common;
    AlertDialog alert;
    AlertDialog.Builder alertDialogBuilder;

    private String TAG = SignUp_Fragment.class.getName();

    private ProgressDialog dialog;
    /**
     * Sent in the sign-up JSON; apart from getRefCode, which checkValidation overwrites, nothing
     * in this class assigns them, so they go out with their initial values.
     */
    private String getEmailId = "", getDateofBirth = "", getCountry = "",
            getState = "", getDistrict = "", getAddress = "", getPincode = "",getRefCode = "";

    private String getMobileNumber;

    private String getUserName;

    private String getPassword;

    private String getConfirmPassword;
    private String getMacAddress;

    /**
     * Sent as the gender field; this class never changes it from 1.
     */
    private int getGender = 1;
    private boolean email_exists=false;

    File file;

    Uri mCapturedImageURI;

    /**
     * One encryptor per fragment, used once on each sign-up attempt in signUp.
     */
    MCrypt_Out mCrypt = new MCrypt_Out();

    public SignUp_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_signup, container, false);
        common = new Common();
        // Created here and used by signUp and onStop, so neither of them may run before
        // onCreateView.
        dialog = common.createProgressDialog(getContext());
        initViews();
        setListeners();
        return view;
    }

    // Initialize the views
    private void initViews() {
        // Paints the whole host window's background with the primary color, not just this
        // fragment's view.
        ColorDrawable cd = new ColorDrawable(
                getActivity().getResources().getColor(R.color.colorPrimary));
        getActivity().getWindow().setBackgroundDrawable(cd);
        userName = view.findViewById(R.id.userName);
        mobileNumber = view.findViewById(R.id.mobileNumber);
        ref_code = view.findViewById(R.id.refCode);
        password = view.findViewById(R.id.password);
        confirmPassword = view.findViewById(R.id.confirmPassword);
        signUpButton = view.findViewById(R.id.signUpBtn);
        login = view.findViewById(R.id.already_user);
        terms_conditions=view.findViewById(R.id.terms_conditions);
        getActivity().setTitle(getString(R.string.sign_up));
    }

    // Set Listeners
    private void setListeners() {
        signUpButton.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    // Set OnClick listener on views
    @Override
    public void onClick(View v) {
        // Only the sign-up button and the already-user text have this listener, so other ids never
        // reach the switch.
        switch (v.getId()) {
            case R.id.signUpBtn:
                checkValidation();
                break;
            case R.id.already_user:
                new LoginActivity().replaceLoginFragment();
                break;
        }
    }

    private void checkValidation() {
        getUserName = userName.getText().toString();
        getMobileNumber = mobileNumber.getText().toString();
        getRefCode = ref_code.getText().toString();
        getPassword = password.getText().toString();
        getConfirmPassword = confirmPassword.getText().toString();
        // The MAC address is captured when the form is checked and is sent with the sign-up data.
        getMacAddress = common.getMacAddress(getActivity());
        Pattern emailPattern = Pattern.compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");
        //Check validation for all required field
        if (getUserName.equals("") || getUserName.length() == 0
                || getMobileNumber.equals("") || getMobileNumber.length() == 0
                || getPassword.equals("")
                || getPassword.length() == 0
                || getConfirmPassword.equals("")
                || getConfirmPassword.length() == 0) {
            // Only completely empty fields fail here; a field of only spaces counts as filled and
            // goes on to the later checks. The referral code is optional and is never checked.
            Toast.makeText(getActivity(), getString(R.string.field_empty_error), Toast.LENGTH_SHORT).show();
        }
        else if (isInvalidMobile(getMobileNumber)) {
            Toast.makeText(getActivity(), getString(R.string.mobile_invalid), Toast.LENGTH_SHORT).show();
        } else if (isInvalidPassword(getPassword)) {
            Toast.makeText(getActivity(), getString(R.string.password_error), Toast.LENGTH_SHORT).show();
        } else if (!getConfirmPassword.equals(getPassword)) {
            Toast.makeText(getActivity(), getString(R.string.password_match_error), Toast.LENGTH_SHORT).show();
        } else if(!terms_conditions.isChecked()){
            Toast.makeText(getActivity(), getString(R.string.terms_error), Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when every check above passes.
            signUp();
        }
    }

    //Returns true when the password is invalid (length 6-12 with a lower case letter and a digit required)
    public static boolean isInvalidPassword(final String password) {
        // Example: "abc123" has length 6, a lowercase letter and a digit, so it is valid; "ABC123"
        // fails the lowercase test; "abcdefgh" fails the digit test; any 13-character password
        // fails on length before the other tests run. Uppercase letters and symbols are allowed
        // but never required.
        boolean invalid = false;
        if ((password.length() < 6) || (password.length() > 12)) {
            invalid = true;
        } else if (!password.matches(".*[a-z].*")) {
            invalid = true;
        } else if (!password.matches(".*[0-9].*")) {
            invalid = true;
        }
        return invalid;
    }

    //Returns true when the mobile number is invalid
    public static boolean isInvalidMobile(String phone) {
        // Accepts an optional leading + followed only by digits, with a total length of 10 to 13
        // that counts the +. Example: "0123456789" (10 characters) is valid, "+010123456789" (13)
        // is valid, "12345" is too short, and "01234-56789" fails the pattern because of the dash.
        boolean check = false;
        if (Pattern.matches("\\+?[0-9]+", phone)) {
            if (phone.length() < 10 || phone.length() > 13) {
                check = true;
            } else {
                check = false;
            }
        } else {
            check = true;
        }
        return check;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog created in onCreateView so it does not stay up once the fragment
        // stops.
        dialog.dismiss();
    }

    public void signUp() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // getToken() can return null when no token exists yet, and Android's JSONObject.put with a
        // null value removes the key, so the token field is then left out of the payload.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        JSONObject jsonObject = new JSONObject();
        String encrypted = "";
        try {
            // user_id is sent empty at sign-up; the id to keep comes back in the response and is
            // stored on success.
            jsonObject.put("user_id", "");
            jsonObject.put("user_name", getUserName);
            jsonObject.put("email", getEmailId);
            jsonObject.put("mobile_no", getMobileNumber);
            jsonObject.put("parent_ref_code", getRefCode);
            jsonObject.put("password", getPassword);
            jsonObject.put("country", getCountry);
            jsonObject.put("state", getState);
            jsonObject.put("district", getDistrict);
            jsonObject.put("address", getAddress);
            jsonObject.put("pincode", getPincode);
            jsonObject.put("dob", getDateofBirth);
            jsonObject.put("gender", getGender);
            jsonObject.put("mac_address", getMacAddress);
            jsonObject.put("token", refreshedToken);

            //encrypted code
            encrypted = MCrypt_Out.bytesToHex(mCrypt.encrypt(String.valueOf(jsonObject)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "encerypted = " + encrypted);
        // The whole payload travels as this single encrypted argument.
        Call<SignupResponse> call = apiService.signUp(encrypted);
        dialog.show();
        dialog.setMessage(getString(R.string.create_user));
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                try {
                    // An HTTP error response gives a null body, so this throws and the catch
                    // handles it.
                    String msg = response.body().getMsg();
                    if (response.body().getFlag()) {
                        // Stores the session: the user id and referral code come from the server,
                        // and the mobile number, name and password come from the values captured
                        // in checkValidation.
                        common.setPreferenceValue(getActivity(), "user_id", response.body().getUser_id());
                        common.setPreferenceValue(getActivity(), "mobile_no", getMobileNumber);
                        common.setPreferenceValue(getActivity(), "ref_code", response.body().getRef_code());
                        common.setPreferenceValue(getActivity(), "user_name", getUserName);
                        common.setPreferenceValue(getActivity(), "password", getPassword);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        Intent intent =new Intent(getActivity(), BaseActivity.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getContext(), R.anim.fade_in, R.anim.fade_out);
                        // BaseActivity starts with a fade and the host activity finishes, so Back
                        // does not return to the sign-up screen.
                        startActivity(intent, options.toBundle());
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    // Inside the try, which is why the catch also hides the dialog itself.
                    dialog.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.hide();
                    Toast.makeText(getActivity(), getString(R.string.failure_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // A network or conversion error ends here; the dialog is hidden so the form can be
                // used again.
                Log.e(TAG, t.toString());
                Toast.makeText(getActivity(), getString(R.string.failure_error), Toast.LENGTH_SHORT).show();
                dialog.hide();
            }
        });
    }
}
