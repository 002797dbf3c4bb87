/*
 * Shows another user's details for the account string, which saveParam and initParam carry across
 * recreation. initData asks ContactPresenter for the user. onGetUserInfoSuccess loads the
 * "contact.xml" rows the first time, fills the avatar and name, builds a value map with masked ID
 * and mobile numbers, and sets the "speak" switch. Pull-to-refresh and a speak-status notice for
 * this account fetch the user again. Toggling the switch asks the presenter to change the ban, and
 * the "report" row opens ReportActivity for the account.
 */
package com.lemon.volunteer.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldabex.struct.ASystemRequest;

import com.lemon.photo.PhotoActivity;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.listener.LoadingListener;
import com.lemon.setting.OnSettingListener;
import com.lemon.setting.SettingAdapter;
import com.lemon.setting.dto.ABSSettingInfo;
import com.lemon.setting.dto.SwitchInfo;
import com.lemon.setting.dto.TextInfo;
import com.lemon.setting.util.ParseUtil;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.presenter.ContactPresenter;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.view.Interface.IContactView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述: 联系人信息
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener,IContactView, OnSettingListener, LoadingListener {
    //列表控件
    private XRecyclerView recyclerView = null;      //列表
    private SettingAdapter adapter = null;          //列表适配器
    /**
     * Parsed once; later refreshes keep these row objects and change only the value map and the
     * speak switch.
     */
    private ArrayList<ABSSettingInfo> itemList = null;      //菜单列表

    //显示控件
    private ImageView imgPhoto;                     //头像
    private TextView tvName;                        //姓名

    private ContactPresenter presenter = null;      //联系人业务类
    /**
     * Every fetch, ban change, avatar lookup and report uses this account, and it is matched
     * against speak notifications.
     */
    private String account = null;                  //信息账号


    //初始化联系人菜单
    private void initContact() {
        // Rows are parsed only on the first successful fetch, so the list stays empty until the
        // user data arrives.
        if (itemList == null) {
            //初始化
            itemList = ParseUtil.parseAssetsFile(this, "contact.xml");
            if (adapter != null) {
                adapter.setItemList(itemList);
            }
        }
    }

    /**
     * 描述: 初始化一些特殊菜单
     * @Param [user] 用户信息
     * @Return void
     */
    private void initSpecail(UserInfo user) {
        if (itemList == null || itemList.isEmpty() || user == null) {
            return;
        }
        for (ABSSettingInfo item : itemList) {
            String strCode = item.code;
            if ("speak".equals(strCode)) {
                SwitchInfo switchInfo = (SwitchInfo)item;
                // Checked means the user may speak, so a speak-disabled user shows unchecked.
                switchInfo.check = !user.speakDisabled;     //是否可发言
                // Worked example: a viewer with level "manager" opening a user with level "member"
                // gets true; opening another manager gets false; a non-manager viewer always gets
                // false.
                switchInfo.editable = !"manager".equals(user.level) && "manager".equals(UserUtil.init(app).getUserInfo().level);    //仅管理员可操作,且不能禁言管理员
                break;
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fetch runs only if initView has already created the presenter.
        if (presenter != null) {
            showMessageDialog("正在获取详细信息");
            presenter.getUserInfo(account);
        }
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        super.initParam(savedInstanceState);
        // Reads the "account" key that saveParam writes.
        this.account = savedInstanceState.getString("account");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //标题
        setTitle("详细信息");

        if (presenter == null) {
            presenter = new ContactPresenter(this);
        }
        if (imgPhoto == null) {
            imgPhoto = (ImageView)findViewById(R.id.img_photo);
            imgPhoto.setOnClickListener(this);
        }
        if (tvName == null) {
            tvName = (TextView)findViewById(R.id.tv_name);
        }
        if (adapter == null) {
            adapter = new SettingAdapter(this);
            adapter.setOnSettingListener(this);
        }
        if (recyclerView == null) {
            recyclerView = (XRecyclerView)findViewById(R.id.rv_setting);
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingListener(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (R.id.img_photo == view.getId()) {
            //显示大图
            UserInfo user = UserUtil.init(app).getUserInfo(account);
            if (user == null || StringUtil.isEmpty(user.avatarUrl)) {
                return;
            }

            //显示照片
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("url", user.avatarUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_contact);
        //初始化
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    protected void saveParam(Bundle savedInstanceState) {
        super.saveParam(savedInstanceState);
        savedInstanceState.putString("account", this.account);
    }

    @Override
    public void onGetUserInfoFailure(String account, String message) {
        //关闭对话框
        dismissMessageDialog();

        //显示消息
        showToast(message);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo user) {
        //关闭对话框
        dismissMessageDialog();
        //初始化数据
        initContact();
        //显示数据
        Glide().load(user.avatarUrl).error(R.mipmap.doctor).into(imgPhoto);
        tvName.setText(user.name);

        //设置数据
        HashMap<String, Object> value = new HashMap<>();
        value.put("gender", StringUtil.nullToEmpty(user.sex));
        value.put("birth", StringUtil.nullToEmpty(user.borndate));
        //隐藏部分号码
        String strIDCard = StringUtil.nullToEmpty(user.idcard);
        // The ID and mobile numbers are masked with the same StringUtil.setStar arguments before
        // display.
        strIDCard = StringUtil.setStar(strIDCard, 0, 4);
        value.put("idcard", strIDCard);
        //手机号码
        String strMobile = StringUtil.nullToEmpty(user.mobile);
        strMobile = StringUtil.setStar(strMobile, 0, 4);
        value.put("mobile", strMobile);
        value.put("address", StringUtil.nullToEmpty(user.address));
        // Any level other than "manager" is shown as an ordinary user.
        value.put("role", "manager".equals(user.level) ? "管理员" : "一般用户");

        //初始化一些特殊菜单
        initSpecail(user);

        // The value map is replaced as a whole and the entire list is redrawn, so the switch state
        // set by initSpecail shows at the same time.
        if (adapter != null) {
            //设置数据
            adapter.setValueMap(value);
            //刷新列表
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(XRecyclerView view) {
        //加载完成
        view.loadMoreComplete();
    }

    @Override
    public void onRefresh(XRecyclerView view) {
        //下拉刷新完成
        view.refreshComplete();
        if (presenter != null) {
            showMessageDialog("正在刷新联系人信息");
            presenter.getUserInfo(account);
        }
    }

    @Override
    public void onSwitchShift(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.SwitchHolder holder, CompoundButton buttonView, boolean isChecked) {
        SwitchInfo switchInfo = (SwitchInfo)holder.mData;
        if (switchInfo == null) {
            return;
        }
        // A toggle that already matches the row's state sends nothing, so the server is only asked
        // when the state really changes.
        if (switchInfo.check == isChecked) {
            return;
        }
        if ("speak".equals(switchInfo.code)) {
            if (presenter == null) {
                return;
            }
            //设置禁言信息
            showMessageDialog("正在" + (isChecked ? "解禁" : "禁言"));
            // The switch means "may speak", so the flag is inverted: switching on sends
            // disabled=false, and switching off sends disabled=true.
            presenter.setUserSpeakDisabled(account, !isChecked);
        }
    }

    @Override
    public void onTextClick(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.TextHolder holder, View view) {
        TextInfo textInfo = (TextInfo)holder.mData;

        if (textInfo == null) {
            return;
        }
        // Only the "report" row reacts; it opens the report screen for the viewed account.
        if ("report".equals(textInfo.code)) {
            //上报
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("account", account);
            startActivity(intent);
        }
    }

    @Override
    public void onUserSpeakNotify(ASystemRequest req) {
        // Only notices about the viewed account trigger a reload, and that reload runs without a
        // progress dialog.
        if (req.m_strParam1.equals(account)) {
            //用户禁言状态发生变化
            if (presenter != null) {
                presenter.getUserInfo(account);
            }
        }
    }
}
