/*
 * Robolectric tests for the calendar-entry form new_RiLi_Activity. open reports a location fix
 * first, so the location field is prefilled. wheels collects every NumberPicker in the latest
 * dialog depth-first. pick sets those wheels in that order and clicks the first 确定 button. The
 * tests cover the initial state, theme and time picking, saving through LitePal, the empty-field
 * checks and cancelling.
 */
package com.example.administrator.demo_tianqi.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.App;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.RiLi_sql;
import com.example.administrator.demo_tianqi.Weather;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RiLiFormTest {

    private new_RiLi_Activity open() {
        Weather.fix("北京", "北京市", "海淀区");
        return Robolectric.buildActivity(new_RiLi_Activity.class).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Children are visited in index order, so the list follows layout order. NumberPicker is
     * itself a ViewGroup, but the first branch wins, so nothing inside a picker is searched.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static List<NumberPicker> wheels() {
        return wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<NumberPicker>());
    }

    /** Sets the wheels of the latest picker and presses 确定. */
    private static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels();
        // Only the first values.length wheels are set; any later wheels keep their current values.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        ArrayList<View> confirm = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    @Test
    public void formOpensWithPlaceTimeThemeAndReminder() {
        new_RiLi_Activity form = open();
        assertEquals("海淀区", text(form.findViewById(R.id.et_location)));
        Calendar now = Calendar.getInstance();
        // Only year and month are compared, so the check still holds if the minute changes during
        // the run. The month adds 1 because Calendar months start at 0.
        assertTrue(text(form.findViewById(R.id.tv_start)).startsWith(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"));
        assertEquals(App.getSe_Name().get(1), text(form.findViewById(R.id.zhuti_text)));
        // The default theme is index 1: its name and colour come from the parallel App lists and
        // fill the label and the title bar.
        assertEquals(Color.parseColor(App.getSe_Name_Web().get(1)), color(form.findViewById(R.id.rl_title)));
        assertTrue(((SwitchButton) form.findViewById(R.id.tv_switch)).isChecked());
    }

    @Test
    public void pickingAThemeRecoloursTheForm() {
        new_RiLi_Activity form = open();
        form.findViewById(R.id.rl_end).performClick();
        // The theme wheel opens on the current theme index, 1.
        assertEquals(1, wheels().get(0).getValue());
        pick(5);
        assertEquals(App.getSe_Name().get(5), text(form.findViewById(R.id.zhuti_text)));
        assertEquals(Color.parseColor(App.getSe_Name_Web().get(5)), color(form.findViewById(R.id.rl_title)));
        assertEquals(Color.parseColor(App.getSe_Name_Web().get(5)), color(form.findViewById(R.id.zhuti_text)));
    }

    @Test
    public void pickedTimeShowsAndReopensThePicker() {
        new_RiLi_Activity form = open();
        form.findViewById(R.id.rl_start).performClick();
        pick(2030, 3, 4, 10, 5);
        // The picked values 2030, 3, 4, 10, 5 show with two-digit month, day, hour and minute as
        // "2030年03月04日 10:05".
        assertEquals("2030年03月04日 10:05", text(form.findViewById(R.id.tv_start)));
        form.findViewById(R.id.rl_start).performClick();
        List<NumberPicker> wheels = wheels();
        int[] expected = {2030, 3, 4, 10, 5};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], wheels.get(i).getValue());
        // Reopening restores the picked values. The hour wheel runs only from 9 to 20, and for
        // March 2030 the day wheel ends at 31.
        assertEquals(9, wheels.get(3).getMinValue());
        assertEquals(20, wheels.get(3).getMaxValue());
        assertEquals(31, wheels.get(2).getMaxValue());
    }

    @Test
    public void savingStoresTheEntryAndCloses() {
        new_RiLi_Activity form = open();
        ((EditText) form.findViewById(R.id.et_title)).setText("复诊");
        ((EditText) form.findViewById(R.id.et_remark)).setText("带病历");
        form.findViewById(R.id.rl_end).performClick();
        pick(3);
        // The reminder switch starts checked, so this click turns it off. The saved row stores
        // that as "false" in B_YanZheng, while isTixiang stays true.
        form.findViewById(R.id.tv_switch).performClick();
        form.findViewById(R.id.tv_save).performClick();
        RiLi_sql saved = LitePal.findAll(RiLi_sql.class).get(0);
        assertEquals("复诊", saved.getB_Name());
        assertEquals("海淀区", saved.getB_DiDiang());
        assertEquals("带病历", saved.getB_NeiRong());
        assertEquals(text(form.findViewById(R.id.tv_start)), saved.getB_Time());
        // B_ZhuTi stores the picked theme index, not its name or colour.
        assertEquals(3, saved.getB_ZhuTi());
        assertEquals("false", saved.getB_YanZheng());
        assertTrue(saved.isTixiang());
        assertTrue(form.isFinishing());
    }

    @Test
    public void eachEmptyFieldHasItsErrorAndNothingIsSaved() {
        new_RiLi_Activity form = open();
        String[] errors = {"标题不能为空！", "地点不能为空！", "内容不能为空！"};
        int[] fields = {R.id.et_title, R.id.et_location, R.id.et_remark};
        for (int i = 0; i < 3; i++) {
            // Each pass empties one field and fills the others with "x", so only that field's
            // check can fail. The expected errors follow the order title, location, content.
            for (int j = 0; j < 3; j++) ((EditText) form.findViewById(fields[j])).setText(j == i ? "" : "x");
            form.findViewById(R.id.tv_save).performClick();
            assertEquals(errors[i], text(ShadowToast.getLatestToast().getView()));
        }
        assertEquals(0, LitePal.findAll(RiLi_sql.class).size());
        // After all three failed checks nothing is stored and the form stays open.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void cancelClosesTheForm() {
        new_RiLi_Activity form = open();
        form.findViewById(R.id.tv_cancle).performClick();
        assertTrue(form.isFinishing());
        // Cancel finishes the form without saving an entry.
        assertEquals(0, LitePal.findAll(RiLi_sql.class).size());
    }
}
