/*
 * Holds one category's display name and the group id that se_adapter passes to se_se_video when
 * its row is tapped.
 */
package com.meldevo.youteshin;

class se_item {
    String video_Name;
    String group_id;

    public se_item (String video_Name, String group_id) {
        this.group_id = group_id;
        this.video_Name = video_Name;
    }

    public String getVideo_Name() {
        return  video_Name;
    }

    public String getGroup_id() {
        return group_id;
    }
}
