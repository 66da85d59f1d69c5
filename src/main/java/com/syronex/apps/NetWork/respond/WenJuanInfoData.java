/*
 * Wraps a response with a code, a message and a DataDTO payload describing a single survey. The
 * payload holds whether the survey can be answered, its id and URL, sharing fields and a nested
 * AppSurveyWelcomePageVODTO. All three levels are plain holders with one getter and setter per
 * field and no checks. Unset references read null, ints read 0 and the boolean reads false.
 */
package com.syronex.apps.NetWork.respond;

public class WenJuanInfoData {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData().getSurveyUrl() needs a null check on the payload
     * first.
     */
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

    public static class DataDTO {

        /**
         * Read through isIsCanAnswer. Because it defaults to false, a payload where this was never
         * set reads as not answerable.
         */
        private boolean isCanAnswer;
        private String surveyId;
        /**
         * Stored as given, with no URL parsing or validation here.
         */
        private String surveyUrl;
        /**
         * terminalCode is an int that reads 0 when unset; no value is given a meaning in this
         * class.
         */
        private int terminalCode;
        private String time;
        private String shareWords;
        /**
         * An int flag, not a boolean, so callers compare it with a value; an unset one reads 0.
         */
        private int isShowShareBtn;
        /**
         * Null until set, so the welcome fields are reachable only after checking this reference.
         */
        private AppSurveyWelcomePageVODTO appSurveyWelcomePageVO;

        public boolean isIsCanAnswer() {
            return isCanAnswer;
        }

        public void setIsCanAnswer(boolean isCanAnswer) {
            this.isCanAnswer = isCanAnswer;
        }

        public String getSurveyId() {
            return surveyId;
        }

        public void setSurveyId(String surveyId) {
            this.surveyId = surveyId;
        }

        public String getSurveyUrl() {
            return surveyUrl;
        }

        public void setSurveyUrl(String surveyUrl) {
            this.surveyUrl = surveyUrl;
        }

        public int getTerminalCode() {
            return terminalCode;
        }

        public void setTerminalCode(int terminalCode) {
            this.terminalCode = terminalCode;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getShareWords() {
            return shareWords;
        }

        public void setShareWords(String shareWords) {
            this.shareWords = shareWords;
        }

        public int getIsShowShareBtn() {
            return isShowShareBtn;
        }

        public void setIsShowShareBtn(int isShowShareBtn) {
            this.isShowShareBtn = isShowShareBtn;
        }

        public AppSurveyWelcomePageVODTO getAppSurveyWelcomePageVO() {
            return appSurveyWelcomePageVO;
        }

        public void setAppSurveyWelcomePageVO(AppSurveyWelcomePageVODTO appSurveyWelcomePageVO) {
            this.appSurveyWelcomePageVO = appSurveyWelcomePageVO;
        }

        /**
         * A static nested class, so welcome data can be created on its own without an outer
         * payload.
         */
        public static class AppSurveyWelcomePageVODTO {

            /**
             * hasWelcome and hasBeforeQuestion are int flags that read 0 when unset.
             */
            private int hasWelcome;
            private String require;
            private String attention;
            private int hasBeforeQuestion;
            /**
             * gold, answerTime, award and surveyState are held as text. Any numeric use needs
             * parsing, which fails on text that is not a number.
             */
            private String gold;
            private String surveyName;
            private String answerTime;
            private String award;
            /**
             * surveyState is a plain String, so a state check compares text exactly, including
             * case.
             */
            private String surveyState;

            public int getHasWelcome() {
                return hasWelcome;
            }

            public void setHasWelcome(int hasWelcome) {
                this.hasWelcome = hasWelcome;
            }

            public String getRequire() {
                return require;
            }

            public void setRequire(String require) {
                this.require = require;
            }

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public int getHasBeforeQuestion() {
                return hasBeforeQuestion;
            }

            public void setHasBeforeQuestion(int hasBeforeQuestion) {
                this.hasBeforeQuestion = hasBeforeQuestion;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getSurveyName() {
                return surveyName;
            }

            public void setSurveyName(String surveyName) {
                this.surveyName = surveyName;
            }

            public String getAnswerTime() {
                return answerTime;
            }

            public void setAnswerTime(String answerTime) {
                this.answerTime = answerTime;
            }

            public String getAward() {
                return award;
            }

            public void setAward(String award) {
                this.award = award;
            }

            public String getSurveyState() {
                return surveyState;
            }

            public void setSurveyState(String surveyState) {
                this.surveyState = surveyState;
            }
        }
    }
}
