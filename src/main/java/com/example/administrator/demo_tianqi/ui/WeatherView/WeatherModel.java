/*
 * Plain setters with no checks; the fields are package-private, so WeatherItemView and WeatherView
 * read them directly. A null wind string shows as "null" in the joined wind line, unset
 * temperatures read as 0, and a null airLevel leaves the air line empty.
 */
package com.example.administrator.demo_tianqi.ui.WeatherView;

/** One day's values for a WeatherView column. */
public class WeatherModel {
    String date, week, dayWeather, nightWeather, windOrientation, windLevel;
    int dayTemp, nightTemp;
    AirLevel airLevel;

    public void setDate(String date) { this.date = date; }
    public void setWeek(String week) { this.week = week; }
    public void setDayWeather(String dayWeather) { this.dayWeather = dayWeather; }
    public void setDayTemp(int dayTemp) { this.dayTemp = dayTemp; }
    public void setNightTemp(int nightTemp) { this.nightTemp = nightTemp; }
    public void setNightWeather(String nightWeather) { this.nightWeather = nightWeather; }
    public void setWindOrientation(String windOrientation) { this.windOrientation = windOrientation; }
    public void setWindLevel(String windLevel) { this.windLevel = windLevel; }
    public void setAirLevel(AirLevel airLevel) { this.airLevel = airLevel; }
}
