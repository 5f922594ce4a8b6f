package com.meldevo.youteshin;

/**
 * One education entry. When change_web is "0", video_url holds a YouTube video id; otherwise it is
 * a web address and image gives the thumbnail.
 */
class doc_item {
    String image;
    String video_Name;
    String video_url;
    String change_web;

    /**
     * The argument order is image, name, url, change_web.
     */
    public doc_item(String image, String video_Name, String video_url, String change_web) {
        this.image = image;
        this.video_Name = video_Name;
        this.video_url = video_url;
        this.change_web = change_web;
    }

    public String getImage() {
        return image;
    }

    public String getVideo_Name() {
        return video_Name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getChange_web() {
        return change_web;
    }
}
