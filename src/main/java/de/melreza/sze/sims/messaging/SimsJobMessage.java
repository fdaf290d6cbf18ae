/*
 * Holds a job id, a job name and a map of String keys to Integer values, stored under jobId,
 * jobName and workpieceTypes.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.Map;

public class SimsJobMessage extends SimsBaseJsonMessage {
	
	public SimsJobMessage(){
		super();
	}
	public SimsJobMessage(int jobId, String jobName,
			Map<String, Integer> workpieceTypes) {
		this();
		this.putProperty("jobId", new SimsMessageProperty<Integer>(jobId));
		this.putProperty("jobName", new SimsMessageProperty<String>(jobName));
		this.putProperty("workpieceTypes", new SimsMessageProperty<Map<String,Integer>>(workpieceTypes));
	}
	
	public int getJobId() {
		return (int) getProperty("jobId").getContent();
	}

	public String getJobName() {
		return (String) getProperty("jobName").getContent();
	}

	/**
	 * After decoding, this is the HashMap built by decodeMap: its keys are strings, and
	 * whole-number values come back as Integer.
	 */
	public Map<String, Integer> getWorkpieceTypes() {
		return (Map<String, Integer>) getProperty("workpieceTypes").getContent();
	}

}
