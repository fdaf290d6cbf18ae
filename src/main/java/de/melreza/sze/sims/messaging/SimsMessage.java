/*
 * Base store for messages: free text plus a HashMap of named properties that subclasses fill and
 * read by key.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

import java.util.HashMap;
import java.util.Map;

public abstract class SimsMessage implements ISimsMessage {

	protected String messageText;
	protected Map<String, ISimsMessageProperty> properties = new HashMap<String, ISimsMessageProperty>();
	
	protected SimsMessage (){
		
	}
	
	public String getMessageText() {
		return this.messageText;
	}
	
	public void putProperty(String k, ISimsMessageProperty v){
		properties.put(k, v);
	}
	
	public <T> ISimsMessageProperty<T> getProperty(String k){
		return properties.get(k);
	}
	
	/**
	 * Returns the live map, not a copy, so changes made through it change this message.
	 */
	public Map<String, ISimsMessageProperty> getProperties(){
		return this.properties;
	}
	
	/**
	 * Adopts the caller's map as the new store, dropping all earlier entries, including
	 * constructor defaults.
	 */
	public void setProperties(Map<String, ISimsMessageProperty> properties){
		this.properties = properties;
	}
	
	public void setMessageText(String messageText){
		this.messageText = messageText;
	}
}
