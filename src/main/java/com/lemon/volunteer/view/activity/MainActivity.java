/*
 * Main screen: three tab fragments sit in a pager that cannot be swiped, and a bottom navigation
 * bar picks the page, next to a side drawer filled by a UserView. onCreate sets the layout, runs
 * the base class init, then asks the app service to start location and check the version. For an
 * update, OnNewVersion's dialog asks the service to download, and OnDownLoadOK asks for install
 * permission before it opens the package installer. The exit dialog and a quick second back press
 * set isExit, and onDestroy uses that flag to tear the app down and kill the process.
 */
package com.lemon.volunteer.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.lemon.permission.InstallPermission;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.util.DeviceUtil;
import com.lemon.util.MediaPlayerUtil;
import com.lemon.view.ExViewPager;
import com.lemon.viewpager.ExViewPageAdapter;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.presenter.DataPresenter;
import com.lemon.volunteer.presenter.MainPresenter;
import com.lemon.volunteer.view.Interface.IDataView;
import com.lemon.volunteer.view.Interface.IMainView;
import com.lemon.volunteer.view.customer.UserView;
import com.lemon.volunteer.view.fragment.ABSMainFragment;
import com.lemon.volunteer.view.fragment.NearFragment;
import com.lemon.volunteer.view.fragment.TaskFragment;
import com.lemon.volunteer.view.fragment.UserFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, IMainView, IDataView {
    /**
     * Window in milliseconds: a second back press within it of the one that showed the toast exits
     * the app.
     */
    private static final int EXIT_INTERVAL = 2000;
    private DrawerLayout mDrawerLayout = null;
    private ExViewPager viewPager = null;
    private ExViewPageAdapter adapter = null;
    private ArrayList<Fragment> fragments = null;
    private BottomNavigationView bnvMenu = null;
    /**
     * Message action item, captured each time the menu is prepared so onNewMsg can swap its icon;
     * it is null until the menu is first prepared.
     */
    private MenuItem mMsgMenu = null;
    private DataPresenter dataPresenter = null;
    private MainPresenter presenter = null;
    private UserView userView = null;
    /**
     * Set only on a deliberate exit; onDestroy kills the process only when it is true, so a
     * destroy for any other reason leaves the process running.
     */
    private boolean isExit = false;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 puts the first press
     * outside the window.
     */
    private long exitTime = 0;

    /**
     * Builds the three tabs once; the null check turns repeat calls into no-ops. List order fixes
     * the pager positions that onNavigationItemSelected looks up by class, and an offscreen limit
     * equal to the size (3) keeps every page alive.
     */
    private void initFragments() {
        if (fragments != null) return;
        fragments = new ArrayList<>();
        fragments.add(new TaskFragment());
        fragments.add(new NearFragment());
        fragments.add(new UserFragment());
        if (adapter != null) {
            adapter.setFragmentsList(fragments);
            adapter.notifyDataSetChanged();
        }
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(fragments.size());
            // Uses bnvMenu without a null check, so initView must assign it first; selecting the
            // item runs onNavigationItemSelected, which sets the title and shows the task page.
            bnvMenu.setSelectedItemId(R.id.tab_task);
        }
    }

    /**
     * 新版本下载完成,请求安装权限并安装
     */
    @Override
    public void OnDownLoadOK(final String path) {
        // Installation waits for the permission result; a denial only shows the denial message.
        InstallPermission.reqPermission(MainActivity.this, new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if (result.bGranted) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The read-URI grant lets the installer open the file behind the URI, and
                    // NEW_TASK starts it in its own task.
                    intent.setDataAndType(app.fromFile(new File(path)), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    showToast(result.deniedMsg);
                }
            }
        });
    }

    /**
     * 发现新版本,提示更新
     */
    @Override
    public void OnNewVersion(final String ver, final String desc, boolean forceUpdate) {
        // Cancelling is disabled, so the dialog closes only through a button; the positive one
        // asks the service to download the offered version.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(Apk.getAppName() + "有新版本.")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        app.getService().downApk(ver);
                    }
                });
        // A forced update gets no negative button, which together with the disabled cancel and
        // outside touch leaves updating as the only choice.
        if (!forceUpdate) {
            alertDialog.setMessage("更新说明:\n" + desc);
            alertDialog.setNegativeButton("暂不更新", null);
        } else {
            alertDialog.setMessage("更新说明:\n" + desc + "\n该版本有重要更新,必须升级.");
        }
        Dialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void exitApp() {
        new AlertDialog.Builder(this)
                .setMessage("确定要退出应用?")
                .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Drops auto-login and marks the app not ready before finishing, and
                        // isExit makes onDestroy end the process.
                        app.getUserPreferences().edit().remove("auto_login").apply();
                        app.setAppReady(false);
                        isExit = true;
                        finish();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Passes the state to userView, creates the DataPresenter lazily, asks it for region data,
     * then refreshes the tabs; before initFragments has run, the refresh step is skipped.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (userView != null) {
            userView.initData(savedInstanceState);
        }
        if (dataPresenter == null) {
            dataPresenter = new DataPresenter(this);
        }
        dataPresenter.getLocals();//获取区域数据

        if (fragments == null) {
            return;
        }
        // Only fragments extending ABSMainFragment have a refresh to call.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ABSMainFragment) {
                ((ABSMainFragment) fragment).refresh();
            }
        }
    }

    /**
     * Each piece is created only while its field is still null, so a repeated call reuses existing
     * views and listeners instead of building them again.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("急救任务");
        if (presenter == null) {
            presenter = new MainPresenter(this);
        }
        if (mDrawerLayout == null) {
            mDrawerLayout = findViewById(R.id.drawer_layout);
            // Locked closed, the drawer cannot be opened by swiping; only the home button in
            // onOptionsItemSelected opens it.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            ActionBarDrawerToggle mDrawerToggle =
                    new ActionBarDrawerToggle(this,
                            mDrawerLayout,
                            toolbar,
                            0, 0);
            mDrawerLayout.addDrawerListener(mDrawerToggle);
            // Makes the toolbar's drawer indicator match the drawer's current state.
            mDrawerToggle.syncState();
        }
        if (userView == null) {
            userView = new UserView(this);
        }
        userView.initView(savedInstanceState);
        if (adapter == null) {
            adapter = new ExViewPageAdapter(getSupportFragmentManager());
        }
        if (viewPager == null) {
            viewPager = findViewById(R.id.viewpager);
            // With swiping off, pages change only through the bottom bar.
            viewPager.setCanScroll(false);
            viewPager.setAdapter(adapter);
        }
        if (bnvMenu == null) {
            bnvMenu = findViewById(R.id.bnv_menu);
            bnvMenu.setOnNavigationItemSelectedListener(this);
        }
        // Runs last because it needs adapter, viewPager and bnvMenu to be set.
        initFragments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (userView != null) {
            userView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise exit needs two presses: a press at
        // 10000 ms shows the hint, one at 11500 (1500 ≤ 2000) exits, and one at 12500 would show
        // the hint again.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if ((System.currentTimeMillis() - exitTime) > EXIT_INTERVAL) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                isExit = true;
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_main);
        // The layout is set before init so that view lookups made while initialising find their
        // views.
        init(savedState);
        app.getService().startLocation(this);//启动定位服务
        app.getService().checkVersion();//检查更新
    }

    @Override
    protected void onDestroy() {
        // Releases each presenter and view helper and nulls it so later callbacks cannot reach it.
        super.onDestroy();
        if (dataPresenter != null) {
            dataPresenter.onDestroy();
            dataPresenter = null;
        }
        if (userView != null) {
            userView.onDestroy();
            userView = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (isExit) {//退出程序，注销后台服务并结束进程
            // The flag is reset before the app tears down its services and the process is killed.
            isExit = false;
            app.onDestroy();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onLoginBye(boolean isKickOut) {
        if (isKickOut) {//其它客户端登录
            showToast("该账号已在其他地方登录");
        }
        app.getUserPreferences().edit().remove("auto_login").apply();
        app.setAppReady(false);
        app.restartAppIfNeeded();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The toolbar title follows the chosen tab.
        setTitle(item.getTitle());
        // Stays -1 for an unknown item id; any index of -1 rejects the selection by returning
        // false.
        int index = -1;
        switch (item.getItemId()) {
            case R.id.tab_task:
                index = adapter.indexOfItem(TaskFragment.class);
                break;
            case R.id.tab_near:
                index = adapter.indexOfItem(NearFragment.class);
                break;
            case R.id.tab_user:
                index = adapter.indexOfItem(UserFragment.class);
                break;
        }
        if (index != -1) {
            viewPager.setCurrentItem(index, true);
            return true;
        }
        return false;
    }

    @Override
    public void onNewMsg(AbsMessage msg) {
        // Before the menu is prepared there is no item, and only the icon change is skipped.
        if (mMsgMenu != null) {
            mMsgMenu.setIcon(R.mipmap.menu_msg_new);
        }
        // Wakes the device, posts the chat notification and plays the message sound.
        DeviceUtil.wakeUpAndUnlock(this);
        app.getService().notifyChatMsg(msg);
        MediaPlayerUtil.play(this, R.raw.message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home button toggles the drawer in code, which the closed lock still allows.
        if (i == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        } else if (i == R.id.menu_msg) {
            // Opening the message screen resets the icon from its new-message state and then falls
            // through to the base handling.
            item.setIcon(R.mipmap.menu_msg);
            Intent intent = new Intent(this, MessageActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The message item is removed first, so repeated prepares don't add it again; the
        // fragments' own items stay.
        menu.removeItem(R.id.menu_msg);
        getMenuInflater().inflate(R.menu.main, menu);
        // Re-fetched on every prepare because the inflated item replaces the previous one.
        mMsgMenu = menu.findItem(R.id.menu_msg);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onNewTask(TaskInfo taskInfo) {
    }

    /** The on-scene situations (constantinfo) are synced. */
    @Override
    public void onDataSuccess() {
        // Only logs completion; nothing on screen changes.
        Log.i("同步数据完成");
    }

    @Override
    public void onDataError() {
        // A sync failure is reported only as a toast.
        showToast("同步数据失败");
    }

    @Override
    public void onTaskFaliure(String request, String msg) {
        // Closes the progress dialog first, then shows the failure text; request is not read.
        dismissMessageDialog();
        showToast(msg);
    }

    @Override
    public void onTaskSuccess(ArrayList<TaskInfo> taskInfos) {
        // The task list itself is not read here; each ABSMainFragment reloads through refresh,
        // which is skipped before the fragments exist.
        dismissMessageDialog();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof ABSMainFragment) {
                ((ABSMainFragment) fragment).refresh();
            }
        }
    }
}
