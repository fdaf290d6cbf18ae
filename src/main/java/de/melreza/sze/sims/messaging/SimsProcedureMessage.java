/*
 * Message pairing integer time and relevance with a nested parameter message, which the encoder
 * writes as a nested JSON object and rebuilds from its className.
 */
package de.melreza.sze.sims.messaging;

public class SimsProcedureMessage extends SimsJsonMessage {

	public SimsProcedureMessage() {
		super();
	}

	public SimsProcedureMessage(int time, int relevance, SimsParameterMessage message) {
        putProperty("time", new SimsMessageProperty<Integer>(time));
        putProperty("relevance", new SimsMessageProperty<Integer>(relevance));
        putProperty("parameterMessage", new SimsMessageProperty<SimsParameterMessage>(message));
    }
	
	public int getTime() {
		// A time of 30 is written as 30 and decoded as Integer 30, so this unboxing cast holds;
		// 30.0 would decode as Double instead.
		return (Integer) getProperty("time").getContent();
	}

	public int getRelevance() {
		return (Integer) getProperty("relevance").getContent();
	}

	public SimsParameterMessage getParameterMessage() {
		return (SimsParameterMessage) getProperty("parameterMessage").getContent();
	}
}
