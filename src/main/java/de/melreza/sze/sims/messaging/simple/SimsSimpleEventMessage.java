/*
 * Event message that stores an event id and, optionally, an operation name, a workpiece type name
 * and an error relevance as keyed properties; each getter reads its value back by the same key and
 * casts it.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleEventMessage extends SimsJsonMessage {

	public SimsSimpleEventMessage() {
		super();
	}

	public SimsSimpleEventMessage(int eventId) {
		super();
		putProperty("eventId", new SimsMessageProperty<>(eventId));
	}

	/**
	 * Delegates to the id constructor first, so eventId is stored before the three optional values
	 * are added.
	 */
	public SimsSimpleEventMessage(int eventId, String operationName, String workpieceTypeName, Integer errorRelevance) {
		this(eventId);
		putProperty("workpieceTypeName", new SimsMessageProperty<>(workpieceTypeName));
		putProperty("operationName", new SimsMessageProperty<>(operationName));
		putProperty("errorRelevance", new SimsMessageProperty<>(errorRelevance));
	}

	public int getEventId() {
		return (int) getProperty("eventId").getContent();
	}

	public String getOperationName() {
		return (String) getProperty("operationName").getContent();
	}

	public String getWorkpieceTypeName() {
		return (String) getProperty("workpieceTypeName").getContent();
	}

	/**
	 * Returns Integer rather than int because the constructor accepts a null errorRelevance and
	 * stores it unchanged.
	 */
	public Integer getErrorRelevance() {
		return (Integer) getProperty("errorRelevance").getContent();
	}
}
