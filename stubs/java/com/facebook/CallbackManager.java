// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): hands an activity result to the
// login or share callback registered for its request code.
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

/**
 * In the SDK, CallbackManager is an interface created by Factory.create(), with no public register
 * method. Here it is a plain class.
 */
public class CallbackManager {

    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<ResultHandler> handlers = new SparseArray<>();

    public void register(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
