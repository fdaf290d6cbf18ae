/*
 * Carries only a job id under the key jobId, next to the inherited clientId and username entries.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleJobMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleJobMessage(){
		super();
	}
	public SimsSimpleJobMessage(int jobId) {
		this();
		this.putProperty("jobId", new SimsMessageProperty<Integer>(jobId));
	}
	public int getJobId() {
		return (int)this.getProperty("jobId").getContent();
	}

}
