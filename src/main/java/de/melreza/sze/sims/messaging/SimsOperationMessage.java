/*
 * Holds an operation id and name plus two lists of nested messages, stored under workpieces and
 * workpieceTypes in the inherited map.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceMessage;

import java.util.ArrayList;

public class SimsOperationMessage extends SimsBaseJsonMessage {
	
	public SimsOperationMessage(){
		super();
	}
	public SimsOperationMessage(int operationId, String operationName,
			ArrayList<SimsSimpleWorkpieceMessage> workpieces, ArrayList<SimsWorkpieceTypeMessage> workpieceTypes) {
		this();
		// Each list is stored as given, not copied, so later changes to the caller's list show up
		// in the message.
		putProperty("workpieces", new SimsMessageProperty<ArrayList<SimsSimpleWorkpieceMessage>>(workpieces));
		putProperty("workpieceTypes", new SimsMessageProperty<ArrayList<SimsWorkpieceTypeMessage>>(workpieceTypes));
		putProperty("operationName", new SimsMessageProperty<String>(operationName));
		putProperty("operationId", new SimsMessageProperty<Integer>(operationId));
	}
	
	/**
	 * Unboxes the stored Integer; a message built by the no-argument constructor has no
	 * operationId and throws NullPointerException here.
	 */
	public int getOperationId() {
		return (int) getProperty("operationId").getContent();
	}
	public String getOperationName() {
		return (String) getProperty("operationName").getContent();
	}
	/**
	 * After decoding, this is an ArrayList of messages rebuilt from each element's className; the
	 * cast does not check the element type.
	 */
	public ArrayList<SimsWorkpieceTypeMessage> getWorkpieceTypes() {
		return (ArrayList<SimsWorkpieceTypeMessage>) getProperty("workpieceTypes").getContent();
	}
	public ArrayList<SimsSimpleWorkpieceMessage> getWorkpieces() {
		return (ArrayList<SimsSimpleWorkpieceMessage>) getProperty("workpieces").getContent();
	}

}
