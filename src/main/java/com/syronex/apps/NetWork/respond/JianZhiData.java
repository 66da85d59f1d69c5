/*
 * Holds one page of listing results: a page number, a record count, a last-page flag and a list of
 * DjListDTO entries. Every field has a plain getter and setter with no checks, so values stay
 * exactly as assigned. Fields never set keep Java defaults: 0, false or null. No method ties
 * records or pageNum to the size of djList, so callers must not assume they agree.
 */
package com.syronex.apps.NetWork.respond;

import java.util.ArrayList;

public class JianZhiData {

    private int pageNum;
    private int records;
    /**
     * Its accessors are isIsLast and setIsLast, so bean-style tools see a property named isLast,
     * not isIsLast.
     */
    private boolean isLast;
    /**
     * Null until setDjList runs, so a caller looping over getDjList must handle null as well as an
     * empty list.
     */
    private ArrayList<DjListDTO> djList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public boolean isIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * object.
     */
    public ArrayList<DjListDTO> getDjList() {
        return djList;
    }

    public void setDjList(ArrayList<DjListDTO> djList) {
        this.djList = djList;
    }

    /**
     * A static nested class, so entries can be created without an enclosing JianZhiData instance.
     */
    public static class DjListDTO {

        private int jobCategory;
        private String workplace;
        private String jobname;
        /**
         * Kept as text, not as a number, so sorting or summing by amount needs parsing first, and
         * a non-numeric value would make Integer.parseInt throw.
         */
        private String money;
        private String shortAddress;
        /**
         * Both pubtime and time are longs with no unit fixed here; each reads 0 when unset, which
         * cannot be told apart from a real value of 0.
         */
        private long pubtime;
        /**
         * viewCount, recruitmentPeopleNumber and companyPeopleNumber are ints that read 0 when
         * unset, not a missing marker.
         */
        private int viewCount;
        private String jobTime;
        private int recruitmentPeopleNumber;
        private String contactName;
        private String contactPhone;
        private String titleDesc;
        private String company;
        private int companyPeopleNumber;
        private String fullAddress;
        private String companyDesc;
        private long time;

        public  int getJobCategory() {
            return jobCategory;
        }

        public void setJobCategory(int jobCategory) {
            this.jobCategory = jobCategory;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getShortAddress() {
            return shortAddress;
        }

        public void setShortAddress(String shortAddress) {
            this.shortAddress = shortAddress;
        }

        public long getPubtime() {
            return pubtime;
        }

        public void setPubtime(long pubtime) {
            this.pubtime = pubtime;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public int getRecruitmentPeopleNumber() {
            return recruitmentPeopleNumber;
        }

        public void setRecruitmentPeopleNumber(int recruitmentPeopleNumber) {
            this.recruitmentPeopleNumber = recruitmentPeopleNumber;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getTitleDesc() {
            return titleDesc;
        }

        public void setTitleDesc(String titleDesc) {
            this.titleDesc = titleDesc;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getCompanyPeopleNumber() {
            return companyPeopleNumber;
        }

        public void setCompanyPeopleNumber(int companyPeopleNumber) {
            this.companyPeopleNumber = companyPeopleNumber;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public void setCompanyDesc(String companyDesc) {
            this.companyDesc = companyDesc;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * id also defaults to 0, so an entry whose id was never set looks the same as one with id
         * 0.
         */
        private int id;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * source is null until setSource runs, unlike the int fields, which read 0.
         */
        private String source;

          public  int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
