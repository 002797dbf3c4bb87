/*
 * Holds the styling values that cells, titles, hints and the various dialogs use: paddings and
 * margins, text sizes, color ints and drawable or color resource ids. Every field starts with a
 * hard-coded default in dp, sp, a color int or a resource id. The one-argument constructor only
 * converts the dp defaults to pixels using the screen density. The five-argument constructor
 * instead reads XML attributes from the XRecyclerView or TemplateView styleable, chosen by the
 * adapter's type, and falls back to density-scaled defaults. Text sizes stay in sp on both paths,
 * and callers read and write the public fields directly.
 */
package com.lemon.template.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.lemon.template.R;

/**
 * Plain holder with public mutable fields and no accessors, so any code holding an instance can
 * change a value after construction, and every later reader sees that change.
 */
public class ExAttr {
    /**
     * Declared in dp and turned into pixels only by a constructor; compound assignment truncates,
     * so 4 dp at density 2.75 gives (int) 11.0 = 11 px.
     */
    public int attr_cell_padding = 4;
    /**
     * Color int rather than a resource id; 0 is fully transparent in ARGB, so cells get no
     * background color unless an attribute supplies one.
     */
    public int attr_cell_background = 0;
    /**
     * Color int for cell separators, defaulting to gray; read back with getColor, so an attribute
     * may give a literal color or a color resource.
     */
    public int attr_cell_seperator = Color.GRAY;

    /**
     * The two content margins are dp defaults that become pixels in either constructor, the same
     * way as the cell padding.
     */
    public int attr_content_marginLeft = 4;
    public int attr_content_marginRight = 4;

    /**
     * Text sizes stay in sp on every path: the first constructor never touches them, and the
     * attribute constructor converts its pixel result back to sp.
     */
    public float attr_left_textSize = 14f;
    public int attr_left_textColor = Color.BLACK;
    /**
     * Two further left-column colors, both black by default like the main one, so all three look
     * the same until attributes set them apart.
     */
    public int attr_left_textColorLight = Color.BLACK;
    public int attr_left_textColorLight2 = Color.BLACK;
    public int attr_left_minLines = 1;// 标题栏所占的最小行

    /**
     * Vertical margins of the right column, in dp until a constructor scales them to whole pixels.
     */
    public int attr_right_marginTop = 4;
    public int attr_right_marginBottom = 4;
    /**
     * Drawable resource id, not a color; it is read with getResourceId, so an attribute overriding
     * it must name a resource.
     */
    public int attr_right_background = R.drawable.dash_frame;
    public float attr_right_textSize = 14f;
    public int attr_right_textColor = Color.BLACK;
    public int attr_right_minLines = 1;// 内容栏所占的最小行

    public int attr_title_textColor = Color.WHITE;
    /**
     * Resource id of a framework color, unlike the title text color, which is a color int; code
     * using it must resolve it through resources.
     */
    public int attr_title_background = android.R.color.background_dark;
    public float attr_title_textSize = 16f;
    /**
     * Zero default, so density scaling keeps it at 0 px on any screen; only an attribute can give
     * it a width.
     */
    public int attr_title_marginLeft = 0;
    public int attr_title_marginRight = 0;

    public int attr_hint_textColor = Color.WHITE;
    /**
     * Hint settings mirror the title ones: a color int for text, a color resource id for
     * background, an sp size and two 0 dp margins.
     */
    public int attr_hint_background = android.R.color.background_dark;
    public float attr_hint_textSize = 16f;
    /**
     * The hint margins are not scaled by the one-argument constructor, unlike the title margins;
     * with a 0 default the result is the same.
     */
    public int attr_hint_marginLeft = 0;
    public int attr_hint_marginRight = 0;

    /**
     * Dialog styling starts here; backgrounds are resource ids, colors are ints and sizes are sp,
     * as in the cell fields above.
     */
    public int attr_dialog_background = android.R.color.background_light;
    /**
     * Float, unlike the int paddings above, so scaling in the first constructor keeps fractions:
     * 4f at density 2.625 gives 10.5 rather than 10.
     */
    public float attr_dialog_title_padding = 4f; // dp
    public int attr_dialog_title_textColor = Color.BLACK;
    public float attr_dialog_title_textSize = 16f;

    public int attr_dialog_button_background = android.R.drawable.btn_default;
    public int attr_dialog_button_textColor = Color.BLACK;
    public float attr_dialog_button_textSize = 16f;


