package com.meldevo.youteshin;

/**
 * One education entry: a se_se_item built from doc_video's argument order, image first. When
 * change_web is "0", the url holds a YouTube video id; otherwise it is a web address.
 */
class doc_item extends se_se_item {

    public doc_item(String image, String video_Name, String video_url, String change_web) {
        super(video_Name, video_url, image, change_web);
    }
}
