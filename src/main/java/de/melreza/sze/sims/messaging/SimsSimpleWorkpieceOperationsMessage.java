/*
 * Pairs a workpiece operation id with an operation name, both stored in the inherited property
 * map.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleWorkpieceOperationsMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleWorkpieceOperationsMessage(){
		super();
	}
	public SimsSimpleWorkpieceOperationsMessage(int workpieceOperationsId, String operationName) {
		this();
		// The key is the singular workpieceOperationId, which the getter reads; rename both
		// together.
		putProperty("workpieceOperationId", new SimsMessageProperty<Integer>(workpieceOperationsId));
		putProperty("operationName", new SimsMessageProperty<String>(operationName));
	}
	
	public int getWorkpieceOperationId() {
		return (int) getProperty("workpieceOperationId").getContent();
	}
	public String getOperationName() {
		return (String) getProperty("operationName").getContent();
	}

}
