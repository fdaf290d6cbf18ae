/*
 * Login reply holding a login flag and a session id as properties. Both survive a JSON round trip,
 * and the flag decodes back to Boolean.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

public class SimsLoginMessage extends SimsJsonMessage {
	
	public SimsLoginMessage() {
		super();
	}
	
    public SimsLoginMessage(boolean loggedIn, String sessionId) {
        super();

        putProperty("loggedIn", new SimsMessageProperty<>(loggedIn));
        putProperty("sessionId", new SimsMessageProperty<>(sessionId));
    }
    
    @Override
    public String getSessionId() {
        ISimsMessageProperty p = getProperty("sessionId");
        return p == null ? null : (String) p.getContent();
    }


    /**
     * Assumes the loggedIn property is present; a decoded message has it only if the JSON carried
     * a non-null loggedIn member.
     */
    public Boolean getLoggedIn() {
        return (Boolean) getProperty("loggedIn").getContent();
    }
}
