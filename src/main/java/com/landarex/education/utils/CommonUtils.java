/*
 * Static helpers for loose emptiness checks, phone masking, number and duration formatting,
 * special-character filtering and simple pattern tests. The two emptiness checks share the same
 * type rules and step into object arrays element by element. The three number formatters first
 * pass their boxed argument through isEmptyOrNullString.
 */
package com.landarex.education.utils;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * 判断一个对象是否为空
	 * 
	 * @param object
	 * @return当name为String类型时，如果为null或""，则返回true；
	 *         当name为集合类型时，如果为null或size==0则返回true；其余情况都返回false
	 */
	public static boolean isEmpty(Object object) {
		// null and the string "null" count as empty. A CharSequence, Collection or Map is empty at
		// length or size zero. Any other type is not empty, including boxed numbers and primitive
		// arrays.
		boolean result = false;

		// 检查对象是否为空
		if (object == null || object.equals("null")) {
			result = true;
		} else {
			// 判断如果是CharSequence类型，则判断其长度是否为0
			if (object instanceof CharSequence){
				result = ((CharSequence) object).length() == 0;
			}
			else if (object instanceof Collection){
				result = ((Collection<?>) object).isEmpty();
			}
			else if (object instanceof Map) {
				result = ((Map<?, ?>) object).isEmpty();
			}
			else if (object instanceof Object[]){
				Object[] os = (Object[]) object;
				// An Object[] is empty only when every element is empty by isEmptyOrNullString, so
				// a zero-length array or {null, ""} is empty. The first non-empty element ends the
				// scan.
				result = true;
				for (int i = 0; i < os.length; i++) {
					if (!isEmptyOrNullString(os[i])) {
						result = false;
						break;
					}
				}
			}
			else{
				result = false;
			}

		}
		return result;
	}

	/**
	 * 判断一个对象是否为空
	 * 
	 * @param object
	 * @return当name为null、"null"、"[]"或size==0，返回true,其余情况都返回false
	 */
	public static boolean isEmptyOrNullString(Object object) {

		// Same rules as isEmpty, except that the string "[]" also counts as empty. Array elements
		// are checked by recursion into this method.
		boolean result = false;

		// 检查对象是否为空
		if (object == null||"null".equals(object)||"[]".equals(object)) {
			result = true;
		} else {
			// 判断如果是CharSequence类型，则判断其长度是否为0
			if (object instanceof CharSequence){
				result = ((CharSequence) object).length() == 0;
			}
			else if (object instanceof Collection){
				result = ((Collection<?>) object).isEmpty();
			}
			else if (object instanceof Map) {
				result = ((Map<?, ?>) object).isEmpty();
			}
			else if (object instanceof Object[]){
				Object[] os = (Object[]) object;
				result = true;
				for (int i = 0; i < os.length; i++) {
					if (!isEmptyOrNullString(os[i])) {
						result = false;
						break;
					}
				}
			}
			else{
				result = false;
			}

		}
		return result;
	}

	public static String maskPhoneNumber(String phone) {
		// null becomes "-" and strings shorter than 7 are returned as they are. Otherwise the
		// first 3 and last 4 characters are kept around four asterisks, e.g. "13812345678" becomes
		// "138****5678".
		String maskNumber;
		if (phone == null) {
			maskNumber = "-";
		} else if (phone.length() < 7) {
			maskNumber = phone;
		} else {
			maskNumber = new StringBuffer(phone.subSequence(0, 3))
					.append("****").append(phone.substring(phone.length() - 4, phone.length()))
					.toString();
		}

		return maskNumber;
	}

	public static DecimalFormat createPriceFormat() {
		// Always two fraction digits, so 5 formats as "5.00" and 3.456 as "3.46".
		return new DecimalFormat("#0.00");
	}

	/**
	 * 格式化为整数
	 */
	public static String formatInteger(int number) {
		if (isEmptyOrNullString(number))
			return "";
		// Groups digits in threes with no fraction, so 1234567 formats as "1,234,567". The
		// grouping separator comes from the default locale.
		DecimalFormat format = new DecimalFormat(",###,###");
		return format.format(number);
	}

	/**
	 * 格式化小数
	 */
	public static String formatDecimal(double number) {
		if (isEmptyOrNullString(number))
			return "";
		// With no fraction digits the value is rounded half-even, so 1234.5 becomes "1,234" and
		// 1235.5 becomes "1,236".
		DecimalFormat format = new DecimalFormat(",###,###");
		return format.format(number);
	}

	/**
	 * 格式化金额
	 */
	public static String formatGroupedDecimal(double number) {
		if (isEmptyOrNullString(number))
			return "";
		DecimalFormat format = new DecimalFormat(",###,###");
		return format.format(number);
	}

	public static String removeSpecialChars(String str) {
		// Deletes every character in the class, ASCII and full-width alike, then upper-cases the
		// rest. Unlike containsSpecialChars this class has no underscore, so "a_b!" becomes "A_B".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&;*（）——+|{}【】‘；：”“’。，、？|-]";
		return str.replaceAll(regEx, "").toUpperCase();
	}
	public static boolean containsSpecialChars(String str) {
		boolean result = false;
		if (str != null) {
			str = str.trim();
			// The trimmed input is searched for any one listed character, underscore included. A
			// null string gives false.
			String regEx = "[`~_!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&;*（）——+|{}【】‘；：”“’。，、？|-]";
			Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(str);
            result = m.find();
		}
		return result;
	}

	public static String currentTimestamp() {
		// Whole seconds since the Unix epoch, with the remainder truncated.
		return String.valueOf(System.currentTimeMillis() / 1000L);
	}

	public static boolean isDigits(String str) {
		// The * quantifier also accepts "", so the empty string counts as digits.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	public static boolean isLetters(String str) {
		// Needs at least one character, and all must be ASCII letters.
		return str.matches("[a-zA-Z]+");
	}
	public static String formatDuration(long duration) {
		// Input is in seconds, and a larger unit appears only when the one below strictly exceeds
		// its limit. For example, 3725 gives min 62, then hour 1, min 2, sec 5, so "1小时2分5秒". A
		// value of 60 stays "60秒", and 86400 gives "24小时0分0秒".
		String time = duration+"秒";
		if(duration>60){
			long sec = duration % 60;
			long min = (duration / 60);
			time=min+"分"+sec+"秒";//合成完整 的时间
			if(min>60){
				min = (duration / 60) % 60;//获取分钟
				long hour=(duration / 60) / 60;//获取小时
				time=hour+"小时"+min+"分"+sec+"秒";
				if(hour>24){
					hour = ((duration / 60) / 60) % 24;
					long day=((duration / 60) / 60) / 24;
					time=day+"天"+hour+"小时"+min+"分"+sec+"秒";
				}
			}

		}

		return time;
	}
}
