/*
 * Holds operation names as a string list under the "operations" property of the base JSON message,
 * set by the list constructor and returned by getOperations.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsOperationsMessage extends SimsBaseJsonMessage {
    public SimsOperationsMessage() {
        super();
    }

    public SimsOperationsMessage(ArrayList<String> operations) {
        super();
        this.putProperty("operations", new SimsMessageProperty<ArrayList<String>>(operations));
    }

    /**
     * The key must match the constructor's "operations" key, and the generic cast is unchecked.
     */
    public ArrayList<String> getOperations() {
        return (ArrayList<String>) this.getProperty("operations").getContent();
    }
}
