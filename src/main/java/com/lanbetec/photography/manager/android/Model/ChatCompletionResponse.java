/*
 * Receives a chat completion reply from JSON through Gson's @SerializedName mapping and offers
 * read-only getters. The reply text sits inside the choices list, where each Choice wraps one
 * Message with its role and content.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChatCompletionResponse {

    @SerializedName("choices")
    private List<Choice> choices;

    @SerializedName("created")
    private long created;

    @SerializedName("id")
    private String id;

    @SerializedName("model")
    private String model;

    @SerializedName("object")
    private String object;

    @Keep
    public static class Choice {

        @SerializedName("message")
        private Message message;

        public Message getMessage() {
            return message;
        }
    }

    @Keep
    public static class Message {
        @SerializedName("content")
        private String content;

        @SerializedName("role")
        private String role;

        public String getContent() {
            return content;
        }

        public String getRole() {
            return role;
        }
    }

    /**
     * A reply is read as getChoices().get(0).getMessage().getContent(). The list is null when the
     * JSON has no choices key, and get(0) throws on an empty list.
     */
    public List<Choice> getChoices() {
        return choices;
    }

    public long getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getObject() {
        return object;
    }
}
