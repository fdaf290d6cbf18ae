/*
 * Wraps a list of strings under values; the list holds whatever the JSON array decoded to, so only
 * string elements come back as String.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsStringListMessage extends SimsBaseJsonMessage {
	
	public SimsStringListMessage(){
		super();
	}
	public SimsStringListMessage(ArrayList<String> values){
		this();
		putProperty("values", new SimsMessageProperty<ArrayList<String>>(values));
	}
	
	public ArrayList<String> getValues(){
		return (ArrayList<String>) getProperty("values").getContent();
	}
}
