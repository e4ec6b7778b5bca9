/*
 * Holds one chat completion request: a model name, a token limit, a temperature and an ordered
 * list of role and content messages. All values are set by the constructors, and there are no
 * getters or setters.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ChatCompletionRequest {
    private String model;
    private List<Message> messages;
    private int max_tokens;
    private float temperature;

    @Keep
    public static class Message {
        private String role;
        private String content;

        public Message(String role, String content) {
            this.role = role;
            this.content = content;
        }
    }

    public ChatCompletionRequest(String model, int max_tokens, float temperature, List<Message> messages) {
        this.model = model;
        this.max_tokens = max_tokens;
        this.temperature = temperature;
        this.messages = messages;
    }
}
