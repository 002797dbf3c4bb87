/*
 * Lets the signed-in user change their password. Tapping the confirm button reads both fields and
 * checks them locally in checkInput. If they pass, modifyPass hands them to a UserPresenter while
 * a progress dialog is shown. The presenter answers through the set-user callbacks: each one
 * dismisses the dialog, and success closes the screen while failure keeps it open with a toast.
 */
package com.lemon.volunteer.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lemon.view.CleanEditText;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.presenter.UserPresenter;
import com.lemon.volunteer.view.Interface.IUserView;

/**
 * 功能描述: 修改密码
 */
public class PassActivity extends BaseActivity implements View.OnClickListener, IUserView {
    private CleanEditText etOldPass = null;
    private CleanEditText etNewPass = null;
    private UserPresenter presenter = null;
    private Animation shake = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        init(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("修改密码");

        // Each lookup is guarded by a null check, so repeated initView calls keep the widgets and
        // the shake animation found the first time.
        if (etOldPass == null) {
            etOldPass = (CleanEditText) findViewById(R.id.et_old_pass);
        }

        if (etNewPass == null) {
            etNewPass = (CleanEditText) findViewById(R.id.et_new_pass);
        }

        if (shake == null) {
            shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        }

    }

    /**
     * 功能描述: 判断输入合法性
     *
     * @param oldPass
     * @param newPass
     * @return boolean 合法
     */
    private boolean checkInput(String oldPass, String newPass) {
        // Checks run in a fixed order and stop at the first failure, shaking and focusing the
        // field at fault: old password length, then a match with the locally stored password, then
        // new password length. For example, an old password of "abc" fails at once without reading
        // preferences.
        if (oldPass.length() < 6) {
            showToast("密码长度不能低于6位");
            etOldPass.startAnimation(shake);
            etOldPass.requestFocus();
            return false;
        }

        // If nothing is stored under "pass", the default empty string can't equal an old password
        // that already has 6 or more characters, so the check fails.
        String pass = app.getUserPreferences().getString("pass", "");
        if (!oldPass.equals(pass)) {
            showToast("旧密码不正确");
            etOldPass.startAnimation(shake);
            etOldPass.requestFocus();
            return false;
        }

        if (newPass.length() < 6) {
            showToast("密码长度不能低于6位");
            etNewPass.startAnimation(shake);
            etNewPass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 功能描述: 修改密码
     *
     * @param oldPass
     * @param newPass
     */
    private void modifyPass(String oldPass, String newPass) {
        // Created on the first valid submit and reused for later attempts.
        if (presenter == null) {
            presenter = new UserPresenter(this);
        }
        // The dialog stays up until onSetUserSuccess or onSetUserFailure dismisses it.
        showMessageDialog("正在修改密码");
        presenter.updatePass(oldPass, newPass);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String oldPass = etOldPass.getText().toString();
            String newPass = etNewPass.getText().toString();

            if (checkInput(oldPass, newPass)) {
                modifyPass(oldPass, newPass);
            }
        }
    }

    @Override
    public void onSetUserSuccess(String account, UserInfo info) {
        dismissMessageDialog();
        showToast("密码修改成功");
        finish();
    }

    @Override
    public void onSetUserFailure(String message, String code) {
        dismissMessageDialog();
        showToast(code);
    }

    @Override
    public void onGetUserSuccess(UserInfo info) {

    }

    @Override
    public void onGetUserFailure(String message, String code) {

    }

    @Override
    public void onSetUserProgress(String file, int progress) {

    }
}
