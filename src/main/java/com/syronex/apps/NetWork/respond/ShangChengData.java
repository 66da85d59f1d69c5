/*
 * Nested, read-only model: result holds data, a list of products that each carry image, name and
 * marketPrice strings. Each level has only a getter and no default value, so a level missing from
 * the reply reads as null. Callers therefore check result, then data, before they use the list.
 */
package com.syronex.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Product list response: {"result":{"data":[...]}}.
 */
public class ShangChengData {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {

        private ArrayList<DataDTO> data;

        public ArrayList<DataDTO> getData() {
            return data;
        }

        /**
         * A single product; marketPrice is text and shown as given.
         */
        public static class DataDTO {

            private String image;
            private String name;
            /**
             * Kept as a String, so the price text is shown exactly as sent, with no numeric
             * rounding.
             */
            private String marketPrice;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getMarketPrice() {
                return marketPrice;
            }
        }
    }
}
