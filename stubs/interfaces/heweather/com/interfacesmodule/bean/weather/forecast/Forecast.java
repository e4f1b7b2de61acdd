/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

public class Forecast extends Base {
    private List<ForecastBase> daily_forecast;

    public List<ForecastBase> getDaily_forecast() { return daily_forecast; }
}
