/*
 * Job message that holds a job id under the key jobId; getJobId casts it back.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleJobMessage extends SimsJsonMessage {

	/**
	 * Adds no jobId, so getJobId relies on properties set afterwards.
	 */
	public SimsSimpleJobMessage() {
		super();
	}

	public SimsSimpleJobMessage(int jobId) {
		super();
		putProperty("jobId", new SimsMessageProperty<>(jobId));
	}

	public int getJobId() {
		return (int) getProperty("jobId").getContent();
	}

}
