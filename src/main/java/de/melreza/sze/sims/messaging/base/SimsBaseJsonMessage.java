/*
 * Base for JSON-encodable messages: keeps header fields (client id, username, session id, public
 * key, callback topic) as string properties in the inherited map and offers display helpers. Each
 * getter returns null both when the key is absent and when its property is null. Both cases occur,
 * because decoding replaces the whole map and keeps only the keys present in the JSON.
 */
package de.melreza.sze.sims.messaging.base;

import de.melreza.sze.sims.messaging.SimsMessageProperty;
import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class SimsBaseJsonMessage extends SimsMessage {

    public SimsBaseJsonMessage() {
		super();
        // Seeds the header keys with null properties; the encoder skips null properties, so these
        // are not written until set.
        putProperty("clientId", null);
        putProperty("username", null);
        putProperty("sessionId", null);
        putProperty("publicKey", null);
	}

    public String getPublicKey() {
        ISimsMessageProperty p = getProperty("publicKey");
        return p == null ? null : (String) p.getContent();
    }

    public void setPublicKey(String publicKey) {
        putProperty("publicKey", new SimsMessageProperty<String>(publicKey));
    }


    public String getSessionId() {
        ISimsMessageProperty p = getProperty("sessionId");
        return p == null ? null : (String) p.getContent();
    }

    public void setSessionId(String sessionId) {
        putProperty("sessionId", new SimsMessageProperty<String>(sessionId));
    }


    public String getClientId() {
        ISimsMessageProperty p = getProperty("clientId");
        return p == null ? null : (String) p.getContent();
    }

    public void setClientId(String clientId) {
        putProperty("clientId", new SimsMessageProperty<String>(clientId));
    }

	public void setUsername(String username) {
        putProperty("username", new SimsMessageProperty<>(username));
	}
	
    /**
     * Not seeded in the constructor, so this key is absent until set.
     */
    public void setCallbackTopic(String callbackTopic) {
        putProperty("callbackTopic", new SimsMessageProperty<>(callbackTopic));
    }

    public String getCallbackTopic() {
        ISimsMessageProperty p = getProperty("callbackTopic");
        return p == null ? null : (String) p.getContent();
    }

    public String getUsername() {
        ISimsMessageProperty p = getProperty("username");
        return p == null ? null : (String) p.getContent();
    }

    /**
     * Turns each key into a label: "sessionId" splits into "session","Id", joins to "session Id"
     * and capitalizes to "Session Id". Order follows the map's iteration.
     */
    public Collection<String> getCategories() {
        Collection<String> keys = this.properties.keySet();
        ArrayList<String> categories = new ArrayList<>();
        for (String k : keys) {
            String[] splitted = StringUtils.splitByCharacterTypeCamelCase(k);
            String spaced = StringUtils.join(splitted, " ");
            categories.add(WordUtils.capitalize(spaced));
        }
        return categories;
    }

    /**
     * Stringifies each property's content in map order, giving "null" for a null property or
     * content. Over a HashMap, key and value views iterate alike, so this lines up with
     * getCategories.
     */
    public Collection<String> getEntries() {
        Collection<String> entries = new ArrayList<>();
        for (ISimsMessageProperty p : properties.values()) {
            entries.add(String.valueOf(p == null ? null : p.getContent()));
        }
        return entries;
    }
}
