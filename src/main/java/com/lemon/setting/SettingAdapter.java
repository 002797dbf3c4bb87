/*
 * Renders a list of setting items in a RecyclerView, choosing a blank, switch or text row from the
 * runtime class of each item. The caller supplies the item list, an optional map of current values
 * keyed by item code, a listener, a minimum line count and a gravity mask through the setters, and
 * none of these setters redraws anything by itself. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and bindViewHolder casts both the holder and
 * the item to that same kind before binding. At bind time each holder prefers the map value over
 * the item's own value and writes it back into the item, and user taps or toggles go to the
 * listener together with the adapter and the holder.
 */
package com.lemon.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.setting.dto.ABSSettingInfo;
import com.lemon.setting.dto.BlankInfo;
import com.lemon.setting.dto.SwitchInfo;
import com.lemon.setting.dto.TextInfo;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;
import com.lemon.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置页面用的adapter
 */
public class SettingAdapter extends ABSAdapter {

    /**
     * Three distinct single-bit view type codes (1, 16 and 256); the switch statements below rely
     * only on their being distinct.
     */
    private static final int TYPE_BLANK = 1;
    private static final int TYPE_SWITH = 1 << 4;
    private static final int TYPE_TEXT = 1 << 8;

    /**
     * Items in display order, held by reference, so later changes made by the caller show up in
     * the next count or bind; null counts as an empty list.
     */
    private ArrayList<ABSSettingInfo> mItems = null;
    /**
     * Optional overrides keyed by item code: text rows accept any value and turn it into a string,
     * while switch rows need Boolean values.
     */
    private HashMap<String, Object> mValueMap = null;
    private OnSettingListener mListener = null;

    /**
     * Minimum line count for each row's name label. It is read only in the holder constructors, so
     * it must be set before rows are created to have any effect.
     */
    private int minLins = 1;
    /**
     * Mask read differently by each row type: text rows look at bits 0x100 and 0x1000, and switch
     * rows look at the CENTER_HORIZONTAL and CENTER_VERTICAL bits. Zero lets each item choose
     * through its own gravity.
     */
    private int gravity = Gravity.NO_GRAVITY;

    public SettingAdapter(Context context) {
        super(context);
    }


    public void setOnSettingListener(OnSettingListener listener) {
        mListener = listener;
    }

    public void setItemList(ArrayList<ABSSettingInfo> itemList) {
        mItems = itemList;
    }

    public void setValueMap(HashMap<String, Object> vMap) {
        mValueMap = vMap;
    }

