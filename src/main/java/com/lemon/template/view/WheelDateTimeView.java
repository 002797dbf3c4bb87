/*
 * Builds a horizontal row of number wheels for a date and time, one per flag set in the template's
 * type, starting from the template's millis or the current time. Changes to the year or month
 * wheel narrow the day wheel to that month's length. getMillis rebuilds a timestamp from the
 * wheels and fills fields that have no wheel from the current clock or, with hasHolder, from fixed
 * least values.
 */
package com.lemon.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.template.DateTemplate;
import com.lemon.template.adapter.ExAttr;

import java.util.Calendar;

/**
 * 滚珠时间视图实现
 */

public class WheelDateTimeView extends ABSDateTimeView implements OnNumberChangedListener {

    /**
     * 上下文
     */
    protected Context mContext = null;

    /**
     * 扩展属性
     */
    protected ExAttr mExAttr = null;

    /**
     * 日期模版
     */
    protected DateTemplate mTemplate = null;

    /**
     * 年
     */
    private WheelNumView yearView;

    /**
     * 月
     */
    private WheelNumView monthView;

    /**
     * 日
     */
    private WheelNumView dayView;

    /**
     * 时
     */
    private WheelNumView hourView;

    /**
     * 分
     */
    private WheelNumView minuteView;

    /**
     * 秒
     */
    private WheelNumView secondView;

    public WheelDateTimeView(Context context, ExAttr exAttr, DateTemplate template) {
        super(context);
        // 赋值引用
        mContext = context;
        mExAttr = exAttr;
        mTemplate = template;
        // 视图方向
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 初始化视图
        initNumberViewByTemplate();
    }

    /**
     * 获得当前月份的最大天数
     */
    private int daysInCurrentDate() {
        // With no day wheel there is no range to bound, so the largest int is returned; the day
        // range is computed only once a day wheel exists.
        if (null == dayView) {
            return Integer.MAX_VALUE;
        }
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before year and month so a lenient Calendar cannot roll over: from
        // the 31st, setting February would land in March and report 31. With year 2024 and month 2
        // the result is 29.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        if (null != yearView) {
            cal.set(Calendar.YEAR, yearView.getVal());
        }
        if (null != monthView) {
            cal.set(Calendar.MONTH, monthView.getVal() - 1);
        }
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据Template初始化时间集合视图
     */
    private void initNumberViewByTemplate() {
        if (null == mTemplate) {
            return;
        }
        // Each wheel has its own hex-digit flag in type: 0x1 year, 0x10 month, 0x100 day, 0x1000
        // hour, 0x10000 minute, 0x100000 second. For example, 0x111 shows only a date.
        int type = mTemplate.type;
        int pos;
        Calendar now = Calendar.getInstance();
        // A millis of 0 or less keeps the current time as the start.
        if (mTemplate.millis > 0) {
            now.setTimeInMillis(mTemplate.millis);
        }
        // 年视图
        if ((type & 0x1) == 0x1) {
            // Wheels are added in year-to-second order; year and month come before the day, so
            // daysInCurrentDate can read them for the day range.
            yearView = new WheelNumView(mContext);
            yearView.setTitle("年");
            yearView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            // The listener is set before setVal; numberHasChanged returns early until a day wheel
            // exists.
            yearView.setNumberChangedListener(this);
            yearView.setRange(1900, 2100);
            pos = now.get(Calendar.YEAR);
            yearView.setVal(pos);
            addView(yearView);
        }
        // 月视图
        if ((type & 0x10) == 0x10) {
            monthView = new WheelNumView(mContext);
            monthView.setTitle("月");
            monthView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            monthView.setNumberChangedListener(this);
            monthView.setRange(1, 12);
            // Calendar months count from 0, so 1 is added for display and subtracted again when
            // read back.
            pos = now.get(Calendar.MONTH) + 1;
            monthView.setVal(pos);
            addView(monthView);
        }
        // 日视图
        if ((type & 0x100) == 0x100) {
            dayView = new WheelNumView(mContext);
            dayView.setTitle("日");
            dayView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            dayView.setNumberChangedListener(this);
            // The range follows the year and month wheels if present, otherwise the current
            // clock's year and month rather than the template's millis.
            dayView.setRange(1, daysInCurrentDate());
            pos = now.get(Calendar.DAY_OF_MONTH);
            dayView.setVal(pos);
            addView(dayView);
        }
        // 时视图
        if ((type & 0x1000) == 0x1000) {
            hourView = new WheelNumView(mContext);
            hourView.setTitle("时");
            hourView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            hourView.setNumberChangedListener(this);
            hourView.setRange(0, 23);
            pos = now.get(Calendar.HOUR_OF_DAY);
            hourView.setVal(pos);
            addView(hourView);
        }
        // 分视图
        if ((type & 0x10000) == 0x10000) {
            minuteView = new WheelNumView(mContext);
            minuteView.setTitle("分");
            minuteView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            minuteView.setNumberChangedListener(this);
            minuteView.setRange(0, 59);
            pos = now.get(Calendar.MINUTE);
            minuteView.setVal(pos);
            addView(minuteView);
        }
        // 秒视图
        if ((type & 0x100000) == 0x100000) {
            secondView = new WheelNumView(mContext);
            secondView.setTitle("秒");
            secondView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            secondView.setNumberChangedListener(this);
            secondView.setRange(0, 59);
            pos = now.get(Calendar.SECOND);
            secondView.setVal(pos);
            addView(secondView);
        }
    }

