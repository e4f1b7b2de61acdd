/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

public class Lifestyle extends Base {
    private List<LifestyleBase> lifestyle;

    public List<LifestyleBase> getLifestyle() { return lifestyle; }

    public static class LifestyleBase {
        private String brf, txt;

        public String getBrf() { return brf; }
        public String getTxt() { return txt; }
    }
}
