/*
 * Shows system settings as a template-driven list built from the setting.xml asset. A
 * SettingPresenter loads the stored values into the list and receives each edited value back.
 * initView builds the adapter and its item templates, initData starts the load, and OnLoadSuccess
 * applies the returned name-to-value map to the adapter. The presenter is released in onDestroy.
 */
package com.lemon.volunteer.view.activity;

import android.os.Bundle;

import com.lemon.template.ABSTemplate;
import com.lemon.template.adapter.TemplateAdapter;
import com.lemon.template.impl.DataChangeListenerImpl;
import com.lemon.template.util.ParseUtil;
import com.lemon.util.StringUtil;
import com.lemon.view.TemplateView;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.presenter.SettingPresenter;
import com.lemon.volunteer.view.Interface.ISettingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述: 系统设置
 */
public class SettingActivity extends BaseActivity implements ISettingView {

    private TemplateView recyclerView = null;
    private TemplateAdapter adapter = null;
    private SettingPresenter presenter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (presenter == null) {
            presenter = new SettingPresenter(this);
        }
        presenter.loadSetting();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("系统设置");
        if(recyclerView==null){
            recyclerView=(TemplateView)findViewById(R.id.rv_setting);
        }

        if(adapter==null){
            adapter=recyclerView.getAdapter();
            adapter.setMode(1);
            adapter.setOnDataChangeListener(new DataChange());
            // The item templates come from the assets file; their names are the keys passed to
            // updateSetting when a value changes.
            ArrayList<ABSTemplate> itemsList = ParseUtil.parseAssetsFile(this, "setting.xml");
            adapter.setItemList(itemsList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the presenter makes later data-change events skip the update instead of calling
        // a destroyed presenter.
        if(presenter!=null){
            presenter.onDestroy();
            presenter=null;
        }
    }

    class DataChange extends DataChangeListenerImpl {
        @Override
        public boolean OnDataChanged(Object o, ABSTemplate template) {
            // Templates without a name are ignored because the name is the key sent to the
            // presenter; the listener returns false on every path.
            if(StringUtil.isEmpty(template.name)){
                return false;
            }
            if(presenter!=null){
                presenter.updateSetting(template.name, template.getValue());
            }

            return false;
        }
    }

    @Override
    public void OnLoadSuccess(HashMap<String, String> result) {
        // If the view has not been set up, the loaded values are discarded.
        if(adapter==null){
            return;
        }
        adapter.setValueMap(result);
        adapter.notifyDataSetChanged();
    }
}
