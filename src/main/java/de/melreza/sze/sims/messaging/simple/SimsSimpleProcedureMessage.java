/*
 * Procedure message that stores a procedure id and a procedure name as keyed properties; the
 * getters cast each value back to its type.
 */
package de.melreza.sze.sims.messaging.simple;

import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;

public class SimsSimpleProcedureMessage extends SimsJsonMessage {

	public SimsSimpleProcedureMessage() {
		super();
	}

	/**
	 * Both values go under fixed keys that the getters below must match exactly.
	 */
	public SimsSimpleProcedureMessage(int procedureId, String procedureName) {
		super();
		putProperty("procedureId", new SimsMessageProperty<>(procedureId));
		putProperty("procedureName", new SimsMessageProperty<>(procedureName));
	}

	public int getProcedureId() {
		return (int) getProperty("procedureId").getContent();
	}

	public String getProcedureName() {
		return (String) getProperty("procedureName").getContent();
	}
}
