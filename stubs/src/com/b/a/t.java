package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader the app was built with (shrunk names). It hands the work on to
 * Picasso.
 */
public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** Starts a request for an image address. */
    public Request a(String url) {
        return new Request(picasso.load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** Resizes to the given size. */
        public Request a(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        /** Shows a drawable while loading. */
        public Request a(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        /** Loads into the view. */
        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
