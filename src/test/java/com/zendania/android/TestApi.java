package com.zendania.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A MockWebServer that the app's ServiceGenerator points at. It answers each endpoint with the JSON
 * bodies given for it, in turn (the last one again after that), and keeps each endpoint's requests.
 */
public class TestApi {
    /**
     * Endpoints are keyed by the path with this prefix removed, so an image URL without it keeps
     * its full path, such as "/images/aus.png".
     */
    static final String API = "/fantasyapi/public/api/";
    public final MockWebServer server = new MockWebServer();
    private final Map<String, LinkedList<String>> answers = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<RecordedRequest>> requests = new ConcurrentHashMap<>();
    /**
     * Endpoints that have answered since their last answer() call. Only a served single answer is
     * replaced by a new one.
     */
    private final java.util.Set<String> served = ConcurrentHashMap.newKeySet();

    static final byte[] PNG = png();
    /** How long each image waits before it is sent. */
    public volatile long imageDelayMillis;

    /**
     * A 64x64 black PNG built once through ImageIO. Every image request gets these same bytes.
     */
    static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    public TestApi() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so a query would become part of the key.
                String endpoint = request.getPath().replace(API, "");
                // Every request is queued before it is answered, including images and 404s, so
                // request() and count() see all of them.
                queue(endpoint).add(request);
                if (endpoint.startsWith("/images/")) {
                    // As the API stand-in serves its images.
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(PNG))
                            .setHeadersDelay(imageDelayMillis, TimeUnit.MILLISECONDS);
                }
                LinkedList<String> bodies = answers.get(endpoint);
                if (bodies == null) {
                    return new MockResponse().setResponseCode(404);
                }
                // dispatch runs on the server's threads while the test may call answer(), so both
                // lock the same list.
                synchronized (bodies) {
                    served.add(endpoint);
                    // The last body repeats. With bodies a, b the answers go a, b, b, b.
                    String body = bodies.size() > 1 ? bodies.removeFirst() : bodies.getFirst();
                    if (body.equals("DROP")) {
                        return new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START);
                    }
                    if (body.startsWith("HTTP ")) {
                        // "HTTP 500" gives "500" from offset 5. A tail that is not a number throws
                        // inside dispatch.
                        return new MockResponse().setResponseCode(Integer.parseInt(body.substring(5)));
                    }
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
                }
            }
        });
        server.start();
        // This must follow start(), because url() needs the port the server bound.
        ServiceGenerator.apiBaseUrl = server.url("/").toString();
        // The busy screen is static: drop the one an earlier test left on its own, dead, window.
        java.lang.reflect.Field dialog = ProgressDialogHandler.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        // So is the local broadcast manager: drop the receivers of earlier tests' screens.
        java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // A device has an ANDROID_ID; Robolectric's has none until one is put.
        android.provider.Settings.Secure.putString(
                org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
    }

    private BlockingQueue<RecordedRequest> queue(String endpoint) {
        return requests.computeIfAbsent(endpoint, key -> new LinkedBlockingQueue<>());
    }

    /**
     * Adds an answer for the endpoint (JSON, where ' stands for ", "HTTP 500" for that status with
     * no body, or "DROP" for a dropped connection); one that has been given already makes way for
     * it.
     */
    public TestApi answer(String endpoint, String json) {
        LinkedList<String> bodies = answers.computeIfAbsent(endpoint, key -> new LinkedList<>());
        synchronized (bodies) {
            // Example: answer(a), one request served a, then answer(b) leaves [b]. If a had not
            // been served, or more bodies were queued, b is appended instead. The flag is cleared
            // either way.
            if (served.remove(endpoint) && bodies.size() == 1) {
                bodies.clear();
            }
            bodies.add(json.replace('\'', '"'));
        }
        return this;
    }

    /** The next request to the endpoint. */
    public RecordedRequest request(String endpoint) throws Exception {
        // Waits up to 5 seconds. A missing request fails the test instead of returning null.
        RecordedRequest request = queue(endpoint).poll(5, TimeUnit.SECONDS);
        org.junit.Assert.assertNotNull("no request to " + endpoint, request);
        return request;
    }

    /** The next request to the endpoint, as the form fields it sent. */
    public Map<String, String> sent(String endpoint) throws Exception {
        return fields(request(endpoint));
    }

    public int count(String endpoint) {
        // Counts requests not yet taken by request() or sent(), and takes none.
        return queue(endpoint).size();
    }

    /** Runs the main looper until the condition holds (the answer has been handled). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked after each idle, so one that already holds returns at once. The
        // 10 ms sleep lets network threads deliver between passes.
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
    public static Map<String, String> fields(RecordedRequest request) throws Exception {
        Map<String, String> fields = new HashMap<>();
        // The clone leaves the recorded body unread, so fields() can run on the same request
        // again. An empty body gives the single field "" with value "".
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            // A pair without "=" maps to "". Only values are URL-decoded, never keys.
            fields.put(kv[0], java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return fields;
    }
}
