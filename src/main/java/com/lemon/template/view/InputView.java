/*
 * A single labelled text field built from an InputTemplate and styled from ExAttr, with an
 * optional press-and-hold voice button. The public constructor inflates the layout, applies the
 * styling, then loads the template's input type, hint, value, line limits and selection. Holding
 * the voice button starts a recognizer with this view as its listener. OnResult shows the
 * recognizer's state and writes partial and final text into the field. checkInput checks the text
 * against the template's required flag and an interval string in its domain, and returns a message
 * prefixed with the label, or null when the input passes.
 */
package com.lemon.template.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.baiduasr.BaiduAsrUtil;
import com.lemon.baiduasr.EditTextHelper;
import com.lemon.baiduasr.IAsrListener;
import com.lemon.progress.AsynProgressBar;
import com.lemon.template.InputTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.util.InputViewUtil;
import com.lemon.util.DeviceUtil;
import com.lemon.util.StringUtil;
import com.lemon.view.CleanEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 说明: 单条输入
 */
public class InputView extends LinearLayout implements IAsrListener, View.OnTouchListener {
	// 提示信息
	private TextView tvHint = null;
	// 上下文对象
	protected Context mContext;
	// 输入框
	private CleanEditText editText = null;
	// 语音输入
	private ImageButton btnVInput = null;

	/**
	 * Panel shown while the recognizer is ready and hidden when it exits.
	 */
	private LinearLayout llControl = null;// 底部动画
	private TextView tvRecognizer = null; // 语音识别提示信息
	private AsynProgressBar progressBar = null; // 声音实时显示
	/**
	 * Created on the first voice-button press and released by OnDestroy.
	 */
	private BaiduAsrUtil baiduAsr = null; // 百度语音识别类
	// 扩展属性
	protected ExAttr mExAttr = null;
	// 模板对象
	protected InputTemplate mTemplate;

	/**
	 * The constructors are private, so only the template-based one below can create the view,
	 * since initTemplate needs a template.
	 */
	private InputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	private InputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private InputView(Context context) {
		this(context, null);
	}

	/**
	 * @param context 完整上下文
	 * @param exAttr 扩展属性
	 * @param template 模板
	 */
	public InputView(Context context, ExAttr exAttr, InputTemplate template) {
		// this(context) inflates the children first, so the styling below finds them; the null
		// checks cover an inflate that returned nothing.
		this(context);
		mExAttr = exAttr;
		if (mExAttr == null) {
			// A null ExAttr is replaced by a default built from the context, so the styling below
			// and initTemplate always have one.
			mExAttr = new ExAttr(context);
		}
		if (tvHint != null) {
			tvHint.setTextSize(mExAttr.attr_dialog_input_textSize);
			tvHint.setPadding((int) mExAttr.attr_dialog_input_padding, 0, (int) mExAttr.attr_dialog_input_padding, 0);
		}
		if (editText != null) {
			editText.setTextColor(mExAttr.attr_dialog_input_textColor);
			editText.setTextSize(mExAttr.attr_dialog_input_textSize);
			editText.setPadding((int) mExAttr.attr_dialog_input_padding, (int) mExAttr.attr_dialog_input_padding, (int) mExAttr.attr_dialog_input_padding, (int) mExAttr.attr_dialog_input_padding);
			editText.setBackgroundResource(mExAttr.attr_dialog_input_background);
			editText.setCleanRes(mExAttr.attr_dialog_input_cleanRes);
		}
		initTemplate(template);
	}

