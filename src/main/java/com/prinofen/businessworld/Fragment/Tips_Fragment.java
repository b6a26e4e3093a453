/*
 * Shows a static help screen from the fragment_tips_trending layout and sets the host
 * BaseActivity's header to the help title; it binds no views and handles no clicks.
 */
package com.prinofen.businessworld.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.R;

public class Tips_Fragment extends Fragment implements View.OnClickListener {
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tips_trending, container, false);
        initViews();
        setDefaults();
        setListeners();
        return view;
    }

    public void initViews() {

    }

    /**
     * The cast means this fragment works only inside a BaseActivity host.
     */
    public void setDefaults() {
        ((BaseActivity) getActivity()).setHeader(getString(R.string.text_help));
    }

    public void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
