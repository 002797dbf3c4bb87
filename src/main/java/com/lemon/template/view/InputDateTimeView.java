/*
 * Date-time picker made of up to six number fields (year, month, day, hour, minute, second) laid
 * out in a row. The single-context constructor inflates the layout. The template constructor then
 * shows the fields whose bits are set in template.type, fills them from template.millis or the
 * current time, and chains them through setNextView in field order. Year and month changes arrive
 * through numberHasChanged and narrow the day range, and getMillis builds the result from the
 * visible fields.
 */
package com.lemon.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lemon.template.DateTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;

import java.util.Calendar;

public class InputDateTimeView extends ABSDateTimeView implements OnNumberChangedListener {

    protected Context mContext = null;
    protected ExAttr mExAttr = null;
    protected DateTemplate mTemplate = null;

    private InputNumView yearView = null;
    private InputNumView monthView = null;
    private InputNumView dayView = null;
    private InputNumView hourView = null;
    private InputNumView minuteView = null;
    private InputNumView secondView = null;

    /**
     * Only this constructor, and the template one built on it, inflate the layout; the
     * AttributeSet constructors leave every field null. mContext is set before initView because
     * inflation needs it.
     */
    public InputDateTimeView(Context mContext) {
        this(mContext, (AttributeSet) null);
        this.mContext = mContext;

        initView();
    }

    public InputDateTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputDateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputDateTimeView(Context context, ExAttr attr, DateTemplate template) {
        this(context);
        mExAttr = attr;
        if (attr == null) {
            mExAttr = new ExAttr(context);
        }
        initTemplate(template);
    }