	/**
	 * The template must be non-null, because its fields are read without a check.
	 */
	private void initTemplate(InputTemplate template) {
		mTemplate = template;
		InputViewUtil.initInputType(mTemplate, editText);
		if (mTemplate.hint != null) {
			editText.setHint(mTemplate.hint);
		}
		// A non-empty current value wins over defValue; with neither, the field stays empty.
		if (StringUtil.notEmpty(mTemplate.getValue())) {
			editText.setText(mTemplate.getValue());
		} else if (mTemplate.defValue != null) {
			editText.setText(mTemplate.defValue);
		}
		// selected highlights all the text so that typing replaces it; otherwise the caret goes to
		// the end.
		if (mTemplate.selected) {
			editText.selectAll();
		} else {
			editText.setSelection(editText.getText().length());
		}

		// Zero means no limit was set, and the layout's line settings are kept.
		if (mTemplate.maxLine != 0) {
			editText.setMaxLines(mTemplate.maxLine);
		}
		if (mTemplate.minLine != 0) {
			editText.setMinLines(mTemplate.minLine);
		}

		// The voice button needs all three: template type 0, audio input allowed by the template,
		// and audio input enabled in ExAttr.
		if (mTemplate.type == 0 && this.mTemplate.audioInput && mExAttr != null && mExAttr.attr_audioInput) {
            btnVInput.setVisibility(View.VISIBLE);
		} else {
            btnVInput.setVisibility(View.GONE);
		}
		// The hint appears both as the field's hint and in the separate label, and the label is
		// hidden when the hint is empty.
		if (StringUtil.isEmpty(mTemplate.hint)) {
			tvHint.setVisibility(View.GONE);
		} else {
			tvHint.setText(mTemplate.hint);
			tvHint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置视图 单独Layout界面
	 */
	private void initView() {
		// Inflates into this layout; the null check on each child keeps a repeated call from
		// rebinding it.
		View convertView = View.inflate(mContext, R.layout.template_cell_input, this);
		if (convertView == null) {
			return;
		}
		if (tvHint == null) {
			tvHint = (TextView) convertView.findViewById(R.id.tv_hint);
		}
		if (editText == null) {
			editText = (CleanEditText) convertView.findViewById(R.id.editText);
		}
		if (btnVInput == null) {
			btnVInput = (ImageButton) convertView.findViewById(R.id.btn_vinput);
            btnVInput.setBackgroundColor(Color.TRANSPARENT);
            // A touch listener rather than a click listener, because press starts recognition and
            // release stops it.
            btnVInput.setOnTouchListener(this);
		}
		if (llControl == null) {
			llControl = (LinearLayout) convertView.findViewById(R.id.ll_control);
		}
		if (tvRecognizer == null) {
			tvRecognizer = (TextView) convertView.findViewById(R.id.tv_msg);
		}
        if (progressBar == null) {
            progressBar = (AsynProgressBar) convertView.findViewById(R.id.progress);
            progressBar.setBackColor(Color.WHITE);
            progressBar.setProgressColor(Color.BLUE);
        }
	}

	/**
	 * Releases the recognizer; setting it to null lets a later press create a new one.
	 */
	public void OnDestroy() {
		if (baiduAsr != null) {
			baiduAsr.destory();
			baiduAsr = null;
		}
	}

	@Override
	public void OnResult(String event, Object msg) {
		// Events are matched by name, and unknown events are ignored.
		switch (event) {
		case "asr.ready": // 引擎准备完毕
			// ready shows the panel with a zeroed level bar; exit hides the panel and zeroes the
			// bar again.
			llControl.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			break;
		case "asr.error": // 识别错误回调
			tvRecognizer.setText(String.format("发生错误:%s", msg));
			break;
		case "asr.exit": // 引擎退出
			llControl.setVisibility(View.GONE);
			progressBar.setProgress(0);
			break;
		case "asr.volume": // 音量变化
			// The volume payload must be an Integer, or the cast throws.
			progressBar.setProgress((Integer) msg);
			break;
		case "asr.begin": // 识别开始
			tvRecognizer.setText("正在说话");
			break;
		case "asr.end": // 识别结束
		case "asr.cancel": // 识别取消
		case "asr.finish": // 识别完成
			tvRecognizer.setText("停止说话");
			break;
		case "asr.partial": // 临时识别结果，结果是"msg"
			tvRecognizer.setText("正在识别");
			// Partial results go into the field as they arrive; the last argument marks whether
			// the text is final.
			EditTextHelper.partialInsert(editText, (String) msg, false);
			break;
		case "asr.partial.final": // 最终识别结果，结果是"msg"
			tvRecognizer.setText("停止识别");
			EditTextHelper.partialInsert(editText, (String) msg, true);
			break;
		}
	}

	/**
	 * 检查输入,若结果为null表示输入正确,否则输入错误
	 *
	 * @return 检查结果
	 */
	public String checkInput() {
		// All failures are collected and then joined. Example with label Age and domain "[0,100)":
		// text "-1" gives "Age必须大于或等于0", and text "100" gives "Age必须小于100". Empty text gives
		// "Age为必填项" only when the field is required.
		List<String> strings = new ArrayList<String>();
		if (StringUtil.isEmpty(editText.getText().toString())) {
			if (mTemplate.required) {
				strings.add("为必填项");
			}
		} else {
			if (mTemplate.domain != null) {
				try {
                    // Non-numeric text or a bad bound throws NumberFormatException, which is
                    // caught. The remaining checks are then skipped and no message is added for
                    // that failure.
                    BigDecimal value = new BigDecimal(editText.getText().toString());
					String[] domains = mTemplate.domain.split(",");
					// The domain needs at least two comma-separated parts; a single part skips the
					// range checks. A side containing * is unbounded, as in "(*,10]".
					if (domains.length > 1) {
						String min = domains[0]; // 最小值
						String max = domains[1]; // 最大值
						BigDecimal minValue;
						// The lower bound needs a bracket plus at least one more character. Its
						// first character picks inclusive [ or exclusive (; any other character
						// skips the check.
						if (min.length() > 1 && min.contains("*") == false) {
							String minT = min.substring(0, 1); //取开闭合
							String minV = min.substring(1);    //取实际值
                            minValue = new BigDecimal(minV);
							if (minT.equals("[")) {// 闭合,包含最小值
								if (value.compareTo(minValue) < 0) {
									strings.add("必须大于或等于" + minV);
								}
							} else if (minT.equals("(")) {
								// compareTo below 1 means value <= min, so an exclusive bound also
								// rejects the minimum itself.
								if (value.compareTo(minValue) < 1) {
									strings.add("必须大于" + minV);
								}
							}
						}
						if (max.length() > 0 && max.contains("*") == false) {
							int maxI = max.length();
							// For the upper bound, the bracket is the last character.
							String maxT = max.substring(maxI - 1, maxI); //取开闭合
							String maxV = max.substring(0, maxI - 1);    //取实际值
                            BigDecimal maxValue = new BigDecimal(maxV);
							if (maxT.equals("]")) {// 闭合,包含最大值
								if (value.compareTo(maxValue) > 0) {
									strings.add("必须小于或等于" + maxV);
								}
							} else if (maxT.equals(")")) {
								// compareTo above -1 means value >= max.
								if (value.compareTo(maxValue) > -1) {
									strings.add("必须小于" + maxV);
								}
							}
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		// Messages are joined with commas and placed straight after the label, with no space.
		StringBuilder sb = null;
		if (strings.size() > 0) {
			for (String s : strings) {
				if (sb == null) {
					sb = new StringBuilder(mTemplate.label);
				} else {
					sb.append(",");
				}
				sb.append(s);
			}
			return sb.toString();
		}
		return null;
	}

	public String getText() {
		if (editText != null) {
			return editText.getText().toString();
		}
		return null;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		if (editText != null) {
			DeviceUtil du = new DeviceUtil(mContext);
			du.hideIME(editText);
		}
	}

	/*
	 * （非 Javadoc）
	 *
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		int action = event.getAction();
		if (id == R.id.btn_vinput) {
			// Press starts listening and release stops it, so speech is captured only while the
			// button is held.
			if (action == MotionEvent.ACTION_DOWN) {
				if (baiduAsr == null) {
					baiduAsr = new BaiduAsrUtil(mContext, this);
				}
				baiduAsr.startSpeech();
			} else if (action == MotionEvent.ACTION_UP) {
				if (baiduAsr != null) {
					baiduAsr.stopSpeech();
				}
			}
		}
		// Returning false keeps the button's own touch handling.
		return false;
	}

	/**
	 * Sets on editor action.
	 *
	 * @param listener the listener
	 */
	public void setOnEditorAction(TextView.OnEditorActionListener listener) {
		if (editText != null) {
			editText.setOnEditorActionListener(listener);
		}
	}

	/**
	 * Sets text.
	 *
	 * @param text the text
	 */
	public void setText(String text) {
		if (editText != null) {
			editText.setText(text);
			// Same selection rule as initTemplate; without a template the caret goes to the end.
			if (mTemplate != null && mTemplate.selected) {
				editText.selectAll();
			} else {
				editText.setSelection(editText.getText().length());
			}
		}
	}

	/**
	 * 显示软键盘
	 */
	public void showKeyboard() {
		if (editText != null) {
			// The field is made focusable before the keyboard is requested for it.
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			DeviceUtil du = new DeviceUtil(mContext);
			du.showIME(editText);
		}
	}
}
