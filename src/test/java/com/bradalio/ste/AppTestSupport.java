/*
 * Gives each test a fresh MockWebServer, made the JVM's HTTP proxy so the app's requests reach it,
 * and helpers that word answers in the shared server shape, queue them, read back what was sent,
 * seed and read preferences, start activities and drive the main looper. Answers are served in
 * queue order, so a test queues them before the action that sends the request.
 */
package com.bradalio.ste;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradalio.ste.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric with its requests for UrlUtils.BASE sent to a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set after start(), since the host and port are only known once the server listens; the
        // properties are cleared again after each test.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    protected static String ok(String result) {
        // Wraps raw JSON in a success answer; the result text goes in as is, so callers pass
        // "null" or a quoted string themselves.
        return "{\"isSuccess\":true,\"code\":10000,\"msg\":\"ok\",\"result\":" + result + "}";
    }

    protected static String failed(String msg) {
        // The message is inserted without escaping, so it must not contain quotes.
        return "{\"isSuccess\":false,\"code\":10001,\"msg\":\"" + msg + "\",\"result\":null}";
    }

    protected void answer(String... bodies) {
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
    }

    /** The next request the app sent, as path and form body. */
    protected String request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request sent", request);
        // A proxied request line carries the absolute URL, so the host part is stripped, leaving
        // the path and the form body joined by a space.
        return request.getRequestLine().split(" ")[1].replace("http://api.example", "") + " " + request.getBody().readUtf8();
    }

    protected static void language(String language) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_LANGUAGE", language);
    }

    protected static void logIn(int id, String email) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_USER_ID", id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_USER_EMAIL", email);
        // Stored as the string "1", the same form the login test expects after a real login.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_USER_ISLOGIN", "1");
    }

    protected static Object stored(String key, Object defaultValue) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, defaultValue);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as callbacks arrive from OkHttp's threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 10 ms looper time plus 25 ms real sleep, so about 5 s of real
        // waiting before it fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void assertStarted(Class<?> type) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // Idling afterwards runs anything the click posted to the main looper before the test
        // looks.
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
