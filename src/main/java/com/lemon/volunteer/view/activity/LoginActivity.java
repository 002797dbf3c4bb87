/*
 * Runs the login screen: it restores saved credentials and checkbox states, checks the input, and
 * hands the account and password to a LoginPresenter. initView must run before initData, because
 * initData writes into the views that initView looks up. The presenter answers through
 * onLoginFailure, which marks the offending field, or through onLoginSuccess, which stores the
 * checkbox choices and moves on to MainActivity. A settings button guarded by a date passcode and
 * a privacy-terms dialog that sets the consent checkbox sit alongside the login form. Leaving with
 * Back ends the whole process.
 */
package com.lemon.volunteer.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.taldabex.struct.ALoginResponse;

import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.util.StringUtil;
import com.lemon.view.CleanEditText;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.constant.LemonAttr;
import com.lemon.volunteer.presenter.LoginPresenter;
import com.lemon.volunteer.view.Interface.ILoginView;

import java.io.InputStream;
import java.util.Date;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        ILoginView {

    private CleanEditText etUser = null;
    private CleanEditText etPass = null;
    private CheckBox cbSavePass = null;
    private CheckBox cbAutoLogin = null;
    private CheckBox cbProvision = null;
    private Animation shake = null;
    private View llProvision = null;
    private LoginPresenter presenter = null;
    /**
     * Set only by onBackPressed; onDestroy reads it to decide whether to kill the process.
     */
    private boolean isExit = false;

    private String getVer() {
        String Env = "南京";
        // Builds a label of the form "V <version name>_<environment>"; for example, version name
        // 2.1 gives "V 2.1_" followed by the fixed environment text.
        return StringUtil.format("V %s_%s",
                Apk.getAppVersionName(), Env);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SharedPreferences preferences = app.getUserPreferences();
        String user = preferences.getString("user", "");
        etUser.setText(user);
        // With no stored user the field is empty. The cursor is placed after the last character of
        // whatever was restored.
        etUser.setSelection(etUser.getText().length());
        // The password is restored only when the save-password flag was stored as true; otherwise
        // the field keeps its layout default and the box is cleared.
        if (preferences.getBoolean("save_pass", false)) {
            String pass = preferences.getString("pass", "");
            etPass.setText(pass);
            cbSavePass.setChecked(true);
        } else {
            cbSavePass.setChecked(false);
        }
        boolean isAutoLogin = preferences.getBoolean("auto_login", false);
        cbAutoLogin.setChecked(isAutoLogin);
        boolean isAgreeProvision = preferences.getBoolean("agree_provision", false);
        // Once consent has been saved, the terms row is hidden and the box stays checked, so the
        // consent check in the login handler passes without user action.
        if (isAgreeProvision) {
            llProvision.setVisibility(View.GONE);
        } else {
            llProvision.setVisibility(View.VISIBLE);
        }
        cbProvision.setChecked(isAgreeProvision);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etUser = (CleanEditText) findViewById(R.id.et_user);
        etPass = (CleanEditText) findViewById(R.id.et_pass);
        // Lets the keyboard's done action on the password field submit the form through
        // onEditorAction.
        etPass.setOnEditorActionListener(this);
        cbSavePass = (CheckBox) findViewById(R.id.cb_save_pass);
        cbAutoLogin = (CheckBox) findViewById(R.id.cb_auto_login);
        TextView tvVer = (TextView) findViewById(R.id.tv_version);
        tvVer.setText(getVer());
        llProvision = findViewById(R.id.ll_provision);
        cbProvision = (CheckBox) findViewById(R.id.cb_provision);
        // The same shake animation is reused on whichever field fails validation.
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    }

    @Override
    public void onBackPressed() {
        // the process is killed in onDestroy once this activity finishes
        isExit = true;
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_setting : {
                InputTemplate template = new InputTemplate();
                template.name = "check";
                template.label = "请输入设置口令";
                template.type = 1;
                ABSPopupDialog dialog = new InputPopupDialog(this, LemonAttr.init(this), template);
                dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                    @Override
                    public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                        // the settings passcode is today's date
                        String value = StringUtil.dateFormat(new Date(), "yyyyMMdd");
                        if (value != null && value.equals(template.getValue())) {
                            startActivity(new Intent(LoginActivity.this, SettingActivity.class));
                        } else {
                            showToast("请输入正确的口令");
                        }
                    }
                });
                dialog.show();
                break;
            }
            case R.id.btn_login : {
                // Checks run in a fixed order: consent first, then an empty account, then an empty
                // password. The first failure ends the click with a toast, and the two field
                // checks also shake and focus the offending field.
                if (!cbProvision.isChecked()) {
                    showToast("请先阅读并同意本应用的隐私政策及服务条款");
                    return;
                }
                String user = etUser.getText().toString(),
                        pass = etPass.getText().toString();
                if (StringUtil.isEmpty(user)) {
                    showToast("账号不能为空");
                    etUser.startAnimation(shake);
                    etUser.requestFocus();
                    return;
                }
                if (StringUtil.isEmpty(pass)) {
                    showToast("密码不能为空");
                    etPass.startAnimation(shake);
                    etPass.requestFocus();
                    return;
                }
                // The presenter is created on the first valid attempt and reused for later
                // retries.
                if (presenter == null) {
                    presenter = new LoginPresenter(this);
                }
                // The progress dialog stays up until one of the two presenter callbacks dismisses
                // it.
                showMessageDialog("正在登录");
                presenter.login(user, pass);
                break;
            }
            case R.id.tv_provision : {
                try {
                    // The terms text comes from the bundled private.html asset and is shown as
                    // formatted HTML. Agreeing or refusing only sets the consent box, and that
                    // choice is saved only on a successful login.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cbProvision.setChecked(true);
                        }
                    });
                    InputStream inputStream = getAssets().open("private.html");
                    String html = StringUtil.inputStream2String(inputStream);
                    builder.setMessage(StringUtil.fromHtml(html));
                    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cbProvision.setChecked(false);
                        }
                    });
                    builder.show();
                } catch (Throwable e) {
                    // If the asset can't be opened or read, the stack trace is printed and no
                    // dialog appears.
                    e.printStackTrace();
                }
                break;
            }
            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // The flag is cleared before the process is killed. Finishing after a successful login
        // leaves it false, so the process keeps running into MainActivity.
        if (isExit) {
            isExit = false;
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            View view = findViewById(R.id.btn_login);
            view.performClick();
            return true;
        }
        // Other editor actions return false, so the default handling still applies.
        return false;
    }

    @Override
    public void onLoginFailure(String resultCode, String errorMsg) {
        dismissMessageDialog();
        showToast(errorMsg);
        // Code 401 points at the account field and 406 at the password field; any other code only
        // shows the message.
        if ("401".equals(resultCode)) {
            etUser.startAnimation(shake);
            etUser.requestFocus();
        } else if ("406".equals(resultCode)) {
            etPass.startAnimation(shake);
            etPass.requestFocus();
        }
    }

    @Override
    public void onLoginSuccess(ALoginResponse response) {
        dismissMessageDialog();
        SharedPreferences preferences = app.getUserPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // Only the three checkbox states are written here, and apply saves them in the background.
        editor.putBoolean("save_pass", cbSavePass.isChecked());
        editor.putBoolean("agree_provision", cbProvision.isChecked());
        editor.putBoolean("auto_login", cbAutoLogin.isChecked());
        editor.apply();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return to it.
        finish();
    }
}
