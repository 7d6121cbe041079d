/*
 * After each edit, removes every character matching a regex from an EditText and writes the
 * trimmed result back. With the mode constructor, the pattern removes everything outside
 * U+4E00–U+9FA5, and the filtered text is also stored in one of two static fields chosen by mode 0
 * or 1. The watcher detaches itself while replacing the text, so its own edit does not re-enter
 * afterTextChanged.
 */
package com.landarex.education.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本输入正则过滤
 */
public class RegexInputWatcher implements TextWatcher {

	/**
	 * Static, so it is shared by every mode-0 watcher across all fields; it holds the filtered
	 * text before trimming.
	 */
	public static String  lastFilteredText;// 过滤方式为0时最近一次过滤后的文本内容
	public static String  lastFilteredTextAlt;// 过滤方式为1时最近一次过滤后的文本内容
	private EditText editText = null;// 文本输入控件
	private String defaultPattern = "[^\u4E00-\u9FA5]";// 默认需要过滤（屏蔽）的字符正则表达式匹配模式
	private String pattern;// 需要过滤（屏蔽）的字符正则表达式匹配模式
	private int filterMode;// 过滤方式（0或1，结果分别记录到不同的静态字段）

	/**
	 * 只保留汉字的过滤器
	 *
	 * @param editText
	 *            文本输入控件
	 * @param mode
	 *            过滤方式（0或1）
	 */
	public RegexInputWatcher(EditText editText, int mode) {
		this.editText = editText;
		this.pattern = this.defaultPattern;
		this.filterMode = mode;
	}

	/**
	 *
	 * @param editText
	 *            文本输入控件
	 * @param pattern
	 *            需要过滤（屏蔽）的字符正则表达式匹配模式
	 */
	public RegexInputWatcher(EditText editText, String pattern) {
		this.editText = editText;
		// filterMode keeps its default of 0, so this watcher filters and writes into
		// lastFilteredText.
		this.pattern = pattern;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// Any mode other than 0 or 1 leaves the text untouched.
		if(this.filterMode == 0){
			// 获取文本信息
			String str = s.toString();

			// 对文本字符串进行正则表达式过滤
			lastFilteredText = removeMatches(this.pattern, str);

			// 为文本输入控件重新设置内容为经过正则表达式过滤后的字符串
			this.editText.removeTextChangedListener(this);
			// With the default pattern, "ab中 文1" becomes "中文", because letters, digits and spaces
			// all match the pattern.
			s.replace(0, s.length(),lastFilteredText.trim());
			this.editText.addTextChangedListener(this);
		}else if(this.filterMode == 1){
			// 获取文本信息
			String str = s.toString();

			// 对文本字符串进行正则表达式过滤
			lastFilteredTextAlt = removeMatches(this.pattern, str);

			// 为文本输入控件重新设置内容为经过正则表达式过滤后的字符串
			this.editText.removeTextChangedListener(this);
			s.replace(0, s.length(),lastFilteredTextAlt.trim());
			this.editText.addTextChangedListener(this);
		}

	}

	/**
	 * 对字符串进行正则表达式字符过滤并返回过滤后的字符串。
	 *
	 * @param pattern
	 *            正则表达式匹配模式
	 * @param inStr
	 *            需要过滤的字符串
	 * @return 经过正则表达式过滤后的字符串
	 */
	private String removeMatches(String pattern, String inStr) {
		// 正则表达式编译器
		Pattern p = Pattern.compile(pattern);

		// 获取正则表达式匹配器
		Matcher m = p.matcher(inStr);

		// 替换相匹配的字符为空
		return m.replaceAll("");
	}

}
