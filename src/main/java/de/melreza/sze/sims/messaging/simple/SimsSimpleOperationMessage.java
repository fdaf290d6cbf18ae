/*
 * Operation message that carries an operation id under the key operationId, read back by
 * getOperationId.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleOperationMessage extends SimsJsonMessage {

	public SimsSimpleOperationMessage() {
		super();
	}

	public SimsSimpleOperationMessage(int operationId) {
		super();
		putProperty("operationId", new SimsMessageProperty<>(operationId));
	}

	public int getOperationId() {
		// The cast unboxes the content to int, so null content throws a NullPointerException.
		return (int) getProperty("operationId").getContent();
	}
}
