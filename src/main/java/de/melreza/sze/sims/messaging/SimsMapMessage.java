/*
 * Wraps a String-keyed map under the key map; after decoding, the values are whatever decodeMap
 * produced, so T is not checked at runtime.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.Map;

public class SimsMapMessage<T> extends SimsBaseJsonMessage {
	
	public SimsMapMessage(){
		super();
	}
	public SimsMapMessage(Map<String,T> map){
		this();
		this.putProperty("map", new SimsMessageProperty<Map<String,T>>(map));		
	}
	public Map<String,T> getMap(){
		return (Map<String, T>) getProperty("map").getContent();
	}

}
