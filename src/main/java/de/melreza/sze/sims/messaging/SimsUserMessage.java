/*
 * Credentials message: the username goes into the base class's username property through
 * setUsername, the password into its own property.
 */
package de.melreza.sze.sims.messaging;

public class SimsUserMessage extends SimsJsonMessage {

	public SimsUserMessage() {
		super();
	}
	
	public SimsUserMessage(String username, String password) {
		super();

		setUsername(username);
		putProperty("password", new SimsMessageProperty<String>(password));
	}

	
	public String getPassword() {
		return (String) getProperty("password").getContent();
	}
}
