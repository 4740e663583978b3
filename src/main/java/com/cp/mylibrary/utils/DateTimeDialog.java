/*
 * Shows an AlertDialog holding a date picker inflated from a layout and keeps the chosen day as a
 * "yyyy-MM-dd" string. The constructor stores the activity, starting date and title. showDialog
 * inflates the view, lets initDatePicker seed the picker and its bounds, and wires the buttons to
 * the caller's listeners. Each picker change runs onDateChanged, which rereads the picker rather
 * than its arguments, so getDateText reflects the current day once showDialog has run.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.cp.mylibrary.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间、日期选择的对话框封装
 * 
 */
public class DateTimeDialog implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	private Activity activity;
	private DatePicker datePicker;
	private AlertDialog dialog;
	private String initialDate;
	private String dateText;
	private String title;

	public void initDatePicker(DatePicker picker, String minDate,
			String maxDate) {
		// Starts from today unless initialDate is non-empty, in which case parseCalendar supplies
		// the start day. In the empty case today is written back into initialDate as
		// year-month-day with a one-based month and a trailing dash.
		Calendar calendar = Calendar.getInstance();
		if (null != initialDate && !"".equals(initialDate)) {
			calendar = parseCalendar(initialDate);

		} else {// 如果没有传递需要格式化的时间，则以当前时间为默认显示时间
			initialDate = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "-";

		}
		/**
		 * 注意：这个月份不一定是我们熟知的月份，因为这个月份说的是月份在一年中的位置。
		 * 从0开始，比实际月份小1.
		 */
		picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		picker.setCalendarViewShown(false);

		// minDate and maxDate go through DateUtils.parseDate and become the picker's lower and
		// upper bounds in milliseconds.
		picker.setMinDate(new DateUtils().parseDate(minDate).getTime());
		picker.setMaxDate(new DateUtils().parseDate(maxDate).getTime());
	}

	public DateTimeDialog(Activity activity, String initialDate, String title) {
		this.activity = activity;
		this.initialDate = initialDate;
		this.title = title;
	}

	public AlertDialog showDialog(String minDate, String maxDate,
			String confirmCaption, String cancelCaption,
			DialogInterface.OnClickListener OnConfirm, DialogInterface.OnClickListener OnCancel) {
		LinearLayout layout = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
		initDatePicker(datePicker, minDate, maxDate);

		dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setView(layout).setPositiveButton(confirmCaption, OnConfirm)
				.setNegativeButton(cancelCaption, OnCancel).show();
		// onDateChanged ignores its arguments and reads datePicker, so passing null and zeros
		// fills dateText with the preselected day before the user touches anything.
		onDateChanged(null, 0, 0, 0);// 取得选择的默认时间
		return dialog;
	}

	@Override
	public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// DatePicker months are zero-based like Calendar's, so they pass straight through; a
		// picker month index of 10 formats as "11". The time of day left in the calendar is
		// dropped by the format.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		dateText = sdf.format(calendar.getTime());

	}

	/**
	 * 将代表着日期的字符串转换为Calendar对象
	 * 
	 * @param calendarString
	 *            需要被转换的字符串，如：2012-11-13-
	 * @return Calendar 根据传递过来的字符串构造一个Calendar对象
	 */
	private Calendar parseCalendar(String calendarString) {
		Calendar calendar = Calendar.getInstance();
		Date date = DateUtils.parseDate(calendarString);
		calendar.setTime(date);

		return calendar;
	}

	/**
	 * 
	 * @param value
	 *            ：需要被检索的字符串。
	 * @param separator
	 *            ：检索标志。
	 * @param mode
	 *            ：‘index’表示 以separator的第一次出现为检索标志；其他值表示 以
	 *            separator的最后一次出现为检索标志。
	 * @param appearanceWay
	 *            ：'front' 表示取检索标志的前部分； 其他值表示取检索标志的后部分。
	 * @return retStr ：需要返回的 subString
	 */
	public static String substringAt(String value, String separator,
			String mode, String appearanceWay) {
		// Example with value "a-b-c" and separator "-": mode "index" with way "front" gives "a",
		// while any other mode with any other way gives "c". When the separator is absent the
		// result stays "".
		String retStr = "";
		int flag = -1;
		if (mode.equalsIgnoreCase("index")) {
			flag = value.indexOf(separator);
		} else {
			flag = value.lastIndexOf(separator);
		}
		if (appearanceWay.equalsIgnoreCase("front")) {
			if (flag != -1) {
				retStr = value.substring(0, flag);
			}
		} else {
			if (flag != -1) {
				retStr = value.substring(flag + 1, value.length());
			}
		}

		return retStr;
	}

	public String getDateText() {
		return dateText;
	}

}
