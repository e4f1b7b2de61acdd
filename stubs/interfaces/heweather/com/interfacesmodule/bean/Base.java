/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;

/** What every s6 reply carries: the place it is for and when it was updated. */
public class Base {
    private Basic basic;
    private Update update;

    public Basic getBasic() { return basic; }
    public Update getUpdate() { return update; }

    public static class Update {
        private String loc;

        public String getLoc() { return loc; }
    }
}
