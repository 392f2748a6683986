/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into short relative labels: just now, minutes ago, today,
 * yesterday, a date this year, a date with year, or long ago. It compares against the device clock
 * and calendar.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** 将时间戳格式化为相对时间的帮助类 */
public final class TimeAgoFormatter {
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * An empty or unparseable string gives 0. That makes the elapsed time huge, so the label is
	 * "很久以前".
	 */
	private static long parseTimestamp(String timeStamp) {
		long date = 0;
		if (!TextUtils.isEmpty(timeStamp)) {
			try {
				date = dateFormat.parse(timeStamp).getTime();
			} catch (ParseException e) {
			}
		}
		return date;
	}

	/**
	 * 将时间戳转换为距离当前时间差值
	 */
	public static String formatTimeAgo(String timeStamp) {
		return formatElapsed(parseTimestamp(timeStamp));
	}

	private static String formatElapsed(long time) {
		String timeDiff = "";
		try {
			long diff = System.currentTimeMillis() - time;
			// Limits: under 120000 ms (2 min), under 3600000 ms (1 h), over 31104000000 ms (360
			// days). For example, a diff of 185000 ms gives 185000/1000/60 = 3, so "3分钟前". A
			// future time gives a negative diff and falls into "刚刚".
			if (diff < 120000) {
				timeDiff = "刚刚";
			} else if (diff < 3600000) {
				timeDiff = (diff / 1000 / 60) + "分钟前"; // 3分钟前
			} else if (diff > 31104000000l) {
				timeDiff = "很久以前";
			} else {
				Calendar today = Calendar.getInstance();
				Calendar record = Calendar.getInstance();
				record.setTimeInMillis(time);
				final int recordYear = record.get(Calendar.YEAR);
				final int todayYear = today.get(Calendar.YEAR);
				final int recordMonth = record.get(Calendar.MONTH);
				final int todayMonth = today.get(Calendar.MONTH);
				final int recordDay = record.get(Calendar.DAY_OF_MONTH);
				final int todayDay = today.get(Calendar.DAY_OF_MONTH);

				if (recordYear == todayYear && recordMonth == todayMonth
						&& recordDay == todayDay) {
					timeDiff = String.format("今天 %02d:%02d",
								record.get(Calendar.HOUR_OF_DAY),
							record.get(Calendar.MINUTE));
				} else if (recordYear == todayYear && recordMonth == todayMonth
						&& recordDay == todayDay - 1) {
					timeDiff = String.format("昨天 %02d:%02d",
								record.get(Calendar.HOUR_OF_DAY),
							record.get(Calendar.MINUTE));
				} else {
					if (recordYear == todayYear) {
						timeDiff = String.format("%d月%d日 %02d:%02d",
								(record.get(Calendar.MONTH) + 1), (record
										.get(Calendar.DAY_OF_MONTH)), record
										.get(Calendar.HOUR_OF_DAY), record
										.get(Calendar.MINUTE));
					} else {
						// The year is shown modulo 1000 with at least two digits.
						timeDiff = String.format("%02d年%d月%d日 %02d:%02d",
								record.get(Calendar.YEAR) % 1000,
								record.get(Calendar.MONTH) + 1, record
										.get(Calendar.DAY_OF_MONTH), record
										.get(Calendar.HOUR_OF_DAY), record
										.get(Calendar.MINUTE));
					}
				}
			}
		} catch (Exception e) {
		}
		return timeDiff;
	}
}
