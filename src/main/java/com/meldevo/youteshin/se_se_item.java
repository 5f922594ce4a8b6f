/*
 * Holds one video entry: its name, url, image link and webchange flag. In se_se_adapter, a
 * webchange of "0" makes the url a YouTube video id; any other value makes it a page opened in
 * web_view, with image as the thumbnail.
 */
package com.meldevo.youteshin;

class se_se_item {
    String video_Name;
    String video_url;
    String image;
    String webchange;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWebchange() {
        return webchange;
    }

    public void setWebchange(String webchange) {
        this.webchange = webchange;
    }

    /**
     * The arguments are all Strings, so callers must keep this order: name, url, image, flag.
     */
    public se_se_item(String video_Name, String video_url, String image, String webchange) {
        this.video_url = video_url;
        this.video_Name = video_Name;
        this.image = image;
        this.webchange = webchange;
    }

    public String getVideo_Name() {
        return  video_Name;
    }

    public String getVideo_url() {
        return video_url;
    }
}
