/*
 * Robolectric tests for the saved-city list and the city picker. openList saves one chosen city
 * through LitePal and reports a location fix with Weather.fix, which adds a located row. It then
 * opens new_TiangQi_list_Activity and creates its row views. The tests check row order and
 * content, deletion by long press with a confirm dialog, and where cancel and add navigate. The
 * last test runs the picker against a scripted weather reply, then checks the stored row and the
 * intent that is started.
 */
package com.example.administrator.demo_tianqi.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.App;
import com.example.administrator.demo_tianqi.Main2Activity;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    private ListView openList() {
        TiangQi_sql chosen = new TiangQi_sql();
        chosen.setT_D_Xiang("朝阳区");
        chosen.setT_D_Shi("北京市");
        chosen.setT_D_Sheng("北京");
        chosen.setDing("N");
        chosen.save();
        // The fix adds the located city second, yet the tests expect it at position 0, so the list
        // puts the located row first.
        Weather.fix("北京", "北京市", "海淀区");
        ListView list = Robolectric.buildActivity(new_TiangQi_list_Activity.class).setup().get().findViewById(R.id.tiangqi_list);
        // populateItems makes the shadow ListView create its child views, so getChildAt returns
        // rows without a real layout pass.
        shadowOf(list).populateItems();
        return list;
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-click listener directly with the row view, so only the listener's own
        // logic runs.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
    }

    private static void press(Dialog dialog, String button) {
        List<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, button, View.FIND_VIEWS_WITH_TEXT);
        // The last view whose text matches is clicked. Idling the main looper afterwards runs any
        // posted work before the assertions.
        found.get(found.size() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsEachCityLocatedFirst() {
        ListView list = openList();
        // The list holds exactly two rows: the saved city and the located one.
        assertEquals(2, list.getAdapter().getCount());
        View located = list.getChildAt(0);
        assertEquals("海淀区", ((TextView) located.findViewById(R.id.tv_xiang)).getText().toString());
        assertEquals("北京市  北京", ((TextView) located.findViewById(R.id.tv_shi_sheng)).getText().toString());
        assertEquals(View.VISIBLE, located.findViewById(R.id.tv_ding).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_ding).getVisibility());
        // The non-located row's background is entry 1 of App's list colour strings, parsed into a
        // colour.
        assertEquals(android.graphics.Color.parseColor(App.getTianqi_list_se().get(1)), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void longPressOnAChosenCityDeletesItAfterConfirming() {
        ListView list = openList();
        longPress(list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rendered text must contain the delete prompt before the confirm button is
        // pressed.
        assertTrue(Weather.screen(dialog.getWindow().getDecorView()).contains("你确定要删除？"));
        press(dialog, "确定");
        // Confirming removes the chosen row from both the database and the adapter, leaving only
        // the located city.
        assertEquals(1, LitePal.findAll(TiangQi_sql.class).size());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void longPressOnTheLocatedCityDoesNothing() {
        longPress(openList(), 0);
        // Long-pressing position 0, the located row, opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelOpensTheMainScreen() {
        new_TiangQi_list_Activity activity = Robolectric.buildActivity(new_TiangQi_list_Activity.class).setup().get();
        activity.findViewById(R.id.tv_cancle).performClick();
        // Cancel starts Main2Activity and finishes the list activity.
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addOpensThePicker() {
        new_TiangQi_list_Activity activity = Robolectric.buildActivity(new_TiangQi_list_Activity.class).setup().get();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals(new_chengshi_xuan_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchAndChoiceAddTheCity() throws Exception {
        Weather.start();
        // Registers a canned weather-now response whose basic block supplies the fields checked
        // after the choice.
        Weather.reply("weather-now", "东城区", "{\"status\":\"ok\",\"basic\":{\"cid\":\"CN101011600\",\"location\":\"东城\",\"parent_city\":\"北京\",\"admin_area\":\"北京\",\"cnty\":\"中国\"}}");
        new_chengshi_xuan_Activity picker = Robolectric.buildActivity(new_chengshi_xuan_Activity.class).setup().get();
        picker.findViewById(R.id.tv_search).performClick();
        // An empty search box shows a toast whose view is a single TextView.
        assertEquals("请输入城市名称！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        ((EditText) picker.findViewById(R.id.et_search)).setText("东城");
        picker.findViewById(R.id.tv_search).performClick();
        ListView results = picker.findViewById(R.id.chengshi_list);
        // Results fill in asynchronously, so the test polls until the adapter holds one row.
        Weather.waitFor(() -> results.getAdapter().getCount() == 1);
        // The row text joins cnty, admin_area, parent_city and location with single spaces.
        assertEquals("中国 北京 北京 东城", results.getAdapter().getItem(0));
        // Choosing the result saves it as a non-located city (ding "N"), with cid as its id and
        // location as its district. It then starts an activity whose "id" extra is the new row's
        // id.
        results.performItemClick(null, 0, 0);
        TiangQi_sql city = LitePal.findAll(TiangQi_sql.class).get(0);
        assertEquals("N", city.getDing());
        assertEquals("CN101011600", city.getT_D_AdCode_id());
        assertEquals("东城", city.getT_D_Xiang());
        Intent main = shadowOf(picker).getNextStartedActivity();
        assertEquals(city.getId(), main.getIntExtra("id", -1));
        assertTrue(picker.isFinishing());
    }
}
