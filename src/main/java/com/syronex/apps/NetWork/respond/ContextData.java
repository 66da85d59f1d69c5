package com.syronex.apps.NetWork.respond;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of goods from the goods search. The list is null when the response has no "info".
 */
public class ContextData {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * A single goods entry; cost is text and shown as given.
     */
    public static class InfoBean {

        private String title;
        private String sn;
        private String brief;
        private String cost;
        private ArrayList<String> pics;

        public String getTitle() {
            return title;
        }

        public String getSn() {
            return sn;
        }

        public String getBrief() {
            return brief;
        }

        public String getCost() {
            return cost;
        }

        public ArrayList<String> getPics() {
            return pics;
        }
    }
}
