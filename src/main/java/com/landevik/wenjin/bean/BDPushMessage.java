/*
 * Holds a push message's title, description and a string map custom_content, and reads named
 * entries from that map through the K_ key constants. Every reader returns null when the map is
 * absent, and getUserIds also returns null for a missing or empty entry.
 */
package com.landevik.wenjin.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class BDPushMessage implements Serializable {
    /**
     * Plain string constants; getMsgType returns the raw entry and leaves any comparison with
     * these to callers.
     */
    public static final String V_NORMAL_MSG = "1";
    public static final String V_KICK_MSG = "0";
    /**
     * Key names looked up in custom_content.
     */
    public static final String K_USER_IDS = "userid";
    public static final String K_MSG_TYPE = "type";
    public static final String K_KICK_USER_ID = "id";
    public static final String K_KICK_TOKEN = "token";
    private String title;
    private String description;
    private Map<String, String> custom_content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, String> getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(Map<String, String> custom_content) {
        this.custom_content = custom_content;
    }

    /**
     * 逗号分隔的userid列表
     *
     * @return
     */
    public String[] getUserIds() {
        // Splits on commas, e.g. "12,34" gives ["12","34"]; String.split drops trailing empty
        // parts, so "12,34," gives the same two items, while ",12" keeps a leading empty string.
        // Any exception is printed and null returned.
        try {
            if (custom_content != null) {
                String ids = custom_content.get(K_USER_IDS);
                if (!TextUtils.isEmpty(ids)) {
                    String[] args = ids.split(",");
                    return args;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMsgType() {
        if (custom_content != null) {
            return custom_content.get(K_MSG_TYPE);
        }
        return null;
    }

    public String getKickUserId() {
        if (custom_content != null) {
            return custom_content.get(K_KICK_USER_ID);
        }
        return null;
    }

    public String getKickToken() {
        if (custom_content != null) {
            return custom_content.get(K_KICK_TOKEN);
        }
        return null;
    }
}
