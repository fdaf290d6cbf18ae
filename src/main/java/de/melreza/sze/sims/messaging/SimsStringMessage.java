/*
 * Message wrapping one string under the "value" property; a null value is not written when
 * encoded.
 */
package de.melreza.sze.sims.messaging;

public class SimsStringMessage extends SimsJsonMessage {

	public SimsStringMessage() {
		super();
	}

	public SimsStringMessage(String value) {
		super();
		putProperty("value", new SimsMessageProperty<String>(value));
	}
	
	public String getValue() {
		return (String) getProperty("value").getContent();
	}
}
