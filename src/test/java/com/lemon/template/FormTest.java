/*
 * Builds a form screen from an XML template string plus templates made in code, fills it from a
 * value map keyed by field code, and checks what each field type shows and how its edit dialog
 * behaves. setUp parses FORM, appends the code-built templates, then gives the TemplateView's
 * adapter its mode, items, values and change listener before notifying it. Harness.settle then
 * runs the looper so the rows exist before any test looks them up. Edits are made by clicking a
 * row's value view and driving the latest dialog, and each reported change lands in changed. The
 * last test calls the dependency-rule evaluator directly.
 */
package com.lemon.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.template.adapter.TemplateAdapter;
import com.lemon.template.dto.PopItem;
import com.lemon.template.dto.RadioItem;
import com.lemon.template.impl.DataChangeListenerImpl;
import com.lemon.template.util.ParseUtil;
import com.lemon.template.util.SeniorUtil;
import com.lemon.view.TemplateView;
import com.lemon.volunteer.Harness;
import com.lemon.volunteer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The form engine as the screens use it: a TemplateView of templates parsed from XML. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {

    /**
     * Each element becomes one template in document order: the preg input starts hidden and
     * carries the rule $sex==2, the memo input has show="0", temp allows 35 to 42 with a unit, and
     * bp reads and writes two codes, hbp and lbp, rather than its own name.
     */
    private static final String FORM = "<form><title label=\"患者信息\"/>"
            + "<input name=\"name\" label=\"姓名\" required=\"true\"/>"
            + "<input name=\"temp\" label=\"体温\" type=\"3\" domain=\"[35,42]\" unit=\"℃\"/>"
            + "<bp name=\"bp\" label=\"血压\" hCode=\"hbp\" lCode=\"lbp\"/>"
            + "<radio name=\"sex\" label=\"性别\"><item id=\"1\" code=\"1\" name=\"男\"/><item id=\"2\" code=\"2\" name=\"女\"/></radio>"
            + "<spinner name=\"blood\" label=\"血型\"><item id=\"1\" code=\"A\" name=\"A型\"/><item id=\"2\" code=\"B\" name=\"B型\"/></spinner>"
            + "<select name=\"sym\" label=\"症状\"><item id=\"1\" code=\"1\" name=\"胸痛\"/><item id=\"2\" code=\"2\" name=\"气促\"/><item id=\"3\" code=\"3\" name=\"晕厥\"/></select>"
            + "<combo name=\"his\" label=\"病史\"><item id=\"1\" code=\"1\" name=\"高血压\"/><item id=\"2\" code=\"2\" name=\"糖尿病\"/></combo>"
            + "<date name=\"time\" label=\"时间\" format=\"yyyy-MM-dd HH:mm\"/>"
            + "<input name=\"preg\" label=\"孕周\" hide=\"true\" seniorDepend=\"$sex==2\"/>"
            + "<input name=\"memo\" label=\"备注\" show=\"0\"/>"
            + "</form>";

    private AppCompatActivity screen;
    private TemplateView form;
    /**
     * Every OnDataChanged call appends the changed template's name, an equals sign and its value,
     * so tests can check both that a change fired and which value it carried; a radio reports its
     * code here, not its label.
     */
    private final List<String> changed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so the form can be attached
        // to a live window.
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        form = new TemplateView(screen, null);
        screen.setContentView(form);
        // The parsed list is appended to below, so the code-built templates show after the XML
        // ones, in the order they are added.
        ArrayList<ABSTemplate> list = ParseUtil.parseTemplateStream(new ByteArrayInputStream(FORM.getBytes("UTF-8")));
        MultiInputTemplate pulse = new MultiInputTemplate();
        pulse.name = "vital";
        pulse.label = "脉搏呼吸";
        // Two inputs in one field; its stored value is expected back unchanged as the shown text.
        pulse.count = 2;
        list.add(pulse);
        AddressTemplate address = new AddressTemplate();
        address.name = "addr";
        address.label = "地址";
        address.level = 3;
        address.supportDetail = true;
        // The region tree parsed from the app's assets is handed in before the list reaches the
        // adapter; the value below is province, city, district and detail joined by dashes.
        address.setProvinceData(ParseUtil.parseAssetsRegion(screen));
        list.add(address);
        GroupTemplate group = new GroupTemplate();
        group.name = "grp";
        group.label = "分组";
        group.items = new ArrayList<>();
        group.items.add(new RadioItem("a", "甲组"));
        group.items.add(new RadioItem("b", "乙组"));
        // The code-to-name lookup is built after both items are added, so it covers them; the
        // stored value b is then shown as its name.
        group.initCodeNameMap();
        list.add(group);
        PopTemplate pop = new PopTemplate();
        pop.name = "gcs";
        // Values for this template are keyed by this id, not by its name, as the value map below
        // shows.
        pop.id = "90";
        pop.label = "评分";
        PopItem eye = new PopItem();
        eye.id = 91;
        eye.name = "睁眼";
        eye.items = new ArrayList<>();
        eye.items.add(new RadioItem(4, "4", "自发睁眼"));
        eye.items.add(new RadioItem(1, "1", "不睁眼"));
        eye.items.get(0).extra = 4;
        eye.items.get(1).extra = 1;
        // The id lookup is built only after both options are in place.
        eye.initIdItemMap();
        pop.items = new ArrayList<>();
        pop.items.add(eye);
        list.add(pop);
        StructTemplate struct = new StructTemplate();
        struct.name = "st";
        struct.id = "st";
        struct.label = "描述";
        // The test expects an insertBlock span to show as its text attribute in brackets between
        // the surrounding text, giving 患者[神志]清醒.
        struct.source = "<p>患者<span class=\"insertBlock\" emrid=\"e1\" emrcode=\"c1\" text=\"神志\"></span>清醒</p>";
        struct.setEmrTempsMap(new HashMap<String, ABSTemplate>());
        list.add(struct);
        HintTemplate hint = new HintTemplate();
        hint.label = "以上由志愿者填写";
        list.add(hint);

        TemplateAdapter adapter = form.getAdapter();
        // In this mode the show="0" field is expected to be left out.
        adapter.setMode(1);
        adapter.setItemList(list);
        HashMap<String, String> values = new HashMap<>();
        values.put("name", "张三");
        values.put("temp", "36.5");
        values.put("hbp", "120");
        values.put("lbp", "80");
        values.put("sex", "1");
        values.put("blood", "B");
        values.put("sym", "1,3");
        values.put("his", "高血压");
        values.put("time", "2026-12-17 08:30");
        values.put("vital", "80-20");
        values.put("addr", "江苏省-南京市-玄武区-中山路1号");
        values.put("grp", "b");
        values.put("90", "4");
        // Keys are field codes: bp's two codes, the pop's id, sym's codes 1 and 3 joined by a
        // comma, and his holding a name rather than a code.
        adapter.setValueMap(values);
        adapter.setOnDataChangeListener(new DataChangeListenerImpl() {
            @Override
            public boolean OnDataChanged(Object o, ABSTemplate template) {
                changed.add(template.name + "=" + template.getValue());
                return false;
            }
        });
        // Notifying and then settling binds all rows before the tests search them by label.
        adapter.notifyDataSetChanged();
        Harness.settle();
    }

    @After
    public void tearDown() {
        // Clears the app's singletons so the next test builds its form in a fresh state.
        Harness.endProcess();
    }

    /**
     * Looks for a view whose text equals the label exactly and returns the text_ET of its nearest
     * enclosing row; throws AssertionError listing the visible texts when none matches.
     */
    private TextView value(String label) {
        return Harness.field(form, label, R.id.text_ET);
    }

    @Test
    public void eachTypeShowsItsLabelAndValue() {
        assertTrue(Harness.texts(form).contains("患者信息"));
        assertTrue(Harness.texts(form).contains("以上由志愿者填写"));
        assertFalse("show=\"0\" is shown in no mode", Harness.texts(form).contains("备注"));
        assertEquals("张三", value("姓名").getText().toString());
        assertEquals("36.5", value("体温").getText().toString());
        assertTrue(Harness.texts(form).contains("℃"));
        // The two stored codes, 120 and 80, are shown joined as high/low.
        assertEquals("120/80", value("血压").getText().toString());
        assertEquals("男", value("性别").getText().toString());
        assertEquals("B型", value("血型").getText().toString());
        // The codes 1 and 3 are shown as their names, comma-joined in item order.
        assertEquals("胸痛,晕厥", value("症状").getText().toString());
        assertEquals("高血压", value("病史").getText().toString());
        assertEquals("2026-12-17 08:30", value("时间").getText().toString());
        assertEquals("80-20", value("脉搏呼吸").getText().toString());
        assertEquals("江苏省-南京市-玄武区-中山路1号", value("地址").getText().toString());
        assertEquals("乙组", value("分组").getText().toString());
        // The pop field shows its stored value 4, not the option's name.
        assertEquals("4", value("评分").getText().toString());
        assertEquals("患者[神志]清醒", value("描述").getText().toString());
    }

    @Test
    public void inputIsEditedInItsDialogAndRequiredOrOutOfRangeIsRefused() {
        // An empty required value is refused with a toast; the dialog stays open, so the next
        // enter types into the same dialog.
        value("姓名").performClick();
        Harness.enter("");
        assertEquals("姓名为必填项", Harness.toast());
        Harness.enter("李四");
        assertEquals("李四", value("姓名").getText().toString());
        assertTrue(changed.contains("name=李四"));

        value("体温").performClick();
        // 45 is above the domain's upper bound 42, so it is refused and the toast names the bound;
        // the shown value changes only once 37.2 is accepted.
        Harness.enter("45");
        assertEquals("体温必须小于或等于42", Harness.toast());
        Harness.enter("37.2");
        assertEquals("37.2", value("体温").getText().toString());
    }

    @Test
    public void choicesAreEditedInTheirDialogs() {
        value("性别").performClick();
        // Clicking a radio row picks it without an OK press; the listener receives the code 2.
        Harness.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_item), "女").performClick();
        Harness.settle();
        assertEquals("女", value("性别").getText().toString());
        assertTrue(changed.contains("sex=2"));

        value("症状").performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_item);
        // 晕厥 was already selected from the stored value 1,3, so this click clears it while 气促 is
        // added; the OK button (tag 0) then applies 胸痛,气促 in item order.
        Harness.row(items, "气促").performClick();
        Harness.row(items, "晕厥").performClick();
        Harness.dialogView(0).performClick();
        Harness.settle();
        assertEquals("胸痛,气促", value("症状").getText().toString());

        value("分组").performClick();
        Harness.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_item), "甲组").performClick();
        Harness.settle();
        assertEquals("甲组", value("分组").getText().toString());

        value("血压").performClick();
        // The blood-pressure dialog has separate high and low fields; OK joins them as high/low.
        View bp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) bp.findViewById(R.id.et_hbp)).setText("135");
        ((TextView) bp.findViewById(R.id.et_lbp)).setText("85");
        Harness.dialogView(0).performClick();
        Harness.settle();
        assertEquals("135/85", value("血压").getText().toString());
    }

    @Test
    public void fieldIsShownByAnotherFieldsValue() {
        // The preg field starts hidden because sex is 1; picking 女 stores code 2, which makes
        // $sex==2 true and shows the field.
        assertFalse(Harness.texts(form).contains("孕周"));
        value("性别").performClick();
        Harness.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_item), "女").performClick();
        Harness.settle();
        assertTrue(Harness.texts(form).contains("孕周"));
    }

    @Test
    public void longListsAreSearchedByPinyinInitials() {
        // Sixteen options give both a radio and a select a list long enough to search.
        String[] names = {"胸痛", "头痛", "腹痛", "发热", "咳嗽", "气促", "晕厥", "抽搐", "呕吐", "腹泻",
                "出血", "骨折", "烧伤", "中毒", "溺水", "电击"};
        RadioTemplate radio = new RadioTemplate();
        radio.name = "main";
        radio.label = "主诉";
        radio.items = new ArrayList<>();
        SelectTemplate select = new SelectTemplate();
        select.name = "more";
        select.label = "伴随";
        select.items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            radio.items.add(new RadioItem(String.valueOf(i), names[i]));
            select.items.add(new com.lemon.template.dto.SelectItem(String.valueOf(i), names[i]));
        }
        radio.initCodeNameMap();
        select.initCodeNameMap();
        ArrayList<ABSTemplate> list = new ArrayList<>();
        list.add(radio);
        list.add(select);
        // Replaces the setUp list; the mode and listener set there stay on the adapter.
        form.getAdapter().setItemList(list);
        form.getAdapter().notifyDataSetChanged();
        Harness.settle();
        for (String label : new String[]{"主诉", "伴随"}) {
            value(label).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((TextView) dialog.findViewById(R.id.et_query)).setText("ft");
            // Dialog windows get no layout pass here, so without this the list would have no child
            // rows to read.
            Harness.layout(dialog);
            List<String> shown = Harness.texts(dialog.findViewById(R.id.rv_item));
            assertTrue(label + shown, shown.contains("腹痛"));
            assertFalse(label + shown, shown.contains("发热"));
            assertFalse(label + shown, shown.contains("胸痛"));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void seniorRules() {
        HashMap<String, String> v = new HashMap<>();
        v.put("A", "1");
        v.put("B", "3");
        v.put("C", "x,y");
        // With A=1 and B=3, A==1 and B>2 both hold, so the && is true; the next rule fails since 3
        // is below 4.
        assertTrue(SeniorUtil.isMatch("$A==1&&$B>2", v));
        assertFalse(SeniorUtil.isMatch("$A==1&&$B>=4", v));
        assertTrue(SeniorUtil.isMatch("$A==2||$B<4", v));
        // The parenthesised part holds (3<4 and 1!=2), so the || is true even though A==2 fails.
        assertTrue(SeniorUtil.isMatch("$A==2||($B<4&&$A!=2)", v));
        // ? holds when the single value 3 is in the bracketed list [1,3] and fails for [1,2].
        assertTrue(SeniorUtil.isMatch("$B?[1,3]", v));
        assertFalse(SeniorUtil.isMatch("$B?[1,2]", v));
        // * compares the multi-value x,y with the list: it holds for [x,y] and fails for [x,z].
        assertTrue(SeniorUtil.isMatch("$C*[x,y]", v));
        assertFalse(SeniorUtil.isMatch("$C*[x,z]", v));
        // getCodes returns the referenced codes in order of appearance, without the $ signs,
        // operators or parentheses.
        assertEquals(java.util.Arrays.asList("A", "B"), SeniorUtil.getCodes("$A==1&&($B>2)"));
    }
}
