package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

import java.util.List;

import json.JsonName;

/**
 * Fields are private, with no setters or constructor, so only reflective deserialization can fill
 * them. Otherwise every getter returns null or 0.
 */
@Keep
public class ChatCompletionResponse {

    @JsonName("choices")
    private List<Choice> choices;

    @JsonName("created")
    private long created;

    @JsonName("id")
    private String id;

    @JsonName("model")
    private String model;

    @JsonName("object")
    private String object;

    @Keep
    public static class Choice {

        @JsonName("message")
        private Message message;

        public Message getMessage() {
            return message;
        }
    }

    /**
     * A separate type from ChatCompletionRequest.Message, despite the shared simple name.
     */
    @Keep
    public static class Message {
        @JsonName("content")
        private String content;

        @JsonName("role")
        private String role;

        public String getContent() {
            return content;
        }

        public String getRole() {
            return role;
        }
    }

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
