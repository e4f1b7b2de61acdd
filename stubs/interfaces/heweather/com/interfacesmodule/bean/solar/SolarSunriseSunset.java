/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.solar;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

public class SolarSunriseSunset extends Base {
    private List<SunriseSunset> sunrise_sunset;

    public List<SunriseSunset> getSunrise_sunset() { return sunrise_sunset; }

    public static class SunriseSunset {
        private String sr, ss;

        public String getSr() { return sr; }
        public String getSs() { return ss; }
    }
}
