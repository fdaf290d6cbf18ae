/*
 * Describes a message with text and a map of named properties, set singly by key or replaced as a
 * whole.
 */
package de.melreza.sze.sims.messaging.interfaces;

import java.util.Map;

public interface ISimsMessage {
	String getMessageText();

	void putProperty(String key, ISimsMessageProperty property);

	<T> ISimsMessageProperty getProperty(String key);

	Map<String, ISimsMessageProperty> getProperties();

	void setProperties(Map<String, ISimsMessageProperty> properties);
}