    /**
     * 获得当前选中的值
     */
    @Override
    public long getMillis() {
        // Fields without a wheel keep the current time's values, unless hasHolder forces them to
        // their least value (day 1, the others 0). MILLISECOND is never set, so it carries the
        // current clock's milliseconds.
        Calendar current = Calendar.getInstance();
        if (null == mTemplate) {
            return current.getTimeInMillis();
        }
        if (null != yearView) {
            current.set(Calendar.YEAR, yearView.getVal());
        } else if (mTemplate.hasHolder) {
            current.set(Calendar.YEAR, 0);
        }
        if (null != monthView) {
            current.set(Calendar.MONTH, monthView.getVal() - 1);
        } else if (mTemplate.hasHolder) {
            current.set(Calendar.MONTH, 0);
        }
        if (null != dayView) {
            current.set(Calendar.DAY_OF_MONTH, dayView.getVal());
        } else if (mTemplate.hasHolder) {
            current.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (null != hourView) {
            current.set(Calendar.HOUR_OF_DAY, hourView.getVal());
        } else if (mTemplate.hasHolder) {
            current.set(Calendar.HOUR_OF_DAY, 0);
        }
        if (null != minuteView) {
            current.set(Calendar.MINUTE, minuteView.getVal());
        } else if (mTemplate.hasHolder) {
            current.set(Calendar.MINUTE, 0);
        }
        if (null != secondView) {
            current.set(Calendar.SECOND, secondView.getVal());
        } else if (mTemplate.hasHolder) {
            current.set(Calendar.SECOND, 0);
        }
        return current.getTimeInMillis();
    }

    /**
     * 时间变化
     */
    @Override
    public void numberHasChanged(LinearLayout wheelView, int newVal) {
        // With no day wheel there is nothing to adjust. A year change matters only when a month
        // wheel exists.
        if (null == dayView) {
            return;
        }
        // 年或月变化时更新日的范围
        if (wheelView == monthView || (wheelView == yearView && null != monthView)) {
            // 根据变化更新当前天展示
            int days = daysInCurrentDate();
            dayView.setRange(1, days);
            // The day is clamped to the new length: day 31 with the month changed to 4 gives 30
            // days, so the day becomes 30.
            if (dayView.getVal() > days) {
                dayView.setVal(days);
            } else {
                // The current value is applied again after the new range is set.
                dayView.setVal(dayView.getVal());
            }
        }
    }

    /**
     * These constructors leave the template unset, so no wheels are built.
     */
    public WheelDateTimeView(Context context) {
        super(context);
    }

    public WheelDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelDateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
