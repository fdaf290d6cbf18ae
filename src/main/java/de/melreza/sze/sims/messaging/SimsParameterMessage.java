/*
 * Parameter message storing a name, a value, the "unity" string and an argument map under fixed
 * property keys, read back by unchecked casts.
 */
package de.melreza.sze.sims.messaging;

import java.util.Map;

public class SimsParameterMessage<T> extends SimsJsonMessage {

	public SimsParameterMessage()
	{
		super();
	}
	
	public SimsParameterMessage(String name, T parameterValue, String unity, Map<String, T> args) {
		super();
        putProperty("name", new SimsMessageProperty<String>(name));
		putProperty("value", new SimsMessageProperty<T>(parameterValue));
        putProperty("args", new SimsMessageProperty<Map<String, T>>(args));
        putProperty("unity", new SimsMessageProperty<String>(unity));
    }

	public T getValue() {
		// The cast to T is unchecked: after decoding, the value is whatever the decoder produced,
		// so a Long 5 returns as Integer 5.
		return (T) getProperty("value").getContent();
	}

	public Map<String, T> getArgs() {
		// A decoded args map is a HashMap with string keys, so an Integer key 1 comes back as "1".
		return (Map<String, T>) getProperty("args").getContent();
	}
	
	public String getName() {
		return (String) getProperty("name").getContent();
	}
	
	public String getUnity() {
		return (String) getProperty("unity").getContent();
	}
}
