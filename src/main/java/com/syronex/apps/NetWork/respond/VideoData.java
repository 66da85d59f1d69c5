/*
 * Model for the video list reply, parsed with a default Gson in PublicationFragment. With no
 * naming policy, each field name is taken as its JSON key.
 */
package com.syronex.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Video list response: {"info":[...]}.
 */
public class VideoData {

    /**
     * Stays null when the reply has no info array; PublicationFragment checks for this before
     * calling addAll.
     */
    private ArrayList<InfoBean> info;

    public ArrayList<InfoBean> getInfo() {
        return info;
    }

    /**
     * A single video; likes and share are text and shown as given.
     */
    public static class InfoBean {

        /**
         * The snake_case names must equal the JSON keys; renaming video_url or video_img to
         * camelCase would leave them null under default Gson.
         */
        private String video_url;
        private String title;
        private String likes;
        private String share;
        private String video_img;
        private String tags;

        public String getVideo_url() {
            return video_url;
        }

        public String getTitle() {
            return title;
        }

        public String getLikes() {
            return likes;
        }

        public String getShare() {
            return share;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getTags() {
            return tags;
        }
    }
}
