/*
 * Carries one event record as eleven or twelve named properties in the inherited map; the
 * constructors fill them and each getter casts the stored content back to its type.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

public class SimsEventMessage extends SimsBaseJsonMessage {
	
	public SimsEventMessage(){
		super();
	}
	public SimsEventMessage(String errorMessage, int eventId, String timestamp,
			String workpieceTypeName, int workpieceTypeId, String jobName,
			int jobId, String operationName, int operationId, int workpieceId,
			int errorRelevance, int topicAffiliation) {
		// Calls the eleven-argument constructor first, so topicAffiliation is added on top of the
		// shared fields.
		this(errorMessage, eventId, timestamp, workpieceTypeName, workpieceTypeId, jobName, jobId, operationName, operationId, workpieceId, errorRelevance);
		this.putProperty("topicAffiliation", new SimsMessageProperty<Integer>(topicAffiliation));
	}
	public SimsEventMessage(String errorMessage, int eventId, String timestamp,
			String workpieceTypeName, int workpieceTypeId, String jobName,
			int jobId, String operationName, int operationId, int workpieceId,
			int errorRelevance) {
		// These keys must match the getter keys exactly, because the map is the only storage and
		// the JSON encoder uses the same keys as field names.
		super();
		putProperty("errorMessage",new SimsMessageProperty<String>(errorMessage));
		putProperty("timestamp", new SimsMessageProperty<String>(timestamp));
		putProperty("eventId", new SimsMessageProperty<Integer>(eventId));
		putProperty("workpieceTypeName", new SimsMessageProperty<String>(workpieceTypeName));
		putProperty("workpieceTypeId", new SimsMessageProperty<Integer>(workpieceTypeId));
		putProperty("operationName", new SimsMessageProperty<String>(operationName));
		putProperty("operationId", new SimsMessageProperty<Integer>(operationId));
		putProperty("jobId", new SimsMessageProperty<Integer>(jobId));
		putProperty("jobName", new SimsMessageProperty<String>(jobName));
		putProperty("workpieceId", new SimsMessageProperty<Integer>(workpieceId));
		putProperty("errorRelevance", new SimsMessageProperty<Integer>(errorRelevance));
	}
	public String getErrorMessage() {
		return (String) getProperty("errorMessage").getContent();
	}
	/**
	 * Set only by the twelve-argument constructor or by decoded JSON that carried it; otherwise
	 * getProperty returns null and this call throws NullPointerException.
	 */
	public Integer getTopicAffiliation(){
		return (Integer) getProperty("topicAffiliation").getContent();
	}
	/**
	 * Unboxes the stored Integer. Decoded whole numbers come back as Integer, but a JSON value
	 * such as 7.0 decodes as Double and fails this cast.
	 */
	public int getEventId() {
		return (Integer) getProperty("eventId").getContent();
	}
	public String getWorkpieceTypeName() {
		return (String) getProperty("workpieceTypeName").getContent();
	}
	public int getJobId() {
		return (Integer) getProperty("jobId").getContent();
	}
	public String getJobName() {
		return (String) getProperty("jobName").getContent();
	}
	public int getWorkpieceTypeId() {
		return (Integer) getProperty("workpieceTypeId").getContent();
	}
	public String getOperationName() {
		return (String) getProperty("operationName").getContent();
	}
	public int getOperationId() {
		return (Integer) getProperty("operationId").getContent();
	}
	public int getWorkpieceId() {
		return (Integer) getProperty("workpieceId").getContent();
	}
	/**
	 * Returns the boxed Integer, so nothing is unboxed here, even when the content is null.
	 */
	public Integer getErrorRelevance() {
		return (Integer) getProperty("errorRelevance").getContent();
	}
	public String getTimestamp() {
		return (String) getProperty("timestamp").getContent();
	}

}