    public void setMinLins(int minLine) {
        minLins = minLine;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The casts hold because getItemViewType uses the same item class checks, so a SwitchInfo
     * always reaches a SwitchHolder. The size check skips binding when the list has shrunk below
     * the position.
     */
    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_SWITH:
                SwitchHolder s_holder = (SwitchHolder) viewHolder;
                if (mItems != null && mItems.size() > position) {
                    s_holder.onBind((SwitchInfo) mItems.get(position), payloads);
                }
                break;
            case TYPE_TEXT:
                TextHolder t_holder = (TextHolder) viewHolder;
                if (mItems != null && mItems.size() > position) {
                    t_holder.onBind((TextInfo) mItems.get(position), payloads);
                }
                break;
            default:
                BlankHolder b_holder = (BlankHolder) viewHolder;
                if (mItems != null && mItems.size() > position) {
                    b_holder.onBind((BlankInfo) mItems.get(position), payloads);
                }
                break;
        }
    }

    /**
     * Any view type other than the switch and text codes gets a blank row, including whatever the
     * base class returns for a position that is out of range.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ABSViewHolder holder;
        switch (viewType) {
            case TYPE_SWITH:
                View s_v = ViewUtil.inflate(mContext, R.layout.cell_setting_switch, parent, false);
                holder = new SwitchHolder(mContext, s_v);
                break;
            case TYPE_TEXT:
                View t_v = ViewUtil.inflate(mContext, R.layout.cell_setting_text, parent, false);
                holder = new TextHolder(mContext, t_v);
                break;
            default:
                View b_v = ViewUtil.inflate(mContext, R.layout.cell_setting_blank, parent, false);
                holder = new BlankHolder(mContext, b_v);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list or a bad position defers to the base class instead of indexing the list.
        if (mItems == null || mItems.size() <= position || position < 0) {
            return super.getItemViewType(position);
        }

        int type;
        ABSSettingInfo info = mItems.get(position);
        // Subclass tests decide the row, and anything that is neither SwitchInfo nor TextInfo
        // becomes a blank row.
        if (info instanceof SwitchInfo) {
            type = TYPE_SWITH;
        } else if (info instanceof TextInfo) {
            type = TYPE_TEXT;
        } else {
            type = TYPE_BLANK;
        }
        return type;
    }

    /**
     * textHolder
     */
    public class TextHolder extends ABSViewHolder {

        /**
         * This field initializer runs right after super(...) returns and before the constructor
         * body, so the body can already apply minLins to it.
         */
        private TextView tvName = findViewById(R.id.tv_name);
        private TextView tvValue;
        private ImageView imgArrow;

        private TextHolder(Context context, View rootView) {
            super(context, rootView);

            tvName.setMinLines(minLins);
            tvValue = findViewById(R.id.tv_value);
            imgArrow = findViewById(R.id.img_arrow);
        }

        /**
         * This is attached as the row click listener only for editable items, so non-editable rows
         * never reach onTextClick.
         */
        @Override
        public void onClick(View v) {
            if (mListener == null) return;
            mListener.onTextClick(SettingAdapter.this, this, v);
        }

        /**
         * Gravity and click handling are reset on every bind because holders are reused across
         * items; getValue may overwrite the item's stored value.
         */
        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            TextInfo tInfo = (TextInfo) data;

            tvName.setText(tInfo.name);
            tvValue.setHint(tInfo.hint);
            tvValue.setText(getValue(tInfo));

            initGravity(tInfo);
            initEditable(tInfo);
        }

        // text items read the adapter gravity from bits 0x100 (start) and 0x1000 (end)
        private void initGravity(@NonNull TextInfo info) {
            int g = Gravity.NO_GRAVITY;
            // Example: a mask of 0x1000 keeps only that bit and aligns the value to the end,
            // 0x1100 centres it, and with neither bit set the item's own getGravity decides.
            final int gravity = SettingAdapter.this.gravity & 0x1100;
            switch (gravity) {
                case 0x100:
                    g = Gravity.CENTER_VERTICAL | Gravity.START;
                    break;
                case 0x1000:
                    g = Gravity.CENTER_VERTICAL | Gravity.END;
                    break;
                case 0x1100:
                    g = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                    break;
                // getGravity already includes CENTER_VERTICAL, so adding it again here changes
                // nothing.
                case Gravity.NO_GRAVITY:
                    g = info.getGravity() | Gravity.CENTER_VERTICAL;
                    break;
            }
            tvValue.setGravity(g);
        }

        private void initEditable(@NonNull TextInfo info) {
            if (info.editable) {
                // Clearing the listener for non-editable items stops a recycled row from keeping
                // the click handler of an earlier editable item.
                mRootView.setOnClickListener(this);
            } else {
                mRootView.setOnClickListener(null);
            }

            if (info.showArrow) {
                imgArrow.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout.
                imgArrow.setVisibility(View.INVISIBLE);
            }
        }

        private String getValue(@NonNull TextInfo info) {
            // A present, non-null map entry replaces the item's value and is stored back into the
            // item, e.g. an Integer 5 becomes "5". An absent key or a null value keeps the item's
            // own value, which may itself be null.
            if (mValueMap != null && mValueMap.containsKey(info.code)) {
                Object res = mValueMap.get(info.code);
                if (res != null) info.value = res + "";
            }
            return info.value;
        }
    }

    /**
     * switchHolder
     */
    public class SwitchHolder extends ABSViewHolder implements CompoundButton.OnCheckedChangeListener {

        /**
         * Looked up during field initialization, after super(...), so the constructor body can
         * apply minLins to it.
         */
        private TextView tvName = findViewById(R.id.tv_name);
        private SwitchCompat swDuty;

        private SwitchHolder(Context context, View rootView) {
            super(context, rootView);

            tvName.setMinLines(minLins);
            swDuty = findViewById(R.id.sw_duty);
            // The listener is attached once here, so setChecked in initData reports to
            // onSwitchShift whenever the bound value differs from the switch's current state,
            // including on recycled rows.
            swDuty.setOnCheckedChangeListener(this);
        }

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            SwitchInfo sInfo = (SwitchInfo) data;

            tvName.setText(sInfo.name);
            // Labels are shown when either text is non-empty, and the other one may then be an
            // empty string.
            if (StringUtil.notEmpty(sInfo.textOn) || StringUtil.notEmpty(sInfo.textOff)) {
                swDuty.setTextOn(sInfo.textOn);
                swDuty.setTextOff(sInfo.textOff);
                swDuty.setShowText(true);
            } else {
                swDuty.setShowText(false);
            }
            swDuty.setHint(sInfo.hint);
            swDuty.setChecked(getValue(sInfo));

            initGravity(sInfo);
            initEditable(sInfo);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mListener == null) return;
            mListener.onSwitchShift(SettingAdapter.this, this, buttonView, isChecked);
        }

        private void initGravity(@NonNull SwitchInfo info) {
            // Only the CENTER_HORIZONTAL and CENTER_VERTICAL bits count here. CENTER_VERTICAL
            // alone puts the switch at the end, both bits centre it, and neither bit defers to the
            // item.
            final int gravity = SettingAdapter.this.gravity & (Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            switch (gravity) {
                case Gravity.NO_GRAVITY:
                    swDuty.setGravity(info.getGravity());
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    swDuty.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                    break;
                case Gravity.CENTER_VERTICAL:
                    swDuty.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                    break;
                case Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL:
                    swDuty.setGravity(Gravity.CENTER);
                    break;
            }
        }

        private void initEditable(@NonNull SwitchInfo info) {
            // A disabled switch still shows its state but blocks user toggles.
            swDuty.setEnabled(info.editable);
        }

        private boolean getValue(@NonNull SwitchInfo info) {
            if (mValueMap != null && mValueMap.containsKey(info.code)) {
                // Entries for switch codes must be Boolean, or this cast fails. A non-null value
                // is stored back into the item's check flag.
                Boolean res = (Boolean) mValueMap.get(info.code);
                if (res != null) info.check = res;
            }
            return info.check;
        }
    }

    /**
     * blankHolder
     */
    public static class BlankHolder extends ABSViewHolder {

        private BlankHolder(Context context, View rootView) {
            super(context, rootView);
        }

        /**
         * Blank rows show only their layout, and nothing from the item is bound.
         */
        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {

        }
    }
}
