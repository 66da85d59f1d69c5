/*
 * Holds a page number and a type, both set once in the constructor.
 */
package com.syronex.apps.NetWork.request;

public class GetGuShiReq {
    public GetGuShiReq(int page,int type){
        this.page = page;
        this.type = type;
    }
    int page ;
    int type;
}
