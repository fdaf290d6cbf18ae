/*
 * Carries only a workpiece type id under workpieceTypeId; the getter unboxes it, so a message
 * built without it throws NullPointerException.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleWorkpieceTypeMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleWorkpieceTypeMessage(){
		super();
	}
	public SimsSimpleWorkpieceTypeMessage(int workpieceTypeId) {
		this();
		putProperty("workpieceTypeId", new SimsMessageProperty<Integer>(workpieceTypeId));
	}
	
	public int getWorkpieceTypeId() {
		return (int) getProperty("workpieceTypeId").getContent();
	}
}
