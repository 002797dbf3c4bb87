/*
 * Lets the user report an account. A popup dialog collects the reason into a text view, photos
 * picked from the gallery are listed in a four-column grid, and the submit button sends the
 * account and reason through a ReportPresenter. Picking a photo goes through a storage permission
 * request, a gallery pick with request code 65, and onActivityResult, which appends the file to
 * the items list that PhotoAdapter displays. The account id is saved to and restored from the
 * instance state bundle. Presenter callbacks close the progress dialog and then either finish the
 * screen or show the error message.
 */
package com.lemon.volunteer.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.photo.PhotoActivity;
import com.lemon.photo.PhotoUtil;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.view.InternalRecyclerView;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.presenter.ReportPresenter;
import com.lemon.volunteer.view.Interface.IReportView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 举报
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener, IReportView {
    private InternalRecyclerView recyclerView;
    private TextView tvName;
    private String account;
    private PhotoAdapter adapter = null;
    private ReportPresenter presenter;//举报控制层

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        init(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog edits an InputTemplate named "reason". When its value changes, the delegate
        // writes the template's display text for that value into tvName, which the submit branch
        // later reads back.
        if (R.id.tv_report == id) {
            InputTemplate template = new InputTemplate();
            template.name = "reason";
            template.label = "举报原因:";
            template.hint = "请输入举报原因";

            ExAttr attr = new ExAttr(ReportActivity.this);
            attr.attr_dialog_button_background = R.drawable.btn_bg;
            attr.attr_dialog_button_textColor = ContextCompat.getColor(app, R.color.white);
            attr.attr_dialog_title_textColor = ContextCompat.getColor(app, R.color.colorPrimary);

            ABSPopupDialog dialog = new InputPopupDialog(ReportActivity.this, attr, template);
            dialog.setDelegate(new ABSPopupDialogDelegateImpl(){
                @Override
                public void popupDialogDataChanged(ABSPopupDialog dialog,ABSTemplate changedTemplate){
                    tvName.setText(template.getTextByValue(changedTemplate.getValue()));
                }
            });

            dialog.show();
        } else if (R.id.btn_add == id) {
            pickPhoto();
        } else if (R.id.btn_submit == id) {
            String reason = tvName.getText().toString();
            // An empty reason stops the submit before any dialog or presenter call.
            if (reason.isEmpty()) {
                showToast("举报原因不能为空");
                return;
            }
            if(presenter==null){
                presenter=new ReportPresenter(this);
            }
            // The progress dialog is dismissed in onSetReportSuccess or onSetReportFailure.
            showMessageDialog("正在提交举报信息");
            presenter.setInValidReport(account,reason,null);
        }
    }

    @Override
    public void onSetReportFailure(String result, String message) {
        dismissMessageDialog();
        showToast(message);
    }

    @Override
    public void onSetReportSuccess(String result, String message) {
        dismissMessageDialog();
        showToast("举报成功,管理员会进行处理!");
        finish();
    }


    @Override
    protected void initParam(Bundle savedInstanceState) {
        super.initParam(savedInstanceState);
        // Pairs with saveParam, which writes the same "account" key so the value comes back after
        // the activity is recreated.
        account = savedInstanceState.getString("account");
    }

    @Override
    protected void saveParam(Bundle outState) {
        super.saveParam(outState);
        outState.putString("account", account);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("举报");

        // tvName is the same tv_report view whose click opens the reason dialog.
        tvName = (TextView) findViewById(R.id.tv_report);

        if (recyclerView == null) {
            recyclerView = (InternalRecyclerView) findViewById(R.id.rv_photo);
            recyclerView.setHasFixedSize(true);
        }

        if (adapter == null) {
            adapter = new PhotoAdapter(this, 4);
        }

        // Four columns here match the span count given to PhotoAdapter, so each cell is sized to a
        // quarter of the list width.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    /**
     * 照片列表Adapter
     */
    class PhotoAdapter extends ABSAdapter {
        /**
         * Number of columns used to divide the parent width into square cells; it is clamped to at
         * least 1 before dividing.
         */
        private int mSpanCount;
        /**
         * Refers to the activity's own items list, which addPhoto hands over by reference; it is
         * null until the first photo is added.
         */
        private ArrayList<ImageInfo> mItemList = null;

        private PhotoAdapter(Context context, int spanCount) {
            super(context);
            mSpanCount = spanCount;
        }

        private void setItemList(ArrayList<ImageInfo> itemList) {
            mItemList = itemList;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            ImageHolder viewHolder = (ImageHolder) holder;
            // The bounds check skips binding, instead of throwing, when the list is null or the
            // position falls outside it.
            if (mItemList != null && mItemList.size() > position && position >= 0) {
                viewHolder.onBind(mItemList.get(position), payloads);
            }
        }


        @Override
        public int getItemCount() {
            if (mItemList != null) {
                return mItemList.size();
            } else {
                return 0;
            }

        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mSpanCount < 1) {
                mSpanCount = 1;
            }

            View view = View.inflate(mContext, R.layout.cell_photo_list, null);
            // For a parent 1080 px wide and 4 columns, each cell is 270 px square. If the parent
            // has not been measured yet its width is 0, giving size 0, and setLayout then leaves
            // the inflated layout params unchanged.
            int size = parent.getWidth() / mSpanCount;
            return new ImageHolder(mContext, view, size);
        }
    }

    /**
     * 照片ViewHolder
     */
    class ImageHolder extends ABSViewHolder {
        private View layout;
        private ImageView imgPhoto;
        private CheckBox cbCheck;
        private int size;

        private ImageHolder(Context context, View view, int size) {
            super(context, view);
            this.size = size;
            layout = findViewById(R.id.layout);
            imgPhoto = (ImageView) findViewById(R.id.img_photo);
            cbCheck = (CheckBox) findViewById(R.id.cb_check);
        }

        /**
         * Forces the cell root to a size-by-size square. When the root has no layout params yet,
         * new grid params of that size are created instead.
         */
        private void setLayout() {
            if (size == 0) {
                return;
            }

            ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
            if (params != null) {
                params.width = params.height = size;
            } else {
                params = new GridLayoutManager.LayoutParams(size, size);
            }
            layout.setLayoutParams(params);
        }

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            ImageInfo info = (ImageInfo) data;
            setLayout();

            imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (info.checked) {
                cbCheck.setVisibility(View.VISIBLE);
            } else {
                cbCheck.setVisibility(View.GONE);
            }


            // The image is loaded from the file's absolute path, and the launcher icon is shown if
            // loading fails.
            Glide().load(info.path)
                    .error(R.mipmap.ic_launcher)
                    .into(imgPhoto);
        }

        @Override
        public void onClick(View v) {
            // Tapping a cell opens PhotoActivity for that cell's image; the path extra is added
            // only when a path is set.
            ImageInfo info = (ImageInfo) mData;
            Intent intent = new Intent(mContext, PhotoActivity.class);
            if (info.path != null) {
                intent.putExtra("path", info.path);
            }
            startActivity(intent);
        }
    }

    /**
     * 选择一张照片
     */
    private void pickPhoto() {
        // Gallery access depends on the read-storage permission. Only on grant is the pick intent
        // started, with request code 65, which onActivityResult matches.
        Info info = new Info(Manifest.permission.READ_EXTERNAL_STORAGE, "相册");
        LemonPermission.reqPermissions(this, info,
                new ICallBack() {
                    @Override
                    public void OnResult(Result result) {
                        if (result.bGranted) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 65);
                        } else {
                            showToast("已拒绝使用相册");
                        }
                    }
                });
    }

    /**
     * 添加一张照片
     *
     * @param file
     */
    private void addPhoto(File file) {
        // The list is created lazily and shared with the adapter. Each call appends one entry, so
        // picking the same image twice lists it twice, and the adapter is fully refreshed rather
        // than told of a single insert.
        if (items == null) {
            items = new ArrayList<ImageInfo>();
        }

        ImageInfo info = new ImageInfo();
        info.path = file.getAbsolutePath();
        items.add(info);

        if (adapter != null) {
            adapter.setItemList(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 65 is handled. The returned Uri is converted
        // to a File, which is dropped if conversion yields null or the file does not exist.
        if (requestCode == 65 && resultCode == Activity.RESULT_OK) {
            File file = PhotoUtil.getFileByUri(this, data.getData());
            if (file != null && file.exists()) {
                addPhoto(file);
            }
        }
    }

    /**
     * Photos added so far, in pick order; this same list object is what PhotoAdapter displays.
     */
    private ArrayList<ImageInfo> items = null;

    /**
     * Holds one picked photo: its absolute file path and a flag for the cell's check mark, which
     * is false by default.
     */
    private static class ImageInfo {
        private String path;
        private boolean checked = false;
    }


}
