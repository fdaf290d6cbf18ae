/*
 * Root message holding a free-text messageText plus a string-keyed property map, which subclasses
 * read and write by fixed keys.
 */
package de.melreza.sze.sims.messaging.base;

import de.melreza.sze.sims.messaging.interfaces.ISimsMessage;
import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

import java.util.HashMap;
import java.util.Map;

public abstract class SimsMessage implements ISimsMessage {

    protected String messageText;
    protected Map<String, ISimsMessageProperty> properties = new HashMap<>();

    protected SimsMessage() {

    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * Replaces any property under the same key; null values are accepted.
     */
    public void putProperty(String key, ISimsMessageProperty value) {
        properties.put(key, value);
    }

    public <T> ISimsMessageProperty<T> getProperty(String key) {
        return properties.get(key);
    }

    /**
     * Returns the live map, so a caller's changes affect this message.
     */
    public Map<String, ISimsMessageProperty> getProperties() {
        return properties;
    }

    /**
     * Keeps the given map itself and drops all earlier entries, including constructor defaults.
     */
    public void setProperties(Map<String, ISimsMessageProperty> properties) {
        this.properties = properties;
    }

    public void setMessageText(String messageText){
        this.messageText = messageText;
    }
}
