/*
 * Concrete JSON message with no own fields, which the encoder can create and decode directly.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

public class SimsJsonMessage extends SimsBaseJsonMessage {

	
}
