/*
 * Adds no keys; holds only the inherited clientId and username entries.
 */
package de.melreza.sze.sims.messaging;

public class SimsSimpleUserMessage extends SimsBaseJsonMessage {
	
	public SimsSimpleUserMessage(){
		super();
	}

}
