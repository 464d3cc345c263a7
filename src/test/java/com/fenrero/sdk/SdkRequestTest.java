/*
 * Checks the SDK's request layer without any game screens. It covers the signature TRequest
 * computes, the global params, user agent and multipart body FinalRequest sends, how each kind of
 * reply reaches a NetRequestListener, and how TRequest ties a request to a screen's loading dialog
 * and lifetime. A JDK HttpServer on a free loopback port answers by path prefix and records the
 * last request into static fields, which a test reads after its listener has heard an end. Each
 * request is followed by Run.until on Heard.done, and tearDown clears FinalRequest's global
 * params.
 */
package com.fenrero.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.view.CommonLoadingDialog.CommonLoadingDialog;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.sun.net.httpserver.HttpServer;

import core.network.FinalRequest;
import core.network.intf.NetRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

/**
 * The rules every SDK request rests on: TRequest's signature (core.util StrMD5 then SHA), the
 * global params, user agent and multipart body that RequestAgent sends, the reply shapes it hands
 * the listener, TRequestCallBack's loading dialog and cancel on a screen's end.
 * A small canned server here answers the bodies the stand-in never sends (arrays, text, cut JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRequestTest {

    /**
     * The server is shared by every test in the class: started once before them and stopped after
     * all of them.
     */
    private static HttpServer canned;
    private static String base;
    /**
     * Parts of the last request only; each request overwrites them, so a test reads them right
     * after its own request ends.
     */
    private static String lastQuery, lastAgent, lastType, lastBody;

    @BeforeClass
    public static void startCanned() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The raw query, still URL-encoded as sent.
            lastQuery = ex.getRequestURI().getRawQuery();
            lastAgent = ex.getRequestHeaders().getFirst("User-Agent");
            lastType = ex.getRequestHeaders().getFirst("Content-Type");
            // The whole body is read before the answer is sent, so a multipart POST can be checked
            // as text.
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
            }
            lastBody = in.toString("UTF-8");
            // /slow holds its answer for 1.5 seconds, long enough to see the loading dialog or to
            // end the screen first.
            if (path.startsWith("/slow")) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
            }
            // Picks the reply by path prefix: a JSON array, plain text, an object cut off before
            // its end, or {"errcode":0} for any other path.
            String body = path.startsWith("/array") ? "[1,2]" : path.startsWith("/text") ? "hello"
                    : path.startsWith("/cut") ? "{\"errcode\":0,\"data\":{\"a\":1" : "{\"errcode\":0}";
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // /broken answers 500 with the default body; the length can be sent up front because
            // the body is already in bytes.
            ex.sendResponseHeaders(path.startsWith("/broken") ? 500 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        canned.start();
        base = "http://127.0.0.1:" + canned.getAddress().getPort();
    }

    @AfterClass
    public static void stopCanned() {
        canned.stop(0);
    }

    @After
    public void tearDown() {
        // FinalRequest's global params are static, and clearing them keeps one test's appid and
        // token out of the next.
        FinalRequest.clearParams();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a listener heard of one request. */
    static final class Heard implements NetRequestListener {
        /**
         * Written by the callbacks; whichever of these is set first ends done().
         */
        JSONObject success;
        String failed;
        boolean cancelled;

        /**
         * True once any of the three ending callbacks has fired; Run.until polls it.
         */
        boolean done() {
            return success != null || failed != null || cancelled;
        }

        public void requestDidStart(String tag) {
        }

        public void requestDidSuccess(String tag, JSONObject response) {
            success = response;
        }

        public void requestDidFailed(String tag, Throwable error, int errCode, String errMsg) {
            // A failure is kept as code and message, e.g. "-1 " followed by the message, which the
            // tests match by prefix.
            failed = errCode + " " + errMsg;
        }

        public void requestLoading(long total, long current) {
        }

        public void requestDidCancel(String tag) {
            cancelled = true;
        }

        public void requestDidOther(String tag, JSONObject response) {
        }
    }

    private static Heard get(String path) {
        // xUtils must be initialised with the application before FinalRequest sends anything.
        x.Ext.init(RuntimeEnvironment.getApplication());
        Heard heard = new Heard();
        // Sent with no context and with the path as its tag.
        FinalRequest.get(null, path, base + path, heard);
        Run.until(heard::done);
        return heard;
    }

    @Test
    public void signatureIsSha1HexOfMd5HexOfSortedPairs() {
        // A HashMap has no fixed order, so the expected signature holds only because getSignature
        // sorts the keys itself.
        Map<String, Object> params = new HashMap<>();
        params.put("total_money", "30");
        params.put("coupon_id", "0");
        // sha1_hex(md5_hex("coupon_id=0&total_money=30")): lower case, each byte two digits
        assertEquals("8d1f828b575cca8d11f0cbf504e3d150287f0ab0", TRequest.getSignature(params));
        // the caller still sends its map, with the signature put in afterwards
        assertEquals(2, params.size());
    }

    @Test
    public void everyReplyReachesTheListenerAsAnObjectOrAFailure() throws Exception {
        // An object reply reaches success unchanged.
        assertEquals(0, get("/plain").success.getInt("errcode"));
        // An array reply arrives as an object holding it under "data", so [1,2] gives length 2.
        assertEquals(2, get("/array").success.getJSONArray("data").length());
        // Plain text is also wrapped under "data".
        assertEquals("hello", get("/text").success.getString("data"));
        // A truncated object fails with code -1 and a JSON-parse message instead of reaching
        // success.
        assertTrue(get("/cut").failed.startsWith("-1 网络请求失败 - Json解析失败"));
        // A 500 status also fails with code -1.
        assertTrue(get("/broken").failed.startsWith("-1 网络请求失败 ："));
    }

    @Test
    public void requestsCarryTheGlobalParamsTheSdkAgentAndAMultipartBody() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        // Global params set once go on every later request until they are cleared.
        FinalRequest.putParam("appid", "g1001");
        FinalRequest.putParam("token", "t1");

        Heard heard = new Heard();
        Map<String, Object> body = new HashMap<>();
        body.put("bizno", "B100");
        // A POST keeps the global params in the URL's query and sends its own map as multipart
        // form fields.
        FinalRequest.post(null, "post", base + "/echo/", body, heard);
        Run.until(heard::done);
        assertTrue(lastQuery, lastQuery.contains("appid=g1001") && lastQuery.contains("token=t1"));
        // The SDK's own fixed user agent, version included, is sent instead of the HTTP library's.
        assertEquals("GameSDK/android_2.0.1", lastAgent);
        assertTrue(lastType, lastType.startsWith("multipart/form-data"));
        assertTrue(lastBody, lastBody.contains("name=\"bizno\"") && lastBody.contains("B100"));

        // a URL with its own query keeps it; GET params join the query
        Map<String, String> query = new HashMap<>();
        query.put("currentPage", "2");
        heard = new Heard();
        // The URL's own query comes first, followed by "&" and then the global and GET params.
        FinalRequest.get(null, "get", base + "/echo?position=102", query, heard);
        Run.until(heard::done);
        assertTrue(lastQuery, lastQuery.startsWith("position=102&")
                && lastQuery.contains("token=t1") && lastQuery.contains("currentPage=2"));
    }

    @Test
    public void aScreensRequestShowsItsLoadingMessageUntilTheAnswer() {
        // A bare BaseActivity gives the request a screen with a window.
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        x.Ext.init(RuntimeEnvironment.getApplication());
        Heard heard = new Heard();
        // Given a message, TRequest shows a CommonLoadingDialog that carries it while the request
        // runs.
        TRequest.get(screen.get(), screen.get(), "slow", base + "/slow", heard, "正在获取用户信息");
        // Lets the posted dialog show before the test looks for it; /slow keeps it open for 1.5
        // seconds.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CommonLoadingDialog && loading.isShowing());
        assertEquals("正在获取用户信息", ((TextView) loading.findViewById(R.id.textView1)).getText().toString());
        Run.until(heard::done);
        // The dialog closes once the answer arrives.
        assertFalse(loading.isShowing());
        assertTrue(heard.success != null);

        // a service or the application has no window: no dialog, the answer still comes
        ShadowDialog.reset();
        Heard quiet = new Heard();
        // With the application context and no screen, the answer arrives without any dialog.
        TRequest.get(screen.get().getApplicationContext(), null, "quiet", base + "/plain", quiet, true);
        Run.until(quiet::done);
        // The reset above cleared the earlier dialog, so any dialog here would come from this
        // request.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(quiet.success != null);
    }

    @Test
    public void aScreensEndCancelsItsRequests() {
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        x.Ext.init(RuntimeEnvironment.getApplication());
        Heard heard = new Heard();
        // Starts the 1.5-second request, then ends the screen before the request can answer.
        TRequest.get(screen.get(), screen.get(), "slow", base + "/slow", heard, false);
        // Destroying the screen cancels its requests: the listener hears requestDidCancel and
        // never success, although the server still answers.
        screen.pause().stop().destroy();
        Run.until(heard::done);
        assertTrue(heard.cancelled);
        assertNull(heard.success);
    }
}
