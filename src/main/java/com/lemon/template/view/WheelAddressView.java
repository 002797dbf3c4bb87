/*
 * Edits an address as up to three linked wheels (province, city, district) plus an optional detail
 * box, joined into one string with the template's separator. The template's level picks the
 * wheels: 0 none, 1 province, 2 adds city, anything higher adds district. initViewByTemplate
 * parses the template's current value into wheel positions and getText builds the same shape back,
 * so the two must agree on part order and count. About a second after setup the wheels are linked
 * through addressHasChanged, which moves lower wheels to the first child of a newly chosen parent.
 */
package com.lemon.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.template.AddressTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.RegionItem;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 滚珠地址视图
 */

public class WheelAddressView extends LinearLayout implements OnAddressChangedListener {

    /**
     * 地址分隔符
     */
    private String addressSplit = "-";

    /**
     * 上下文
     */
    protected Context mContext = null;

    /**
     * 扩展属性
     */
    protected ExAttr mExAttr = null;

    /**
     * 地址模版
     */
    protected AddressTemplate mTemplate = null;

    /**
     * 详细信息
     */
    private InputView inputView;

    /**
     * 滚珠省
     */
    private WheelRegionView provinceView;

    /**
     * 滚珠市
     */
    private WheelRegionView cityView;

    /**
     * 滚珠区
     */
    private WheelRegionView districtView;

    /**
     * The layout is inflated before the lookups, and the detail input and all three wheels are in
     * place before initViewByTemplate, which uses each of them.
     */
    public WheelAddressView(Context context, ExAttr exAttr, AddressTemplate template) {
        super(context);
        // 赋值引用
        mContext = context;
        mExAttr = exAttr;
        mTemplate = template;
        // 视图方向
        setOrientation(VERTICAL);
        // 构造视图
        LayoutInflater.from(context).inflate(R.layout.template_cell_address, this, true);
        // 详细信息
        inputView = new InputView(mContext, mExAttr, mTemplate);
        FrameLayout itemLayout = findViewById(R.id.input_lay);
        itemLayout.addView(inputView);
        // 滚珠
        provinceView = findViewById(R.id.wheel_province);
        cityView = findViewById(R.id.wheel_city);
        districtView = findViewById(R.id.wheel_district);
        // 初始化视图
        initViewByTemplate();
    }

