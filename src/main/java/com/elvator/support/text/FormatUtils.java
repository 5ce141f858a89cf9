/*
 * Static helpers that turn epoch-millisecond times into Chinese-labelled date strings through
 * three shared SimpleDateFormat instances, strip HTML tags from text, and express byte counts in
 * GB, MB, KB or 字节.
 */
package com.elvator.support.text;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormatUtils
{
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);
    private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM月dd日 HH时mm分", Locale.CHINA);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    public static String formatDateTime(long time)
    {
        return dateTimeFormat.format(time);
    }

    /**
     * Order matters: p tags with attributes and br tags become CRLF first, and only then is every
     * remaining tag deleted; a bare <p> has no space, so it is just deleted, and null input throws
     * NullPointerException.
     */
    public static String stripHtml(String s)
    {
        // 忽略其它的标记
        return s.replaceAll("<p .*?>", "\r\n")
                .replaceAll("<br\\s*/?>", "\r\n").replaceAll("\\<.*?>", "");
    }

    public static String formatDate(long time)
    {
        return dateFormat.format(time);
    }

    public static String formatShortDateTime(long time)
    {
        return shortDateTimeFormat.format(time);
    }

    public static String formatFileSize(long size)
    {
        // Thresholds are strict, so exactly 1024 prints "1024字节" and 1048576 prints "1024.0KB";
        // 1536 gives 1536/1024 = "1.5KB", one decimal in the default locale.
        if (size > 1024L * 1024L * 1024L)
            return String.format(Locale.getDefault(), "%.1fGB", (float) size / (float) (1024L * 1024L * 1024L));
        else if (size > 1024L * 1024L)
            return String.format(Locale.getDefault(), "%.1fMB", (float) size / (float) (1024L * 1024L));
        else if (size > 1024L)
            return String.format(Locale.getDefault(), "%.1fKB", (float) size / (float) 1024);
        else return String.valueOf(size) + "字节";
    }
}
