/*
 * Carries six strings through plain getters and setters with no checks or conversion: every field
 * is null until its setter runs, and each getter returns exactly the value last set, so any
 * parsing of the HH:mm times or of the numeric text is left to the code that reads them.
 */
package com.example.administrator.demo_tianqi.ui.BeiJing.ShuJu;

/** What the dynamic background is chosen from: condition code, wind speed, sun and moon times ("HH:mm"). */
public class ShortWeatherInfo {
    private String code;
    private String windSpeed;
    private String sunrise;
    private String sunset;
    private String moonrise;
    private String moonset;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }
}
