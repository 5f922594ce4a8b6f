package com.meldevo.youteshin;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid adapter for doc_item rows: se_se_adapter's rows, a YouTube video or a web page each.
 */
class doc_adapter extends se_se_adapter {

    /**
     * The list is handed on as it is, since doc_video adds to it after the adapter is made; each
     * doc_item is a se_se_item.
     */
    @SuppressWarnings("unchecked")
    public doc_adapter(Context context, int textViewResourceId, ArrayList<doc_item> objects) {
        super(context, textViewResourceId, (ArrayList) objects);
    }
}
