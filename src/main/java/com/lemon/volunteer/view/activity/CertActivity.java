/*
 * Shows and uploads the signed-in user's certificate details. The rows come from the
 * "certificate.xml" asset and are filled from the user stored by UserUtil, and the photo view
 * shows the stored certificate picture. The add button offers a camera capture (request 34) or a
 * gallery pick (request 33), each behind a runtime permission. onActivityResult turns the result
 * into a file and, after a confirm dialog, passes it to UserPresenter. Tapping the number row
 * opens an input popup; a non-empty value is confirmed and sent through the same presenter, whose
 * callbacks close the progress dialog and, on success, rebuild the rows.
 */
package com.lemon.volunteer.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.PhotoUtil;
import uk.co.senab.photoview.PhotoView;
import com.lemon.recycler.XRecyclerView;
import com.lemon.setting.OnSettingListener;
import com.lemon.setting.SettingAdapter;
import com.lemon.setting.dto.ABSSettingInfo;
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
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.constant.LemonAttr;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.presenter.UserPresenter;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.view.Interface.IUserView;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述: 资质信息页面
 */
public class CertActivity extends BaseActivity implements IUserView, View.OnClickListener, OnSettingListener {
    //列表控件
    private XRecyclerView recyclerView = null;          //列表控件
    /**
     * Created once in initView; initCert only fills it when it is non-null, so initCert must run
     * after initView has built it.
     */
    private SettingAdapter adapter = null;              //列表适配器
    //其它控件
    private PhotoView photoView = null;                 //照片控件
    /**
     * Shown only while the stored user has no certificate picture, so a second upload is not
     * offered once one exists.
     */
    private Button btnAdd = null;                       //按钮
    //业务成员
    private UserPresenter presenter = null;             //用户业务类

    /**
     * 初始化控件
     */
    private void initCert() {
        // The asset is re-parsed on every call, so each refresh starts from fresh row objects. A
        // null or empty parse returns early, leaving the current list, photo and button as they
        // were.
        ArrayList<ABSSettingInfo> items = ParseUtil.parseAssetsFile(CertActivity.this, "certificate.xml");
        if (items == null || items.isEmpty()) {
            return;
        }
        //初始化菜单数据
        initValue(items);
        //填充数据到适配器
        if (adapter != null) {
            adapter.setItemList(items);
            //刷新列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化菜单设置数据
     * @param items 菜单列表
     */
    private void initValue(ArrayList<ABSSettingInfo> items) {
        String strExpire = null;
        String strCertno = null;
        // With no stored user, the method returns before touching the button, photo or rows, so
        // the rows keep their asset defaults.
        UserInfo userInfo = UserUtil.init(app).getUserInfo();
        if (userInfo == null) {
            return;
        }

        // The emptiness check uses certificatePic, but the image is loaded from certificatePicUrl.
        // A user with a picture hides the button and loads the photo; one without a picture only
        // shows the button.
        if (StringUtil.isEmpty(userInfo.certificatePic)) {
            btnAdd.setVisibility(View.VISIBLE);
        }
        else {
            btnAdd.setVisibility(View.GONE);

            //显示照片
            String path = userInfo.certificatePicUrl;
            loadWithSignature(path).into(photoView);
        }

        for (ABSSettingInfo item : items) {
            String strCode = item.code;
            // item.code must be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (strCode) {
                case "certno":
                    // The rows with these codes must be TextInfo in the asset file; any other row
                    // type throws ClassCastException here.
                    TextInfo textInfo = (TextInfo)item;
                    strCertno = userInfo.certificate;
                    textInfo.value = StringUtil.nullToEmpty(strCertno);
                    // The number stays editable only while it is empty. For example, certificate
                    // null gives value "", editable true and an arrow; "A123" gives value "A123",
                    // editable false and no arrow. This matches the dialog warning that it cannot
                    // be changed after upload.
                    textInfo.editable = StringUtil.isEmpty(strCertno);
                    textInfo.showArrow = textInfo.editable;
                    break;
                // The expiry date is display-only; its editable flag is left as the asset set it.
                case "expire":
                    TextInfo textInfo2 = (TextInfo)item;
                    strExpire = userInfo.expiryDate;
                    textInfo2.value = StringUtil.nullToEmpty(strExpire);
                    break;
            }
        }
    }

    //选择照片
    private void pickPhoto() {
        // The permission is requested on every tap. If granted, the gallery picker opens and its
        // result returns to onActivityResult with request code 33; if refused, only a toast is
        // shown.
        LemonPermission.reqPermissions(CertActivity.this, new Info(Manifest.permission.READ_EXTERNAL_STORAGE, "相册"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (result.bGranted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    //相册请求码
                    startActivityForResult(intent, 33);
                }
                else {
                    showToast("已拒绝使用相册");
                }
            }
        });
    }

