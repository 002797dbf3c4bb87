package com.lemon.volunteer.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldabex.common.AEnum;
import cn.taldabex.common.AStateInfo;

import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.listener.LoadingListener;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.presenter.TaskPresenter;
import com.lemon.volunteer.service.task.TaskUtil;
import com.lemon.volunteer.view.Interface.IStateView;
import com.lemon.volunteer.view.Interface.ITaskView;
import com.lemon.volunteer.view.activity.InfoActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Task list tab. It loads the volunteer's tasks through TaskPresenter, lets the user accept or
 * refuse dispatched tasks from the rows, and opens InfoActivity for tasks in progress.
 */
public class TaskFragment extends ABSMainFragment implements LoadingListener, ITaskView, IStateView {
    private static final int REQ_INFO = 0x2001;
    private XRecyclerView recyclerView = null;
    private TaskAdapter adapter = null;
    private ArrayList<TaskInfo> itemList = null;

    private TaskPresenter presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance and kept until onDestroy. It is not
        // tied to the view, so it survives view recreation.
        if (null == presenter) {
            presenter = new TaskPresenter(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View through = inflater.inflate(R.layout.fragment_task, container, false);
        // The adapter and its row list outlive the view, so a recreated view shows the last loaded
        // tasks until the next refresh.
        if (null == adapter) {
            adapter = new TaskAdapter(getContext());
        }
        recyclerView = (XRecyclerView) through.findViewById(R.id.rv_task);
        recyclerView.setLoadingMoreEnabled(false);//禁止加载更多
        recyclerView.setLoadingListener(this);
        //线性布局显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);//设置显示列表
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return through;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onRefresh() {
        if (null != presenter) {
            showMessageDialog("正在加载任务");
            presenter.getTaskList();
        }
    }

    @Override
    public void onRefresh(XRecyclerView view) {
        // The pull indicator closes at once. The modal message dialog then covers the wait until a
        // success or failure callback dismisses it.
        view.refreshComplete();
        if (null != presenter) {
            showMessageDialog("正在加载任务");
            presenter.getTaskList();
        }
    }

    @Override
    public void onLoadMore(XRecyclerView view) {
        // Load more is disabled in onCreateView. This only clears the footer state if it is ever
        // triggered.
        view.loadMoreComplete();
    }

    @Override
    public void onGetTasksSuccess(ArrayList<TaskInfo> itemList) {
        dismissMessageDialog();
        // The same list instance is reused because the adapter holds this reference rather than a
        // copy. A null result leaves the list empty.
        if (null == this.itemList) {
            this.itemList = new ArrayList<>();
        } else {
            this.itemList.clear();
        }
        if (null != itemList) {
            this.itemList.addAll(itemList);
        }
        if (null != adapter) {
            adapter.setItemList(this.itemList);
            // Clearing and refilling the shared list changes the adapter's data in place, so this
            // notify must follow every refill.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetTasksFaliure(String error_id, String error_string) {
        dismissMessageDialog();
        showToast(error_string);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from InfoActivity reloads the list. Cancelled returns keep the
        // current rows.
        if ((REQ_INFO == requestCode) && (Activity.RESULT_OK == resultCode)) {
            //刷新任务列表
            if (null != presenter) {
                presenter.getTaskList();
            }
        }
    }

    @Override
    public void onSetStateSuccess(String tid, String aid, String vid, String state, AStateInfo stateInfo) {
        dismissMessageDialog();
        // The list is reloaded after every state change, including a refusal, which moves the task
        // to idle.
        if (null != presenter) {
            presenter.getTaskList();
        }
        if (AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_accept_task).equals(state)) {
            //期望接受新任务,打开任务处理界面
            Intent intent = new Intent(mActivity, InfoActivity.class);
            // The state extra is the state name string here. The row click below puts the int
            // ordinal under the same key.
            intent.putExtra("tid", tid);
            intent.putExtra("aid", aid);
            intent.putExtra("vid", vid);
            intent.putExtra("state", state);
            startActivityForResult(intent, REQ_INFO);
        }
    }

    @Override
    public void onSetStateFaliure(String error_id, String error_string) {
        dismissMessageDialog();
        showToast(error_string);
    }

    @Override
    public void onSetLocalSuccess(String tid, String aid) {
        // Local state updates only need the progress dialog closed. Failures show no message.
        dismissMessageDialog();
    }

    @Override
    public void onSetLocalFaliure(String error_id, String error_string) {
        dismissMessageDialog();
    }

    class TaskAdapter extends ABSAdapter {
        private ArrayList<TaskInfo> mItemList = null;

        private TaskAdapter(Context context) {
            super(context);
        }

        private void setItemList(ArrayList<TaskInfo> itemList) {
            this.mItemList = itemList;
        }

        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = ViewUtil.inflate(mContext, R.layout.cell_task_list, parent, false);
            return new TaskHolder(mContext, itemView);
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
            final TaskHolder mHolder = (TaskHolder) holder;
            // A position beyond the list binds nothing, so a stale position cannot index past the
            // end.
            if ((null != mItemList) && (mItemList.size() > position)) {
                mHolder.onBind(mItemList.get(position), payloads);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != mItemList) ? mItemList.size() : 0;
        }
    }

    class TaskHolder extends ABSViewHolder {
        private ImageView imgIcon = null;
        private TextView tvTid = null;
        private TextView tvAddr = null;
        private TextView tvComplaint = null;
        private TextView btnState = null;
        private TextView tvTime = null;

        private TaskHolder(Context context, View itemView) {
            super(context, itemView);
            imgIcon = (ImageView) findViewById(R.id.img_icon);
            tvTid = (TextView) findViewById(R.id.tv_tid);
            tvAddr = (TextView) findViewById(R.id.tv_addr);
            tvComplaint = (TextView) findViewById(R.id.tv_complaint);
            btnState = (TextView) findViewById(R.id.btn_state);
            tvTime = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        public void initData(@NonNull Object object, List<Object> payloads) {
            TaskInfo info = (TaskInfo) object;
            // The id column shows aid, not tid.
            tvTid.setText(String.valueOf(info.aid));
            tvAddr.setText(info.addr);
            tvComplaint.setText(info.complaint);
            // States are compared by enum ordinal. The numeric state in TaskInfo must follow the
            // declaration order of AEnum.AVolunteerState and AVehicleState.
            if (info.state == AEnum.AVolunteerState.volunteer_state_idle.ordinal()) {
                //已结束,灰色显示
                imgIcon.setImageResource(R.mipmap.task_off);
                tvTid.setTextColor(ContextCompat.getColor(app, R.color.gray));
                tvAddr.setTextColor(ContextCompat.getColor(app, R.color.gray));
                tvComplaint.setTextColor(ContextCompat.getColor(app, R.color.gray));
                btnState.setTextColor(ContextCompat.getColor(app, R.color.gray));
                if ("normal".equals(info.reasonType)) {
                    btnState.setText("已完成");
                } else if ("stop".equals(info.reasonType)) {
                    btnState.setText("已中止");
                } else if ("refuse".equals(info.reasonType)) {
                    btnState.setText("已拒绝");
                }
                // Holders are recycled, so every branch resets the background and click listener
                // left by a previously bound row.
                btnState.setBackgroundResource(0);
                btnState.setOnClickListener(null);
            } else {
                //待接受[派遣,or已过期]或任务中
                imgIcon.setImageResource(R.mipmap.task_on);
                tvTid.setTextColor(ContextCompat.getColor(app, R.color.colorPrimary));
                tvAddr.setTextColor(ContextCompat.getColor(app, R.color.black));
                tvComplaint.setTextColor(ContextCompat.getColor(app, R.color.black));
                if (info.state == AEnum.AVolunteerState.volunteer_state_dispatching.ordinal()) {
                    // A dispatched task can be accepted only while the vehicle is dispatching, has
                    // the order, or is heading to the scene. This same three-state test is
                    // repeated in onClick and onLongClick and must stay in step.
                    if ((info.eState == AEnum.AVehicleState.vehicle_state_dispatching.ordinal())
                            || (info.eState == AEnum.AVehicleState.vehicle_state_gotorder.ordinal())
                            || (info.eState == AEnum.AVehicleState.vehicle_state_tolocale.ordinal())) {
                        //车辆状态为派遣,导车,到场,才能操作
                        btnState.setTextColor(ContextCompat.getColor(app, R.color.white));
                        btnState.setText("接受");
                        btnState.setBackgroundResource(R.drawable.btn_bg);
                        // The holder itself is the listener, and onClick tells the button apart
                        // from the rest of the row by view id.
                        btnState.setOnClickListener(this);
                    } else {
                        imgIcon.setImageResource(R.mipmap.task_off);
                        tvTid.setTextColor(ContextCompat.getColor(app, R.color.gray));
                        tvAddr.setTextColor(ContextCompat.getColor(app, R.color.gray));
                        tvComplaint.setTextColor(ContextCompat.getColor(app, R.color.gray));
                        btnState.setTextColor(ContextCompat.getColor(app, R.color.gray));
                        btnState.setText("已过期");
                        btnState.setBackgroundResource(0);
                        btnState.setOnClickListener(null);//禁用点击
                    }
                } else if ((info.state == AEnum.AVolunteerState.volunteer_state_accept_task.ordinal())
                        || (info.state == AEnum.AVolunteerState.volunteer_state_arrived.ordinal())) {
                    btnState.setTextColor(ContextCompat.getColor(app, R.color.green));
                    btnState.setText("任务中");
                    btnState.setBackgroundResource(0);
                    btnState.setOnClickListener(null);//禁用点击
                } else {
                    // Any other state (e.g. paused by the centre) shows its name and can't be
                    // accepted.
                    btnState.setTextColor(ContextCompat.getColor(app, R.color.gray));
                    btnState.setText(AEnum.g_pszVolunteerStateDispName[info.state]);
                    btnState.setBackgroundResource(0);
                    btnState.setOnClickListener(null);
                }
            }
            // createTime is taken as epoch milliseconds by Date.
            tvTime.setText(StringUtil.dateTimeFormat(new Date(info.createTime), "yyyy/MM/dd HH:mm"));
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            final TaskInfo item = (TaskInfo) mData;
            if (R.id.btn_state == id) {
                //检测本地维持的任务列表中是否有任务在处理
                TaskInfo info = TaskUtil.init(app).getCurrentTaskInfo();
                if (null != info) {
                    showToast("处理任务中,无法接受新任务");
                    return;
                }

                //弹框
                if (null == presenter) {
                    // presenter is null after onDestroy. Nothing can be submitted then.
                    return;
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("确定要接受任务?")
                        .setMessage("只有接受任务后才能处理该任务")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null == presenter) {
                                    return;
                                }
                                showMessageDialog("正在申请接受任务");
                                presenter.setTaskState(item.tid, item.aid, item.vid,
                                        AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_accept_task),
                                        null);
                            }
                        })
                        .setNegativeButton("点错了", null)
                        .show();
            } else {
                // Row clicks outside the button only show a hint for dispatched tasks. Every other
                // state opens the task screen.
                if (item.state == AEnum.AVolunteerState.volunteer_state_dispatching.ordinal()) {
                    if ((item.eState == AEnum.AVehicleState.vehicle_state_dispatching.ordinal())
                            || (item.eState == AEnum.AVehicleState.vehicle_state_gotorder.ordinal())
                            || (item.eState == AEnum.AVehicleState.vehicle_state_tolocale.ordinal())) {
                        showToast("当前任务暂未接受!\n请先接受任务");
                    } else {
                        showToast("当前任务已过期");
                    }
                } else {
                    Intent intent = new Intent(mActivity, InfoActivity.class);
                    intent.putExtra("tid", item.tid);
                    intent.putExtra("aid", item.aid);
                    intent.putExtra("vid", item.vid);
                    intent.putExtra("state", item.state);
                    startActivityForResult(intent, REQ_INFO);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            final TaskInfo item = (TaskInfo) mData;
            // Refusal is offered only for dispatched tasks whose vehicle state still allows
            // accepting. Returning true consumes the long press in every case, so no click follows
            // it.
            if (item.state != AEnum.AVolunteerState.volunteer_state_dispatching.ordinal()) {
                return true;
            }
            if ((item.eState != AEnum.AVehicleState.vehicle_state_dispatching.ordinal())
                    && (item.eState != AEnum.AVehicleState.vehicle_state_gotorder.ordinal())
                    && (item.eState != AEnum.AVehicleState.vehicle_state_tolocale.ordinal())) {
                return true;
            }
            //等待处理,拒绝任务
            InputTemplate template = new InputTemplate();
            template.name = "refuse";
            template.label = "确定要拒绝该任务?";
            template.hint = "请输入拒绝原因";
            template.audioInput = true;
            template.minLine = 2;
            ExAttr attr = new ExAttr(mActivity);
            attr.attr_dialog_button_background = R.drawable.btn_bg;
            attr.attr_dialog_button_textColor = ContextCompat.getColor(app, R.color.white);
            attr.attr_dialog_title_textColor = ContextCompat.getColor(app, R.color.colorPrimary);
            attr.attr_audioInput = true;
            ABSPopupDialog inputDialog = new InputPopupDialog(mContext, attr, template);
            inputDialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                @Override
                public void popupDialogDataChanged(ABSPopupDialog popupDialog, ABSTemplate popupTemplate) {
                    // The dialog can be confirmed after the fragment is destroyed, so the
                    // presenter is checked when the text is submitted.
                    if (null == presenter) {
                        return;
                    }
                    AStateInfo stateInfo = new AStateInfo();
                    // A refusal moves the task to idle with reason type "refuse". After the
                    // reload, the row binds it as refused (已拒绝).
                    stateInfo.m_strReasonType = "refuse";
                    stateInfo.m_strReason = "refuse_custom";
                    stateInfo.m_strReasonDesc = popupTemplate.getValue();
                    showMessageDialog("正在申请拒绝任务");
                    presenter.setTaskState(item.tid, item.aid, item.vid,
                            AEnum.GetVolunteerStateName(AEnum.AVolunteerState.volunteer_state_idle),
                            stateInfo);
                }
            });
            inputDialog.show();
            return true;
        }
    }
}
