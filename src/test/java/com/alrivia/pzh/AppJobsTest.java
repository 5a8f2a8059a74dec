/*
 * Robolectric tests that drive the real activities without a server. Each test builds an activity,
 * clicks its views and checks the started intent, the texts shown, toasts, dialogs or the stored
 * login state. Posted work is run with shadowOf(Looper.getMainLooper()).idle() before the views it
 * fills are read, and TestSupport helpers click list rows, read started screens and store a login.
 * Many assertions repeat values defined in the main code, such as HomeActivity's menu arrays, so
 * both must change together.
 */
package com.alrivia.pzh;

import static com.alrivia.pzh.TestSupport.clickItem;
import static com.alrivia.pzh.TestSupport.login;
import static com.alrivia.pzh.TestSupport.open;
import static com.alrivia.pzh.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrivia.pzh.subView.CustomerSpinner;
import com.alrivia.pzh.subView.JBXXActivity;
import com.alrivia.pzh.subView.JYSelTypeActivity;
import com.alrivia.pzh.subView.JYSelTypeDetailActivity;
import com.alrivia.pzh.subView.LoginActivity;
import com.alrivia.pzh.subView.MyWebViewActivity;
import com.alrivia.pzh.subView.SBCommonActivity;
import com.alrivia.pzh.subView.ShowInfoActivity;
import com.alrivia.pzh.subView.TxDateActivity;
import com.alrivia.pzh.subView.XfDateActivity;
import com.alrivia.pzh.subView.YLBXJFActivity;
import com.alrivia.pzh.subView.YLBXJFDetailActivity;
import com.alrivia.pzh.util.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that need no server: start, main window, home menu, settings, job categories, weibo, payment table. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Polls every 50 ms, up to 100 times (about five seconds of real time), for the activity
     * Welcome starts. It then requires that at least one second (10^9 ns) had passed when that
     * start was seen, and that MainActivity was started.
     */
    @Test
    public void welcomeOpensMainAfterOneSecond() throws Exception {
        long start = System.nanoTime();
        Robolectric.buildActivity(Welcome.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("opened before one second", System.nanoTime() - start >= 1000000000L);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainWindowButtonsOpenTheFourScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks onCreate posted, including MainRefreshTask, before the header and buttons
        // are used.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("社会保障服务", main.headerTitle.getText().toString());
        // Paired by index, in the same pairing as the switch in MainActivity.onClick.
        int[] buttons = { R.id.btn_home, R.id.btn_guide, R.id.btn_notice, R.id.btn_setting };
        Class<?>[] screens = { HomeActivity.class, GuideActivity.class, NoticeActivity.class, SettingActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            started(main, screens[i]);
        }
    }

    @Test
    public void homeEntriesStartTheirScreensWithTheirExtras() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.listView);
        Class<?>[] screens = { SBCommonActivity.class, SBCommonActivity.class, XfDateActivity.class,
                TxDateActivity.class, YLBXJFActivity.class, JBXXActivity.class, JYSelTypeActivity.class,
                MyWebViewActivity.class, YLBXJFDetailActivity.class };
        String[] types = { "1", "2", null, null, "6", null, null, null, null };
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            clickItem(list, i);
            Intent intent = started(home, screens[i]);
            assertEquals(types[i], intent.getStringExtra("type"));
            // The two SBCommonActivity entries are only checked for their intent here;
            // ServerJobsTest opens them with a server running.
            if (screens[i] != SBCommonActivity.class) {
                // each screen builds from the intent the home menu gives it
                Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup();
            }
        }
    }

    @Test
    public void settingsLoginAndLogoutFollowTheLoginState() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.my_btn_exit).performClick();
        assertEquals("请先登陆!", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.my_btn_login).performClick();
        LoginActivity loginScreen = open(setting, LoginActivity.class);
        loginScreen.findViewById(R.id.btn_reg).performClick();
        assertEquals("注册", header(open(loginScreen, ShowInfoActivity.class)));
        loginScreen.findViewById(R.id.forget_psw).performClick();
        assertEquals("忘记密码", header(open(loginScreen, ShowInfoActivity.class)));

        login("510400198001011234");
        setting.findViewById(R.id.my_btn_login).performClick();
        assertEquals("已登陆!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());
        setting.findViewById(R.id.my_btn_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认马上注销吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything the positive button posted run before the toast and stored values are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("注销成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginChecker.isLoggedIn(setting));
        assertEquals("", LoginChecker.getString(setting, "login_info", "sfz", ""));
    }

    @Test
    public void settingsHelpAndAboutRowsOpenTheirPages() {
        // The settings table has three rows. Row 0 is the version check, tested with a server
        // through ServerJobsTest.checkVersion, and rows 1 and 2 open ShowInfoActivity as help and
        // about.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup table = setting.findViewById(R.id.tableView);
        assertEquals(3, table.getChildCount());
        assertEquals("检查版本", ((TextView) table.getChildAt(0).findViewById(R.id.title)).getText().toString());
        table.getChildAt(1).performClick();
        assertEquals("帮助", header(open(setting, ShowInfoActivity.class)));
        table.getChildAt(2).performClick();
        assertEquals("关于", header(open(setting, ShowInfoActivity.class)));
    }

    @Test
    public void jobCategoryOpensItsAssetAsOneChoiceRadioList() {
        JYSelTypeActivity types = Robolectric.buildActivity(JYSelTypeActivity.class).setup().get();
        ListView typeList = types.findViewById(R.id.listView);
        assertEquals(14, typeList.getAdapter().getCount());
        clickItem(typeList, 13);
        assertEquals("14", started(types, JYSelTypeDetailActivity.class).getStringExtra("name"));
        clickItem(typeList, 0);
        JYSelTypeDetailActivity detail = open(types, JYSelTypeDetailActivity.class);
        ListView list = detail.findViewById(R.id.list_type_View);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("软件工程师", list.getAdapter().getItem(0));

        // The rows are asked for again after the clicks, so the checked states are read back from
        // what the adapter keeps rather than from the clicked buttons. Clicking the second option
        // after the first must leave only the second checked.
        ViewGroup parent = list;
        RadioButton first = list.getAdapter().getView(0, null, parent).findViewById(R.id.radio_btn);
        RadioButton second = list.getAdapter().getView(1, null, parent).findViewById(R.id.radio_btn);
        first.performClick();
        second.performClick();
        RadioButton firstAgain = list.getAdapter().getView(0, null, parent).findViewById(R.id.radio_btn);
        RadioButton secondAgain = list.getAdapter().getView(1, null, parent).findViewById(R.id.radio_btn);
        assertFalse(firstAgain.isChecked());
        assertTrue(secondAgain.isChecked());
    }

    @Test
    public void weiboPageClosesItsDialogWhenThePageFinishes() {
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("http://weibo.com/exampleaccount", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paymentTableShowsItsHeaderAndRows() {
        YLBXJFDetailActivity table = Robolectric.buildActivity(YLBXJFDetailActivity.class).setup().get();
        ViewGroup header = table.findViewById(R.id.title_layout);
        assertEquals("月份", ((TextView) header.findViewById(R.id.yf)).getText().toString());
        assertEquals("累计月份", ((TextView) header.findViewById(R.id.ljyf)).getText().toString());
        ListView rows = table.findViewById(R.id.my_table_listView);
        assertEquals(2, rows.getAdapter().getCount());
        TextView month = rows.getAdapter().getView(1, null, rows).findViewById(R.id.yf);
        assertEquals("6", month.getText().toString());
    }

    @Test
    public void customerSpinnerKeepsTheClickedOption() {
        ArrayAdapter<String> options = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[] { "医疗保险", "养老保险" });
        CustomerSpinner spinner = new CustomerSpinner(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        spinner.setAdapter(options);
        ListView popup = new ListView(RuntimeEnvironment.getApplication());
        popup.setAdapter(options);
        spinner.onItemClick(popup, null, 1, 1);
        assertEquals("养老保险", CustomerSpinner.selectedValue);
        assertEquals(1, spinner.getSelectedItemPosition());
    }

    /**
     * Reads the sub-header text, where ShowInfoActivity shows which page it opened.
     */
    static String header(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.main_dynamic_header_sub_name)).getText().toString();
    }
}
