/*
 * Popup menu tied to an anchor view. addActionItem inflates one row per ActionItem into the tracks
 * container and tags it with its list position and id; show measures the content, places it above
 * the anchor or below when there is no room, clamps it to the screen width and points an arrow at
 * the anchor's centre. A row click reaches onClick, which calls the item listener and dismisses,
 * while onDismiss calls the dismiss listener only when no row action ran. mChildPos must match the
 * list size so row tags index mActionItemList correctly.
 */
package com.lemon.action;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lemon.view.R;

import java.util.ArrayList;
import java.util.List;

public class QuickAction extends PopupWindow implements View.OnTouchListener, View.OnClickListener,
        PopupWindow.OnDismissListener {

    /********************
     * 动画样式：动画没有
     ********************/
    public static final int ANIM_NONE = 0;

    /********************
     * 动画样式：自动
     ********************/
    public static final int ANIM_AUTO = 1 << 12;

    /********************
     * 动画样式：左边显示 动画
     ********************/
    public static final int ANIM_LEFT = 1;

    /********************
     * 动画样式：右边显示 动画
     ********************/
    public static final int ANIM_RIGHT = 1 << 4;

    /********************
     * 动画样式：中间显示 动画
     ********************/
    public static final int ANIM_CENTER = 1 << 8;

    /********************
     * 设置上下文
     ********************/
    private Context mContext;

    /********************
     * 设置popwindow根view
     ********************/
    private ViewGroup mRootView;

    /********************
     * 设置上下箭头指示器
     ********************/
    private ImageView mArrowUp, mArrowDown;

    /********************
     * item轨迹ViewGroup
     ********************/
    private ViewGroup mTrackView;

    /********************
     * 设置Action列表
     ********************/
    private List<ActionItem> mActionItemList;

    /********************
     * 设置是否已执行Action
     ********************/
    private boolean mDidAction;

    /********************
     * 设置Action的子View及对应关系：位置对应ActionItem
     ********************/
    private int mChildPos;

    /********************
     * 设置popwindow背景Drawable
     ********************/
    private Drawable mBackground;

    private int mAnimStyle;

    /********************
     * 选择Action时 触发的接口
     ********************/
    private OnActionItemClickListener mItemClickListener;

    /********************
     * 关闭时 触发的接口
     ********************/
    private OnQuickActionDismissListener mDismissListener;

    /**
     * Registers itself as its own dismiss listener so every close passes through onDismiss, and
     * inflates the layout here so mRootView is set before show checks it.
     */
    public QuickAction(Context context) {
        super(context);
        mContext = context;

        /********************
         * 设置dismiss监听
         ********************/
        this.setOnDismissListener(this);

        /********************
         * 初始化RootView
         ********************/
        this.setRootView(R.layout.view_quickaction);
    }

    /********************
     * 初始化并设置内容View
     *
     * @param layoutId 布局id文件
     ********************/
    private void setRootView(int layoutId) {
        // Inflated with no parent, so the XML root's layout params are not applied; they are set
        // explicitly below.
        mRootView = (ViewGroup) View.inflate(mContext, layoutId, null);
        mTrackView = mRootView.findViewById(R.id.tracks);
        mArrowDown = mRootView.findViewById(R.id.arrow_down);
        mArrowUp = mRootView.findViewById(R.id.arrow_up);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setContentView(mRootView);
    }

    /********************
     * 展下箭头指示
     *
     * @param whichArrow 选择箭头 R.id.arrow_down R.id.arrow_up
     * @param requestedX 箭头x偏移量
     ********************/
    private void showArrow(int whichArrow, int requestedX) {
        // Any id other than R.id.arrow_up selects the down arrow.
        final View showArrow =
                (whichArrow == R.id.arrow_up) ? mArrowUp : mArrowDown;
        final View hideArrow =
                (whichArrow == R.id.arrow_up) ? mArrowDown : mArrowUp;

        showArrow.setVisibility(View.VISIBLE);
        // 计算/调整 x的偏移量， 两者偏移一半宽
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
        // Centres the arrow on requestedX using the up arrow's measured width, which is only valid
        // after show has measured mRootView; e.g. requestedX 320 and width 24 give a left margin
        // of 308.
        params.leftMargin = requestedX - mArrowUp.getMeasuredWidth() / 2;

        hideArrow.setVisibility(View.INVISIBLE);
    }

    /********************
     * 添加Action
     *
     * @param action ActionItem对象
     ********************/
    @SuppressWarnings("JavaDoc")
    public void addActionItem(ActionItem action) {
        // The list is created on the first add; clearActionItem and onClick both check it for
        // null.
        if (mActionItemList == null) {
            mActionItemList = new ArrayList<>();
        }

        // The item is added before its row is built, so a size of 1 below marks the first row.
        mActionItemList.add(action);
        String title = action.getTitle();
        Drawable icon = action.getIcon();
        boolean isSelected = action.isSelected();

        // 添加action view
        View container = View.inflate(mContext, R.layout.view_quickaction_actionitem, null);
        ImageView img = container.findViewById(R.id.iv_separate);
        ImageView iv = container.findViewById(R.id.iv_icon);
        TextView tv = container.findViewById(R.id.tv_title);
        ImageView ivSelect = container.findViewById(R.id.iv_select);
        // The first row hides its separator, so separators appear only between rows; after
        // clearActionItem the next row counts as first again.
        if (mActionItemList.size() == 1) {
            img.setVisibility(View.GONE);
        }
        // Icon处理：为空 Gone
        if (icon != null) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        } else {
            iv.setVisibility(View.GONE);
        }

        // Text处理
        if (title != null) {
            // Colour, icon and selection mark are read once here, so changing the ActionItem later
            // does not restyle the row, though onClick reads sticky and disable at click time.
            tv.setText(title);
            // 设置是否禁用，禁用时字体为灰色
            if (action.isDisable()) {
                //获取颜色
                @SuppressWarnings("deprecation") int color = ContextCompat.getColor(mContext, R.color.gray);
                tv.setTextColor(color);
            } else {
                //获取颜色
                @SuppressWarnings("deprecation") int color = ContextCompat.getColor(mContext, R.color.white);
                tv.setTextColor(color);
            }

        } else {
            tv.setVisibility(View.GONE);
        }

        // 设置是否选择
        if (isSelected) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        /********************
         * 设置元素的在RootView中的对应位置
         ********************/
        container.setTag(R.id.TAG_ACTION_POSITION, mChildPos);
        // The position tag is mChildPos, which counts rows added since the last clear, so it
        // equals the item's index in mActionItemList; e.g. the third item added gets tag 2 and
        // list index 2.
        container.setTag(R.id.TAG_ACTION_ACTIONID, action.getActionId());

        // 增加点击监听
        container.setOnClickListener(this);
        container.setClickable(true);
        container.setFocusable(true);

        // 添加到容器
        mTrackView.addView(container, mChildPos);

        // Advancing after addView appends the next row after this one and keeps its tag aligned
        // with the list.
        mChildPos++;
    }

    /********************
     * 清空Action
     ********************/
    public void clearActionItem() {
        if (mTrackView != null) {
            mTrackView.removeAllViews();
        }
        if (mActionItemList != null) {
            mActionItemList.clear();
        }
        // Reset so the next added row gets position 0 again, matching the emptied list.
        mChildPos = 0;
    }

    /********************
     * 点击Action
     ********************/
    @Override
    public void onClick(View v) {
        // Only rows built by addActionItem register this listener, so both tags are set; the cast
        // unboxes the stored Integer position.
        int pos = (Integer) v.getTag(R.id.TAG_ACTION_POSITION);
        String actionId = (String) v.getTag(R.id.TAG_ACTION_ACTIONID);
        // The size check drops clicks whose position lies beyond the current list.
        if (mActionItemList != null && mActionItemList.size() > pos) {
            final ActionItem action = mActionItemList.get(pos);
            /********************
             * 仅在非Sticky模式且Action未被禁用时 才能执行点击
             ********************/
            if (!action.isSticky() && !action.isDisable()) {

                // 如果有action监听，则执行回调
                if (mItemClickListener != null) {
                    // The callback runs while the popup is still showing; dismissal follows.
                    mItemClickListener.onItemClick(this, pos, actionId);
                }

                // Set before dismiss so that onDismiss, reached through it, sees that a row action
                // ran and skips the dismiss listener.
                mDidAction = true;
                this.dismiss();
            }
        }
    }

    /********************
     * 关闭
     ********************/
    @Override
    public void onDismiss() {
        // Fires for closes without a row action, such as a touch outside; mDidAction is reset at
        // each show.
        if (!mDidAction && mDismissListener != null) {
            mDismissListener.onDismiss(this);
        }
    }

    /********************
     * Listener of touch action.
     ********************/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                return false;
            case MotionEvent.ACTION_OUTSIDE:
                this.dismiss();
                return true;
        }
        return false;
    }

    /*************************
     * 设置动画样式
     *************************/
    public void setAnimStyle(int animStyle) {
        this.mAnimStyle = animStyle;
    }

    /*************************
     * 设置背景
     *************************/
    public void setBackground(Drawable background) {
        // Read only in show, so a change takes effect at the next show; null there falls back to
        // the transparent colour resource.
        this.mBackground = background;
    }

    /*************************
     * 自定义Action
     *************************/
    public void setCustomView(View customView) {
        // The views are replaced; the item list and position counter are cleared with them.
        if (mTrackView != null && customView != null) {
            clearActionItem();
            // The custom view gets neither tags nor the click listener, so onClick never runs for
            // it; since mChildPos is now 0, a later addActionItem inserts its row before the
            // custom view.
            mTrackView.addView(customView);
        }
    }

    /*************************
     * 设置Action选择监听
     *************************/
    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /*************************
     * 设置关闭监听
     *************************/
    public void setOnQuickActionDismissListener(OnQuickActionDismissListener listener) {
        // A row click that dismisses the popup does not reach this listener; see onDismiss.
        this.mDismissListener = listener;
    }

    /*************************
     * 显示
     *************************/
    @SuppressLint("RtlHardcoded")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void show(View anchor) {
        // Set by the constructor; this guards its use for measuring and as content below.
        if (mRootView == null) {
            throw new IllegalStateException("root view is null");
        }

        // 设置Action为未执行
        mDidAction = false;

        // A null background from setBackground is replaced by the transparent colour resource.
        if (mBackground != null) {
            this.setBackgroundDrawable(mBackground);
        } else {
            //noinspection deprecation
            this.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent));
        }

        /********************
         * 设置Action的Width、Height、Focus、OutsideTouch
         ********************/
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setTouchable(true);
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it, which then
        // goes through onDismiss.
        this.setOutsideTouchable(true);

        /********************
         * 当前View内容
         ********************/
        this.setContentView(mRootView);

        // 获取坐标
        int[] location = new int[2];
        // Screen coordinates, so anchorRect and the x and y offsets below are all in screen
        // pixels.
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1],
                location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        // 调整内容View大小
        mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The measured size of the whole content drives both placement and the arrow offset.
        int rootWidth = mRootView.getMeasuredWidth();
        int rootHeight = mRootView.getMeasuredHeight();

        // 屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Only the width is read; vertical placement is not clamped to the screen height.
        int screenWidth = dm.widthPixels;

        // 定义内容View的 x偏移
        int xPos = anchorRect.centerX() - rootWidth / 2;
        // 定义内容View的 y偏移
        int yPos = anchorRect.top - rootHeight;

        // 如果x偏移量小于0，则偏移量为0，其它情况超过屏幕的最大偏移量时，以最大偏移量
        if (xPos < 0) {
            // With screenWidth 1080 and rootWidth 400, an anchor centred at x 1000 gives 800,
            // clamped to 680; one centred at x 100 gives -100, clamped to 0.
            xPos = 0;
        } else if (xPos > screenWidth - rootWidth) {
            xPos = screenWidth - rootWidth;
        }

        // 上方空间不足（y偏移小于0）时显示在下方，反之显示在上方
        boolean onBottom = true;
        // If the anchor top is 150 and rootHeight is 200, yPos would be -50, so the popup goes
        // just under the anchor at anchorRect.bottom.
        if (yPos < 0) {
            yPos = anchorRect.bottom;
        } else {
            onBottom = false;
        }

        // 显示箭头指示
        int showArrowId = (onBottom) ?
                R.id.arrow_up : R.id.arrow_down;
        // The up arrow is used below the anchor and the down arrow above; its offset is the anchor
        // centre relative to the popup's left edge, e.g. 1000 - 680 = 320.
        showArrow(showArrowId, (anchorRect.centerX() - xPos));

        // API 14及以上使用新API显示，否则旧API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Both branches place the popup's top-left corner at xPos, yPos; LEFT is used below
            // API 14, where Gravity.START does not exist.
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, xPos, yPos);
        } else {
            this.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, xPos, yPos);
        }
    }


}