    /**
     * Mipmap resource id used as the default background for the dialog input.
     */
    public int attr_dialog_input_background = R.mipmap.template_textfield_focus;
    /**
     * Float dp padding like the title one; the attribute constructor stores a whole pixel count
     * here because getDimensionPixelSize returns an int.
     */
    public float attr_dialog_input_padding = 2f; // dp
    public int attr_dialog_input_textColor = Color.BLACK;
    public float attr_dialog_input_textSize = 14f;
    public int attr_dialog_input_cleanRes = R.mipmap.edit_clear;

    public float attr_dialog_radio_padding = 4f; // dp
    public int attr_dialog_radio_textColor = Color.BLACK;
    public float attr_dialog_radio_textSize = 14f;

    public float attr_dialog_select_padding = 4f; // dp
    public int attr_dialog_select_textColor = Color.BLACK;
    public float attr_dialog_select_textSize = 14f;

    /**
     * Integer read with getInt under the dialogDateStyle attribute; the code reading the field
     * decides what each value means, and 0 is the default.
     */
    public int attr_dialog_date_style = 0;
    /**
     * The two date button backgrounds and the date field background are resource ids that
     * attributes can replace one by one.
     */
    public int attr_dialog_date_button_add_background = R.drawable.date_add;
    public int attr_dialog_date_button_dec_background = R.drawable.date_dec;
    public int attr_dialog_date_background = R.mipmap.date_input;
    public int attr_dialog_date_textColor = Color.BLACK;
    public float attr_dialog_date_textSize = 14f;

    /**
     * Color int for separators in the pop-up, read with getColor like the cell separator.
     */
    public int attr_dialog_pop_seperator = Color.BLACK;

    /**
     * showError, autoNext, maxEms, minEms and oldTemplate are not read from attributes by either
     * constructor, so they keep these values until a caller assigns them.
     */
    public boolean showError = false;
    /**
     * The one field here filled from a boolean attribute (audioInput), and only by the attribute
     * constructor.
     */
    public boolean attr_audioInput = false;
    public int autoNext = 0;
    public int maxEms = 4;
    public int minEms = 4;
    public boolean oldTemplate=false;

    /**
     * Builds the defaults for code that has no XML attributes. It scales only the dp dimension
     * fields by metrics.density; colors, resource ids, line counts and the sp text sizes are left
     * as declared.
     */
    public ExAttr(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // If no display metrics are available, the fields keep their raw dp numbers.
        if (metrics != null) {
            // The int field is multiplied in float and implicitly cast back: 4 at density 1.5
            // gives 6, and at 2.625 gives (int) 10.5 = 10.
            attr_cell_padding *= metrics.density;

            attr_content_marginLeft *= metrics.density;
            attr_content_marginRight *= metrics.density;

            // Same truncating conversion for the right-column vertical margins.
            attr_right_marginTop *= metrics.density;
            attr_right_marginBottom *= metrics.density;

            attr_title_marginLeft *= metrics.density;
            attr_title_marginRight *= metrics.density;

            // The four dialog paddings are floats, so no truncation happens: 2f input padding at
            // density 3 becomes 6.0, and 4f radio padding becomes 12.0.
            attr_dialog_title_padding *= metrics.density;
            attr_dialog_input_padding *= metrics.density;
            attr_dialog_radio_padding *= metrics.density;
            attr_dialog_select_padding *= metrics.density;
        }
    }

