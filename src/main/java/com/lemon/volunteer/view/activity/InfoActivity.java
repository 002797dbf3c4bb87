/*
 * Shows one volunteer task's details and lets the volunteer mark arrival, abort or complete the
 * task, pick the on-scene situation, write a report and upload photos. initData asks InfoPresenter
 * for the task, and onGetInfoSuccess fills the views, rebuilds the photo list and calls setState,
 * which shows or hides sections and buttons for the task's state. Each click handler shows a
 * progress dialog and calls a presenter; the IInfoView, IReportView and IStateView callbacks
 * dismiss that dialog. Photos go from takePhoto or pickPhoto, through permission checks and
 * onActivityResult, to addPhoto. addPhoto uploads the file and appends it to the list that
 * PhotoAdapter shares.
 */
package com.lemon.volunteer.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldabex.common.AEnum;
import cn.taldabex.common.AStateInfo;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.PhotoActivity;
import com.lemon.photo.PhotoUtil;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.RadioTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.template.dialog.RadioPopupDialog;
import com.lemon.util.StringUtil;
import com.lemon.view.InternalRecyclerView;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.db.DBUtil;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.presenter.InfoPresenter;
import com.lemon.volunteer.presenter.ReportPresenter;
import com.lemon.volunteer.presenter.TaskPresenter;
import com.lemon.volunteer.service.AppService;
import com.lemon.volunteer.view.Interface.IInfoView;
import com.lemon.volunteer.view.Interface.IReportView;
import com.lemon.volunteer.view.Interface.IStateView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each button and clickable field routes through the single onClick. State changes end either by
 * finishing the screen or by reloading the task.
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener, IInfoView, IReportView, IStateView {
    private TextView tvTid;             // 任务编号
    private TextView tvTime;            // 呼叫时间
    private TextView tvName;            // 患者姓名
    private TextView tvGender;          // 性别
    private TextView tvAge;             // 年龄
    private TextView tvComplaint;       // 主诉
    private TextView tvContact;         // 联系人
    private TextView tvPhone;           // 联系电话
    private TextView tvAddress;         // 联系地址
    private TextView tvWait;            // 等候时间
    private TextView tvDoctorName;      // 协助医生姓名
    private TextView tvDoctorPhone;     // 协助医师电话
    private TextView tvState;           // 状态
    private TextView tvLocal;           // 现场选项
    private ViewGroup report;           // 现场报告
    private TextView tvReport;          // 报告
    private ViewGroup photo;            // 照片
    private Button btnAdd;              // 添加照片
    /**
     * Built only once; initView reuses an existing instance.
     */
    private InternalRecyclerView recyclerView = null;
    private PhotoAdapter adapter = null;
    /**
     * setItemList stores this same list object in the adapter, so adding to it and calling
     * notifyDataSetChanged is enough to show a new photo.
     */
    private ArrayList<ImageInfo> items = null;
    private Button btnArrive;           // 到达
    private Button btnAbort;            // 中止
    private Button btnComplete;         // 完成
    private ViewGroup  reason;          // 原因
    private TextView tvReasonType;      // 原因类型
    private TextView tvReasonDesc;      // 原因描述
    private InfoPresenter infoPresenter;
    private ReportPresenter reportPresenter;
    private TaskPresenter statePresenter;
    private String tid = null;          // 任务id
    private String aid = null;          // 任务分配id
    private String vid = null;          // 志愿者id
    /**
     * Null until the task loads, and set back to null if the load returns nothing; the situation
     * picker and navigation check it before using it.
     */
    private TaskInfo mTask = null;      // 任务信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        init(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (infoPresenter == null)
            infoPresenter = new InfoPresenter(this);
        showMessageDialog("正在加载任务详情");
        // The reply arrives in onGetInfoSuccess or onGetInfoFaliure, and both dismiss the dialog
        // shown above.
        infoPresenter.getTaskInfo(tid, aid);
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        super.initParam(savedInstanceState);
        // A key that is missing from the bundle leaves its id null. saveParam writes the same
        // three keys, so the ids survive when the activity is recreated.
        tid = savedInstanceState.getString("tid");
        aid = savedInstanceState.getString("aid");
        vid = savedInstanceState.getString("vid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("任务详情");
        tvTid = (TextView)findViewById(R.id.tv_tid);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvGender = (TextView)findViewById(R.id.tv_gender);
        tvAge = (TextView)findViewById(R.id.tv_age);
        tvComplaint = (TextView)findViewById(R.id.tv_complaint);
        tvContact = (TextView)findViewById(R.id.tv_contact);
        tvPhone = (TextView)findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(this);
        tvAddress = (TextView)findViewById(R.id.tv_address);
        Button btnNavi = (Button)findViewById(R.id.btn_navi);
        btnNavi.setOnClickListener(this);
        tvWait = (TextView)findViewById(R.id.tv_wait);
        tvDoctorName = (TextView)findViewById(R.id.tv_doctor_name);
        tvDoctorPhone = (TextView)findViewById(R.id.tv_doctor_phone);
        tvDoctorPhone.setOnClickListener(this);
        tvState = (TextView)findViewById(R.id.tv_state);
        tvLocal = (TextView)findViewById(R.id.tv_local);
        tvLocal.setOnClickListener(this);
        report = (ViewGroup)findViewById(R.id.ll_report);
        tvReport = (TextView)findViewById(R.id.tv_report);
        tvReport.setOnClickListener(this);
        photo = (ViewGroup)findViewById(R.id.ll_photo);
        btnAdd = (Button)findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnArrive = (Button)findViewById(R.id.btn_arrive);
        btnArrive.setOnClickListener(this);
        btnAbort = (Button)findViewById(R.id.btn_abort);
        btnAbort.setOnClickListener(this);
        btnComplete = (Button)findViewById(R.id.btn_complete);
        btnComplete.setOnClickListener(this);
        reason = (ViewGroup)findViewById(R.id.ll_reason);
        tvReasonType = (TextView)findViewById(R.id.tv_reason_type);
        tvReasonDesc = (TextView)findViewById(R.id.tv_reason_desc);
        // The null checks keep the existing recycler and adapter if initView runs again.
        if (recyclerView == null) {
            recyclerView = (InternalRecyclerView)findViewById(R.id.rv_photo);
            recyclerView.setHasFixedSize(true);
        }
        if (adapter == null) adapter = new PhotoAdapter(this, 4);
        // The grid's span of 4 must match the 4 given to PhotoAdapter, which divides the parent's
        // width by it to size each square cell.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void saveParam(Bundle savedInstanceState) {
        super.saveParam(savedInstanceState);
        savedInstanceState.putString("tid", tid);
        savedInstanceState.putString("aid", aid);
        savedInstanceState.putString("vid", vid);
    }

    /** The on-scene situations synced from the server, by code and name. */
    private RadioTemplate locals() {
        RadioTemplate template = new RadioTemplate();
        template.items = DBUtil.init(app).getLocals();
        template.initCodeNameMap();
        return template;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_local) {              // 现场情况
            RadioTemplate template = locals();
            template.name = "local";
            template.label = "现场情况:";
            template.hint = "请选择现场情况";
            // Preselects the saved situation code, so reopening the picker shows the current
            // choice.
            if (mTask != null)
                template.setValue(mTask.local);
            ExAttr attr = new ExAttr(this);
            attr.attr_dialog_button_background = R.drawable.btn_bg;
            attr.attr_dialog_button_textColor = ContextCompat.getColor(app, R.color.white);
            attr.attr_dialog_title_textColor = ContextCompat.getColor(app, R.color.colorPrimary);
            ABSPopupDialog dialog = new RadioPopupDialog(this, attr, template);
            dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                @Override
                public void popupDialogDataChanged(ABSPopupDialog popupDialog, ABSTemplate _template) {
                    // Ignores the pick until the task has loaded, because the request needs
                    // mTask.pid.
                    if (mTask == null) return;
                    tvLocal.setText(template.getTextByValue(_template.getValue()));
                    // The code is kept in mTask.local so that the next time the picker opens, it
                    // preselects this choice; the label shows the matching name.
                    mTask.local = _template.getValue();
                    if (statePresenter == null) statePresenter = new TaskPresenter(InfoActivity.this);
                    showMessageDialog("正在保存现场情况");
                    // The result comes back through onSetLocalSuccess or onSetLocalFaliure.
                    statePresenter.setLocalState(tid, mTask.pid, template.getValue());
                }
            });
            dialog.show();
        } else if (R.id.tv_report == id) {             // 报告
            InputTemplate template = new InputTemplate();
            template.name = "report";
            template.label = "现场报告:";
            template.hint = "请输入现场报告";
            // Prefills the editor with the report already shown, which is either loaded from the
            // server or typed earlier.
            template.setValue(tvReport.getText().toString());
            template.audioInput = true;
            template.minLine = 2;
            ExAttr attr = new ExAttr(this);
            attr.attr_dialog_button_background = R.drawable.btn_bg;
            attr.attr_dialog_button_textColor = ContextCompat.getColor(app, R.color.white);
            attr.attr_dialog_title_textColor = ContextCompat.getColor(app, R.color.colorPrimary);
            attr.attr_audioInput = true;
            ABSPopupDialog dialog = new InputPopupDialog(this, attr, template);
            dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                @Override
                public void popupDialogDataChanged(ABSPopupDialog popupDialog, ABSTemplate _template) {
                    // The text is shown before the upload finishes, so it stays on screen even if
                    // onSetReportFailure reports an error.
                    tvReport.setText(_template.getValue());
                    if (reportPresenter == null) reportPresenter = new ReportPresenter(InfoActivity.this);
                    showMessageDialog("正在上传现场报告");
                    reportPresenter.setTaskReport(tid, aid, vid, _template.getValue());
                }
            });
            dialog.show();
        } else if (R.id.btn_add == id) {         // 添加照片
            new AlertDialog.Builder(this)
            .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The item index follows the order of the array above: 0 is the camera and 1
                    // is the gallery.
                    if (which == 0) {
                        takePhoto();
                    } else if (which == 1) {
                        pickPhoto();
                    }
                }
            }).show();
        } else if (R.id.btn_arrive == id) {      // 到达
            if (statePresenter == null) statePresenter = new TaskPresenter(InfoActivity.this);
            showMessageDialog("正在设置状态");
            String s = AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_arrived);
            // No reason info is sent. Because the state is not idle, onSetStateSuccess reloads the
            // task, and setState then disables Arrive.
            statePresenter.setTaskState(tid, aid, vid, s, null);
        } else if (R.id.btn_abort == id) {       // 中止
            InputTemplate template = new InputTemplate();
            template.name = "stop";
            template.label = "确定要中止该任务?";
            template.hint = "请输入中止原因";
            template.audioInput = true;
            template.minLine = 2;
            ExAttr attr = new ExAttr(this);
            attr.attr_dialog_button_background = R.drawable.btn_bg;
            attr.attr_dialog_button_textColor = ContextCompat.getColor(app, R.color.white);
            attr.attr_dialog_title_textColor = ContextCompat.getColor(app, R.color.colorPrimary);
            attr.attr_audioInput = true;
            ABSPopupDialog dialog = new InputPopupDialog(this, attr, template);
            dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                @Override
                public void popupDialogDataChanged(ABSPopupDialog popupDialog, ABSTemplate _template) {
                    if (statePresenter == null) statePresenter = new TaskPresenter(InfoActivity.this);
                    showMessageDialog("正在设置状态");
                    // An abort also moves the volunteer to idle. The reason type "stop" is what
                    // makes setState and onGetInfoSuccess show the abort reason section and label.
                    String s = AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_idle);
                    AStateInfo stateInfo = new AStateInfo();
                    stateInfo.m_strReasonType = "stop";
                    stateInfo.m_strReason = "stop_custom";
                    stateInfo.m_strReasonDesc = _template.getValue();
                    statePresenter.setTaskState(tid, aid, vid, s, stateInfo);
                }
            });
            dialog.show();
        } else if (R.id.btn_complete == id) {     // 完成
            // Only checks that the report field shows some text; that text may not have been
            // uploaded successfully.
            if (tvReport.getText().length() == 0) {
                showToast("现场报告不能为空!");
                return;
            }
            if (statePresenter == null)
                statePresenter = new TaskPresenter(this);
            AStateInfo stateInfo = new AStateInfo();
            // Reason type "normal" matches neither "stop" nor "refuse", so after a reload setState
            // would label the task as completed.
            stateInfo.m_strReasonType = "normal";
            showMessageDialog("正在设置状态");
            String s = AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_idle);
            statePresenter.setTaskState(tid, aid, vid, s, stateInfo);
        } else if (R.id.btn_navi == id) {         // 导航
            if (mTask == null) {
                showToast("当前任务未记录经纬度信息");
                return;
            }
            Intent intent = new Intent(this, TaskMapActivity.class);
            // The whole task goes to the map screen as a JSON string under the key "task".
            intent.putExtra("task", JSON.toJSONString(mTask));
            startActivity(intent);
        } else if (R.id.tv_phone == id || R.id.tv_doctor_phone == id) {
            // Shared by the patient's and the doctor's phone fields. An empty number does nothing;
            // otherwise ACTION_DIAL opens the dialer with the number filled in, and the user still
            // has to place the call.
            String phone = (String)((TextView)v).getText();
            if (StringUtil.isEmpty(phone)) return;
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }
    private LatLonPoint getCurrentPoint() {
        AppService service =  app.getService();
        // Returns null when the app has no running service, so callers must handle a missing
        // location.
        if (service == null) return null;
        return service.getPoint();
    }

    private void addPhoto(final File file) {
        // No upload is made until initData has created the presenter.
        if (infoPresenter == null) return;
        infoPresenter.updatePhoto(tid, aid, vid, file, new HttpCallBackImpl() {
            @Override
            public void OnFailure(Object tag, Throwable t) {
                super.OnFailure(tag, t);
                dismissMessageDialog();
                showToast(t.getMessage());
            }

            @Override
            public void OnSuccess(Object tag, Object data) {
                super.OnSuccess(tag, data);
                dismissMessageDialog();
                // A string starting with "http" counts as a successful upload. The local file's
                // absolute path is added to the grid, not the returned string. Any other string is
                // shown as it is, as a message.
                if (data instanceof String && ((String)data).startsWith("http")) {
                    showToast("上传图片成功");
                    if (items == null) items = new ArrayList<>();
                    ImageInfo info = new ImageInfo();
                    info.path = file.getAbsolutePath();
                    items.add(info);
                    if (adapter != null) {
                        adapter.setItemList(items);
                        adapter.notifyDataSetChanged();
                    }
                } else if (data instanceof String) {
                    String code = (String)data;
                    showToast(code);
                } else {
                    showToast("返回数据格式非法");
                }
            }

            @Override
            public void OnUpProgress(Object tag, int progress) {
                super.OnUpProgress(tag, progress);
                // Called for each progress step, updating the same progress dialog with the latest
                // percentage until success or failure dismisses it.
                showMessageDialog("正在上传图片", progress);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 66 and 65 must match the ones passed to startActivityForResult in
        // takePhoto and pickPhoto. Results that are cancelled, or files that do not exist, are
        // ignored without any message.
        if (requestCode == 66 && resultCode == RESULT_OK) {       // 拍照
            // CaptureActivity returns the saved picture's file path in the "path" extra.
            String path = data.getStringExtra("path");
            File temp = new File(path);
            if (temp.exists()) {
                addPhoto(temp);
            }
        } else if (requestCode == 65 && resultCode == RESULT_OK) {  // 相册
            Uri uri = data.getData();
            // The gallery returns a content URI; PhotoUtil converts it to a file, and a null
            // result skips the upload.
            File temp = PhotoUtil.getFileByUri((Context)this, uri);
            if (temp != null && temp.exists()) {
                addPhoto(temp);
            }
        }
    }

    private void pickPhoto() {
        // Asks for storage read permission before opening the gallery. If the user refuses, a
        // toast is shown and the picker does not open.
        LemonPermission.reqPermissions((Context) this, new Info(Manifest.permission.READ_EXTERNAL_STORAGE, "相册"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (!result.bGranted) {
                    showToast("已拒绝使用相册");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 65);
            }
        });
    }

    private void takePhoto() {
        LemonPermission.reqPermissions((Context) this, new Info(Manifest.permission.CAMERA, "相机"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (!result.bGranted) {
                    showToast("已禁止使用相机");
                    return;
                }
                Intent intent = new Intent(InfoActivity.this, CaptureActivity.class);
                // Passes this activity's hashCode to CaptureActivity under "useType".
                intent.putExtra("useType", InfoActivity.this.hashCode());
                startActivityForResult(intent, 66);
            }
        });
    }

    /**
     * state is compared with AEnum ordinals, so it must be the ordinal of AVolunteerState. Any
     * other value leaves every view as it was.
     */
    private void setState(int state, String reasonType) {
        // Accepted but not arrived: site details are hidden; Arrive, Abort and Complete are
        // offered.
        if (state == AEnum.AVolunteerState.volunteer_state_accept_task.ordinal()) {       // 已接单
            tvLocal.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            photo.setVisibility(View.GONE);
            btnArrive.setVisibility(View.VISIBLE);
            btnAbort.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.VISIBLE);
            reason.setVisibility(View.GONE);
            btnArrive.setEnabled(true);
            tvState.setText("任务中");
        } else if (state == AEnum.AVolunteerState.volunteer_state_arrived.ordinal()) {      // 已到达
            tvLocal.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            photo.setVisibility(View.VISIBLE);
            tvReport.setEnabled(true);
            btnAdd.setVisibility(View.VISIBLE);
            btnArrive.setVisibility(View.VISIBLE);
            btnAbort.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.VISIBLE);
            reason.setVisibility(View.GONE);
            btnArrive.setEnabled(false);
            tvState.setText("任务中");
        } else if (state == AEnum.AVolunteerState.volunteer_state_idle.ordinal()) {       // 已结束
            tvLocal.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            photo.setVisibility(View.VISIBLE);
            tvReport.setEnabled(false);
            btnAdd.setVisibility(View.INVISIBLE);
            btnArrive.setVisibility(View.GONE);
            btnAbort.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            if ("stop".equals(reasonType)) {
                reason.setVisibility(View.VISIBLE);
                tvState.setText("已中止");
            } else if ("refuse".equals(reasonType)) {
                reason.setVisibility(View.VISIBLE);
                tvState.setText("已拒绝");
            } else {
                reason.setVisibility(View.GONE);
                tvState.setText("已完成");
            }
        }
    }

    // IInfoView
    @Override
    public void onGetInfoSuccess(TaskInfo info) {
        dismissMessageDialog();
        // mTask is assigned before the null check, so an empty result clears the previous task.
        // Navigation and the situation picker then stop working until a task loads.
        mTask = info;
        if (info == null) return;
        tvTid.setText(info.tid);
        // createTime is used as epoch milliseconds.
        tvTime.setText(StringUtil.dateTimeFormat(new Date(info.createTime)));
        tvName.setText(info.name);
        tvGender.setText(info.gender);
        tvAge.setText(info.age);
        tvComplaint.setText(info.complaint);
        tvContact.setText(info.contact);
        tvPhone.setText(info.phone);
        tvAddress.setText(info.addr);
        tvWait.setText(info.wait);
        tvDoctorName.setText(info.doctorName);
        tvDoctorPhone.setText(info.doctorPhone);
        // info.local holds the situation's code; its name is shown, as a pick in onClick shows it.
        tvLocal.setText(locals().getTextByValue(info.local));
        tvReport.setText(info.report);
        // Reason labels are set only for "stop" and "refuse". For other types, setState hides the
        // reason section, so leftover text there is never shown.
        if ("stop".equals(info.reasonType)) {
            tvReasonType.setText("中止原因:");
            tvReasonDesc.setText(info.reasonDesc);
        } else if ("refuse".equals(info.reasonType)) {
            tvReasonType.setText("拒绝原因:");
            tvReasonDesc.setText(info.reasonDesc);
        }
        // When the server lists photos, the list is cleared and rebuilt from those paths,
        // replacing any locally added entries. When photos is null, the current list is left
        // unchanged.
        if (info.photos != null) {
            if (items == null) items = new ArrayList<>();
            else items.clear();
            for (String string : info.photos) {
                ImageInfo temp = new ImageInfo();
                temp.path = string;
                items.add(temp);
            }
            if (adapter != null) {
                adapter.setItemList(items);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs last, after every field is filled, so sections become visible with their data
        // already in place.
        setState(info.state, info.reasonType);
    }

    @Override
    public void onGetInfoFaliure(String errCode, String errDesc) {
        dismissMessageDialog();
        showToast(errDesc);
    }

    // IReportView
    @Override
    public void onSetReportSuccess(String code, String info) {
        dismissMessageDialog();
        showToast("上传现场报告成功");
    }

    @Override
    public void onSetReportFailure(String errCode, String errDesc) {
        dismissMessageDialog();
        showToast(errDesc);
    }

    // IStateView
    @Override
    public void onSetStateSuccess(String tid, String aid, String vid, String state, AStateInfo stateInfo) {
        dismissMessageDialog();
        showToast("设置状态成功");
        // Moving to idle (complete or abort) ends the task: the screen finishes with RESULT_OK.
        // Any other state, such as arrived, reloads the task with the ids from the callback, and
        // the reload then updates the buttons.
        if (AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_idle).equals(state)) {
            setResult(RESULT_OK);
            finish();
        } else {
            if (infoPresenter == null)
                infoPresenter = new InfoPresenter(this);
            infoPresenter.getTaskInfo(tid, aid);
        }
    }

    @Override
    public void onSetStateFaliure(String errCode, String errDesc) {
        dismissMessageDialog();
        showToast(errDesc);
    }

    @Override
    public void onSetLocalSuccess(String code, String info) {
        dismissMessageDialog();
        showToast("设置现场情况成功");
    }

    @Override
    public void onSetLocalFaliure(String errCode, String errDesc) {
        dismissMessageDialog();
        showToast(errDesc);
    }

    /**
     * Feeds the photo grid from the list set by setItemList. With no list, it shows zero cells.
     */
    class PhotoAdapter extends ABSAdapter {
        private int mSpanCount;
        private ArrayList<ImageInfo> mItemList = null;

        private PhotoAdapter(Context context, int spanCount) {
            super(context);
            mSpanCount = spanCount;
        }

        private void setItemList(ArrayList<ImageInfo> items) {
            mItemList = items;
        }

        @Override
        public int getItemCount() {
            if (mItemList != null) return mItemList.size();
            return 0;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Clamped to at least 1 so the division below cannot fail. For example, a parent 1080
            // px wide with 4 spans gives 270 px square cells. A parent not yet measured gives
            // width 0, size 0, and setLayout then leaves the cell at its layout size.
            if (mSpanCount < 1) mSpanCount = 1;
            View view = View.inflate(mContext, R.layout.cell_photo_list, null);
            int size = parent.getWidth() / mSpanCount;
            return new ImageHolder(mContext, view, size);
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
            ImageHolder holder = (ImageHolder)viewHolder;
            if (mItemList == null) return;
            else if (mItemList.size() <= position || position < 0) return;
            holder.onBind(mItemList.get(position), payloads);
        }
    }

    /**
     * One square grid cell; tapping it opens the photo full screen.
     */
    class ImageHolder extends ABSViewHolder {
        private View layout = null;
        private ImageView imgPhoto = null;
        private CheckBox cbCheck = null;
        private int size = 0;

        private ImageHolder(Context context, View view, int siz) {
            super(context, view);
            size = siz;
            layout = findViewById(R.id.layout);
            imgPhoto = (ImageView)findViewById(R.id.img_photo);
            cbCheck = (CheckBox)findViewById(R.id.cb_check);
        }

        private void setLayout() {
            // A size of 0 means the cell keeps the size from its layout.
            if (size == 0) return;
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)layout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = layoutParams.height = size;
            } else {
                // Creates square params when the view has none yet.
                layoutParams = new GridLayoutManager.LayoutParams(size, size);
            }
            layout.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            ImageInfo data = (ImageInfo)this.mData;
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // The path is either a local file from an upload or a server-listed entry;
            // PhotoActivity gets no "path" extra when it is null.
            if (data.path != null) {
                intent.putExtra("path", data.path);
            }
            startActivity(intent);
        }

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            ImageInfo item = (ImageInfo) data;
            setLayout();
            imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The check box is shown only for items whose checked flag is set.
            if (item.checked) {
                cbCheck.setVisibility(View.VISIBLE);
            } else {
                cbCheck.setVisibility(View.GONE);
            }
            // The cell shows the launcher icon when the image cannot be loaded.
            Glide().load(item.path).error(R.mipmap.ic_launcher).into(imgPhoto);
        }
    }

    /**
     * One grid entry. path is the local absolute path of a freshly uploaded file, or the string
     * listed in the task's photos.
     */
    private static class ImageInfo {
        private String path;
        private boolean checked = false;
    }
}
