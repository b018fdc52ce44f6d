// Stand-in for the EaseMob chat SDK 2.x's EMMessage: a text message from one user to another, with
// string attributes (such as sendName and sendImage), its time and its unread flag.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    String from;
    final String to;
    private final String text;
    private final String msgId;
    private final long msgTime;
    private final Map<String, String> attributes;
    boolean unread;

    /** A text message; sendMessage sets the sender to the logged-in user. */
    public EMMessage(String from, String to, String text) {
        this(from, to, text, UUID.randomUUID().toString(), System.currentTimeMillis(), new HashMap<String, String>());
    }

    private EMMessage(String from, String to, String text, String msgId, long msgTime, Map<String, String> attributes) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.attributes = attributes;
    }

    /** The copy that the chat server hands to the other side. */
    EMMessage copy() {
        return new EMMessage(from, to, text, msgId, msgTime, new HashMap<>(attributes));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException {
        String value = attributes.get(name);
        if (value == null) throw new EaseMobException("attribute " + name + " not found");
        return value;
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return "EMMessage{" + from + " -> " + to + ": " + text + "}";
    }
}