    /**
     * 获取指定日期的最大天数
     *
     * @return
     */
    private int daysInCurrentDate() {
        // Without a day field there is no day limit, so the largest int is returned.
        if (dayView == null) {
            return Integer.MAX_VALUE;
        }
        Calendar calendar = Calendar.getInstance();
        // The day is moved to 1 before year and month change so the calendar cannot roll into the
        // next month; on the 31st, setting February would otherwise give March. Month views hold 1
        // to 12 while Calendar months start at 0, hence the minus one. Year 2024 with month 2
        // gives 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (yearView != null) {
            calendar.set(Calendar.YEAR, yearView.getValue());
        }
        if (monthView != null) {
            calendar.set(Calendar.MONTH, monthView.getValue() - 1);
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void initTemplate(DateTemplate template) {
        mTemplate = template;
        if (template == null) {
            return;
        }
        InputNumView pre = null;
        int type = template.type;

        Calendar calendar = Calendar.getInstance();
        // A zero or negative millis leaves the calendar at the current time.
        if (template.millis > 0) {
            calendar.setTimeInMillis(template.millis);
        }

        // Each field has its own bit in type: 0x1 year, 0x10 month, 0x100 day, 0x1000 hour,
        // 0x10000 minute, 0x100000 second. pre tracks the last field shown, so each newly shown
        // field is linked as its next view and hidden fields are skipped.
        if ((type & 0x1) == 0x1) {
            yearView.setVisibility(VISIBLE);
            yearView.setTitle("年");
            yearView.setNumberChangedListener(this);
            yearView.setMinMax(1900, 2100);
            yearView.setValue(calendar.get(Calendar.YEAR));
            yearView.setSpeed(6);
            pre = yearView;
        }
        if ((type & 0x10) == 0x10) {
            monthView.setVisibility(VISIBLE);
            monthView.setTitle("月");
            monthView.setNumberChangedListener(this);
            monthView.setMinMax(1, 12);
            monthView.setValue(calendar.get(Calendar.MONTH) + 1);
            if (pre != null) {
                pre.setNextView(monthView);
            }
            pre = monthView;
        }
        if ((type & 0x100) == 0x100) {
            dayView.setVisibility(VISIBLE);
            dayView.setTitle("日");
            dayView.setNumberChangedListener(this);
            // The day limit is read from the year and month views, which were filled just above
            // when their bits are set.
            dayView.setMinMax(1, daysInCurrentDate());
            dayView.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            dayView.setSpeed(6);
            if (pre != null) {
                pre.setNextView(dayView);
            }
            pre = dayView;
        }
        if ((type & 0x1000) == 0x1000) {
            hourView.setVisibility(VISIBLE);
            hourView.setTitle("时");
            hourView.setNumberChangedListener(this);
            hourView.setMinMax(0, 23);
            hourView.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            if (pre != null) {
                pre.setNextView(hourView);
            }
            pre = hourView;
        }
        if ((type & 0x10000) == 0x10000) {
            minuteView.setVisibility(VISIBLE);
            minuteView.setTitle("分");
            minuteView.setNumberChangedListener(this);
            minuteView.setMinMax(0, 59);
            minuteView.setValue(calendar.get(Calendar.MINUTE));
            minuteView.setSpeed(6);
            if (pre != null) {
                pre.setNextView(minuteView);
            }
            pre = minuteView;
        }
        if ((type & 0x100000) == 0x100000) {
            secondView.setVisibility(VISIBLE);
            secondView.setTitle("秒");
            secondView.setNumberChangedListener(this);
            secondView.setMinMax(0, 59);
            secondView.setValue(calendar.get(Calendar.SECOND));
            secondView.setSpeed(6);
            if (pre != null) {
                pre.setNextView(secondView);
            }
            pre = secondView;
        }
        // The last shown field gets no next view, which ends the chain.
        if (pre != null) {
            pre.setNextView(null);
        }
    }

    /**
     * 初始化输入单元视图
     */
    private void initView() {
        final View layout = View.inflate(mContext, R.layout.template_cell_datetime, this);
        if (layout == null) {
            return;
        }

        // Fields are looked up by id; the template decides later which of them become visible.
        yearView = (InputNumView) layout.findViewById(R.id.dt_year);
        monthView = (InputNumView) layout.findViewById(R.id.dt_month);
        dayView = (InputNumView) layout.findViewById(R.id.dt_day);
        hourView = (InputNumView) layout.findViewById(R.id.dt_hour);
        minuteView = (InputNumView) layout.findViewById(R.id.dt_minute);
        secondView = (InputNumView) layout.findViewById(R.id.dt_second);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public long getMillis() {
        // build calendar instance
        Calendar calendar = Calendar.getInstance();
        // set time when view visible
        if (yearView != null
                && yearView.getVisibility() == VISIBLE) {
            // A visible field overrides that part of the current time. A hidden field keeps the
            // current time's value unless hasHolder is set, in which case it takes its lowest
            // value. With only year, month and day shown and hasHolder false, the result carries
            // the current hour, minute and second.
            calendar.set(Calendar.YEAR, yearView.getValue());
        } else if (mTemplate.hasHolder) {
            // not find view, use the MIN_VALUE as default
            calendar.set(Calendar.YEAR, 0);
        }
        if (monthView != null
                && monthView.getVisibility() == VISIBLE) {
            // Month views count from 1, while Calendar months count from 0.
            calendar.set(Calendar.MONTH, monthView.getValue() - 1);
        } else if (mTemplate.hasHolder) {
            // not find view, use the MIN_VALUE as default
            calendar.set(Calendar.MONTH, 0);
        }
        if (dayView != null
                && dayView.getVisibility() == VISIBLE) {
            calendar.set(Calendar.DAY_OF_MONTH, dayView.getValue());
        } else if (mTemplate.hasHolder) {
            // not find view, use the MIN_VALUE as default
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (hourView != null
                && hourView.getVisibility() == VISIBLE) {
            calendar.set(Calendar.HOUR_OF_DAY, hourView.getValue());
        } else if (mTemplate.hasHolder) {
            // not find view, use the MIN_VALUE as default
            calendar.set(Calendar.HOUR_OF_DAY, 0);
        }
        if (minuteView != null
                && minuteView.getVisibility() == VISIBLE) {
            calendar.set(Calendar.MINUTE, minuteView.getValue());
        } else if (mTemplate.hasHolder) {
            // not find view, use the MIN_VALUE as default
            calendar.set(Calendar.MINUTE, 0);
        }
        if (secondView != null
                && secondView.getVisibility() == VISIBLE) {
            calendar.set(Calendar.SECOND, secondView.getValue());
        } else if (mTemplate.hasHolder) {
            // not find view, use the MIN_VALUE as default
            calendar.set(Calendar.SECOND, 0);
        }
        // return millis
        return calendar.getTimeInMillis();
    }

    @Override
    public void numberHasChanged(LinearLayout view, int value) {
        if (dayView == null) {
            return;
        }
        // && binds tighter than ||, so a month change always rechecks the day range, but a year
        // change does so only when a month field exists.
        if (view == monthView
                || view == yearView
                && monthView != null) {
            // The day's upper bound is reset, and a day past it is pulled down: day 31 with the
            // month changed to 4 becomes 30.
            int maxDays = daysInCurrentDate();
            dayView.setMinMax(1, maxDays);
            if (dayView.getValue() > maxDays) {
                dayView.setValue(maxDays);
            }
        }
    }
}