    //保存资质编号
    private void saveCertificate(final String value) {
        // Created lazily here and in updatePhoto, so either upload path works regardless of which
        // runs first; onDestroy releases it.
        if (presenter == null) {
            presenter = new UserPresenter(this);
        }

        //弹出提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(CertActivity.this);
        builder.setTitle("确定上传资质编号?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //显示进度对话框
                        showMessageDialog("正在保存资质编号");
                        // The value is sent under the field name "certificate", the same name the
                        // input template uses. The outcome arrives through onSetUserProgress,
                        // onSetUserFailure or onSetUserSuccess.
                        presenter.setUserInfo("certificate", value);
                    }
                });
        builder.setMessage("资质信息上传后,无法修改\n是否确定上传?");
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    // 拍照获取图片
    private void takePhoto() {
        //使用的是相机
        LemonPermission.reqPermissions(CertActivity.this, new Info(Manifest.permission.CAMERA, "相机"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (result.bGranted) {
                    Intent intent = new Intent(CertActivity.this, CaptureActivity.class);
                    // The capture screen's result comes back with request code 34, and its saved
                    // file path is read from the "path" extra.
                    intent.putExtra("useType", CertActivity.this.hashCode());
                    //拍照请求码
                    startActivityForResult(intent, 34);
                }
                else {
                    showToast("已禁止使用相机");
                }
            }
        });
    }

    //更新照片
    private void updatePhoto(final File file) {
        if (presenter == null) {
            presenter = new UserPresenter(this);
        }

        //弹出提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(CertActivity.this);
        builder.setTitle("确定上传资质文件?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //显示进度对话框
                        showMessageDialog("正在上传资质文件");
                        // The stored user is re-read when the user confirms, so the upload carries
                        // the current certificate number, or "" if none is set.
                        UserInfo userInfo = UserUtil.init(app).getUserInfo();
                        presenter.setCertificate(StringUtil.nullToEmpty(userInfo.certificate), file);
                    }
                });
        builder.setMessage("资质信息上传后,无法修改,是否确定上传?");
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //显示标题
        setTitle("资质信息");

        //列表控件
        if (adapter == null) {
            // The null guards keep a repeated initView from replacing the adapter or re-reading
            // views that are already bound.
            adapter = new SettingAdapter(this);
            adapter.setOnSettingListener(this);
        }
        if (recyclerView == null) {
            recyclerView = (XRecyclerView)findViewById(R.id.rv_cert);
            // Pull-to-refresh and load-more are both off; the list changes only through initCert.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //其它控件
        if (btnAdd == null) {
            btnAdd = (Button) findViewById(R.id.btn_add);
        }
        // Both photoView and btnAdd must be bound before initCert runs, because initValue sets the
        // button's visibility and loads the photo.
        if (photoView == null) {
            photoView = (PhotoView)findViewById(R.id.photo);
        }
        //初始化资质信息
        initCert();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Camera results carry a file path, while gallery results
        // carry a content Uri that PhotoUtil converts to a file. In both cases the file must exist
        // before the confirm dialog opens.
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            //获取保存路径
            String path = data.getStringExtra("path");

            //创建文件
            final File file = new File(path);
            if (file.exists()) {
                updatePhoto(file);
            }
        }
        else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            //获取照片
            File file = PhotoUtil.getFileByUri(this, data.getData());
            if (file != null && file.exists()) {
                updatePhoto(file);
            }
        }
    }

    public void onClick(View v) {
        // The item index follows the array order: 0 is the camera and 1 is the gallery.
        if (R.id.btn_add == v.getId()) {
            //弹出对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(CertActivity.this);
            String[] items = new String[]{"拍照", "从相册选择"};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        //拍照
                        takePhoto();
                    }
                    else if (item == 1) {
                        //从相册选择
                        pickPhoto();
                    }
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init so that the findViewById lookups in initView can find
        // the views.
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_cert);
        //初始化
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled so that no callbacks reach this destroyed activity.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    /**
     * The progress dialog is dismissed so that a failed upload does not leave it blocking the
     * screen.
     */
    @Override
    public void onSetUserFailure(String url, String message) {
        //隐藏对话框
        dismissMessageDialog();

        //显示提示消息
        showToast(message);
    }

    /**
     * Progress from either upload updates the same message dialog opened when the upload was
     * confirmed.
     */
    @Override
    public void onSetUserProgress(String url, int progress) {
        //显示进度
        showMessageDialog("正在上传资质信息", progress);
    }

    @Override
    public void onSetUserSuccess(String url, UserInfo userInfo) {
        //隐藏对话框
        dismissMessageDialog();

        //显示提示消息
        showToast("上传资质信息成功");

        //刷新列表: the rows, the photo and the add button follow the saved user
        initCert();
    }

    @Override
    public void onGetUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void onGetUserFailure(String url, String message) {

    }

    @Override
    public void onTextClick(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.TextHolder holder, View view) {
        // The clicked row's data object is cast to TextInfo; a null value ends the handler.
        TextInfo textInfo = (TextInfo)holder.mData;
        if (textInfo == null) {
            return;
        }
        // Only the certificate number row opens an input; other text rows ignore the click.
        if ("certno".equals(textInfo.code)) {
            InputTemplate template = new InputTemplate();
            template.name = "certificate";                      //字段名称
            template.label = "资质编号";                         //模板标签
            template.audioInput = true;
            template.setValue(textInfo.value);
            template.selected = true;

            //开启语音输入
            ExAttr attr = LemonAttr.init(app);
            // Audio input is enabled on both the shared attributes from LemonAttr and the
            // template, so the popup offers voice entry.
            attr.attr_audioInput = true;

            //弹出输入框
            ABSPopupDialog dialog = new InputPopupDialog(this, attr, template);
            dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                @Override
                public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate value) {
                    String strCertno = value.getValue();
                    // An empty entry shows a toast and returns without asking to save.
                    if (StringUtil.isEmpty(strCertno)) {
                        CertActivity.this.showToast("资质编号不能为空");
                        return;
                    }

                    //保存资质编号
                    saveCertificate(strCertno);
                }
            });
            dialog.show();
        }
    }

    /**
     * There are no switch rows on this page, so switch changes are ignored.
     */
    @Override
    public void onSwitchShift(@NonNull SettingAdapter adapter, @NonNull SettingAdapter.SwitchHolder holder, CompoundButton buttonView, boolean isChecked) {

    }

}
