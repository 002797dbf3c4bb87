/*
 * Shows a five-column grid of group contacts and opens a contact screen when one is tapped.
 * initData asks a GroupPresenter for the list while a progress dialog is up. The presenter reports
 * back through onGetGroupListSuccess or onGetGroupListFailure, and both close the dialog. On
 * success the inner GroupAdapter takes the list, and each GroupHolder draws one avatar and name.
 * The presenter is released in onDestroy.
 */
package com.lemon.volunteer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.util.ViewUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.presenter.GroupPresenter;
import com.lemon.volunteer.view.Interface.IGroupView;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity implements IGroupView {

    private XRecyclerView recyclerView = null;
    private GroupAdapter adapter = null;
    private GroupPresenter presenter = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (presenter == null) {
            presenter = new GroupPresenter(this);
        }
        JSONObject params = new JSONObject();
        // Only the first page is requested, with up to 100 entries per page, so entries past the
        // first 100 are not requested.
        params.put("pageNumber", "1");
        params.put("perCount", "100");
        showMessageDialog("正在获取群组通讯录");
        presenter.getGroupList(params);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群组通讯录");
        if (adapter == null) {
            adapter = new GroupAdapter(this);
        }
        if (recyclerView == null) {
            recyclerView = (XRecyclerView) findViewById(R.id.rv_group);
            // Pull-to-refresh and load-more are turned off, so the single request in initData is
            // the only source of rows.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
        }
        // GridLayoutManager is a LinearLayoutManager subclass. With span count 5 and vertical
        // orientation, items fill rows of five and scroll downward; for example, 12 contacts give
        // rows of 5, 5 and 2.
        LinearLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is dropped after release so that initData would build a fresh presenter if
        // it ran again.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onGetGroupListFailure(String code, String message) {
        dismissMessageDialog();
        showToast(message);
    }

    @Override
    public void onGetGroupListSuccess(ArrayList<UserInfo> list) {
        dismissMessageDialog();
        if (adapter != null) {
            // The list reference is replaced rather than copied. A full notifyDataSetChanged
            // redraws every cell, because no per-item difference is computed.
            adapter.setItemList(list);
            adapter.notifyDataSetChanged();
        }
    }

    class GroupAdapter extends ABSAdapter {

        private ArrayList<UserInfo> mItemList = null;

        private void setItemList(ArrayList<UserInfo> mItemList) {
            this.mItemList = mItemList;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> data) {
            GroupHolder groupHolder = (GroupHolder) holder;
            // The size check skips binding when position is past the end of the list, which leaves
            // that cell's views unchanged.
            if (mItemList != null && mItemList.size() > position) {
                groupHolder.onBind(mItemList.get(position), data);
            }
        }

        @NonNull
        @Override
        public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ViewUtil.inflate(mContext, R.layout.cell_group_list, parent, false);
            return new GroupHolder(mContext, view);
        }

        @Override
        public int getItemCount() {
            // The count stays 0 until the first successful response supplies a list, so the grid
            // is empty while the request is running or after it fails.
            return mItemList != null ? mItemList.size() : 0;
        }

        private GroupAdapter(Context context) {
            super(context);
        }
    }

    class GroupHolder extends ABSViewHolder {

        /**
         * Views are looked up once per holder at construction, so binding a new item only updates
         * their contents.
         */
        private RoundedImageView imgIcon = (RoundedImageView) findViewById(R.id.img_icon);
        private TextView tvName = (TextView) findViewById(R.id.tv_name);

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            UserInfo userInfo = (UserInfo) data;
            // If the avatar URL fails to load, the bundled placeholder image is shown instead.
            GroupActivity.this.Glide().load(userInfo.avatarUrl).
                    error(R.mipmap.doctor).
                    into(imgIcon);
            tvName.setText(userInfo.name);
        }

        @Override
        public void onClick(View v) {
            UserInfo userInfo = (UserInfo) mData;
            // mData is the item held by the base holder; when it is null, a tap does nothing.
            // Otherwise the contact's account is passed to ContactActivity under the "account"
            // extra.
            if (userInfo == null) return;
            Intent intent = new Intent(mContext, ContactActivity.class);
            intent.putExtra("account", userInfo.user);
            GroupActivity.this.startActivity(intent);
        }

        private GroupHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
