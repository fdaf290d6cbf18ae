/*
 * Carries only a workpiece id under workpieceId; the getter unboxes the stored Integer, so the key
 * must be set.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleWorkpieceMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleWorkpieceMessage(){
		super();
	}
	public SimsSimpleWorkpieceMessage(int workpieceId) {
		this();
		this.putProperty("workpieceId", new SimsMessageProperty<Integer>(workpieceId));
	}
	
	public int getWorkpieceId() {
		return (int) getProperty("workpieceId").getContent();
	}

}
