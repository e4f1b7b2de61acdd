/*
 * Robolectric tests for app-wide services reached through App. They cover the location listener
 * and the single located city row it keeps, reminders raised on a location fix, and the crash
 * handler. They also cover pushed messages, the WebP Glide decoders and background tracking. entry
 * saves a RiLi_sql whose time is a given number of hours from now, and notifications reads
 * everything the shadow NotificationManager has posted.
 */
package com.example.administrator.demo_tianqi;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.load.Options;
import com.example.administrator.demo_tianqi.SQL.RiLi_sql;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;
import com.example.administrator.demo_tianqi.ui.webp.webp.WebpBytebufferDecoder;
import com.example.administrator.demo_tianqi.ui.webp.webp.WebpResourceDecoder;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static RiLi_sql entry(int hoursAhead, String reminder) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over days, months and years, so entry(30, ...) lands on a later day.
        c.add(Calendar.HOUR_OF_DAY, hoursAhead);
        RiLi_sql entry = new RiLi_sql();
        entry.setB_Name("开会" + hoursAhead);
        entry.setB_DiDiang("会议室");
        entry.setB_NeiRong("带材料");
        // The time text is built without zero padding. The month adds 1 to Calendar's 0-based
        // value.
        entry.setB_Time(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日 " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        entry.setB_YanZheng(reminder);
        entry.setTixiang(true);
        entry.save();
        return entry;
    }

    @Test
    public void fixesKeepOneLocatedRow() {
        Weather.fix("北京", "北京市", "海淀区");
        TiangQi_sql first = LitePal.where("ding=?", "Y").find(TiangQi_sql.class).get(0);
        assertEquals("39.96,116.3", first.getT_D_AdCode_id());
        // The first fix creates the one row with ding "Y", and App reports its district as the
        // current city.
        assertEquals("海淀区", App.getChengShi());
        Weather.fix("上海", "上海市", "徐汇区");
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        // A fix carrying a nonzero error code goes straight to the listener and must leave the
        // located row as it is.
        App.mLocationListener.onLocationChanged(failed);
        List<TiangQi_sql> located = LitePal.where("ding=?", "Y").find(TiangQi_sql.class);
        assertEquals(1, located.size());
        // The second good fix updates the first row in place: same id, new district and province.
        assertEquals(first.getId(), located.get(0).getId());
        assertEquals("徐汇区", located.get(0).getT_D_Xiang());
        assertEquals("上海", located.get(0).getT_D_Sheng());
    }

    @Test
    public void dueReminderNotifiesOnceAndOpensTheApp() {
        RiLi_sql due = entry(2, "true");
        Weather.fix("北京", "北京市", "海淀区");
        // The second fix finds isTixiang already cleared, so only one notification is posted.
        Weather.fix("北京", "北京市", "海淀区");
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        // The title joins place and name with "--"; the text is the entry's content.
        assertEquals("会议室--开会2", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("带材料", shown.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(LitePal.find(RiLi_sql.class, due.getId()).isTixiang());
        // The notification's tap intent resolves to Main2Activity.
        android.content.Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Main2Activity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
    }

    @Test
    public void noReminderWhenOffOrBeyondADay() {
        entry(2, "false");
        // Both the 2-hour entry with "false" and the 30-hour entry with "true" stay silent, while
        // a 2-hour "true" entry does notify.
        entry(30, "true");
        Weather.fix("北京", "北京市", "海淀区");
        assertEquals(0, notifications().size());
    }

    @Test
    public void crashRestartsTheLauncher() {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        // Calls the installed default handler directly, the way an uncaught throw would reach it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(main.get().isFinishing());
        assertEquals(Main2Activity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Besides finishing the activity and starting Main2Activity again, the handler kills the
        // app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pushedMessageShows() {
        // The pushed content becomes the text of the notification posted under the id passed in,
        // 7.
        XGPushManager.onMessage(RuntimeEnvironment.getApplication(), 7, "降温", "明天降温", "{}");
        assertEquals("明天降温", shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void webpDecodesThroughTheAppDecoders() throws Exception {
        // ISO-8859-1 maps each char to one byte, so the RIFF and WEBP tags sit at offsets 0 and 8.
        // The PNG bytes start with the PNG signature instead.
        byte[] webp = "RIFF\0\0\0\0WEBPVP8 data".getBytes("ISO-8859-1");
        byte[] png = "\u0089PNG\r\n\u001a\n\0\0\0\0IHDR".getBytes("ISO-8859-1");
        Context app = RuntimeEnvironment.getApplication();
        WebpBytebufferDecoder buffers = new WebpBytebufferDecoder(app);
        assertTrue(buffers.handles(ByteBuffer.wrap(webp), new Options()));
        assertFalse(buffers.handles(ByteBuffer.wrap(png), new Options()));
        assertNotNull(buffers.decode(ByteBuffer.wrap(webp), 10, 10, new Options()).get());
        WebpResourceDecoder streams = new WebpResourceDecoder(app);
        // handles rewinds this buffered stream, so decode then reads the same stream from its
        // first byte.
        InputStream in = new java.io.BufferedInputStream(new ByteArrayInputStream(webp));
        assertTrue(streams.handles(in, new Options()));
        Drawable drawable = streams.decode(in, 10, 10, new Options()).get();
        assertNotNull(drawable);
        // A PNG stream is refused, leaving it to Glide's other decoders.
        assertFalse(streams.handles(new java.io.BufferedInputStream(new ByteArrayInputStream(png)), new Options()));
    }

    @Test
    public void backgroundFollowsTheActivities() {
        App app = App.getInstance();
        // With no activity started the app counts as background. A set-up activity makes it
        // foreground, and pausing and stopping it makes it background again.
        assertTrue(app.isBackground());
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        assertFalse(app.isBackground());
        main.pause().stop();
        assertTrue(app.isBackground());
    }
}
