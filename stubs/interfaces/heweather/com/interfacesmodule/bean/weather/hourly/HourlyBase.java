/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.weather.hourly;

public class HourlyBase {
    private String time, tmp;

    public String getTime() { return time; }
    public String getTmp() { return tmp; }
}
