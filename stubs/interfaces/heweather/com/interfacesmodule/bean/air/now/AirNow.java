/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.air.now;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class AirNow extends Base {
    private AirNowCity air_now_city;

    public AirNowCity getAir_now_city() { return air_now_city; }

    public static class AirNowCity {
        private String aqi, qlty, pm25, pm10, so2, no2;

        public String getAqi() { return aqi; }
        public String getQlty() { return qlty; }
        public String getPm25() { return pm25; }
        public String getPm10() { return pm10; }
        public String getSo2() { return so2; }
        public String getNo2() { return no2; }
    }
}
