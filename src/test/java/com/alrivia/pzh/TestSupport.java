package com.alrivia.pzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.alrivia.pzh.util.LoginChecker;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.StubServer;

/** Helpers shared by the tests: the stand-in server, the main looper, started activities. */
public final class TestSupport {

    /** Starts the stand-in on a free port and points the app at it with pzh.server. */
    public static HttpServer startServer(Path data) throws Exception {
        HttpServer server = StubServer.start(0, data);
        System.setProperty("pzh.server", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static HttpServer startServer() throws Exception {
        return startServer(Paths.get("stubs/data"));
    }

    public static void stopServer(HttpServer server) {
        server.stop(0);
        System.clearProperty("pzh.server");
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    public static void login(String idCard) {
        LoginChecker.saveString(RuntimeEnvironment.getApplication(), "login_info", "state", "1");
        LoginChecker.saveString(RuntimeEnvironment.getApplication(), "login_info", "sfz", idCard);
    }

    /** The intent the activity started last, checked to open the given screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that the given one started last, as the system would. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The latest alert dialog unless that is a progress dialog. */
    public static AlertDialog alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /** Fails if the device log holds the text. */
    public static void assertNotLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.tag + " " + item.msg, (item.tag + item.msg).contains(text));
        }
    }

    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }
}
