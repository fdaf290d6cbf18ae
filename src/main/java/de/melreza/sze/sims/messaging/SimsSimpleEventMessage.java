/*
 * Carries only an event id under the key eventId, next to the inherited clientId and username
 * entries.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleEventMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleEventMessage(){
		super();
	}
	public SimsSimpleEventMessage(int eventId){
		this();
		this.putProperty("eventId", new SimsMessageProperty<Integer>(eventId));
	} 
	public int getEventId() {
		return (int)getProperty("eventId").getContent();
	}

}
