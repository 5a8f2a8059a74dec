/*
 * End-to-end tests of the jobs that talk to a server. @Before starts a local HTTP server through
 * TestSupport, @After stops it, and the real activities send their requests through HttpRequester.
 * Requests finish on background threads, so results are read through await, which waits until a
 * condition holds, or through the helpers built on it, such as table and groups. The helpers at
 * the end build a screen, click into the next one and wait for its data. Tests then compare rows,
 * groups, toasts and alerts with the server's data.
 */
package com.alrivia.pzh;

import static com.alrivia.pzh.TestSupport.alert;
import static com.alrivia.pzh.TestSupport.assertNotLogged;
import static com.alrivia.pzh.TestSupport.await;
import static com.alrivia.pzh.TestSupport.clickItem;
import static com.alrivia.pzh.TestSupport.login;
import static com.alrivia.pzh.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrivia.pzh.adapter.TableItem;
import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.subView.BSZNActivity;
import com.alrivia.pzh.subView.ExpandableList;
import com.alrivia.pzh.subView.GTextActivity;
import com.alrivia.pzh.subView.JBXXActivity;
import com.alrivia.pzh.subView.JYSearchInfoActivity;
import com.alrivia.pzh.subView.JYSelTypeDetailActivity;
import com.alrivia.pzh.subView.LoginActivity;
import com.alrivia.pzh.subView.SBCommonActivity;
import com.alrivia.pzh.subView.TxDateActivity;
import com.alrivia.pzh.subView.XfDateActivity;
import com.alrivia.pzh.subView.YLBXJFActivity;
import com.alrivia.pzh.subView.ZCFGActivity;
import com.alrivia.pzh.util.LoginChecker;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server jobs, through the real activities and HttpRequester against the stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Used as the logged-in id and, in loginSavesTheStateOnSuccess, as the digest salt;
     * assertNotLogged(ID) follows the flows that send it.
     */
    static final String ID = "510400198001011234";

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void loginSavesTheStateOnSuccess() throws Exception {
        LoginActivity screen = loginWith(ID, "123456", "13800000001");
        await(() -> "登陆成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LoginChecker.isLoggedIn(screen));
        assertEquals(ID, LoginChecker.getString(screen, "login_info", "sfz", ""));
        String kept = LoginChecker.getString(screen, "login_info", "psw", "");
        assertNotEquals("123456", kept);
        assertEquals(LoginChecker.passwordDigest(ID, "123456"), kept);
        assertNotLogged(ID);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginShowsTheServersErrorOnFailure() throws Exception {
        LoginActivity screen = loginWith(ID, "123456", "13800000009");
        await(() -> alert() != null);
        assertEquals("身份证号、密码或手机号错误", shadowOf(alert()).getMessage().toString());
        assertFalse(LoginChecker.isLoggedIn(screen));
    }

    @Test
    public void loginRefusesAnEmptyField() {
        loginWith("", "123456", "13800000001");
        assertEquals("身份证不能为空!", ShadowToast.getTextOfLatestToast());
        loginWith(ID, "", "13800000001");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        loginWith(ID, "123456", "");
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionDownloadsAndRefusesAnApkSignedOtherwise() throws Exception {
        SettingActivity setting = checkVersion();
        AlertDialog dialog = alert();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("发现版本：2"));
        // The checking dialog is saved so that the await below can tell it apart from the download
        // dialog that replaces setting.progressDialog.
        ProgressDialog checking = setting.progressDialog;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the download's own dialog, which only installApk dismisses
        await(() -> setting.progressDialog != checking && !setting.progressDialog.isShowing());
        // the placeholder is no apk of this package and signature: deleted, nothing installed
        await(() -> !new File(Environment.getExternalStorageDirectory(), "PZH_RST.apk").exists());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void failedDownloadClosesItsDialogAndSaysSo() throws Exception {
        SettingActivity setting = checkVersion();
        // Stopping the server between the alert and the click makes the download's connection
        // fail. The failure toast must then show and the dialog be closed.
        server.stop(0);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.progressDialog.isShowing());
    }

    @Test
    public void sameVersionSaysItIsTheLatest() throws Exception {
        // Swaps in a server whose version.tsv, a header line and one tab-separated row, lists
        // version 1 with the same apk name. The check must then say the app is the latest version.
        TestSupport.stopServer(server);
        Path data = Files.createTempDirectory("stub");
        Files.write(data.resolve("version.tsv"), "version\tapk\n1\tPZH_RST.apk\n".getBytes("UTF-8"));
        server = TestSupport.startServer(data);
        checkVersion();
        assertTrue(shadowOf(alert()).getMessage().toString().contains("已是最新版本"));
    }

    @Test
    public void basicInfoListsTheLabelledFields() throws Exception {
        login(ID);
        ListAdapter rows = table(openFromHome(0));
        assertEquals(15, rows.getCount());
        assertEquals("姓名：", ((TableItem) rows.getItem(0)).getTitle());
        assertEquals("张三", ((TableItem) rows.getItem(0)).getDetail());
        assertEquals("大病医疗保险：", ((TableItem) rows.getItem(14)).getTitle());
        assertNotLogged(ID);
    }

    @Test
    public void unknownIdShowsTheEmptyView() throws Exception {
        login("000000000000000000");
        SBCommonActivity screen = openFromHome(0);
        TextView empty = screen.findViewById(android.R.id.empty);
        // The empty view turns visible only after the answer arrives on the main thread, so its
        // visibility is awaited before the text is read.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("对不起，未查到数据", empty.getText().toString());
    }

    @Test
    public void balanceListsTheAccounts() throws Exception {
        // Entry 1 (type "2") lists four accounts; row 2 is the pension account balance.
        login(ID);
        ListAdapter rows = table(openFromHome(1));
        assertEquals(4, rows.getCount());
        assertEquals("养老账户余额：", ((TableItem) rows.getItem(2)).getTitle());
        assertEquals("35620.50", ((TableItem) rows.getItem(2)).getDetail());
    }

    @Test
    public void consumptionByMonthGroupsTheRecords() throws Exception {
        login(ID);
        // Querying before a month is picked shows an alert. onDateSet takes a zero-based month, as
        // a date picker gives it, so 2 picks March 2019. The first group is then dated 2019-03-05,
        // and child 3 of that group holds 256.80.
        XfDateActivity picker = Robolectric.buildActivity(XfDateActivity.class).setup().get();
        picker.findViewById(R.id.queryInfo).performClick();
        assertEquals("请点击选择年月!", shadowOf(alert()).getMessage().toString());
        picker.onDateSet(null, 2019, 2, 1);
        picker.findViewById(R.id.queryInfo).performClick();
        ExpandableListAdapter groups = groups(open(picker, ExpandableList.class));
        assertEquals(2, groups.getGroupCount());
        assertEquals("2019-03-05", groups.getGroup(0));
        assertEquals("256.80", groups.getChild(0, 3));
        assertNotLogged(ID);
    }

    @Test
    public void periodWithoutRecordsSaysSo() throws Exception {
        login(ID);
        XfDateActivity picker = Robolectric.buildActivity(XfDateActivity.class).setup().get();
        // Month 4 is May 2019, which has no records, so only the no-data toast appears.
        picker.onDateSet(null, 2019, 4, 1);
        picker.findViewById(R.id.queryInfo).performClick();
        open(picker, ExpandableList.class);
        await(() -> "对不起，无数据!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void retirementByYearGroupsThePayments() throws Exception {
        login(ID);
        TxDateActivity picker = Robolectric.buildActivity(TxDateActivity.class).setup().get();
        // With 2019 picked, two groups come back, the first labelled 201901.
        picker.onDateSet(null, 2019, 0, 1);
        picker.findViewById(R.id.queryInfo).performClick();
        ExpandableListAdapter groups = groups(open(picker, ExpandableList.class));
        assertEquals(2, groups.getGroupCount());
        assertEquals("201901", groups.getGroup(0));
    }

    @Test
    public void paymentsFollowTheChosenInsurance() throws Exception {
        login(ID);
        // Built with type "6", as the home menu passes it. Spinner index 1 picks the insurance
        // whose detail header reads 养老保险缴费明细, and with 2018 picked the single group is 201812.
        YLBXJFActivity picker = Robolectric.buildActivity(YLBXJFActivity.class,
                new Intent().putExtra("type", "6")).setup().get();
        ((Spinner) picker.findViewById(R.id.spinner)).setSelection(1);
        picker.onDateSet(null, 2018, 0, 1);
        picker.findViewById(R.id.queryInfo).performClick();
        ExpandableList list = open(picker, ExpandableList.class);
        assertEquals("养老保险缴费明细", ((TextView) list.findViewById(R.id.main_dynamic_header_sub_name)).getText().toString());
        ExpandableListAdapter groups = groups(list);
        assertEquals(1, groups.getGroupCount());
        assertEquals("201812", groups.getGroup(0));
    }

    @Test
    public void guidesOpenByTypeAndShowTheirText() throws Exception {
        // The adapter is set only once the category answer is parsed, so it is awaited. Category 0
        // opens BSZNActivity with three guides, and guide 1 opens GTextActivity with its title and
        // date.
        GuideActivity types = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ListView list = types.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        assertEquals("社会保险", ((WorkItem) list.getAdapter().getItem(0)).getTitle());
        clickItem(list, 0);
        BSZNActivity guides = open(types, BSZNActivity.class);
        ListView guideList = guides.findViewById(R.id.listView);
        await(() -> guideList.getAdapter() != null);
        assertEquals(3, guideList.getAdapter().getCount());
        clickItem(guideList, 1);
        GTextActivity text = open(guides, GTextActivity.class);
        assertEquals("医疗费用报销流程", text.titleView.getText().toString());
        assertEquals("2019-03-05", text.dateView.getText().toString());
    }

    @Test
    public void noticesOpenByTypeAndShowTheirText() throws Exception {
        // NoticeActivity goes through GuideActivity's flow with its own request. It shows two
        // categories, and the first notice of category 1 opens in GTextActivity.
        NoticeActivity types = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = types.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        clickItem(list, 1);
        ZCFGActivity notices = open(types, ZCFGActivity.class);
        ListView noticeList = notices.findViewById(R.id.listView);
        await(() -> noticeList.getAdapter() != null);
        clickItem(noticeList, 0);
        assertEquals("城镇职工医疗保险办法", open(notices, GTextActivity.class).titleView.getText().toString());
    }

    @Test
    public void unreachableServerAsksToClickAgain() throws Exception {
        // Port 1 on the loopback address has no listener, so every request fails to connect.
        // GuideActivity must then show the retry toast and close its loading dialog.
        System.setProperty("pzh.server", "127.0.0.1:1");
        GuideActivity types = Robolectric.buildActivity(GuideActivity.class).setup().get();
        await(() -> "因网络原因，请重新点击!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(types.progressDialog.isShowing());
    }

    @Test
    public void consumptionRecordsOfAMonthShowOneRowARecord() throws Exception {
        login(ID);
        JBXXActivity picker = Robolectric.buildActivity(JBXXActivity.class).setup().get();
        // Month 3 is April 2019. It has two records, each shown as one composed sentence in the
        // row map's content field.
        picker.onDateSet(null, 2019, 3, 1);
        picker.findViewById(R.id.queryJbxx).performClick();
        SBCommonActivity records = open(picker, SBCommonActivity.class);
        ListAdapter rows = table(records);
        assertEquals(2, rows.getCount());
        String content = ((Map) rows.getItem(1)).get("content").toString();
        assertEquals("您的社会保障卡P10000001于2019-04-21在示例市中心医院支出:200.00元,余额：4280.36元", content);
    }

    @Test
    public void jobSearchListsTheJobsOfTheChosenEntry() throws Exception {
        // Row 0 of category "1" finds two jobs; row 3, in the next test, finds none and shows the
        // empty view.
        ListView jobs = searchFrom(0).findViewById(R.id.listView);
        await(() -> jobs.getAdapter() != null);
        assertEquals(2, jobs.getAdapter().getCount());
        assertEquals("Java开发工程师", ((WorkItem) jobs.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void jobSearchWithoutMatchSaysSo() throws Exception {
        TextView empty = searchFrom(3).findViewById(android.R.id.empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("对不起，未查到数据", empty.getText().toString());
    }

    /**
     * Opens the options of category "1", clicks one and returns the search screen it starts.
     */
    static JYSearchInfoActivity searchFrom(int position) {
        JYSelTypeDetailActivity detail = Robolectric.buildActivity(JYSelTypeDetailActivity.class,
                new Intent().putExtra("name", "1")).setup().get();
        clickItem(detail.findViewById(R.id.list_type_View), position);
        return open(detail, JYSearchInfoActivity.class);
    }

    /**
     * Fills the three fields and clicks login without waiting; callers await whatever the server's
     * answer produces.
     */
    static LoginActivity loginWith(String idCard, String password, String mobile) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.idCardInput.setText(idCard);
        screen.passwordInput.setText(password);
        screen.mobileInput.setText(mobile);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    /**
     * Clicks row 0 of the settings table, the version check, and waits for the 软件更新 alert that
     * both outcomes use.
     */
    static SettingActivity checkVersion() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ViewGroup) setting.findViewById(R.id.tableView)).getChildAt(0).performClick();
        await(() -> alert() != null);
        assertEquals("软件更新", shadowOf(alert()).getTitle().toString());
        return setting;
    }

    /**
     * Idles so the posted menu is built before a row is clicked; positions 0 and 1 both open
     * SBCommonActivity.
     */
    static SBCommonActivity openFromHome(int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickItem(home.findViewById(R.id.listView), position);
        return open(home, SBCommonActivity.class);
    }

    /**
     * Waits until the adapter exists and holds at least one row, then returns it.
     */
    static ListAdapter table(Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter();
    }

    /**
     * Waits only for the adapter to be set; callers check the group counts.
     */
    static ExpandableListAdapter groups(Activity screen) throws Exception {
        ExpandableListView list = screen.findViewById(R.id.ex_list);
        await(() -> list.getExpandableListAdapter() != null);
        return list.getExpandableListAdapter();
    }
}
