package com.meldevo.youteshin.MYLIB;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the params added since this OurVolley was made as form fields, through Master's request
 * queue, and hands the reply's body to getresponse(String).
 */
public class OurVolley {
    // addParams is static, so it fills the map of the OurVolley made last.
    private static Map<String, String> params;
    private final Map<String, String> requestParams;
    private final int method;
    private final String url;

    public OurVolley(Context context, int method, String url) {
        this.method = method;
        this.url = url;
        params = new HashMap<>();
        requestParams = params;
    }

    public static void addParams(String key, String value) {
        params.put(key, value);
    }

    public void executeRequest(final MBVolleycallBack callBack) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    callBack.getresponse(response);
                } catch (JSONException e) {
                    Log.e("OurVolley", url, e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback has no error method: a failed request is only logged.
                Log.e("OurVolley", url, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }
        };
        Master.getInstance().getRequestQueue().add(request);
    }

    public interface MBVolleycallBack {
        void getresponse(JSONObject result);

        void getresponse(String result) throws JSONException;
    }
}
