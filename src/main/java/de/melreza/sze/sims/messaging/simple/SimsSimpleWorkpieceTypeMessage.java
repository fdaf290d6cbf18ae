/*
 * Workpiece-type message that stores a workpiece type id under the key workpieceTypeId;
 * getWorkpieceTypeId casts it back to int.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleWorkpieceTypeMessage extends SimsJsonMessage {

	/**
	 * Adds no id, so the getter depends on properties set afterwards.
	 */
	public SimsSimpleWorkpieceTypeMessage() {
		super();
	}

	public SimsSimpleWorkpieceTypeMessage(int workpieceTypeId) {
		super();
		putProperty("workpieceTypeId", new SimsMessageProperty<>(workpieceTypeId));
	}

	public int getWorkpieceTypeId() {
		return (int) getProperty("workpieceTypeId").getContent();
	}
}
