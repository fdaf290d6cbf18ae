/*
 * Holds job names as a string list under the "jobs" property of the base JSON message, set by the
 * list constructor.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsJobsMessage extends SimsBaseJsonMessage {
    public SimsJobsMessage() {
        super();
    }

    public SimsJobsMessage(ArrayList<String> jobs) {
        super();
        this.putProperty("jobs", new SimsMessageProperty<ArrayList<String>>(jobs));
    }

    /**
     * Reads the same "jobs" key the constructor writes, through an unchecked cast.
     */
    public ArrayList<String> getJobs() {
        return (ArrayList<String>) this.getProperty("jobs").getContent();
    }
}
