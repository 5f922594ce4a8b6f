/*
 * Plain holder for one video row: name, URL, image link and change_web, set through the
 * constructor, with setters for the image and change_web.
 */
package com.meldevo.youteshin;

class video_item {
    String video_Name;
    String video_url;
    String image;
    String change_web;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getChange_web() {
        return change_web;
    }

    public void setChange_web(String change_web) {
        this.change_web = change_web;
    }

    /**
     * Parameter order is name, URL, image, change_web, even though the URL is assigned first.
     */
    public video_item(String video_Name, String video_url, String image, String change_web) {
        this.video_url = video_url;
        this.video_Name = video_Name;
        this.image = image;
        this.change_web = change_web;
    }

    public String getVideo_Name() {
        return video_Name;
    }

    public String getVideo_url() {
        return video_url;
    }
}
