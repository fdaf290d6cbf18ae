/*
 * Message carrying one boolean under the "bool" property, read back by unboxing that property's
 * stored content.
 */
package de.melreza.sze.sims.messaging;

public class SimsBooleanMessage extends SimsJsonMessage {

	public SimsBooleanMessage() {
		super();
	}
	
	public SimsBooleanMessage(boolean b) {
        putProperty("bool", new SimsMessageProperty<Boolean>(b));
	}
	
	public boolean getBoolean() {
		return (Boolean) getProperty("bool").getContent();
	}
}
