/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.weather.hourly;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

public class Hourly extends Base {
    private List<HourlyBase> hourly;

    public List<HourlyBase> getHourly() { return hourly; }
}
