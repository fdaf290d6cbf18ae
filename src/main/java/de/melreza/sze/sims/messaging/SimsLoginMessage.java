package de.melreza.sze.sims.messaging;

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
        return (String) getProperty("sessionId").getContent();
    }


    public Boolean getLoggedIn() {
        return (Boolean) getProperty("loggedIn").getContent();
    }
}
