/*
 * Carries only an operation id under operationId; the getter unboxes it, so the key must be
 * present.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleOperationMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleOperationMessage(){
		super();
	}
	public SimsSimpleOperationMessage(int operationId) {
		this();
		putProperty("operationId", new SimsMessageProperty<Integer>(operationId));
	}
	
	public int getOperationId() {
		return (int) getProperty("operationId").getContent();
	}

}
