/*
 * Workpiece-operation message that carries an id and, when one is given, an operation name as
 * keyed properties; the getters read them back by key and cast them.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleWorkpieceOperationsMessage extends SimsJsonMessage {

	public SimsSimpleWorkpieceOperationsMessage() {
		super();
	}

	public SimsSimpleWorkpieceOperationsMessage(int workpieceOperationId, String operationName) {
		super();
		putProperty("workpieceOperationId", new SimsMessageProperty<>(workpieceOperationId));
		putProperty("operationName", new SimsMessageProperty<>(operationName));
	}

	/**
	 * Stores only the id and adds no operationName entry.
	 */
	public SimsSimpleWorkpieceOperationsMessage(int workpieceOperationId) {
		super();
		putProperty("workpieceOperationId", new SimsMessageProperty<>(workpieceOperationId));
	}

	/**
	 * Unboxing the cast content to int throws a NullPointerException if the content is null.
	 */
	public int getWorkpieceOperationId() {
		return (int) getProperty("workpieceOperationId").getContent();
	}

	public String getOperationName() {
		return (String) getProperty("operationName").getContent();
	}

}
