/*
 * Holds workpiece type names as a string list under the "workpieceTypes" property of the base JSON
 * message, set by the list constructor and returned by getWorkpieceTypes.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsWorkpieceTypesMessage extends SimsBaseJsonMessage {
    public SimsWorkpieceTypesMessage() {
        super();
    }

    public SimsWorkpieceTypesMessage(ArrayList<String> workpieceTypes) {
        super();
        this.putProperty("workpieceTypes", new SimsMessageProperty<ArrayList<String>>(workpieceTypes));
    }

    /**
     * The key must match the constructor's "workpieceTypes" key exactly, and element types go
     * unchecked by the cast.
     */
    public ArrayList<String> getWorkpieceTypes() {
        return (ArrayList<String>) this.getProperty("workpieceTypes").getContent();
    }
}
