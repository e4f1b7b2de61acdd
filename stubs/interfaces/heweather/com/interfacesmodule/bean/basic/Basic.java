/* Part of the stand-in for the HeWeather SDK (not served here): see view/HeWeather.java. */
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Basic {
    private String cid, location, parent_city, admin_area, cnty;

    public String getCid() { return cid; }
    public String getLocation() { return location; }
    public String getParent_city() { return parent_city; }
    public String getAdmin_area() { return admin_area; }
    public String getCnty() { return cnty; }
}
