/*
 * Event object carrying one message string, fixed at construction and returned by getMsg.
 */
package com.landevik.wenjin.event;

public class ReCreateNewsEvent {

    private String msg;

    public ReCreateNewsEvent(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }
}
