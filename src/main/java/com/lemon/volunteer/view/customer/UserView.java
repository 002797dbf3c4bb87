/*
 * Drives the user-profile screen hosted by MainActivity: it fills a settings list from the assets
 * file user.xml, shows avatar and name, and lets the user edit fields, switches and the avatar.
 * UserPresenter, created lazily in initData, supplies the profile; each success callback rebuilds
 * a value map keyed by row codes and pushes it into the SettingAdapter. Avatar changes chain
 * activity results: camera capture (request 2) or gallery pick (request 1) leads to cropping
 * (request 8), whose file is uploaded through the presenter. onDestroy releases the presenter, and
 * the presenter-guarded calls then skip their work.
 */
package com.lemon.volunteer.view.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.CropActivity;
import com.lemon.photo.PhotoActivity;
import com.lemon.photo.PhotoUtil;
import com.lemon.recycler.XRecyclerView;
import com.lemon.setting.OnSettingListener;
import com.lemon.setting.SettingAdapter;
import com.lemon.setting.dto.ABSSettingInfo;
import com.lemon.setting.dto.SwitchInfo;
import com.lemon.setting.dto.TextInfo;
import com.lemon.setting.util.ParseUtil;
import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.constant.LemonAttr;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.presenter.UserPresenter;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.view.Interface.IUserView;
import com.lemon.volunteer.view.activity.CertActivity;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.PassActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public class UserView extends AbsView<MainActivity> implements IUserView, OnSettingListener, View.OnClickListener {

    // 头像显示
    private RoundedImageView imgPhoto = null;
    // 姓名显示
    private TextView tvName = null;
    // 功能设置
    private XRecyclerView recyclerView = null;
    // 功能适配器
    private SettingAdapter adapter = null;

    // 个人信息操作接口
    private UserPresenter presenter;

    public UserView(@NonNull Context context) {
        super(context);
    }

    /**
     * 裁减照片
     * @param file 原始的照片
     */
    private void cropPhoto(@NonNull File file) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        // Started with request code 8, which onActivityResult treats as the finished crop and
        // whose path extra it uploads.
        getRoot().startActivityForResult(intent, 8);
    }

    /**
     * 初始化用户信息界面
     */
    private void initUser() {
        // user.xml from assets defines the rows; a null or empty parse leaves the current rows
        // untouched, and rows are only set if initView has already created the adapter.
        ArrayList<ABSSettingInfo> itemList = ParseUtil.parseAssetsFile(this, "user.xml");
        if(itemList != null && !itemList.isEmpty()) {
            if(adapter != null) {
                adapter.setItemList(itemList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 选择照片
     */
    private void pickPhoto() {
        Info info = new Info(Manifest.permission.READ_EXTERNAL_STORAGE, "相册");
        LemonPermission.reqPermissions(this, info, new ICallBack() {
            @Override
            public void OnResult(Result result) {
                // In the permission callback only a grant opens the system image picker; request
                // code 1 routes the chosen image Uri on to cropping.
                if(result.bGranted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1);
                }else
                    showToast("已拒绝使用相册");
            }
        });
    }

    /**
     * 保存头像
     * @param file 需要保存的文件
     */
    private void savePhoto(@NonNull File file) {
        if(presenter != null) {
            // The progress dialog stays up until a set-user success or failure callback dismisses
            // it; without a presenter nothing is shown or uploaded.
            showMessageDialog("正在上传头像");
            presenter.setAvatar(file);
        }
    }

    /**
     * 显示图片
     */
    private void showPhoto() {
        UserInfo userInfo = UserUtil.init(this).getUserInfo();
        // Nothing opens when no user is cached or the avatar URL is empty.
        if(userInfo != null && !StringUtil.isEmpty(userInfo.avatarUrl)) {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("url", userInfo.avatarUrl);
            startActivity(intent);
        }
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        Info info = new Info(Manifest.permission.CAMERA, "相机");
        LemonPermission.reqPermissions(this, info, new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if(result.bGranted) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    // The capture screen receives this view's hashCode as useType, and request
                    // code 2 makes onActivityResult crop the returned path.
                    intent.putExtra("useType", UserView.this.hashCode());
                    startActivityForResult(intent, 2);
                }else
                    showToast("已禁止使用相机");
            }
        });
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // The presenter is built only once, so repeated calls reuse it, but each call fetches the
        // user info again.
        if(presenter == null)
            presenter = new UserPresenter(this);
        // 获取个人信息
        presenter.getUserInfo();
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        imgPhoto = findViewById(R.id.img_photo);
        imgPhoto.setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        // Adapter and list are created once, so a second initView keeps the same rows and values
        // instead of replacing them.
        if(adapter == null) {
            adapter = new SettingAdapter(this);
            adapter.setOnSettingListener(this);
        }
        if(recyclerView == null) {
            recyclerView = findViewById(R.id.rv_user);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
        }
        // A fresh vertical layout manager is attached on each call; initUser comes last because it
        // fills the adapter attached here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        initUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a camera result (2, RESULT_OK) whose path extra names an existing file goes to
        // cropPhoto, while a missing file is ignored; any result that is not RESULT_OK for these
        // codes only reaches the base hook.
        if(2 == requestCode && Activity.RESULT_OK == resultCode) {
            String filePath = data.getStringExtra("path");
            File file = new File(filePath);
            if(file.exists())
                cropPhoto(file);
        }else if(1 == requestCode && Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            // PhotoUtil turns the gallery Uri into a File; a null or missing file stops the chain
            // before cropping.
            File file = PhotoUtil.getFileByUri(this, uri);
            if(file != null && file.exists())
                cropPhoto(file);
        }else if(8 == requestCode && Activity.RESULT_OK == resultCode) {
            String filePath = data.getStringExtra("path");
            // Request 8 is the cropped image; its path goes straight to savePhoto for upload.
            savePhoto(new File(filePath));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_photo:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(new String[] {"拍照", "从相册选择", "查看"}, new DialogInterface.OnClickListener() {
                    // which 是被选中项的索引，index 从0开始
                    public void onClick(DialogInterface dialog, int which) {
                        // The indexes follow the array order above: 0 camera, 1 gallery, 2 view
                        // current avatar; reordering the array means changing these checks too.
                        if(which == 0)  // 拍摄照片
                            takePhoto();
                        else if(which == 1) // 从相册中选择
                            pickPhoto();
                        else if(which == 2) // 浏览图片
                            showPhoto();
                    }
                });
                builder.show();
                break;
            case R.id.btn_exit:
                getRoot().exitApp();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if(presenter != null) {
            // Nulling the presenter makes savePhoto, the work-state switch and the input popups
            // skip their presenter calls from now on.
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onGetUserFailure(String reason, String message) {
        // The toast shows the message text, not the reason code.
        dismissMessageDialog();
        showToast(message);
    }

    @Override
    public void onGetUserSuccess(UserInfo userInfo) {
        // Also serves as the refresh after any successful set-user call, so it closes the progress
        // dialog and reloads avatar, name and every row value; a failed avatar load falls back to
        // the doctor mipmap.
        dismissMessageDialog();
        // 显示用户照片信息
        Glide().load(userInfo.avatarUrl).
                error(R.mipmap.doctor).
                into(imgPhoto);
        tvName.setText(userInfo.name);
        // 显示功能参数选项
        HashMap<String, Object> valueMap = new HashMap<>();
        // Keys are the same codes that onTextClick and onSwitchShift test; null text fields become
        // empty strings.
        valueMap.put("gender", StringUtil.nullToEmpty(userInfo.sex));
        valueMap.put("birth", StringUtil.nullToEmpty(userInfo.borndate));
        valueMap.put("idcard", StringUtil.nullToEmpty(userInfo.idcard));
        valueMap.put("mobile", StringUtil.nullToEmpty(userInfo.mobile));
        valueMap.put("address", StringUtil.nullToEmpty(userInfo.address));
        valueMap.put("certificate", StringUtil.nullToEmpty(userInfo.certificate));
        // The location switch is the inverse of the stored offline flag, which defaults to false,
        // so with nothing stored the switch shows on.
        valueMap.put("upLocation", !app.getUserPreferences().getBoolean("offline", false));
        // The work-state switch mirrors userInfo.onLine, so after setWorkState succeeds the
        // refresh through onSetUserSuccess sets its new state.
        valueMap.put("workstate", userInfo.onLine);
        if(adapter != null) {
            adapter.setValueMap(valueMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSetUserFailure(String fieldName, String fieldValue) {
        dismissMessageDialog();
        // For set failures the second argument carries the text shown to the user.
        showToast(fieldValue);
    }

    @Override
    public void onSetUserProgress(String fieldName, int fieldValue) { }

    @Override
    public void onSetUserSuccess(String fieldName, UserInfo userInfo) {
        // Any successful field, avatar or work-state change re-renders the whole screen from the
        // returned user info.
        onGetUserSuccess(userInfo);
    }

    @Override
    public void onSwitchShift(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.SwitchHolder holder, CompoundButton buttonView, boolean isChecked) {
        SwitchInfo switchInfo = (SwitchInfo) holder.mData;
        // Binding calls back with the row's own state; only a change the user made goes on.
        if(switchInfo != null && switchInfo.code != null && switchInfo.check != isChecked) {
            // upLocation is handled locally: the row's check is updated here and its inverse is
            // saved as offline before location starts or stops, so onGetUserSuccess later shows
            // the same state.
            if("upLocation".equals(switchInfo.code)) {
                switchInfo.check = isChecked;
                if(isChecked) {
                    app.getUserPreferences().edit().putBoolean("offline", false).apply();
                    app.getService().startLocation(getRoot());
                }else {
                    app.getUserPreferences().edit().putBoolean("offline", true).apply();
                    app.getService().stopLocation();
                }
            }else if("workstate".equals(switchInfo.code) && presenter != null) {
                // workstate leaves switchInfo.check unchanged; the row takes the new value only
                // when the success refresh rewrites the value map, and the service's current point
                // is sent with the request.
                showMessageDialog("正在修改上班状态");
                presenter.setWorkState(isChecked, app.getService().getPoint());
            }
        }
    }

    @Override
    public void onTextClick(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.TextHolder holder, View view) {
        TextInfo textInfo = (TextInfo) holder.mData;
        if(textInfo != null && textInfo.code != null) {
            // type stays -1 for gender, birth, idcard and any unknown code; -1 matches no InfoType
            // case, so tapping those rows does nothing.
            @InfoType
            int type = -1;
            switch (textInfo.code) {
                case "gender":
                    break;
                case "certificate":
                    type = InfoType.TYPE_CERT;
                    break;
                case "birth":
                    break;
                case "address":
                    type = InfoType.TYPE_ADDRESS;
                    break;
                case "mobile":
                    type = InfoType.TYPE_MOBILE;
                    break;
                case "idcard":
                    break;
                case "password":
                    type = InfoType.TYPE_PASSWORD;
                    break;
            }
            switch (type) {
                case InfoType.TYPE_PASSWORD:
                    startActivity(new Intent(this, PassActivity.class));
                    break;
                case InfoType.TYPE_ADDRESS:
                    // Address and mobile both open a one-field input popup prefilled with the
                    // row's value and with audio input on; a changed value goes to the presenter
                    // under the same name used as the value-map key.
                    InputTemplate addressTemplate = new InputTemplate();
                    addressTemplate.name = "address";
                    addressTemplate.label = "常住地址";
                    addressTemplate.audioInput = true;
                    addressTemplate.setValue(textInfo.value);
                    addressTemplate.selected = true;
                    ExAttr addressAttr = LemonAttr.init(app);
                    addressAttr.attr_audioInput = true;
                    ABSPopupDialog addrPopupDialog = new InputPopupDialog(this, addressAttr, addressTemplate);
                    addrPopupDialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                        @Override
                        public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                            if(presenter != null)
                                presenter.setUserInfo("address", template.getValue());
                        }
                    });
                    addrPopupDialog.show();
                    break;
                case InfoType.TYPE_MOBILE:
                    InputTemplate inputTemplate = new InputTemplate();
                    inputTemplate.name = "mobile";
                    inputTemplate.label = "联系电话";
                    inputTemplate.audioInput = true;
                    inputTemplate.setValue(textInfo.value);
                    inputTemplate.selected = true;
                    ExAttr attr = LemonAttr.init(app);
                    attr.attr_audioInput = true;
                    ABSPopupDialog popupDialog = new InputPopupDialog(this, attr, inputTemplate);
                    popupDialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                        @Override
                        public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                            if(presenter != null)
                                presenter.setUserInfo("mobile", template.getValue());
                        }
                    });
                    popupDialog.show();
                    break;
                case InfoType.TYPE_CERT:
                    startActivity(new Intent(this, CertActivity.class));
                    break;
            }
        }
    }

    /**
     * Int tags for tapped rows; fields of an annotation type are implicitly public static final,
     * so they serve as switch case labels, and none equals -1, the unset value in onTextClick.
     */
    @InfoType
    private @interface InfoType {
        int TYPE_ADDRESS = 1;           // 地址信息
        int TYPE_MOBILE = 0;            // 联系电话信息
        int TYPE_PASSWORD = 2;          // 密码信息
        int TYPE_CERT = 3;              // 证书信息
    }
}
