/*
 * Keeps one chat message as content, role and a creation time, all fixed at construction and read
 * through getters, with no setters.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

@Keep
public class ChatModel {
    private String content;
    private String role;
    private long created;

    public ChatModel(String content, String role, long created) {
        this.content = content;
        this.role = role;
        this.created = created;
    }

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public String getRole() {
        return role;
    }
}
