/*
 * Builds the seven dates of one calendar week. The dates come back either as yyyy-MM-dd strings in
 * a JSONArray or as WeekDay objects holding a Chinese short weekday name, the day of month and the
 * full date.
 */
package com.welvivan.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class DateUtils {

    /**
     * Plain holder for one day: week is the short weekday name, day is the two-digit day of month,
     * and date is the yyyy-MM-dd form.
     */
    public static class WeekDay {
        public String week;
        public String day;
        public String date;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    public static JSONArray getWeekDay(int start){
        Calendar cal = Calendar.getInstance();
        // Shifting by start days chooses the week: 0 gives the current week, 7 the next one and -7
        // the previous one.
        cal.add(Calendar.DATE, start);
        int firstDay = cal.getFirstDayOfWeek();
        JSONArray weekArray = new JSONArray();
        for (int i=0;i<7;i++){
            // firstDay comes from the default locale. With a Monday start it is 2, so i = 6 sets
            // 8, and the lenient Calendar resolves that to the Sunday ending the same week, which
            // keeps the seven dates consecutive.
            cal.set(Calendar.DAY_OF_WEEK, firstDay + i);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            weekArray.put(sdf.format(cal.getTime()));
        }

        return weekArray;
    }


    public static List<WeekDay> getWeekDayData(int start){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, start);
        int firstDay = cal.getFirstDayOfWeek();
        List<WeekDay> weekArray = new ArrayList<WeekDay>();
        for (int i=0;i<7;i++){
            cal.set(Calendar.DAY_OF_WEEK, firstDay + i);
            WeekDay weekDay = new WeekDay();
            weekDay.setWeek(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA));
            weekDay.setDay(new SimpleDateFormat("dd").format(cal.getTime()));
            weekDay.setDate(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
            weekArray.add(weekDay);
        }

        return weekArray;
    }
}
