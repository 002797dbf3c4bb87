/*
 * Shows the signed-in user's profile as a settings list and lets the user edit it. UserPresenter
 * loads and saves the data and reports back through the IUserView callbacks, which close the
 * progress dialog and redraw the list. Each edit opens a popup or a switch, shows a progress
 * message, and then calls the presenter. A new avatar goes through three activity results in turn:
 * camera capture (request 2) or gallery pick (request 1), then crop (request 8), then upload.
 */
package com.lemon.volunteer.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.CropActivity;
import com.lemon.photo.PhotoActivity;
import com.lemon.photo.PhotoUtil;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.listener.LoadingListener;
import com.lemon.setting.OnSettingListener;
import com.lemon.setting.SettingAdapter;
import com.lemon.setting.dto.ABSSettingInfo;
import com.lemon.setting.dto.SwitchInfo;
import com.lemon.setting.dto.TextInfo;
import com.lemon.setting.util.ParseUtil;
import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.RadioTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.template.dialog.RadioPopupDialog;
import com.lemon.template.dto.RadioItem;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.constant.LemonAttr;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.presenter.UserPresenter;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.view.Interface.IUserView;
import com.lemon.volunteer.view.activity.CertActivity;
import com.lemon.volunteer.view.activity.PassActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view, the settings adapter's listener, the click handler for the avatar
 * and exit button, and the pull-to-refresh listener.
 */
