/*
 * Holds a type and the APPKEY value read at construction; changing APPKEY later affects only
 * requests built afterwards.
 */
package com.syronex.apps.NetWork.request;

public class GetNewsReq {
    public GetNewsReq(String type){
        this.type = type;
        this.key = APPKEY;
    }


   public static  String APPKEY = "YOUR_APP_KEY";
    String  type;
    String  key;
}
