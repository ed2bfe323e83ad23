/*
 * Lists the customer info entries passed in the launching intent in a RecyclerView through
 * CustomerInfoAdapter, which also receives the token and view model. The view model reports edits
 * back through onSuccess and onError. A success marks the list as changed, and on back navigation
 * a changed list is returned to the caller as the result under the key list.
 */
package com.obvebex.livechat.ui.cusinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;
import base.BaseViewModel;

import app.binding.ToolbarListBinding;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.Info;

import customer.CustomerInfoView;
import customer.CustomerInfoAdapter;
import app.fragment.CustomerInfoViewModel;
import customer.NavigationClickListener;

import java.util.ArrayList;

public class CustomerInfoActivity extends BaseActivity implements CustomerInfoView {

    public CustomerInfoViewModel viewModel;
    public ToolbarListBinding binding;
    public LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

    public CustomerInfoAdapter adapter;
    public ArrayList<Info> infoList = new ArrayList<>();
    public String token;
    /**
     * Set only by onSuccess; it decides whether onBackPressed sends the adapter's items back.
     */
    public Boolean changed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ToolbarListBinding) viewDataBinding;
        // viewModel is assigned only in getViewModel, so that method must already have run by this
        // point or attach throws a NullPointerException.
        viewModel.attach(this);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Replaces the empty default list; if the extras lack a list key, getSerializable
            // returns null and the adapter receives null.
            infoList = (ArrayList<Info>) bundle.getSerializable("list");
            token = getIntent().getStringExtra("token");
        }
        adapter = new CustomerInfoAdapter(this,  infoList, token, viewModel);
        binding.titleText.setText(getResources().getString(R.string.info));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // Toolbar navigation taps go to NavigationClickListener, separately from the home item
        // handled in onOptionsItemSelected.
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if ( id == android.R.id.home ) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg ,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String msg) {
        Toast.makeText(this, msg , Toast.LENGTH_SHORT).show();
        changed = true;
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            Intent intent = new Intent();
            // Returns the adapter's items rather than infoList, with RESULT_OK; without a
            // successful edit no result is set.
            intent.putExtra("list", adapter.items);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Fetches the view model scoped to this activity, so it survives configuration changes,
        // and stores it in the field that onCreate uses.
        viewModel = new ViewModelProvider(this).get(CustomerInfoViewModel.class);
        return viewModel;
    }
}
