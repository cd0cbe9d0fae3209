package com.landevik.wenjin.event;

/**
 * Payload of ChannelChangeEvent: a change of the chosen city channel. Nothing reads its content yet.
 */
public class CityChangeBean {
}
