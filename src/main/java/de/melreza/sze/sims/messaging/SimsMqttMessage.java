/*
 * A text message with topic and qos properties; it has no clientId or username defaults because it
 * extends SimsMessage directly.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsMessage;

public class SimsMqttMessage extends SimsMessage {
	
	public SimsMqttMessage(String messageText, String topic, int qos){
		this.messageText = messageText;
		putProperty("topic", new SimsMessageProperty<String>(topic));
		putProperty("qos", new SimsMessageProperty<Integer>(qos));
	}
	
	/**
	 * Uses qos 0 when none is given.
	 */
	public SimsMqttMessage(String message, String topic) {
		this(message, topic, 0);
	}
	
	public String getTopic() {
		return (String) this.getProperty("topic").getContent();
	}

	public int getQos() {
		return (int) this.getProperty("qos").getContent();
	}
}
