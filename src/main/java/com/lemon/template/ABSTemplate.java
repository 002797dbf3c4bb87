/*
 * Base description of a form field: public flags and settings, a string value with accessors, and
 * a lazily created map of extra parameters. The mode and keyboard constants are bit flags spaced
 * four bits apart, so they can be combined with | and tested with &. Subclasses override getValue
 * and setValue, and several of them convert between the value and the displayed text.
 */
package com.lemon.template;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class ABSTemplate {

   public static final int MODE_EDIT = 1;          // 编辑模式
   public static final int MODE_SHOW = 1 << 4;     // 只读模式（查询）

   public static final int KEYBOARD_NORMAL = 1;    // 普通键盘
   public static final int KEYBOARD_SYSTEM = 1 << 4; // 系统键盘
   public static final int KEYBOARD_DEFINE = 1 << 8; // 自定义键盘

   public String id = null;
   public HashMap<String,ArrayList<String>> depends;  // 联动关系
   public HashMap<String, Object> extras;         // 其他参数
   public String name = null;
   public String alias = null;
   public String sysCode = null;
   public String label = null;
   public String cascade = null;
   public String regex = null;
   public boolean hide = false;                   // 是否隐藏
   public boolean isChild = false;
   public boolean readonly = false;                // 是否只读
   public boolean autonext = true;               // 是否点完成按钮后，自动将焦点跳转到下一个输入框的(Number和Text的类型)

   public boolean editable = true;                 // 显示文本是否能直接编辑
   public boolean bEdit = false;                   // 是否已开启编辑状态
   public boolean canClick = false;
   public boolean required = false;                // 是否必填

   public boolean monopoly = false;                // （多选）是否独占
   public boolean highlight = false;               // 是否高亮

   public boolean timeNode = false;                // 时间节点
   public boolean hasExtra = false;                // 是否有扩展
   public int extraMode = MODE_EDIT;               // 扩展显示模式（编辑模式、只读模式）
   public View extraView = null;
   public String remark = null;
   public String error = null;
   public int show = 17;          // 输入方式（语音输入、备注图片、菜单栏、聊天）
   /**
    * 1 | 16 | 256 = 273, so all three keyboard flags start set.
    */
   public int keyboard = KEYBOARD_NORMAL | KEYBOARD_SYSTEM | KEYBOARD_DEFINE;
   public String seniorDepend;

   /**
    * Returns null both when no extra was ever stored and when the key is absent.
    */
   public Object getExtra(String key) {
       if (extras == null)
           return null;
       else
           return extras.get(key);
   }

    /**
     * Subclasses read and write this field directly as well as through getValue and setValue.
     */
    protected String value = null;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
   /**
    * Creates the map on first use, so extras stays null until something is put; putting a repeated
    * key replaces the earlier value.
    */
   public void putExtra(String key, Object obj) {
       if (extras == null) {
           extras = new HashMap<>();
       }
       extras.put(key, obj);
   }

}
