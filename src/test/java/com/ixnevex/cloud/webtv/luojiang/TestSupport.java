package com.ixnevex.cloud.webtv.luojiang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.utils.LoginUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The host's part for tests: the stub server behind the JVM proxy, sign-in, waiting for replies. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** A fresh stub server (fresh data) on free loopback ports, set as the JVM's HTTP and HTTPS proxy; its certificate is trusted. */
    public static StubServer startServer() throws IOException {
        if (server != null) server.stop();
        server = new StubServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tlsProxyPort()));
        System.setProperty("javax.net.ssl.trustStore", StubServer.TLS_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.TLS_PASSWORD);
        return server;
    }

    /** Writes the signed-in state the login screen would keep. */
    public static void signIn(String username, String nickname) {
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtils.PREFS, Context.MODE_PRIVATE).edit()
                .putString("username", username).putString("nickname", nickname).putString("avatar", "")
                .putString("token", "token-" + username)
                .putLong("expiry", System.currentTimeMillis() + 3600_000L).commit();
        LoginUtils.isTokenValid(RuntimeEnvironment.getApplication());
    }

    /** A direct call to the stub server (through the proxy), for a test's own setup and checks. */
    public static String call(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** Idles the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    /** A drag on view from one height to another: down from the top refreshes, up at the end loads more. */
    public static void drag(View view, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The texts of the shown views under root, in order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
