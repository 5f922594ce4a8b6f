/*
 * Plain holder for one video row: name, URL, image link and change_web, all set through the
 * constructor.
 */
package com.meldevo.youteshin;

class video_item_2 {
    String video_Name;
    String video_url;
    String imagelink;
    String change_web;

    public String getImagelink() {
        return imagelink;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    public String getChange_web() {
        return change_web;
    }

    public void setChange_web(String change_web) {
        this.change_web = change_web;
    }

    /**
     * Parameter order is name, URL, image link, change_web; setters exist only for the image link
     * and change_web.
     */
    public video_item_2(String video_Name, String video_url, String imagelink, String change_web) {
        this.video_url = video_url;
        this.video_Name = video_Name;
        this.imagelink = imagelink;
        this.change_web = change_web;
    }

    public String getVideo_Name() {
        return video_Name;
    }

    public String getVideo_url() {
        return video_url;
    }
}
