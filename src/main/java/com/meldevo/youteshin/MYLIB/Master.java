/*
 * Keeps the running Application in a static field and hands out one Volley request queue and one
 * image loader, each made on its first request and reused after. getInstance returns null until
 * onCreate has run, so OurVolley and the adapters reach the queue only once the app has started.
 * The image loader sends its fetches through the same queue and keeps up to 20 bitmaps in memory,
 * keyed by URL.
 */
package com.meldevo.youteshin.MYLIB;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley request queue and the image loader the adapters share.
 */
public class Master extends Application {
    private static Master instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }

    public static Master getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // The loader is built on getRequestQueue, so image fetches and data requests share one
            // queue.
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache counts one per entry unless sizeOf is overridden, so 20 here means 20
                // bitmaps, whatever their size.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
