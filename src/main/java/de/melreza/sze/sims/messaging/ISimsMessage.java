/*
 * Contract for a message that holds optional free text plus a map of named properties, which the
 * JSON encoder reads and replaces as a whole.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

import java.util.Map;

public interface ISimsMessage {
	String getMessageText();
	void putProperty(String name, ISimsMessageProperty property);
	<T> ISimsMessageProperty getProperty(String name);
	Map<String, ISimsMessageProperty> getProperties();
	void setProperties(Map<String, ISimsMessageProperty> properties);
}
