/*
 * Loads and updates settings through a SettingModel on behalf of an ISettingView. loadSetting
 * delivers the loaded key-value map to the view asynchronously. updateSetting hands the change to
 * the model with no callback, so the view gets no confirmation. The model exists from construction
 * until onDestroy nulls it.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.model.BaseModel;
import com.lemon.volunteer.model.SettingModel;
import com.lemon.volunteer.presenter.Interface.ISettingPresenter;
import com.lemon.volunteer.view.Interface.ISettingView;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter implements ISettingPresenter {

    private SettingModel model;

    public SettingPresenter(@NonNull IBaseView view) {
        super(view);
        if (model == null) model = new SettingModel(getContext());
    }

    private ISettingView getView() {
        IBaseView v = getBaseView();
        if(v instanceof ISettingView) return (ISettingView)v;
        return null;
    }

    @Override
    public void loadSetting() {
        // Only onSuccess is overridden, so no view callback here reports a failed load.
        model.loadSetting(new ModeCallbackImpl<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                ISettingView v = getView();
                if (v != null)
                    v.OnLoadSuccess(result);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the field is cleared, loadSetting or updateSetting would throw a
        // NullPointerException, so the view must stop calling in after destruction.
        BaseModel model = this.model;
        if (model != null) {
            model.onDestroy();
            this.model = null;
        }
    }

    @Override
    public void updateSetting(String key, String value) {
        model.updateSetting(key, value);
    }

}