    /**
     * 根据模版初始化
     */
    private void initViewByTemplate() {
        // With no template nothing is initialised; otherwise the template's separator replaces the
        // default "-" for both parsing and getText.
        if (null == mTemplate) {
            return;
        }
        // 设置切分符
        addressSplit = mTemplate.split;
        // 详细信息视图
        inputView.setVisibility(mTemplate.supportDetail ? VISIBLE : GONE);
        // 初始化下标
        int pro = -1;
        // An index of -1 means no initial selection: that wheel gets its range but no setVal.
        int city = -1;
        int dis = -1;
        // 准备数据
        ArrayList<RegionItem> proItems = null;
        ArrayList<RegionItem> cityItems = null;
        ArrayList<RegionItem> disItems = null;
        // 根据级别初始化滚珠
        switch (mTemplate.level) {
            // 仅详细地址
            case 0: {
                provinceView.setVisibility(GONE);
                cityView.setVisibility(GONE);
                districtView.setVisibility(GONE);
                break;
            }
            // 省级
            case 1: {
                provinceView.setVisibility(VISIBLE);
                cityView.setVisibility(GONE);
                districtView.setVisibility(GONE);
                // 准备数据
                proItems = mTemplate.getProvinceData();
                // 初始化下标
                pro = 0;
                break;
            }
            // 市级
            case 2: {
                provinceView.setVisibility(VISIBLE);
                cityView.setVisibility(VISIBLE);
                districtView.setVisibility(GONE);
                // 准备数据
                proItems = mTemplate.getProvinceData();
                // Levels 2 and above start from the first province's children and, for districts,
                // from that city's children.
                cityItems = proItems.get(0).children;
                // 初始化下标
                pro = 0;
                city = 0;
                break;
            }
            // 区级
            default: {
                provinceView.setVisibility(VISIBLE);
                cityView.setVisibility(VISIBLE);
                districtView.setVisibility(VISIBLE);
                // 准备数据
                proItems = mTemplate.getProvinceData();
                cityItems = proItems.get(0).children;
                disItems = cityItems.get(0).children;
                // 初始化下标
                pro = 0;
                city = 0;
                dis = 0;
                break;
            }
        }
        // 根据当前地址补充完善
        if (!TextUtils.isEmpty(mTemplate.getValue())) {
            // A stored value resets every index to -1 and rebuilds them from its parts; if the
            // part count does not match, they stay -1 and the wheels keep the first-entry lists
            // with no selection.
            pro = -1;
            city = -1;
            dis = -1;
            // The separator is quoted for String.split, so it matches literally, and the number of
            // parts is capped at giveSplitLimit.
            String[] split = mTemplate.getValue().split(Pattern.quote(addressSplit), mTemplate.giveSplitLimit());
            // The expected count is the level plus one for a detail part. With level 3, detail on
            // and separator "-", "A-B-C-Room 1" gives 4 parts and fills three wheels and the box,
            // while "A-B-C" gives 3 and is ignored.
            if (split.length == mTemplate.level + (mTemplate.supportDetail ? 1 : 0)) {
                switch (mTemplate.level) {
                    // 仅详细地址
                    case 0: {
                        inputView.setText(mTemplate.supportDetail ? split[0] : null);
                        break;
                    }
                    // 省级
                    case 1: {
                        // indexOf finds the entry equal to a RegionItem built from the name; an
                        // unknown name falls back to index 0.
                        pro = proItems.indexOf(new RegionItem(split[0]));
                        pro = pro < 0 ? 0 : pro;
                        inputView.setText(mTemplate.supportDetail ? split[1] : null);
                        break;
                    }
                    // 市级
                    case 2: {
                        pro = proItems.indexOf(new RegionItem(split[0]));
                        pro = pro < 0 ? 0 : pro;
                        // Each lower list is taken from the chosen parent, so a city name is
                        // looked up only under the matched province.
                        cityItems = proItems.get(pro).children;
                        city = cityItems.indexOf(new RegionItem(split[1]));
                        city = city < 0 ? 0 : city;
                        inputView.setText(mTemplate.supportDetail ? split[2] : null);
                        break;
                    }
                    // 区级
                    default: {
                        pro = proItems.indexOf(new RegionItem(split[0]));
                        pro = pro < 0 ? 0 : pro;
                        cityItems = proItems.get(pro).children;
                        city = cityItems.indexOf(new RegionItem(split[1]));
                        city = city < 0 ? 0 : city;
                        disItems = cityItems.get(city).children;
                        dis = disItems.indexOf(new RegionItem(split[2]));
                        dis = dis < 0 ? 0 : dis;
                        inputView.setText(mTemplate.supportDetail ? split[3] : null);
                        break;
                    }
                }
            }
        }
        // 初始化省
        provinceView.setTitle("省");
        // Zero width with weight 1 shares the row equally among the visible wheels.
        provinceView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        // A wheel gets a range only from a non-empty list, and setVal only when an index was
        // chosen.
        if (null != proItems && !proItems.isEmpty()) {
            provinceView.setRange(proItems);
            if (pro != -1) {
                provinceView.setVal(proItems.get(pro));
            }
        }
        // 初始化市
        cityView.setTitle("市");
        cityView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        if (null != cityItems && !cityItems.isEmpty()) {
            cityView.setRange(cityItems);
            if (city != -1) {
                cityView.setVal(cityItems.get(city));
            }
        }
        // 初始化区
        districtView.setTitle("区");
        districtView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        if (null != disItems && !disItems.isEmpty()) {
            districtView.setRange(disItems);
            if (dis != -1) {
                districtView.setVal(disItems.get(dis));
            }
        }
        // 关联滚轮联动关系
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == mTemplate) {
                    return;
                }
                // Runs 1000 ms after setup, so the setVal calls above happen before these
                // listeners are attached and do not cascade. Levels 0 and 1 get no links.
                switch (mTemplate.level) {
                    // 无联动
                    case 0:
                    case 1:
                        break;
                    // 市级
                    case 2: {
                        provinceView.setAddressChangedListener(WheelAddressView.this);
                        cityView.setAddressChangedListener(WheelAddressView.this);
                        break;
                    }
                    // 区级
                    default: {
                        provinceView.setAddressChangedListener(WheelAddressView.this);
                        cityView.setAddressChangedListener(WheelAddressView.this);
                        districtView.setAddressChangedListener(WheelAddressView.this);
                        break;
                    }
                }
            }
        }, 1000);
    }

    /**
     * 销毁操作
     */
    public void OnDestroy() {
        // Forwards to the detail input only; the wheels are left as they are.
        inputView.OnDestroy();
    }

    /**
     * 地址变动回调
     */
    @Override
    public void addressHasChanged(LinearLayout wheelView, RegionItem regionItem) {
        if (null == mTemplate) {
            return;
        }
        // Levels 0 and 1 ignore changes. At level 2 a new province moves the city wheel to its
        // first child. Above level 2 a new province also moves the district wheel to that city's
        // first child, and a new city moves the district wheel to its first child. District
        // changes cascade nowhere.
        switch (mTemplate.level) {
            // 无联动
            case 0:
            case 1:
                break;
            // 市级
            case 2: {
                if (provinceView == wheelView) {
                    cityView.setRange(regionItem.children);
                    // Requires the new parent to have at least one child, since get(0) is taken
                    // directly.
                    cityView.setVal(regionItem.children.get(0));
                }
                break;
            }
            // 区级
            default: {
                if (provinceView == wheelView) {
                    cityView.setRange(regionItem.children);
                    cityView.setVal(regionItem.children.get(0));
                    districtView.setRange(regionItem.children.get(0).children);
                    districtView.setVal(regionItem.children.get(0).children.get(0));
                } else if (cityView == wheelView) {
                    districtView.setRange(regionItem.children);
                    districtView.setVal(regionItem.children.get(0));
                }
                break;
            }
        }
    }

    public InputView getInputView() {
        return inputView;
    }

    public String getText() {
        // Returns null with no template; otherwise it joins the parts in the order
        // initViewByTemplate parses them.
        StringBuilder value = new StringBuilder();
        if (null == mTemplate) {
            return null;
        }
        switch (mTemplate.level) {
            // 仅详细地址
            case 0: {
                if (mTemplate.supportDetail) {
                    // A null detail becomes an empty string, so the part count is kept: at level 2
                    // with detail on and "-", an empty box gives "P-C-".
                    value.append(StringUtil.nullToEmpty(inputView.getText()));
                }
                break;
            }
            // 省级
            case 1: {
                value.append(provinceView.getVal().text);
                if (mTemplate.supportDetail) {
                    value.append(addressSplit).append(StringUtil.nullToEmpty(inputView.getText()));
                }
                break;
            }
            // 市级
            case 2: {
                value.append(provinceView.getVal().text).append(addressSplit).append(cityView.getVal().text);
                if (mTemplate.supportDetail) {
                    value.append(addressSplit).append(StringUtil.nullToEmpty(inputView.getText()));
                }
                break;
            }
            // 区级
            default: {
                value.append(provinceView.getVal().text).append(addressSplit).append(cityView.getVal().text).append(addressSplit).append(districtView.getVal().text);
                if (mTemplate.supportDetail) {
                    value.append(addressSplit).append(StringUtil.nullToEmpty(inputView.getText()));
                }
                break;
            }
        }
        return value.toString();
    }

    /**
     * 设置详细地址监听
     */
    public void setOnEditorAction(TextView.OnEditorActionListener listener) {
        // Passes the listener to the detail input's editor.
        inputView.setOnEditorAction(listener);
    }

    /**
     * These constructors leave the template and child views unset; only the three-argument
     * constructor builds content.
     */
    public WheelAddressView(Context context) {
        super(context);
    }

    public WheelAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
