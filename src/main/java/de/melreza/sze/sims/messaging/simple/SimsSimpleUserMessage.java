/*
 * User message type that adds no properties or getters of its own.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;

public class SimsSimpleUserMessage extends SimsJsonMessage {

	public SimsSimpleUserMessage() {
		super();
	}
}
