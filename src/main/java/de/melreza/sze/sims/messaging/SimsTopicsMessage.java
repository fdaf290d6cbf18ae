/*
 * Holds topic names as a string list under the "topics" property of the base JSON message, set by
 * the list constructor and returned by getTopics.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsTopicsMessage extends SimsBaseJsonMessage {
    public SimsTopicsMessage() {
        super();
    }

    public SimsTopicsMessage(ArrayList<String> topics) {
        super();
        this.putProperty("topics", new SimsMessageProperty<ArrayList<String>>(topics));
    }

    /**
     * Reads the "topics" key written in the constructor, and the cast is unchecked.
     */
    public ArrayList<String> getTopics() {
        return (ArrayList<String>) this.getProperty("topics").getContent();
    }
}
