/*
 * Workpiece message that holds a workpiece id under the key workpieceId, read back by
 * getWorkpieceId.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleWorkpieceMessage extends SimsJsonMessage {

	/**
	 * Stores no workpieceId, so getWorkpieceId relies on properties set later.
	 */
	public SimsSimpleWorkpieceMessage() {
		super();
	}

	public SimsSimpleWorkpieceMessage(int workpieceId) {
		super();
		putProperty("workpieceId", new SimsMessageProperty<>(workpieceId));
	}

	public int getWorkpieceId() {
		return (int) getProperty("workpieceId").getContent();
	}

}
