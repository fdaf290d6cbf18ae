/*
 * Base for messages sent as JSON. Each one starts with clientId and username entries that hold
 * null, and subclasses add their own keys. The typed getters read from the shared properties map.
 * getCategories and getEntries turn that same map into two parallel lists: display labels and
 * value strings.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class SimsBaseJsonMessage extends SimsMessage {
	
	
	public SimsBaseJsonMessage(){
		//more default properties appended in following classes
		this.putProperty("clientId", null);
		this.putProperty("username", null);
	}
	public String getClientId() {
		ISimsMessageProperty p = properties.get("clientId");
		return p == null ? null : (String) p.getContent();
	}
	public void setClientId(String clientId) {
		putProperty("clientId",new SimsMessageProperty<String>(clientId));
	}
	public void setUsername(String username) {
		putProperty("username", new SimsMessageProperty<String>(username));		
	}
	public void setCallbackTopic(String callbackTopic){
		putProperty("callbackTopic", new SimsMessageProperty<String>(callbackTopic));
	}
	public String getCallbackTopic(){
		ISimsMessageProperty p = properties.get("callbackTopic");
		return p == null ? null : (String) p.getContent();
	}
	
	public String getUsername() {
		ISimsMessageProperty p = properties.get("username");
		return p == null ? null : (String) p.getContent();
	}
	
	/**
	 * Example: key workpieceTypeName splits into workpiece, Type, Name, is joined as "workpiece
	 * Type Name" and capitalised to "Workpiece Type Name".
	 */
	public Collection<String> getCategories(){
		Collection<String> keys = this.properties.keySet();	
		ArrayList<String> c_categories = new ArrayList<String>();
		for (String k:keys){
			String[] splitted = StringUtils.splitByCharacterTypeCamelCase(k);
			String spaced = StringUtils.join(splitted, " ");
			c_categories.add(WordUtils.capitalize(spaced));
		}
		
		return c_categories;
	}
	
	public Collection<String> getEntries(){
		Collection<String> c_entries = new ArrayList<String>();
		// Walks the same unmodified HashMap as getCategories, so the entry at each index belongs
		// to the category at that index; a null property or null content gives the string "null".
		for (ISimsMessageProperty p:properties.values()){
			c_entries.add(String.valueOf(p == null ? null : p.getContent()));
		}
		return c_entries;
	}
}
