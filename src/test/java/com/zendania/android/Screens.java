package com.zendania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do to screens as a person would: open, read rows, tap. */
public class Screens {

    /**
     * Stores the id and token a login would leave, so screens that check for a stored login find
     * one.
     */
    static void signedIn() {
        UserSharedPreferences prefs = new UserSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.setUniqueid("u1");
        prefs.setLogintoken("t1");
    }

    /**
     * Extras come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
     * last name.
     */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() creates, starts and resumes the screen, so it is showing when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list's rows after the answers have been bound (load-more rows left out). */
    static View[] rows(final RecyclerView list, final int count) throws Exception {
        TestApi.await(() -> {
            // Rows exist only after a layout pass, so each poll lays the list out again; 5000 tall
            // lets many rows bind at once.
            layout(list, 5000);
            return list.getAdapter().getItemCount() >= count && list.getChildCount() >= count;
        });
        View[] rows = new View[count];
        for (int i = 0; i < count; i++) {
            // Child i is the i-th row on screen, which matches adapter position i only while the
            // list sits at its top.
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    /** Lays the list out 1080 wide and that tall, binding the rows that fit. */
    static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Pulls the screen's list down to refresh it, as a swipe does. */
    static void pullToRefresh(View swipe) throws Exception {
        // Reads the private mListener field and calls onRefresh directly, so the refreshing
        // indicator is never set; this depends on the support library keeping that field name.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Runs what the main looper has queued, such as a dialog fragment's showing. */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test instead of returning null when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static Intent started(Activity activity, Class<?> screen) {
        // Taking the next started intent removes it from the queue, so each call checks the next
        // screen in start order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
