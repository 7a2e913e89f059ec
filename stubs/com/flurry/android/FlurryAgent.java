/*
 * The log flag and the API key are ignored here, while Flurry's builder uses them to start its
 * session.
 */
package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK (not served): there is no analytics server here, so its
 * start sends nothing.
 */
public class FlurryAgent {

    public static class Builder {
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