public class UserFragment extends ABSMainFragment implements IUserView, OnSettingListener, View.OnClickListener,
        LoadingListener {
    private ImageView imgPhoto = null;
    private TextView  tvName   = null;

    private XRecyclerView recyclerView = null;
    private SettingAdapter adapter = null;
    /**
     * Created in onCreate and set to null in onDestroy, so every later use checks it for null
     * first and skips the request once the fragment is destroyed.
     */
    private UserPresenter presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps one presenter for the fragment's lifetime, even if onCreate runs on
        // an instance that already has one.
        if (presenter == null) {
            presenter = new UserPresenter(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        // Views and listeners are bound on every call. The layout manager and
        // adapter below are set on every call.
        imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
        imgPhoto.setOnClickListener(this);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        // The adapter outlives the view: on a second onCreateView the same adapter, with the items
        // and values it already holds, is attached to the new RecyclerView.
        if (adapter == null) {
            adapter = new SettingAdapter(getContext());
            adapter.setOnSettingListener(this);
        }

        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_setting);
        // Only pull-to-refresh is enabled, and each pull fetches the user info again through
        // onRefresh; load-more stays off because the list has no pages.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Fills the rows from the assets file; their values arrive later, when onGetUserSuccess
        // supplies a value map.
        initUser();

        view.findViewById(R.id.btn_exit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the CaptureActivity started by takePhoto, which returns the captured
        // image's path in the "path" extra. The file goes to the crop step only if it exists.
        if (2 == requestCode && Activity.RESULT_OK == resultCode) {
            String path     = data.getStringExtra("path");
            File imageFile = new File(path);

            if (imageFile.exists()) {
                cropPhoto(imageFile);
            }
        } else if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            Uri uri     = data.getData();
            File imageFile = PhotoUtil.getFileByUri(context,uri);

            if (imageFile != null && imageFile.exists()) {
                cropPhoto(imageFile);
            }
        } else if (8 == requestCode && Activity.RESULT_OK == resultCode) {
            String    cropPath  = data.getStringExtra("path");
            File cropFile = new File(cropPath);

            savePhoto(cropFile);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // The exit button hands off to the hosting activity. The avatar opens a three-item chooser
        // whose indices 0, 1 and 2 map to take, pick and view.
        if (R.id.btn_exit == viewId) {
            mRoot.exitApp();
        } else if(R.id.img_photo == viewId) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

            String[] items = {"拍照", "从相册选择", "查看"};
            dialogBuilder.setItems(items, (dialog, which) -> {
                if(which == 0) {
                    takePhoto();
                } else if(which == 1) {
                    pickPhoto();
                } else if(which == 2) {
                    showPhoto();
                }
            });

            dialogBuilder.show();
        }
    }

    /**
     * Lets the presenter release its resources, then drops it so that late callbacks and listener
     * clicks skip their requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    // xrecyclerview的监听handle
    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    /**
     * Ends the refresh indicator at once and then starts the fetch, so the spinner does not wait
     * for the network; the progress dialog is not shown here either.
     */
    @Override
    public void onRefresh(XRecyclerView view) {
        view.refreshComplete();
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    /**
     * Load-more is disabled in onCreateView; this only clears the footer state if it is ever
     * triggered.
     */
    @Override
    public void onLoadMore(XRecyclerView view) {
        view.loadMoreComplete();
    }

    @Override
    public void onGetUserFailure(String statusCode, String body) {
        dismissMessageDialog();
        showToast(body);
    }

    /**
     * Draws the avatar, falling back to a bundled image if the load fails, and the name. It then
     * rebuilds the adapter's value map. Null strings become empty strings so the rows show blanks.
     * Several keys match the codes that onTextClick and onSwitchShift test.
     */
    @Override
    public void onGetUserSuccess(UserInfo userInfo) {
        dismissMessageDialog();
        mRoot.Glide().load(userInfo.avatarUrl).error(R.mipmap.doctor).into(imgPhoto);
        tvName.setText(userInfo.name);

        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("gender", StringUtil.nullToEmpty(userInfo.sex));
        valueMap.put("birth", StringUtil.nullToEmpty(userInfo.borndate));
        valueMap.put("idcard", StringUtil.nullToEmpty(userInfo.idcard));
        valueMap.put("mobile", StringUtil.nullToEmpty(userInfo.mobile));
        valueMap.put("address", StringUtil.nullToEmpty(userInfo.address));
        valueMap.put("certificate", StringUtil.nullToEmpty(userInfo.certificate));
        // Location upload is the inverse of the stored "offline" flag, which defaults to false, so
        // a fresh install shows the switch as on.
        valueMap.put("upLocation", !app.getUserPreferences().getBoolean("offline", false));
        valueMap.put("workstate", userInfo.onLine);

        if(adapter != null) {
            adapter.setValueMap(valueMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSetUserSuccess(String name, UserInfo userInfo) {
        dismissMessageDialog();
        onGetUserSuccess(userInfo);
    }

    @Override
    public void onSetUserFailure(String statusCode, String message) {
        dismissMessageDialog();
        showToast(message);
    }

    @Override
    public void onSetUserProgress(String name, int percent) {
        // do nothing
    }

    // 从assets加载设置项
    private void initUser() {
        ArrayList<ABSSettingInfo> itemList = ParseUtil.parseAssetsFile(context, "user.xml");
        if (itemList != null && !itemList.isEmpty() && adapter != null) {
            adapter.setItemList(itemList);
            adapter.notifyDataSetChanged();
        }
    }

    // 开关项: 上传位置与上班状态
    @Override
    public void onSwitchShift(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.SwitchHolder holder, CompoundButton compoundButton, boolean isChecked) {
        // The check against isChecked below relies on switchInfo.check still holding the
        // pre-toggle state when this runs.
        SwitchInfo switchInfo = (SwitchInfo) holder.mData;
        // Binding calls back with the row's own state; only a change the user made goes on, as
        // in ContactActivity.
        if (switchInfo != null && switchInfo.code != null && switchInfo.check != isChecked) {
            // Location upload is handled on the device alone: the row's check is updated at once,
            // the "offline" preference is written, and location tracking is started or stopped.
            if("upLocation".equals(switchInfo.code)){
                switchInfo.check = isChecked;
                if (isChecked) {
                    app.getUserPreferences().edit().putBoolean("offline", false).apply();
                    app.getService().startLocation(mRoot);
                } else {
                    app.getUserPreferences().edit().putBoolean("offline", true).apply();
                    app.getService().stopLocation();
                }
            }else if("workstate".equals(switchInfo.code) && presenter != null) {
                showMessageDialog("正在修改上班状态");
                presenter.setWorkState(isChecked, app.getService().getPoint());
            }
        }
    }

    // 文本配置项点击
    @Override
    public void onTextClick(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.TextHolder holder, View item) {
        TextInfo item1 = (TextInfo) holder.mData;

        if (item1 != null && item1.code != null) {
            // Row codes map to indices 0 to 4. An unknown code leaves the index at -1, no case
            // below matches, and the click does nothing.
            int index = -1;
            switch (item1.code) {
                case "mobile":
                    index = 0;
                    break;
                case "gender":
                    index = 1;
                    break;
                case "address":
                    index = 2;
                    break;
                case "password":
                    index = 3;
                    break;
                case "certificate":
                    index = 4;
                    break;
            }

            switch (index) {
                case 0: // 更改电话
                    InputTemplate template = new InputTemplate();
                    template.name = "mobile";
                    template.label = "联系电话";
                    template.audioInput = true;
                    // The popup starts with the row's current value. On a change, the edited value
                    // is sent to the server under the field name "mobile".
                    template.setValue(item1.value);
                    template.selected = true;
                    // Turns on audio input for this one popup on its own attribute object from
                    // LemonAttr.init.
                    ExAttr exAttr = LemonAttr.init(app);
                    exAttr.attr_audioInput = true;
                    ABSPopupDialog dialog = new InputPopupDialog(context, exAttr, template);
                    dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                        @Override
                        public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                            if(presenter != null) {
                                showMessageDialog("正在修改联系电话");
                                presenter.setUserInfo("mobile", template.getValue());
                            }
                        }
                    });
                    dialog.show();
                    break;
                case 1: // 更改性别
                    RadioTemplate radioTemplate = new RadioTemplate();
                    radioTemplate.name = "gender";
                    radioTemplate.label = "性别";
                    radioTemplate.items = new ArrayList<>();
                    radioTemplate.items.add(new RadioItem("男", "男"));
                    radioTemplate.items.add(new RadioItem("女", "女"));
                    // Builds the code-to-name lookup from the two items, presumably before
                    // setValue needs it to match the current value. The row code is "gender", but
                    // the server field sent below is "sex", which is the same field
                    // onGetUserSuccess reads.
                    radioTemplate.initCodeNameMap();
                    radioTemplate.setValue(item1.value);
                    dialog = new RadioPopupDialog(context, LemonAttr.init(app), radioTemplate);
                    dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                        @Override
                        public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                            if(presenter != null) {
                                showMessageDialog("正在修改性别");
                                presenter.setUserInfo("sex", template.getValue());
                            }
                        }
                    });
                    dialog.show();

                    break;
                case 2: // 更改常驻地址
                    // The same input popup as the mobile case, reusing the local variables, but
                    // its value is sent under the field "address".
                    template = new InputTemplate();
                    template.name = "address";
                    template.label = "常住地址";
                    template.audioInput = true;
                    template.setValue(item1.value);
                    template.selected = true;
                    exAttr = LemonAttr.init(app);
                    exAttr.attr_audioInput = true;
                    dialog = new InputPopupDialog(context, exAttr, template);
                    dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                        @Override
                        public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                            if(presenter != null) {
                                showMessageDialog("正在修改常驻地址");
                                presenter.setUserInfo("address", template.getValue());
                            }
                        }
                    });
                    dialog.show();
                    break;
                case 3: // 更改密码
                    // Password and certificate are not edited inline; they open their own
                    // activities and do not ask this fragment for a result.
                    Intent intent = new Intent(context, PassActivity.class);
                    startActivity(intent);
                    break;
                case 4: // 资质证书
                    intent = new Intent(context, CertActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    // 裁剪照片
    private void cropPhoto(@NonNull File imageFile) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra("path", imageFile.getAbsolutePath());
        startActivityForResult(intent, 8);
    }

    private void pickPhoto() {
        // The gallery opens only after read-storage permission is granted. The pick is limited to
        // image types on external media, and its Uri comes back as request 1.
        LemonPermission.reqPermissions(context, new Info(Manifest.permission.READ_EXTERNAL_STORAGE, "相册"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (result.bGranted) {
                    Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(photoIntent, 1);
                } else {
                    showToast("已拒绝使用相册");
                }
            }
        });
    }

    private void takePhoto() {
        // The camera is used only after camera permission is granted. This fragment's hash code is
        // passed as the "useType" extra, and the captured file's path comes back as request 2.
        LemonPermission.reqPermissions(context, new Info(Manifest.permission.CAMERA, "相机"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (result.bGranted) {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    intent.putExtra("useType", UserFragment.this.hashCode());
                    startActivityForResult(intent, 2);
                } else {
                    showToast("已禁止使用相机");
                }
            }
        });
    }

    private void showPhoto() {
        // Reads the user info cached by UserUtil, not the copy last drawn here, and returns
        // silently when there is no avatar URL to show.
        UserInfo userInfo = UserUtil.init(app).getUserInfo();
        if(userInfo == null || StringUtil.isEmpty(userInfo.avatarUrl)) {
            return;
        }

        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("url", userInfo.avatarUrl);

        startActivity(intent);
    }

    private void savePhoto(@NonNull File imageFile) {
        // Shows the upload progress message; the presenter's set-user callbacks later close it and
        // redraw the avatar.
        if(presenter != null) {
            showMessageDialog("正在上传头像");
            presenter.setAvatar(imageFile);
        }
    }
}
