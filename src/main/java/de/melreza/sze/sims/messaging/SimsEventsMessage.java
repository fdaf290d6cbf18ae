/*
 * Wraps a list of event messages under the "events" property of the base JSON message, where the
 * list constructor stores it and getEvents reads it back.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsEventsMessage extends SimsBaseJsonMessage {
    public SimsEventsMessage() {
        super();
    }

    public SimsEventsMessage(ArrayList<SimsEventMessage> events) {
        super();
        this.putProperty("events", new SimsMessageProperty<ArrayList<SimsEventMessage>>(events));
    }

    /**
     * The cast is unchecked, so element types are not verified at runtime.
     */
    public ArrayList<SimsEventMessage> getEvents() {
        return (ArrayList<SimsEventMessage>) this.getProperty("events").getContent();
    }
}
