/*
 * Wraps a list of nested messages under the key values; the encoder writes it as a JSON array of
 * objects and decodes each element back by its className.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsListMessage extends SimsBaseJsonMessage {

	
	public SimsListMessage(){
		super();
	}
	public SimsListMessage(ArrayList<SimsBaseJsonMessage> values) {
		this();
		putProperty("values", new SimsMessageProperty<ArrayList<SimsBaseJsonMessage>>(values));
	}
	
	public ArrayList<SimsBaseJsonMessage> getValues() {
		return (ArrayList<SimsBaseJsonMessage>) getProperty("values").getContent();		
	}
}
