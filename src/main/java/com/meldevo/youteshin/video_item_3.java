/*
 * Plain holder for one video row, shaped like the other item classes, but its change-web field is
 * named changeweb.
 */
package com.meldevo.youteshin;

class video_item_3 {
    String video_Name;
    String video_url;
    String image;
    String changeweb;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getChangeweb() {
        return changeweb;
    }

    public void setChangeweb(String changeweb) {
        this.changeweb = changeweb;
    }

    /**
     * Parameter order is name, URL, image, changeweb; only the image and changeweb have setters.
     */
    public video_item_3(String video_Name, String video_url, String image, String changeweb) {
        this.video_url = video_url;
        this.video_Name = video_Name;
        this.image = image;
        this.changeweb = changeweb;
    }

    public String getVideo_Name() {
        return video_Name;
    }

    public String getVideo_url() {
        return video_url;
    }
}
