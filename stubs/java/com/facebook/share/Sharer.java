// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): a share's outcome.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
