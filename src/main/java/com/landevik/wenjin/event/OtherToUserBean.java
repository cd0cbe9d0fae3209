package com.landevik.wenjin.event;

/**
 * OtherToUserEvent 携带的数据（事件只原样传递它）
 */
public class OtherToUserBean {
}