    /**
     * Fills the fields from XML attributes of the view that owns the adapter. The work runs only
     * when attrs is non-null and holds at least one attribute; otherwise every field keeps its
     * declared default value. Any adapter that is neither a RecyclerAdapter nor a TemplateAdapter
     * also leaves all defaults as declared.
     */
    public ExAttr(Object adapter, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null && attrs.getAttributeCount() > 0) {
            TypedArray typedArray;
            DisplayMetrics metrics;

            // The adapter's runtime type picks the styleable, because the XRecyclerView and
            // TemplateView attribute sets have separate index constants.
            if (adapter instanceof RecyclerAdapter) {
                // obtainStyledAttributes resolves each value from the XML attributes first, then
                // from the theme style named by defStyleAttr, then from defStyleRes, which is used
                // only when defStyleAttr is 0 or not found in the theme.
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.XRecyclerView, defStyleAttr, defStyleRes);
                // Density values come from the array's own resources and are used both to scale
                // the fallbacks and to turn text sizes back into sp.
                metrics = typedArray.getResources().getDisplayMetrics();
                if (null != typedArray && typedArray.length() > 0) {

                    // The fallback is the dp default converted to pixels and truncated, so a
                    // missing attribute gives the same result as the first constructor: 4 dp at
                    // density 3 gives 12 px, while an attribute of 8dp gives 24 px.
                    attr_cell_padding = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_cellPadding, (int) (metrics.density * attr_cell_padding));
                    // getColor returns the given default when the attribute is absent, so the
                    // transparent 0 remains unless a color is set.
                    attr_cell_background = typedArray.getColor(R.styleable.XRecyclerView_cellBackGround, attr_cell_background);
                    attr_cell_seperator = typedArray.getColor(R.styleable.XRecyclerView_cellSeperator, attr_cell_seperator);

                    attr_content_marginLeft = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_contentMarginLeft, (int) (metrics.density * attr_content_marginLeft));
                    attr_content_marginRight = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_contentMarginRight, (int) (metrics.density * attr_content_marginRight));

                    // getDimension returns pixels, so the sp default is first multiplied by
                    // scaledDensity and the result is divided back. At scaledDensity 2, a missing
                    // attribute gives 14 * 2 / 2 = 14, and "18sp" gives 36 / 2 = 18.
                    attr_left_textSize = typedArray.getDimension(R.styleable.XRecyclerView_leftTextSize, attr_left_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_left_textColor = typedArray.getColor(R.styleable.XRecyclerView_leftTextColor, attr_left_textColor);
                    attr_left_textColorLight = typedArray.getColor(R.styleable.XRecyclerView_leftTextColorLight, attr_left_textColorLight);
                    attr_left_textColorLight2 = typedArray.getColor(R.styleable.XRecyclerView_leftTextColorLight2, attr_left_textColorLight2);
                    // Line counts are plain integers read with getInt and need no density
                    // conversion.
                    attr_left_minLines = typedArray.getInt(R.styleable.XRecyclerView_leftMinLines, attr_left_minLines);

                    attr_right_marginTop = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_rightMarginTop, (int) (metrics.density * attr_right_marginTop));
                    attr_right_marginBottom = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_rightMarginBottom, (int) (metrics.density * attr_right_marginBottom));
                    // getResourceId returns the fallback id when the attribute is unset, so the
                    // dash frame drawable stays the default.
                    attr_right_background = typedArray.getResourceId(R.styleable.XRecyclerView_rightBackground, attr_right_background);
                    attr_right_textSize = typedArray.getDimension(R.styleable.XRecyclerView_rightTextSize, attr_right_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_right_textColor = typedArray.getColor(R.styleable.XRecyclerView_rightTextColor, attr_right_textColor);
                    attr_right_minLines = typedArray.getInt(R.styleable.XRecyclerView_rightMinLines, attr_right_minLines);

                    attr_title_textColor = typedArray.getColor(R.styleable.XRecyclerView_titleTextColor, attr_title_textColor);
                    attr_title_background = typedArray.getResourceId(R.styleable.XRecyclerView_titleBackground, attr_title_background);
                    attr_title_textSize = typedArray.getDimension(R.styleable.XRecyclerView_titleTextSize, attr_title_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    // With a 0 dp default the product is 0, so the margin is 0 px unless the
                    // attribute is present.
                    attr_title_marginLeft = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_titleMarginLeft, (int) (attr_title_marginLeft * metrics.density));
                    attr_title_marginRight = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_titleMarginRight, (int) (attr_title_marginRight * metrics.density));

                    attr_hint_textColor = typedArray.getColor(R.styleable.XRecyclerView_hintTextColor, attr_hint_textColor);
                    attr_hint_background = typedArray.getResourceId(R.styleable.XRecyclerView_hintBackground, attr_hint_background);
                    attr_hint_textSize = typedArray.getDimension(R.styleable.XRecyclerView_hintTextSize, attr_hint_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_hint_marginLeft = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_hintMarginLeft, (int) (attr_hint_marginLeft * metrics.density));
                    attr_hint_marginRight = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_hintMarginRight, (int) (attr_hint_marginRight * metrics.density));

                    // The date style is read before the other dialog fields in this branch; each
                    // read is independent of the others, so their order does not change any
                    // result.
                    attr_dialog_date_style=typedArray.getInt(R.styleable.XRecyclerView_dialogDateStyle, attr_dialog_date_style);

                    attr_dialog_background = typedArray.getResourceId(R.styleable.XRecyclerView_dialogBackground, attr_dialog_background);
                    // The int pixel size from getDimensionPixelSize widens into the float field,
                    // so here the dialog paddings hold whole pixels, unlike the fractional values
                    // the first constructor can produce.
                    attr_dialog_title_padding = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_dialogTitlePadding, (int) (attr_dialog_title_padding * metrics.density));
                    attr_dialog_title_textColor = typedArray.getColor(R.styleable.XRecyclerView_dialogTitleTextColor, attr_dialog_title_textColor);
                    // The dialog title text size goes through the same sp to px to sp round trip
                    // as the cell text sizes.
                    attr_dialog_title_textSize = typedArray.getDimension(R.styleable.XRecyclerView_dialogTitleTextSize, attr_dialog_title_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_button_background = typedArray.getResourceId(R.styleable.XRecyclerView_dialogButtonBackground, attr_dialog_button_background);
                    attr_dialog_button_textColor = typedArray.getColor(R.styleable.XRecyclerView_dialogButtonTextColor, attr_dialog_button_textColor);
                    attr_dialog_button_textSize = typedArray.getDimension(R.styleable.XRecyclerView_dialogButtonTextSize, attr_dialog_button_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_input_background = typedArray.getResourceId(R.styleable.XRecyclerView_dialogInputBackground, attr_dialog_input_background);
                    attr_dialog_input_padding = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_dialogInputPadding, (int) (attr_dialog_input_padding * metrics.density));
                    attr_dialog_input_textColor = typedArray.getColor(R.styleable.XRecyclerView_dialogInputTextColor, attr_dialog_input_textColor);
                    attr_dialog_input_textSize = typedArray.getDimension(R.styleable.XRecyclerView_dialogInputTextSize, attr_dialog_input_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    // The clear icon for the dialog input is a resource id that falls back to the
                    // edit_clear mipmap.
                    attr_dialog_input_cleanRes=typedArray.getResourceId(R.styleable.XRecyclerView_dialogInputCleanRes, attr_dialog_input_cleanRes);

                    attr_dialog_radio_padding = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_dialogRadioPadding, (int) (attr_dialog_radio_padding * metrics.density));
                    attr_dialog_radio_textColor = typedArray.getColor(R.styleable.XRecyclerView_dialogRadioTextColor, attr_dialog_radio_textColor);
                    attr_dialog_radio_textSize = typedArray.getDimension(R.styleable.XRecyclerView_dialogRadioTextSize, attr_dialog_radio_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_select_padding = typedArray.getDimensionPixelSize(R.styleable.XRecyclerView_dialogSelectPadding, (int) (attr_dialog_select_padding * metrics.density));
                    attr_dialog_select_textColor = typedArray.getColor(R.styleable.XRecyclerView_dialogSelectTextColor, attr_dialog_select_textColor);
                    attr_dialog_select_textSize = typedArray.getDimension(R.styleable.XRecyclerView_dialogSelectTextSize, attr_dialog_select_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_date_button_add_background = typedArray.getResourceId(R.styleable.XRecyclerView_dialogDateButtonAddBackground, attr_dialog_date_button_add_background);
                    attr_dialog_date_button_dec_background = typedArray.getResourceId(R.styleable.XRecyclerView_dialogDateButtonDecBackground, attr_dialog_date_button_dec_background);
                    attr_dialog_date_background = typedArray.getResourceId(R.styleable.XRecyclerView_dialogDateBackground, attr_dialog_date_background);
                    attr_dialog_date_textColor = typedArray.getColor(R.styleable.XRecyclerView_dialogDateTextColor, attr_dialog_date_textColor);
                    attr_dialog_date_textSize = typedArray.getDimension(R.styleable.XRecyclerView_dialogDateTextSize, attr_dialog_date_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_pop_seperator = typedArray.getColor(R.styleable.XRecyclerView_dialogPopSeperator, attr_dialog_pop_seperator);

                    // audioInput is a boolean attribute; when it is absent, getBoolean returns the
                    // current false default.
                    attr_audioInput = typedArray.getBoolean(R.styleable.XRecyclerView_audioInput, attr_audioInput);
                }
                // The array goes back to the framework pool after the last read; reading it after
                // recycle is not allowed, so any new attribute read must be placed above this
                // call.
                typedArray.recycle();
            } else if (adapter instanceof TemplateAdapter) {
                // Same sequence for the TemplateView styleable, with the same fallbacks and unit
                // conversions, so both views get identical defaults when an attribute is missing.
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.TemplateView, defStyleAttr, defStyleRes);
                metrics = typedArray.getResources().getDisplayMetrics();
                if (null != typedArray && typedArray.length() > 0) {

                    // Absent cell padding again falls back to the truncated dp-to-pixel value, for
                    // example 4 dp at density 2 gives 8 px.
                    attr_cell_padding = typedArray.getDimensionPixelSize(R.styleable.TemplateView_cellPadding, (int) (metrics.density * attr_cell_padding));
                    attr_cell_background = typedArray.getColor(R.styleable.TemplateView_cellBackGround, attr_cell_background);
                    attr_cell_seperator = typedArray.getColor(R.styleable.TemplateView_cellSeperator, attr_cell_seperator);

                    attr_content_marginLeft = typedArray.getDimensionPixelSize(R.styleable.TemplateView_contentMarginLeft, (int) (metrics.density * attr_content_marginLeft));
                    attr_content_marginRight = typedArray.getDimensionPixelSize(R.styleable.TemplateView_contentMarginRight, (int) (metrics.density * attr_content_marginRight));

                    // Left text size round trip: at scaledDensity 3, "16sp" gives 48 px, then 16
                    // after dividing.
                    attr_left_textSize = typedArray.getDimension(R.styleable.TemplateView_leftTextSize, attr_left_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_left_textColor = typedArray.getColor(R.styleable.TemplateView_leftTextColor, attr_left_textColor);
                    attr_left_textColorLight = typedArray.getColor(R.styleable.TemplateView_leftTextColorLight, attr_left_textColorLight);
                    attr_left_textColorLight2 = typedArray.getColor(R.styleable.TemplateView_leftTextColorLight2, attr_left_textColorLight2);
                    attr_left_minLines = typedArray.getInt(R.styleable.TemplateView_leftMinLines, attr_left_minLines);

                    attr_right_marginTop = typedArray.getDimensionPixelSize(R.styleable.TemplateView_rightMarginTop, (int) (metrics.density * attr_right_marginTop));
                    attr_right_marginBottom = typedArray.getDimensionPixelSize(R.styleable.TemplateView_rightMarginBottom, (int) (metrics.density * attr_right_marginBottom));
                    // Background ids fall back to the declared drawables exactly as in the
                    // XRecyclerView branch.
                    attr_right_background = typedArray.getResourceId(R.styleable.TemplateView_rightBackground, attr_right_background);
                    attr_right_textSize = typedArray.getDimension(R.styleable.TemplateView_rightTextSize, attr_right_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_right_textColor = typedArray.getColor(R.styleable.TemplateView_rightTextColor, attr_right_textColor);
                    attr_right_minLines = typedArray.getInt(R.styleable.TemplateView_rightMinLines, attr_right_minLines);

                    attr_title_textColor = typedArray.getColor(R.styleable.TemplateView_titleTextColor, attr_title_textColor);
                    attr_title_background = typedArray.getResourceId(R.styleable.TemplateView_titleBackground, attr_title_background);
                    // Title text size falls back to 16 sp via 16 * scaledDensity pixels divided
                    // back by scaledDensity.
                    attr_title_textSize = typedArray.getDimension(R.styleable.TemplateView_titleTextSize, attr_title_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_title_marginLeft = typedArray.getDimensionPixelSize(R.styleable.TemplateView_titleMarginLeft, (int) (attr_title_marginLeft * metrics.density));
                    attr_title_marginRight = typedArray.getDimensionPixelSize(R.styleable.TemplateView_titleMarginRight, (int) (attr_title_marginRight * metrics.density));

                    attr_hint_textColor = typedArray.getColor(R.styleable.TemplateView_hintTextColor, attr_hint_textColor);
                    attr_hint_background = typedArray.getResourceId(R.styleable.TemplateView_hintBackground, attr_hint_background);
                    attr_hint_textSize = typedArray.getDimension(R.styleable.TemplateView_hintTextSize, attr_hint_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_hint_marginLeft = typedArray.getDimensionPixelSize(R.styleable.TemplateView_hintMarginLeft, (int) (attr_hint_marginLeft * metrics.density));
                    attr_hint_marginRight = typedArray.getDimensionPixelSize(R.styleable.TemplateView_hintMarginRight, (int) (attr_hint_marginRight * metrics.density));

                    attr_dialog_background = typedArray.getResourceId(R.styleable.TemplateView_dialogBackground, attr_dialog_background);
                    // The dialog title padding again stores a whole pixel count widened to float.
                    attr_dialog_title_padding = typedArray.getDimensionPixelSize(R.styleable.TemplateView_dialogTitlePadding, (int) (attr_dialog_title_padding * metrics.density));
                    attr_dialog_title_textColor = typedArray.getColor(R.styleable.TemplateView_dialogTitleTextColor, attr_dialog_title_textColor);
                    attr_dialog_title_textSize = typedArray.getDimension(R.styleable.TemplateView_dialogTitleTextSize, attr_dialog_title_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_button_background = typedArray.getResourceId(R.styleable.TemplateView_dialogButtonBackground, attr_dialog_button_background);
                    attr_dialog_button_textColor = typedArray.getColor(R.styleable.TemplateView_dialogButtonTextColor, attr_dialog_button_textColor);
                    attr_dialog_button_textSize = typedArray.getDimension(R.styleable.TemplateView_dialogButtonTextSize, attr_dialog_button_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_input_background = typedArray.getResourceId(R.styleable.TemplateView_dialogInputBackground, attr_dialog_input_background);
                    attr_dialog_input_padding = typedArray.getDimensionPixelSize(R.styleable.TemplateView_dialogInputPadding, (int) (attr_dialog_input_padding * metrics.density));
                    attr_dialog_input_textColor = typedArray.getColor(R.styleable.TemplateView_dialogInputTextColor, attr_dialog_input_textColor);
                    attr_dialog_input_textSize = typedArray.getDimension(R.styleable.TemplateView_dialogInputTextSize, attr_dialog_input_textSize * metrics.scaledDensity) / metrics.scaledDensity;
                    attr_dialog_input_cleanRes=typedArray.getResourceId(R.styleable.XRecyclerView_dialogInputCleanRes, attr_dialog_input_cleanRes);

                    attr_dialog_radio_padding = typedArray.getDimensionPixelSize(R.styleable.TemplateView_dialogRadioPadding, (int) (attr_dialog_radio_padding * metrics.density));
                    attr_dialog_radio_textColor = typedArray.getColor(R.styleable.TemplateView_dialogRadioTextColor, attr_dialog_radio_textColor);
                    attr_dialog_radio_textSize = typedArray.getDimension(R.styleable.TemplateView_dialogRadioTextSize, attr_dialog_radio_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_select_padding = typedArray.getDimensionPixelSize(R.styleable.TemplateView_dialogSelectPadding, (int) (attr_dialog_select_padding * metrics.density));
                    attr_dialog_select_textColor = typedArray.getColor(R.styleable.TemplateView_dialogSelectTextColor, attr_dialog_select_textColor);
                    attr_dialog_select_textSize = typedArray.getDimension(R.styleable.TemplateView_dialogSelectTextSize, attr_dialog_select_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    // In this branch the date style is read after the select fields, a different
                    // place from the other branch but with the same result.
                    attr_dialog_date_style=typedArray.getInt(R.styleable.TemplateView_dialogDateStyle, attr_dialog_date_style);

                    attr_dialog_date_button_add_background = typedArray.getResourceId(R.styleable.TemplateView_dialogDateButtonAddBackground, attr_dialog_date_button_add_background);
                    attr_dialog_date_button_dec_background = typedArray.getResourceId(R.styleable.TemplateView_dialogDateButtonDecBackground, attr_dialog_date_button_dec_background);
                    attr_dialog_date_background = typedArray.getResourceId(R.styleable.TemplateView_dialogDateBackground, attr_dialog_date_background);
                    attr_dialog_date_textColor = typedArray.getColor(R.styleable.TemplateView_dialogDateTextColor, attr_dialog_date_textColor);
                    // The date text size uses the same sp round trip, so consumers always receive
                    // sp for text sizes.
                    attr_dialog_date_textSize = typedArray.getDimension(R.styleable.TemplateView_dialogDateTextSize, attr_dialog_date_textSize * metrics.scaledDensity) / metrics.scaledDensity;

                    attr_dialog_pop_seperator = typedArray.getColor(R.styleable.TemplateView_dialogPopSeperator, attr_dialog_pop_seperator);

                    // The boolean audio setting is read last here, as in the other branch.
                    attr_audioInput = typedArray.getBoolean(R.styleable.TemplateView_audioInput, attr_audioInput);
                }
                // Recycled after the final read, mirroring the XRecyclerView branch; reads added
                // to this branch must also come before this call.
                typedArray.recycle();
            }
        }
    }
}
