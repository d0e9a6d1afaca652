package com.zendania.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A MockWebServer that the app's ServiceGenerator points at, and a wait on the main looper. */
public class TestApi {
    public final MockWebServer server = new MockWebServer();

    public TestApi() throws Exception {
        server.start();
        ServiceGenerator.apiBaseUrl = server.url("/").toString();
        // The busy screen is static: drop the one an earlier test left on its own, dead, window.
        java.lang.reflect.Field dialog = ProgressDialogHandler.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        // A device has an ANDROID_ID; Robolectric's has none until one is put.
        android.provider.Settings.Secure.putString(
                org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
    }

    public TestApi answer(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
        return this;
    }

    /** The next request, checked to have gone to the given endpoint. */
    public RecordedRequest request(String endpoint) throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        org.junit.Assert.assertNotNull("no request to " + endpoint, request);
        org.junit.Assert.assertEquals("/fantasyapi/public/api/" + endpoint, request.getPath());
        return request;
    }

    /** Runs the main looper until the condition holds (the answer has been handled). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** The form fields a request sent. */
    public static java.util.Map<String, String> fields(RecordedRequest request) throws Exception {
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return fields;
    }
}
