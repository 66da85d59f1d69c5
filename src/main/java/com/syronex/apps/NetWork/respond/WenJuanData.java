/*
 * Wraps a response made of a code, a message and a DataDTO payload. The payload carries a
 * partition name and a list of SurveyListDTO entries. Each of the three nesting levels only stores
 * values through one getter and setter per field, with no validation or conversion. A reader calls
 * getData, then getSurveyList, then an entry's getters. data and surveyList start as null, so each
 * step needs a null check before the next.
 */
package com.syronex.apps.NetWork.respond;

import java.util.List;

public class WenJuanData {

    /**
     * Reads 0 when unset; this class gives no meaning to any particular code value.
     */
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * A static nested class, so a payload can be built and filled without an outer WenJuanData.
     */
    public static class DataDTO {

        private String partitionName;
        /**
         * Declared as List, so any List implementation can be stored; the getter hands back that
         * same instance.
         */
        private List<SurveyListDTO> surveyList;

        public String getPartitionName() {
            return partitionName;
        }

        public void setPartitionName(String partitionName) {
            this.partitionName = partitionName;
        }

        public List<SurveyListDTO> getSurveyList() {
            return surveyList;
        }

        public void setSurveyList(List<SurveyListDTO> surveyList) {
            this.surveyList = surveyList;
        }

        /**
         * Mixes String and int fields. Which type a value has decides whether callers compare it
         * as text or as a number.
         */
        public static class SurveyListDTO {

            private String surveyId;
            private String surveyName;
            /**
             * remainNum, time and gold are Strings while successGold is an int, so comparing gold
             * with successGold needs a parse first, which fails on non-numeric text.
             */
            private String remainNum;
            private String time;
            private String gold;
            /**
             * isPc is a String while isStar, isCanShare, isNovice and isTop are ints, so a check
             * on isPc compares text, not a number or a boolean.
             */
            private String isPc;
            /**
             * These int flags are not booleans. Callers test them against values, and an unset
             * flag reads 0.
             */
            private int isStar;
            private int isCanShare;
            private int isNovice;
            private int type;
            private int irValue;
            private int isTop;
            /**
             * topTime, deadline and createTime stay as raw strings; nothing here parses them or
             * checks their format, so ordering by them compares text.
             */
            private String topTime;
            private String deadline;
            /**
             * surveyTypeCode, surveyKind and type read 0 when unset, the same as an explicit 0.
             */
            private int surveyTypeCode;
            private int successGold;
            private String createTime;
            private int isShowMaskLayer;
            private int isShowRebate;
            private int surveyKind;
            /**
             * Typed as Object, so any value can be stored. Readers must check the runtime type
             * before casting, and it is null by default.
             */
            private Object showRebateMsg;

            public String getSurveyId() {
                return surveyId;
            }

            public void setSurveyId(String surveyId) {
                this.surveyId = surveyId;
            }

            public String getSurveyName() {
                return surveyName;
            }

            public void setSurveyName(String surveyName) {
                this.surveyName = surveyName;
            }

            public String getRemainNum() {
                return remainNum;
            }

            public void setRemainNum(String remainNum) {
                this.remainNum = remainNum;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getIsPc() {
                return isPc;
            }

            public void setIsPc(String isPc) {
                this.isPc = isPc;
            }

            public int getIsStar() {
                return isStar;
            }

            public void setIsStar(int isStar) {
                this.isStar = isStar;
            }

            public int getIsCanShare() {
                return isCanShare;
            }

            public void setIsCanShare(int isCanShare) {
                this.isCanShare = isCanShare;
            }

            public int getIsNovice() {
                return isNovice;
            }

            public void setIsNovice(int isNovice) {
                this.isNovice = isNovice;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIrValue() {
                return irValue;
            }

            public void setIrValue(int irValue) {
                this.irValue = irValue;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public String getTopTime() {
                return topTime;
            }

            public void setTopTime(String topTime) {
                this.topTime = topTime;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public int getSurveyTypeCode() {
                return surveyTypeCode;
            }

            public void setSurveyTypeCode(int surveyTypeCode) {
                this.surveyTypeCode = surveyTypeCode;
            }

            public int getSuccessGold() {
                return successGold;
            }

            public void setSuccessGold(int successGold) {
                this.successGold = successGold;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsShowMaskLayer() {
                return isShowMaskLayer;
            }

            public void setIsShowMaskLayer(int isShowMaskLayer) {
                this.isShowMaskLayer = isShowMaskLayer;
            }

            public int getIsShowRebate() {
                return isShowRebate;
            }

            public void setIsShowRebate(int isShowRebate) {
                this.isShowRebate = isShowRebate;
            }

            public int getSurveyKind() {
                return surveyKind;
            }

            public void setSurveyKind(int surveyKind) {
                this.surveyKind = surveyKind;
            }

            /**
             * Returns the stored Object unchanged; the caller chooses how to cast it.
             */
            public Object getShowRebateMsg() {
                return showRebateMsg;
            }

            public void setShowRebateMsg(Object showRebateMsg) {
                this.showRebateMsg = showRebateMsg;
            }
        }
    }
}
