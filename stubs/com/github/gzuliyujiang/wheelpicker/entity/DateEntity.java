// Stand-in for the wheel-picker library's DateEntity: a year, a month (1 to 12) and a day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.time.LocalDate;

public class DateEntity {
    private final int year;
    private final int month;
    private final int day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity target(int year, int month, int day) {
        return new DateEntity(year, month, day);
    }

    public static DateEntity today() {
        LocalDate today = LocalDate.now();
        return new DateEntity(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
