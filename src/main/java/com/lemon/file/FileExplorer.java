/*
 * Lets the user walk through external storage and pick a file, returning its name and path as the
 * activity result. mPath holds the directory shown. refresh asks for storage read and write
 * permission and, once it is granted, fills one shared list with a parent entry followed by the
 * directory's contents, then hands it to the nested adapter. Tapping a directory or the first
 * entry, pressing back, or choosing the root menu item changes mPath and refreshes. Tapping a file
 * sets RESULT_OK with name and path extras and finishes.
 */
package com.lemon.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.base.ABSActivityImpl;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.listener.IItemIndex;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.util.ViewUtil;
import com.lemon.view.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p/>
 * USES PERMISSION :{@link Manifest.permission#READ_EXTERNAL_STORAGE}
 * USES PERMISSION :{@link Manifest.permission#WRITE_EXTERNAL_STORAGE}
 * <p/>
 *
 */

public class FileExplorer extends ABSActivityImpl {

    /**
     * Read once when the class loads; navigation compares mPath to it by string equality, which is
     * what stops upward moves at the root.
     */
    private static final String ROOTPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    private XRecyclerView recyclerView = null;
    private FileAdapter adapter = null;
    /**
     * One list reused across refreshes; the adapter keeps this same instance.
     */
    private ArrayList<FileInfo> mItemlist = null;

    /**
     * The directory currently shown, changed before each refresh.
     */
    private String mPath = ROOTPATH;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explorer);

        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The null checks let a repeated call reuse the adapter and view; pull-to-refresh and
     * load-more are turned off.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if(adapter == null){
            adapter = new FileAdapter(FileExplorer.this);
        }

        if(recyclerView == null){
            recyclerView = (XRecyclerView)findViewById(R.id.recyclerView);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


    }

    /**
     * Loads the starting directory, which is the storage root unless mPath was already changed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("文件浏览器");
        refresh(mPath);
    }

    /**
     * Only the root item is handled here; every item still goes on to the base class.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        int mid = item.getItemId();
        if(mid == R.id.menu_root){
            mPath = ROOTPATH;
            refresh(mPath);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing before inflating keeps repeated preparation from stacking duplicate items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.file, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * At the root, back leaves the activity; anywhere else it goes up one directory.
     */
    @Override
    public void onBackPressed() {
        if(ROOTPATH.equals(mPath)){
            super.onBackPressed();
        }else{
            goToParent();
        }
    }

    /**
     * Example: mPath /a/b becomes /a and is reloaded. At the root, or at a path with no parent,
     * only a toast appears and mPath stays unchanged.
     */
    private void goToParent(){

        if(ROOTPATH.equals(mPath)){
            showToast("已经是根目录");
            return;
        }

        File file = new File(mPath);
        File pFile = file.getParentFile();
        if(pFile == null){
            showToast("已经是根目录");
        }else{
            mPath = pFile.getAbsolutePath();
            refresh(mPath);
        }
    }

    private void refresh(final String path){

        getAllFiles(path);
    }


    /**
     * Does nothing when the path is not a directory. The list is built only in the permission
     * callback, so it may run after this method returns. A denial shows the result's message and
     * leaves the current list as it was.
     */
    private void getAllFiles(final String path){
        final File root = new File(path);
        if(root.isDirectory()){

            List<Info> mlist = new ArrayList<>();
            mlist.add(new Info(Manifest.permission.READ_EXTERNAL_STORAGE,"读取外置存储"));
            mlist.add(new Info(Manifest.permission.WRITE_EXTERNAL_STORAGE,"写入外置存储"));

            LemonPermission.reqPermissions(this, mlist, new ICallBack() {
                @Override
                public void OnResult(Result result) {
                    if(result.bGranted){
                        // listFiles returns null when the directory cannot be read, and then only
                        // the parent entry is shown. Entries keep the order listFiles gives, which
                        // is not sorted.
                        File[] files = root.listFiles();

                        // Cleared in place because the adapter holds this same list.
                        if(mItemlist == null){
                            mItemlist = new ArrayList();
                        }else{
                            mItemlist.clear();
                        }

                        // first entry always navigates to the parent directory
                        FileInfo parent = new FileInfo();
                        parent.icon = R.mipmap.file_paranet;
                        parent.name = "返回上级目录";
                        // Its path is the current directory; clicks on it are recognized by index
                        // 0, not by this path.
                        parent.path = path;
                        mItemlist.add(parent);

                        if(files != null && files.length > 0){

                            for (File f : files){
                                FileInfo info = new FileInfo();

                                if(f.isDirectory()){
                                    info.icon = R.mipmap.file_directory;
                                }else{
                                    info.icon = R.mipmap.file_doc;
                                }

                                info.name = f.getName();
                                info.path = f.getPath();

                                mItemlist.add(info);
                            }
                        }

                        // Redraws every row, since the whole list was rebuilt.
                        if(adapter != null){
                            adapter.setItemList(mItemlist);
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        showToast(result.deniedMsg);
                    }
                }
            });
        }
    }


    /**
     * Adapter over the shared FileInfo list; every row uses one layout and one FileHolder.
     */
    class FileAdapter extends ABSAdapter implements IItemIndex<FileInfo> {

        private List<FileInfo> mItemList = null;

        private FileAdapter(Context context){
            super(context);
        }

        private void setItemList(List<FileInfo> itemList){
            mItemList = itemList;
        }

        /**
         * FileInfo defines no equals of its own, so this finds the identical object; the parent
         * entry sits at index 0.
         */
        @Override
        public int indexOfItem(FileInfo item) {
            if(mItemList != null && !mItemList.isEmpty()){
                return mItemList.indexOf(item);
            }
            return -1;
        }

        /**
         * Returns false for every entry.
         */
        @Override
        public boolean isLast(FileInfo item) {
            return false;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = ViewUtil.inflate(mContext, R.layout.cell_file_explorer_list,parent,false);
            return new FileHolder(mContext, v);
        }

        /**
         * Positions outside the list are skipped; the cast relies on every holder coming from
         * onCreateViewHolder.
         */
        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

            ABSViewHolder viewHolder = (FileHolder)holder;
            if(mItemList != null && mItemList.size() > position && position >= 0){
                viewHolder.onBind(mItemList.get(position),payloads);
            }
        }

        @Override
        public int getItemCount() {
            if(mItemList != null){
                return mItemList.size();
            }
            return 0;
        }
    }

    class FileHolder extends ABSViewHolder{

        private ImageView imgIcon = null;
        private TextView tvName = null;
        private TextView tvPath = null;

        private FileHolder(Context context, View itemView) {
            super(context, itemView);
            imgIcon = (ImageView)findViewById(R.id.img_icon);
            tvName = (TextView)findViewById(R.id.tv_name);
            tvPath = (TextView)findViewById(R.id.tv_path);
        }

        /**
         * The icon is applied as the background resource, not as the image source.
         */
        @Override
        public void initData(@NonNull Object object, List<Object> payloads) {

            FileInfo info = (FileInfo)object;
            imgIcon.setBackgroundResource(info.icon);
            tvName.setText(info.name);
            tvPath.setText(info.path);
        }

        /**
         * Index 0 is the parent entry, so a click on it goes up instead of opening its own path.
         */
        @Override
        public void onClick(View v) {
            FileInfo info = (FileInfo)mData;
            if(adapter.indexOfItem(info) == 0){
                goToParent();
            }else{
                if(info == null){
                    return;
                }

                if(info.path == null){
                    return;
                }

                // mPath is updated before the directory check; for a file, the activity finishes
                // right after.
                mPath = info.path;

                File file = new File(mPath);

                if(file.isDirectory()){
                    refresh(mPath);
                }else{
                    // The caller reads the chosen file from the name and path extras.
                    Intent i = new Intent();
                    i.putExtra("name",info.name);
                    i.putExtra("path",info.path);
                    setResult(RESULT_OK,i);
                    finish();
                }

            }
        }
    }
}
