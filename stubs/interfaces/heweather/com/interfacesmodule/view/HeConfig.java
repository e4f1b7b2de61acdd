/*
 * Stand-in for the HeWeather SDK, which no registry here serves: the called members only. The server's
 * address is the system property "heweather.url" (this machine by default); see HeWeather.java.
 */
package interfaces.heweather.com.interfacesmodule.view;

public class HeConfig {
    static String userId;
    static String key;
    private static boolean freeNode;

    public static void init(String userId, String key) {
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    public static void switchToFreeServerNode() {
        freeNode = true;
    }

    static String url(String endpoint) {
        return System.getProperty("heweather.url", "http://127.0.0.1:8765") + (freeNode ? "/free" : "") + "/s6/" + endpoint;
    }
}
