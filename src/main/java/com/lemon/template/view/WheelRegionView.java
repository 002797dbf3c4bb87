/*
 * Shows a titled vertical wheel for choosing a RegionItem, reusing the same layout as the number
 * wheel. All three constructors reach init, which inflates the layout, registers this view as the
 * wheel's selection listener, and applies an array adapter, the Holo skin and looping. setRange
 * loads the regions and setVal moves the wheel to one of them. Each pick updates the current value
 * and is passed to the address listener.
 */
package com.lemon.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.template.R;
import com.lemon.template.dto.RegionItem;
import com.lemon.wheelview.WheelView;
import com.lemon.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelRegionView extends LinearLayout implements WheelView.OnWheelItemSelectedListener<RegionItem>{

    /**
     * Last picked or set region; it stays null until a pick or a setVal call.
     */
    private RegionItem currentVal;
    private TextView textViewName;

    private WheelView<RegionItem> wheelView;
    private List<RegionItem> items = null;
    private boolean loop = true;

    private OnAddressChangedListener addressChangedListener;

    public WheelRegionView(Context context) {
        this(context, null);
    }
    public WheelRegionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelRegionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.wheel_num_view, this, true);

        textViewName = (TextView) findViewById(R.id.tv_name);
        wheelView = (WheelView<RegionItem>) findViewById(R.id.wheelview);
        wheelView.setOnWheelItemSelectedListener(this);

        ArrayWheelAdapter<RegionItem> adapter = new ArrayWheelAdapter<>(context);
        wheelView.setWheelAdapter(adapter);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setLoop(loop);
    }

    public RegionItem getVal() {
        return currentVal;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;

        wheelView.setLoop(loop);
    }

    public void setAddressChangedListener(OnAddressChangedListener addressChangedListener) {
        this.addressChangedListener = addressChangedListener;
    }

    /**
     * Copies the given regions into this view's own list instead of keeping the caller's list, and
     * null or empty input leaves the wheel empty. The list exists only after the first call, so
     * this method must run before setVal.
     */
    public void setRange(List<RegionItem> regions) {
        if(items==null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        if(regions!=null && !regions.isEmpty()) {
            items.addAll(regions);
        }

        if (wheelView != null) {
            wheelView.setWheelData(items);
        }
    }

    public void setTitle(String title) {
        if(textViewName!=null) {
            textViewName.setText(title);
        }
    }

    public void setVal(RegionItem num) {
        currentVal = num;
        // indexOf matches by RegionItem.equals, so an equal instance that is not in the loaded
        // list still finds its position.
        int index = items.indexOf(num);

        wheelView.setSelection(index);
    }

    @Override
    public void onItemSelected(int position, RegionItem s) {
        // Stores the picked region before notifying, so a listener that calls getVal sees the new
        // value.
        currentVal = s;

        if (addressChangedListener != null) {
            addressChangedListener.addressHasChanged(WheelRegionView.this, currentVal);
        }
    }
}
