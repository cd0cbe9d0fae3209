package com.landevik.wenjin.event;

/**
 * UserToOtherAreaEvent 携带的数据（事件只原样传递它）
 */
public class UserToOtherBean {
}
