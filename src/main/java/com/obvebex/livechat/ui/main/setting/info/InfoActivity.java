/*
 * Builds the profile screen from values kept in the shared LoginActivity preferences. onCreate
 * attaches this activity to the UserInfoRequest view model and makes sure both the static
 * preferences and their editor exist. It then turns six stored strings into Info rows,
 * reformatting the birth date, and hands the rows and the view model to an InfoAdapter shown in a
 * vertical RecyclerView under a toolbar with an up button.
 */
package com.obvebex.livechat.ui.main.setting.info;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.Info;
import com.obvebex.livechat.ui.login.LoginActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.binding.RecyclerToolbarBinding;
import base.BaseActivity;
import base.BaseViewModel;
import chat.InfoAdapter;
import chat.InfoView;
import chat.UserInfoRequest;

/**
 * Shows the profile values stored in preferences as editable rows, and a submit row that saves them.
 */
public class InfoActivity extends BaseActivity implements InfoView {

    public UserInfoRequest viewModel;

    public RecyclerToolbarBinding binding;
    public InfoAdapter adapter;
    public LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public BaseViewModel getViewModel() {
        // onCreate calls attach on this field, so it must be assigned before that point.
        viewModel = new ViewModelProvider(this).get(UserInfoRequest.class);
        return viewModel;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the base class inflated a RecyclerToolbarBinding for activity_info.
        binding = (RecyclerToolbarBinding) viewDataBinding;

        viewModel.attach(this);

        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }
        // A saved profile is written through the editor, which only the login screen and a fresh
        // login create.
        if (LoginActivity.editor == null) {
            LoginActivity.editor = LoginActivity.preferences.edit();
        }

        // Birth dates are stored year first and shown day first, so "1990-05-21" becomes
        // "21-05-1990". An empty or unparseable value logs a ParseException and leaves the row
        // empty. SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
        // into the next year instead of failing.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String dob = LoginActivity.preferences.getString("UserBirth", "");
        Date birth = null;
        try {
            birth = inputFormat.parse(dob);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String birthDate = birth != null ? outputFormat.format(birth) : "";

        // The order of the rows here is the order the adapter receives, and a missing key shows as
        // an empty string.
        ArrayList<Info> details = new ArrayList<>();
        details.add(new Info("Họ Tên", LoginActivity.preferences.getString("UserFullName", "")));
        details.add(new Info("Email", LoginActivity.preferences.getString("UserEmail", "")));
        details.add(new Info("Email phụ", LoginActivity.preferences.getString("UserOtherEmail", "")));
        details.add(new Info("Địa chỉ", LoginActivity.preferences.getString("UserAddress", "")));
        details.add(new Info("Ngày sinh", birthDate));
        details.add(new Info("Số điện thoại", LoginActivity.preferences.getString("UserPhone", "")));

        // The adapter receives the same view model instance this activity attached to.
        adapter = new InfoAdapter(this, details, viewModel);

        binding.titleText.setText(getResources().getString(R.string.info));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back and is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
