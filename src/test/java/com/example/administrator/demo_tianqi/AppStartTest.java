/*
 * Robolectric test of app start. It scripts one saved city and its weather reply, then reports a
 * location fix. Main2Activity must show one pager page per saved city, with the located city
 * first. Paging must change the city title, and the second page's fragment must fill its
 * temperature from the reply. Resuming must pick up a city added in the meantime.
 */
package com.example.administrator.demo_tianqi;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsAPagePerSavedCityLocatedFirst() throws Exception {
        Weather.start();
        Weather.place("朝阳区", "CN1", "100");
        Weather.city("朝阳区", "CN1", "N");
        Weather.fix("北京市", "北京市", "海淀区");
        assertSame(App.getInstance(), org.robolectric.RuntimeEnvironment.getApplication());
        assertSame(App.getInstance(), App.getContext());
        // The scripted city plus the located one make two rows before the activity starts.
        assertEquals(2, LitePal.findAll(TiangQi_sql.class).size());

        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("海淀区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        pager.setCurrentItem(1);
        assertEquals("朝阳区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // Weather arrives asynchronously, so the test polls the second fragment's temperature
        // label until it reads 7.
        Weather.waitFor(() -> "7".contentEquals(((TextView) activity.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.tv_RTTemp)).getText()));
        Weather.city("通州区", "CN4", "N");
        // Pausing and resuming reloads the saved cities, so the row added after start yields a
        // third page.
        controller.pause().resume();
        assertEquals(3, pager.getAdapter().getCount());
    }
}
