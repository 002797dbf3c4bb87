/*
 * Shows a titled vertical wheel for picking an integer, built from an inflated layout that holds a
 * title TextView and a looping WheelView. Callers fill the wheel with setRange, may move it with
 * setVal, and receive picks through onItemSelected, which stores the value and forwards it to the
 * registered listener. setRange has to run before setVal, because the item list that setVal
 * searches is only created in setRange.
 */
package com.lemon.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.template.R;
import com.lemon.wheelview.WheelView;
import com.lemon.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelNumView extends LinearLayout implements WheelView.OnWheelItemSelectedListener<Integer>{

    /**
     * Last picked or set number; it stays 0 until a pick or a setVal call.
     */
    private int currentVal;
    private TextView textViewName;

    private WheelView<Integer> wheelView;
    private List<Integer> items = null;
    private boolean loop = true;

    private OnNumberChangedListener numberChangedListener;

    public WheelNumView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.wheel_num_view, this, true);

        textViewName = (TextView)findViewById(R.id.tv_name);
        wheelView = (WheelView<Integer>) findViewById(R.id.wheelview);
        wheelView.setOnWheelItemSelectedListener(this);

        ArrayWheelAdapter<Integer> adapter = new ArrayWheelAdapter<>(context);
        wheelView.setWheelAdapter(adapter);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setLoop(loop);
    }

    public int getVal() {
        return currentVal;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;

        wheelView.setLoop(loop);
    }

    public void setNumberChangedListener(OnNumberChangedListener numberChangedListener) {
        this.numberChangedListener = numberChangedListener;
    }

    /**
     * Rebuilds the list with every integer from lower to upper inclusive, so setRange(1, 5) gives
     * 1, 2, 3, 4, 5, and a lower bound above the upper one gives an empty wheel; the same list
     * object is reused across calls.
     */
    public void setRange(int lower, int upper) {
        if(items==null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        for(int i=lower;i<=upper;i++) {
            items.add(i);
        }

        if(wheelView!=null) {
            wheelView.setWheelData(items);
        }
    }

    public void setTitle(String title) {
        if(textViewName!=null) {
            textViewName.setText(title);
        }
    }

    public void setVal(int num) {
        currentVal = num;
        // The wheel is moved by position, so the number is looked up in the current list; with
        // range 1 to 5, setVal(3) selects index 2.
        int index = items.indexOf(num);
        wheelView.setSelection(index);
    }

    @Override
    public void onItemSelected(int position, Integer s) {
        // Keeps currentVal in step with user scrolling, so getVal reflects the wheel.
        currentVal = s;
        if(numberChangedListener !=null) {
            numberChangedListener.numberHasChanged(WheelNumView.this, currentVal);
        }
    }
}
