/*
 * Shows a pull-to-refresh list of tasks: onCreateView inflates the task layout and sets up its
 * XRecyclerView with a vertical layout, default animator and a TaskAdapter kept across view
 * rebuilds. Loading more is switched off, and both list callbacks end their loading state at once
 * without fetching data. TaskAdapter draws rows from an ArrayList of TaskInfo through TaskHolder.
 */
package com.lemon.volunteer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.listener.LoadingListener;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.util.ViewUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.dto.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends ABSMainFragment implements LoadingListener {
    private XRecyclerView recyclerView = null;
    private TaskAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout parameters from the
        // container.
        View view = View.inflate(getContext(), R.layout.fragment_task, null);
        //1.1初始化适配器
        if(adapter == null) {
            // Created only once, so the adapter and its list outlive view rebuilds.
            adapter = new TaskAdapter(getContext());
        }
        //1.2初始化列表视图
        if(recyclerView == null || recyclerView != view.findViewById(R.id.rv_task)) {
            recyclerView = (XRecyclerView) view.findViewById(R.id.rv_task);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingListener(this);
        }
        //2.1 初始化布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //2.2竖向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //2.3关联布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //2.4默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //2.5关联适配器
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refresh requests from the main screen, through refresh or show, do nothing here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(XRecyclerView xRecyclerView) {
        // Ends the load-more state at once with no new data.
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRefresh(XRecyclerView xRecyclerView) {
        // Ends the pull-to-refresh at once so the indicator does not stay visible; the list data
        // is unchanged.
        xRecyclerView.refreshComplete();
    }

    /**
     * 任务列表适配器
     */
    class TaskAdapter extends ABSAdapter{

        /**
         * Null until setItemList is called; the list is stored as given, not copied.
         */
        private ArrayList<TaskInfo> mItemList = null;

        private void setItemList(ArrayList<TaskInfo> itemList) {
            this.mItemList = itemList;
        }

        private TaskAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ViewUtil.inflate(mContext, R.layout.cell_task_list, parent, false);
            return new TaskHolder(mContext,view);
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            TaskHolder viewHolder = (TaskHolder)holder;
            // Positions past the list's end bind nothing, leaving the holder as it was.
            if(mItemList != null && mItemList.size() > position) {
                viewHolder.onBind(mItemList.get(position),payloads);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the list shows no rows.
            if(mItemList != null) {
                return mItemList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * 任务列表ViewHolder
     */
    static class TaskHolder extends ABSViewHolder{

        /**
         * Field initializers run once per holder, right after the super constructor has returned.
         */
        private ImageView imgIcon = (ImageView) findViewById(R.id.img_icon);
        private TextView tvTid = (TextView) findViewById(R.id.tv_tid);
        private TextView tvAddr = (TextView) findViewById(R.id.tv_addr);
        private TextView tvComplaint = (TextView) findViewById(R.id.tv_complaint);
        private TextView btnState = (TextView) findViewById(R.id.btn_state);
        private TextView tvTime = (TextView) findViewById(R.id.tv_time);

        private TaskHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            // Ignores its data, so no TaskInfo value reaches these views here.
            return;
        }

        @Override
        public void onClick(View view) {
            return;
        }
    }
}
